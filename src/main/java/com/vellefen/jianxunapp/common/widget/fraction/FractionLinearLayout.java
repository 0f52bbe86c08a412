/*
 * A LinearLayout whose children can carry fraction-based layout info, which FractionManager reads
 * from their XML attributes into the inner params type. On the first measure, the layout collects
 * the info of each child that has one and links each info to its child view. It then calls
 * FractionManager.adjustChildren with the current specs before LinearLayout measures. On a layout
 * that changes the bounds, it adjusts again and sets padding from the specs kept since the last
 * measure. The inner params type works the same way as in the frame version, but adds LinearLayout
 * weight.
 */
package com.vellefen.jianxunapp.common.widget.fraction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class FractionLinearLayout extends LinearLayout {


    /**
     * Filled once, on the first onMeasure, so children added after that are ignored.
     */
    private List<FractionManager.PercentLayoutInfo> infos;

    private FractionManager fractionManager;

    public FractionLinearLayout(Context context) {
        this(context, null);
    }

    public FractionLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FractionLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        fractionManager = new FractionManager(context);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Horizontal rows default to wrapping in both directions. Vertical columns default to full
        // width and wrapped height.
        int verIndex = getOrientation();
        if (verIndex == LinearLayout.HORIZONTAL) {
            return new FractionLinearLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        } else if (verIndex == LinearLayout.VERTICAL) {
            return new FractionLinearLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        return null;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new FractionLinearLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof FractionLinearLayoutParams) {
            // LinearLayout params are also margin params, so this copy resolves to the margin
            // overload. Neither overload copies info.
            return new FractionLinearLayoutParams((FractionLinearLayoutParams) p);
        } else if (p instanceof MarginLayoutParams) {
            return new FractionLinearLayoutParams((MarginLayoutParams) p);
        }
        return new FractionLinearLayoutParams(p);
    }
    /**
     * Kept for onLayout, which receives edges rather than specs.
     */
    private int widthMeasureSpec;
    private int heightMeasureSpec;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.widthMeasureSpec = widthMeasureSpec;
        this.heightMeasureSpec = heightMeasureSpec;
        if (infos == null) {
            infos = new ArrayList<>();
            for (int i = 0, len = getChildCount(); i < len; i++) {
                // Only children whose params are this inner type and carry info are collected.
                if (getChildAt(i).getLayoutParams() instanceof FractionLinearLayoutParams) {
                    View view = getChildAt(i);
                    FractionManager.PercentLayoutInfo info = ((FractionLinearLayoutParams) getChildAt(i).getLayoutParams()).info;
                    if (info != null) {
                        // Links the info to its view so that FractionManager can reach the child.
                        info.view=view;
                        infos.add(info);
                    }
                }

            }
        }
        if (infos.size() > 0) {
            // Called before LinearLayout measures, so changes made to the children count in this
            // pass.
            fractionManager.adjustChildren(infos, widthMeasureSpec, heightMeasureSpec);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Skipped when the bounds are unchanged or no child has info. Otherwise it reuses the
        // specs from the latest measure.
        if (changed && infos != null && infos.size() > 0) {
            fractionManager.adjustChildren(infos, widthMeasureSpec, heightMeasureSpec);
            fractionManager.setPadding(infos, widthMeasureSpec, heightMeasureSpec);
        }
        super.onLayout(changed, l, t, r, b);
    }




    private final class FractionLinearLayoutParams extends LayoutParams {
        private  FractionManager.PercentLayoutInfo info;

        private FractionLinearLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            // The only constructor that fills info. The others leave it null.
            info = FractionManager.getPercentLayoutInfo(c, attrs);
        }

        FractionLinearLayoutParams(int width, int height) {
            super(width, height);
        }

        FractionLinearLayoutParams(int width, int height, float weight) {
            // Passes the LinearLayout weight through to the base params.
            super(width, height, weight);
        }

        FractionLinearLayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }


        FractionLinearLayoutParams(MarginLayoutParams source) {
            super(source);
        }

    }


}
