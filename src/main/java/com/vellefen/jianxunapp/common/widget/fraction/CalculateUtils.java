/*
 * Turns a fraction into a pixel length by choosing which length to scale: the parent's given width
 * or height, or the screen's width or height. cal picks the base from info[1] and multiplies it by
 * info[0]. Mode 0 and any unknown mode fall back to calDefault, which uses the type argument to
 * choose between width and height.
 */
package com.vellefen.jianxunapp.common.widget.fraction;

import com.vellefen.jianxunapp.module.JxhlApplication;

public class CalculateUtils {
    /**
     * Both screen sizes are read once, when the class loads, and stay fixed after that.
     */
    private final static int mScreenWidth = JxhlApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
    private final static int mScreenHeight = JxhlApplication.getInstance().getResources().getDisplayMetrics().heightPixels;

    /**
     * info[1] is cast to int, so 2.7 becomes mode 2. For example, info {0.5, 1} with widthSize 800
     * gives 800 × 0.5 = 400.
     */
    public static float cal(int widthSize, int heightSize, float[] info, int type) {
        float leftSize = 0;
        switch ((int) info[1]) {
            case 0: {
                leftSize = calDefault(widthSize, heightSize, type, info[0]);
                break;
            }
            case 1: {
                leftSize = widthSize * (float) info[0];
                break;
            }
            case 2: {
                leftSize = heightSize * (float) info[0];
                break;
            }
            case 3: {
                leftSize = mScreenWidth * (float) info[0];
                break;
            }
            case 4: {
                leftSize = mScreenHeight * (float) info[0];
                break;
            }
            default: {
                leftSize = calDefault(widthSize, heightSize, type, info[0]);
               break;
            }
        }
        return leftSize;
    }

    private static float calDefault(int widthSize, int heightSize, int type, float lef) {
        float leftSize;
        // Type 0 scales the width, and any other type scales the height.
        if (type == 0)
            leftSize = widthSize * (float) lef;
        else
            leftSize = heightSize * (float) lef;
        return leftSize;
    }
}
