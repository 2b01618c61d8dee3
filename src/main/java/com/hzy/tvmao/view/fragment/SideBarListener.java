/*
 * Scrolls the brand list to the section of the letter touched on the side bar. When the adapter
 * has no section for that letter, scrollToLetter tries the following letters instead, and nothing
 * happens while the adapter is null or empty.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.utils.ui.SideBar;

class SideBarListener implements SideBar.OnTouchingLetterChangedListener {
    final BrandChooseFragment fragment;

    SideBarListener(final BrandChooseFragment brandChooseFragment) {
        super();
        this.fragment = brandChooseFragment;
    }

    @Override
    public void onTouchingLetterChanged(final String s) {
        if (this.fragment.madapter != null && this.fragment.madapter.getCount() > 0) {
            final int positionOfSection = this.fragment.madapter.positionOfSection(s.charAt(0));
            if (positionOfSection == -1) {
                this.fragment.scrollToLetter(positionOfSection, s.charAt(0));
                return;
            }
            this.fragment.datalistView.setSelection(positionOfSection);
        }
    }
}
