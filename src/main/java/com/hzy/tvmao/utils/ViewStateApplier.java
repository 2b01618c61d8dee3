/*
 * Visits each view of a remote-control layout and enables only the controls that match one target
 * tag, greying out the rest. A NavView gets exactly one direction or OK enabled, or everything
 * disabled for any other tag, and its children are skipped. Every other view is judged by its own
 * String tag, with TwoKeyView and the shutter view getting extra handling.
 */
package com.hzy.tvmao.utils;

import android.view.View;

import com.hzy.tvmao.view.widget.NavView;
import com.hzy.tvmao.view.widget.TwoKeyView;
import com.seldeno.atiy.R;

final class ViewStateApplier implements ViewUtils.ViewVisitor {

    /**
     * Must be non-null whenever a visited view carries a String tag, because equals is called on
     * this field.
     */
    final String targetTag;

    ViewStateApplier(String targetTag) {
        this.targetTag = targetTag;
    }

    @Override
    public ViewUtils.TraverseResult visit(View view, ViewUtils.ViewKind current, int depth) {
        if (view instanceof NavView) {
            NavView navView = (NavView) view;
            // Each branch enables one direction and disables the other four; for example,
            // "navigate_up" leaves only up enabled.
            if ("navigate_left".equals(targetTag)) {
                navView.setLeftEnable(true);
                navView.setRightEnable(false);
                navView.setUpEnable(false);
                navView.setDownEnable(false);
                navView.setOkEnable(false);
            } else if ("navigate_right".equals(targetTag)) {
                navView.setLeftEnable(false);
                navView.setRightEnable(true);
                navView.setUpEnable(false);
                navView.setDownEnable(false);
                navView.setOkEnable(false);
            } else if ("navigate_up".equals(targetTag)) {
                navView.setLeftEnable(false);
                navView.setRightEnable(false);
                navView.setUpEnable(true);
                navView.setDownEnable(false);
                navView.setOkEnable(false);
            } else if ("navigate_down".equals(targetTag)) {
                navView.setLeftEnable(false);
                navView.setRightEnable(false);
                navView.setUpEnable(false);
                navView.setDownEnable(true);
                navView.setOkEnable(false);
            } else if ("ok".equals(targetTag)) {
                navView.setLeftEnable(false);
                navView.setRightEnable(false);
                navView.setUpEnable(false);
                navView.setDownEnable(false);
                navView.setOkEnable(true);
            } else {
                navView.setAllEnable(false);
            }
            // 不需要再遍历下级
            return ViewUtils.TraverseResult.IGNORE_CHILDREN;
        } else if (view instanceof TwoKeyView) {
            // findViewWithTag also checks the view itself as well as its descendants, so the
            // active background is used when the target lies anywhere inside this view. Execution
            // then falls through to the tag check below.
            view.setBackgroundResource(view.findViewWithTag(targetTag) != null ? R.drawable.remoter_ch_vol_bkg
                    : R.drawable.remoter_ch_vol_bkg_disable);
        }

        // Views whose tag is null or not a String keep their enabled state unchanged.
        if (view.getTag() instanceof String) {
            String tag = (String) view.getTag();
            if (!targetTag.equals(tag)) {
                view.setEnabled(false);
            } else {
                view.setEnabled(true);
            }
        }

        // The shutter view is enabled only for "p_key", overriding whatever the tag check set for
        // it.
        if (view.getId() == R.id.rl_shutter) {
            view.setEnabled("p_key".equals(targetTag));
        }
        return null;
    }
}
