/*
 * OK-button listener for the missing-SDK dialog; clicking simply lets the dialog close.
 */
package com.b.irblaster;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    NoOpClickListener() {
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
