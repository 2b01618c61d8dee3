/*
 * Translates raw service codes into the status values that StatusMessages describes.
 */
package com.b.irblaster;

class StatusCodeMapper {
    // Maps QuickSet service codes to IRBlaster status codes; service code 28 becomes 18 (MDM policy).
    public static int mapStatus(int statusCode) {
        int status;
        // Codes 0 and 7 to 15 pass through unchanged. 16, negatives and every other unlisted code
        // become 1. Examples: 12 gives 12, 3 gives 1, and 16 gives 1.
        switch(statusCode) {
            case 0:
                status = 0;
                break;
            case 7:
                status = 7;
                break;
            case 8:
                status = 8;
                break;
            case 9:
                status = 9;
                break;
            case 10:
                status = 10;
                break;
            case 11:
                status = 11;
                break;
            case 12:
                status = 12;
                break;
            case 13:
                status = 13;
                break;
            case 14:
                status = 14;
                break;
            case 15:
                status = 15;
                break;
            case 16:
            default:
                status = 1;
                break;
            case 28:
                status = 18;
                break;
        }

        return status;
    }
   
}
