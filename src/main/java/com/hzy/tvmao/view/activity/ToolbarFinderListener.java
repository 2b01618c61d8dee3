/*
 * View visitor that stores the first Toolbar it meets in the owner's toolbar field and returns
 * EXIT so that ViewUtils stops traversing there.
 */
package com.hzy.tvmao.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import com.hzy.tvmao.utils.ViewUtils;

class ToolbarFinderListener implements ViewUtils.ViewVisitor {

    final BaseActivity owner;

    ToolbarFinderListener(BaseActivity o) {
        this.owner =  o;
    }

    @Override
    public ViewUtils.TraverseResult visit(View v, ViewUtils.ViewKind kind, int level) {
        ViewUtils.TraverseResult ret = null;
        if ( v instanceof Toolbar ) {
            owner.toolbar = (Toolbar) v;
            ret = ViewUtils.TraverseResult.EXIT;
        }
        // Any other view gets null rather than a TraverseResult.
        return ret;
    }


}
