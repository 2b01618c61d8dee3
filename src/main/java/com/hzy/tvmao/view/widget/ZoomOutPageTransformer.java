/*
 * A ViewPager transformer that shrinks pages toward MIN_SCALE and fades them toward MIN_ALPHA as
 * they leave the centre. Pages outside [-1, 1] are left with their last values.
 */
package com.hzy.tvmao.view.widget;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.View;

@SuppressLint("NewApi")
public class ZoomOutPageTransformer implements ViewPager.PageTransformer
{
    private static float MIN_SCALE = 0.85f;
    private static float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View view, float position)
    {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        if (position < -1) { // [-Infinity,-1)
        // This page is way off-screen to the left.
        } else if (position <= 1) { // [-1,1]
            // a页滑动至b页 ； a页从 0.0 -1 ；b页从1 ~ 0.0
            float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
            // Margins give the space freed by shrinking; the translation pulls the smaller page
            // toward the centre.
            float vertMargin = pageHeight * (1 - scale) / 2;
            float horzMargin = pageWidth * (1 - scale) / 2;

            if (position < 0) {
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }

            view.setScaleX(scale);
            view.setScaleY(scale);
            // Maps scale from [0.85, 1] to alpha [0.5, 1]. For example, position 0.1 gives scale
            // 0.9 and alpha 0.5 + (0.05 / 0.15) * 0.5 ≈ 0.667.
            view.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
        }
    }
}
