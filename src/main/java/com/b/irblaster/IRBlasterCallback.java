/*
 * Client hooks: SessionThread calls onReady, LearnCallback onLearnComplete, DeviceAddedReceiver
 * onDeviceAdded, and SetupStatusCallback onStatusChanged.
 */
package com.b.irblaster;

public interface IRBlasterCallback {
    void onReady();

    void onLearnComplete(int status);

    void onDeviceAdded(int deviceId);

    void onStatusChanged(int status);
    
}
