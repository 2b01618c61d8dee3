/*
 * Turns status codes into short English messages for logs and for IRBlaster.statusText.
 */
package com.b.irblaster;

public class StatusMessages {
	
    public static String describeStatus(int statusCode) {
        String description;
        // Covers every value mapStatus can return (0, 1, 7 to 15 and 18), plus 17. Code 1 and any
        // unlisted code both give "Error.", so describeStatus(1) and describeStatus(42) look
        // alike. Example: describeStatus(mapStatus(28)) gives the MDM policy message.
        switch(statusCode) {
        case 0:
            description = "Success.";
            break;
        case 1:
            description = "Error.";
            break;
        case 7:
            description = "Out of Memory in IRBlaster.";
            break;
        case 8:
            description = "Maximum devices allowed has reached.";
            break;
        case 9:
            description = "SDK services are not ready during the initialization process.";
            break;
        case 10:
            description = "Invalid Authentication Key.";
            break;
        case 11:
            description = "Error occurred while opening database.";
            break;
        case 12:
            description = "IR learning is failed.";
            break;
        case 13:
            description = "IR learning is timed out.";
            break;
        case 14:
            description = "IR learning is aborted.";
            break;
        case 15:
            description = "Maximum learned functions allowed has reached.";
            break;
        case 17:
            description = "Cannot delete this device.";
            break;
        case 18:
            description = "IR port is disabled by MDM policy.";
            break;
        default:
            description = "Error.";
            break;
        }

        return description;
    }
}
