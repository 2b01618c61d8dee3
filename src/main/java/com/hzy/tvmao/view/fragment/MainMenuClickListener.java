/*
 * Opens or closes the host activity's side menu when the action-bar left menu button is clicked.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.view.activity.MainActivity;

class MainMenuClickListener implements View.OnClickListener {
    final RemoteTvFragment fragment;

    MainMenuClickListener(RemoteTvFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getActivity() is null while the fragment is detached. When it is attached, the host is
        // cast to MainActivity.
        if (fragment.getActivity() != null) {
            ((MainActivity) fragment.getActivity()).toggleMenu();
        }
    }
}
