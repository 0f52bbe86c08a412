/*
 * Stand-in for EasyFlipViewPager (com.wajahatkarim3.easyflipviewpager): a ViewPager page
 * transformer that turns pages over like a card in place, around the vertical axis (HORIZONTAL)
 * or the horizontal one (VERTICAL), shrinking them mid-turn when scalable. Only what this app calls.
 */
package com.wajahatkarim3.easyflipviewpager;

import android.support.v4.view.ViewPager;
import android.view.View;

public class CardFlipPageTransformer implements ViewPager.PageTransformer {

    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 2;

    private boolean scalable;
    private int flipOrientation = HORIZONTAL;

    public void setScalable(boolean scalable) {
        this.scalable = scalable;
    }

    public void setFlipOrientation(int flipOrientation) {
        this.flipOrientation = flipOrientation;
    }

    @Override
    public void transformPage(View page, float position) {
        // Keep every page in place; only the front half of the turn is shown.
        page.setTranslationX(-position * page.getWidth());
        page.setCameraDistance(page.getWidth() * page.getResources().getDisplayMetrics().density * 20);
        page.setVisibility(Math.abs(position) < 0.5f ? View.VISIBLE : View.INVISIBLE);
        float angle = 180 * position;
        if (flipOrientation == VERTICAL) {
            page.setRotationX(angle);
            page.setRotationY(0);
        } else {
            page.setRotationY(-angle);
            page.setRotationX(0);
        }
        float scale = scalable ? 1 - 0.3f * Math.min(1, Math.abs(position) * 2) : 1;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
