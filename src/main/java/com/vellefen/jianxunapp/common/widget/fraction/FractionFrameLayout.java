/*
 * A FrameLayout whose children can carry fraction-based layout info that FractionManager reads
 * from their XML attributes. Child layout params are the inner params type, which stores that
 * info. On the first measure, the layout gathers the info of every child that has one and links
 * each to its view. Before the normal frame measure, it passes that list and the current measure
 * specs to FractionManager.adjustChildren. When a layout changes the bounds, it adjusts again and
 * applies padding, using the specs saved by the latest measure.
 */
package com.vellefen.jianxunapp.common.widget.fraction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class FractionFrameLayout extends FrameLayout {


    /**
     * Built only on the first onMeasure. Children added later are never included.
     */
    private List<FractionManager.PercentLayoutInfo> infos;

    private FractionManager fractionManager;

    public FractionFrameLayout(Context context) {
        this(context, null);
    }

    public FractionFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FractionFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        fractionManager = new FractionManager(context);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // These default params fill the parent in both directions and carry no info.
        return new FractionLinearLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new FractionLinearLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // No overload copies info, so a converted params has none and its child is skipped.
        if (p instanceof FractionLinearLayoutParams) {
            return new FractionLinearLayoutParams((FractionLinearLayoutParams) p);
        } else if (p instanceof MarginLayoutParams) {
            return new FractionLinearLayoutParams((MarginLayoutParams) p);
        }
        return new FractionLinearLayoutParams(p);
    }
    /**
     * Saved because onLayout gets only the edges, but FractionManager needs the specs.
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
                // Children whose params are another type, or that carry no info, are left out.
                if (getChildAt(i).getLayoutParams() instanceof FractionLinearLayoutParams) {
                    View view = getChildAt(i);
                    FractionManager.PercentLayoutInfo info = ((FractionLinearLayoutParams) getChildAt(i).getLayoutParams()).info;
                    if (info != null) {
                        // Links the info to its view so that FractionManager can act on the child.
                        info.view=view;
                        infos.add(info);
                    }
                }

            }
        }
        if (infos.size() > 0) {
            // Runs before the frame's own measure, so anything it changes on the children is in
            // place when they are measured.
            fractionManager.adjustChildren(infos, widthMeasureSpec, heightMeasureSpec);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Runs only when the bounds changed and at least one child has info. It uses the specs
        // from the most recent onMeasure.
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
            // Only this constructor sets info. Every other one leaves it null.
            info = FractionManager.getPercentLayoutInfo(c, attrs);
        }

        FractionLinearLayoutParams(int width, int height) {
            super(width, height);
        }

        public FractionLinearLayoutParams(int width, int height, int spaas) {
            // FrameLayout reads the third argument as gravity.
            super(width, height, spaas);
        }

        FractionLinearLayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }


        FractionLinearLayoutParams(MarginLayoutParams source) {
            super(source);
        }

    }


}
