package com.elvora.control;

import android.os.IInterface;

/**
 * A stand-in for the control-service callback interface of the QuickSet SDK, a vendor service
 * the project can't have.
 */
public interface g extends IInterface {
}
