/*
 * Spinner adapter for plain strings; the dialog uses it to show the single device-type label.
 */
package com.hzy.tvmao.view.dialog;

import com.hzy.tvmao.view.adapter.spinner.ItemAdapter;

class StringAdapter
        extends ItemAdapter<String> {

    private final SaveRemoteDialog dialog;

    StringAdapter(SaveRemoteDialog dialog) {
        this.dialog = dialog;
    }
}
