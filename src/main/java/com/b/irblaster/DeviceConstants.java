/*
 * Declares only a private static label string, set to "Device", and no methods.
 */
package com.b.irblaster;

public class DeviceConstants {
    private static String deviceLabel = "Device";
    
}
