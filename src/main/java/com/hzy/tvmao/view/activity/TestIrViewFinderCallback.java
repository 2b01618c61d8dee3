/*
 * Tree visitor that finds the first visible view whose tag equals the given string. It stores that
 * view in slot 0 of the caller's array and returns EXIT to stop the traversal.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.utils.ViewUtils;

class TestIrViewFinderCallback implements ViewUtils.ViewVisitor {

    final TestDeviceIRActivityV2 activity;
    final String tag;
    final View[] foundView;

    TestIrViewFinderCallback(TestDeviceIRActivityV2 activity, String tag, View[] foundView) {
        this.activity = activity;
        this.tag = tag;
        this.foundView = foundView;
    }

    @Override
    public ViewUtils.TraverseResult visit(View view, ViewUtils.ViewKind kind, int level) {
        if (tag.equals(view.getTag()) && view.getVisibility() == View.VISIBLE) {
            foundView[0] = view;
            return ViewUtils.TraverseResult.EXIT;
        }
        // Non-matching views, including hidden views with the right tag, get null instead of EXIT.
        return null;
    }
}
