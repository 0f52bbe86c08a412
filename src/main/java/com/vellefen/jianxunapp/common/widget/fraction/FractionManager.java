/*
 * Sizes child views from string attributes that hold a number plus an optional unit suffix,
 * scaling that number against the screen size, the parent's size, the view's own layout size or
 * its text. getPercentLayoutInfo reads the raw strings from XML attributes into one
 * PercentLayoutInfo per view. adjustChildren then sets text size, width, height and margins on
 * each view's layout params, and setPadding applies padding in a separate pass. Screen dimensions
 * are cached in fields by adjustChildren and reused by the padding pass, so adjustChildren has to
 * run first. Values are parsed by Regular.getRegular; the code reads its first element as the
 * number and its second as the unit.
 */
package com.vellefen.jianxunapp.common.widget.fraction;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellefen.jianxunapp.R;

import java.util.List;

class FractionManager {
    /**
     * Used only for resources: display metrics for the screen size and the scaled density.
     */
    private Context context;
    /**
     * Screen pixel size, refreshed on each adjustChildren call. Both stay 0 until then, so any
     * screen-relative padding computed before that resolves to 0 and is skipped.
     */
    private int mScreenHeight;
    private int mScreenWidth;

    FractionManager(Context context) {
        this.context = context;
    }

    /**
     * Reads each attribute as a raw string by a fixed position in the LayoutAttribute styleable
     * array, so the index used for each field has to match that array's attribute order. An
     * attribute absent from the XML yields null. The view field is left unset and must be assigned
     * by the caller before the info is passed to adjustChildren or setPadding.
     */
    static PercentLayoutInfo getPercentLayoutInfo(Context context, AttributeSet attrs) {
        PercentLayoutInfo info = new PercentLayoutInfo();
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LayoutAttribute);
        info.viewWidth = array.getString(12);
        info.viewHeight = array.getString(0);
        info.viewMargin = array.getString(1);
        info.viewMarginLeft = array.getString(3);
        info.viewMarginTop = array.getString(5);
        info.viewMarginRight = array.getString(4);
        info.viewMarginBottom = array.getString(2);
        info.viewTextSize = array.getString(11);
        info.viewPadding = array.getString(6);
        info.viewPaddingLeft = array.getString(8);
        info.viewPaddingTop = array.getString(10);
        info.viewPaddingRight = array.getString(9);
        info.viewPaddingBottom = array.getString(7);

        // The TypedArray is recycled only after every read, because it cannot be used once
        // recycled.
        array.recycle();
        return info;
    }

    /**
     * Screen size is read fresh on every measure pass so that a rotation or size change is picked
     * up. The measure specs are handed down for the parent-relative units.
     */
    void adjustChildren(List<PercentLayoutInfo> list, int widthMeasureSpec, int heightMeasureSpec) {
        mScreenHeight = context.getResources().getDisplayMetrics().heightPixels;
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        for (PercentLayoutInfo info : list) {
            cal(info, widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Meant to run after adjustChildren, whose cached screen size it reuses. The width and height
     * arguments are passed where the other pass uses measure specs, and they feed the
     * parent-relative units.
     */
    void setPadding(List<PercentLayoutInfo> list, int width, int height) {
        for (PercentLayoutInfo info : list) {
            calPadding(info, width, height);
        }
    }

    /**
     * Order matters. Text size is set first so that the "t" width and height units measure the new
     * text size. Width is set before height, so a height of "equal" copies the width computed in
     * this same pass, while a width of "equal" sees the height from before it. Margins come last
     * and do not affect the size results.
     */
    private void cal(PercentLayoutInfo info, int widthMeasureSpec, int heightMeasureSpec) {
        calTextSize(info, widthMeasureSpec, heightMeasureSpec);

        calWidth(info, widthMeasureSpec, heightMeasureSpec);
        calHeight(info, widthMeasureSpec, heightMeasureSpec);

        calMargin(info, widthMeasureSpec, heightMeasureSpec);

    }

    private void calPadding(PercentLayoutInfo info, int widthMeasureSpec, int heightMeasureSpec) {
        // Each call resolves one attribute into a full left, top, right, bottom array: type 0 is
        // the all-sides value and 1 to 4 are left, top, right and bottom. A null result means the
        // value is unset, unparsable or zero.
        int[] all = calViewPadding(info, widthMeasureSpec, heightMeasureSpec, info.viewPadding, 0);
        int[] left = calViewPadding(info, widthMeasureSpec, heightMeasureSpec, info.viewPaddingLeft, 1);
        int[] top = calViewPadding(info, widthMeasureSpec, heightMeasureSpec, info.viewPaddingTop, 2);
        int[] right = calViewPadding(info, widthMeasureSpec, heightMeasureSpec, info.viewPaddingRight, 3);
        int[] bottom = calViewPadding(info, widthMeasureSpec, heightMeasureSpec, info.viewPaddingBottom, 4);
        int[] ltrb = new int[4];
        // A side-specific value wins over the all-sides value for its side. Example on a 1080x1920
        // screen: padding "0.05" gives 54, 96, 54, 96, and adding paddingLeft "0.1" changes only
        // left, to 108.
        if (all != null) {
            ltrb[0] = left != null ? left[0] : all[0];
            ltrb[1] = top != null ? top[1] : all[1];
            ltrb[2] = right != null ? right[2] : all[2];
            ltrb[3] = bottom != null ? bottom[3] : all[3];
        } else {
            ltrb[0] = left != null ? left[0] : 0;
            ltrb[1] = top != null ? top[1] : 0;
            ltrb[2] = right != null ? right[2] : 0;
            ltrb[3] = bottom != null ? bottom[3] : 0;
        }
        // Padding is written only when some side is nonzero, so a view whose attributes all
        // resolve to 0 keeps the padding it already had.
        if (ltrb[0] != 0 || ltrb[1] != 0 || ltrb[2] != 0 || ltrb[3] != 0) {
            info.view.setPadding(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);
        }

    }

    /**
     * Returns null instead of an all-zero array so that calPadding can fall back to the all-sides
     * value, or to 0.
     */
    private int[] calViewPadding(PercentLayoutInfo info, int widthMeasureSpec, int heightMeasureSpec, String target, int type) {
        String[] arges = Regular.getRegular(target);
        if (arges == null) {
            return null;
        }
        float value = Float.parseFloat(arges[0]);
        if (value == 0) {
            return null;
        }
        int left = 0, top = 0, right = 0, bottom = 0;
        // Without a unit, horizontal sides scale by the screen width and vertical sides by the
        // screen height. For example, 0.05 on a 1080x1920 screen gives 54 left and right and 96
        // top and bottom.
        if (TextUtils.isEmpty(arges[1])) {
            switch (type) {
                case 0:
                    left = (int) (mScreenWidth * value);
                    top = (int) (mScreenHeight * value);
                    right = left;
                    bottom = top;
                    break;
                case 1:
                    left = (int) (mScreenWidth * value);
                    right = 0;
                    top = 0;
                    bottom = 0;
                    break;
                case 2:
                    top = (int) (mScreenHeight * value);
                    left = 0;
                    right = 0;
                    bottom = 0;
                    break;
                case 3:
                    right = (int) (mScreenWidth * value);
                    left = 0;
                    bottom = 0;
                    top = 0;
                    break;
                case 4:
                    bottom = (int) (mScreenHeight * value);
                    left = 0;
                    right = 0;
                    top = 0;
                    break;
            }

        } else {
            // With a unit, "h" and "w" scale every requested side by the screen height or width.
            // "p" scales horizontal sides by the parent's width and vertical sides by its height.
            // "ph" and "pw" use the parent's height or width for every side. An unrecognised unit
            // leaves all four sides at 0, so null is returned.
            switch (arges[1]) {
                case "h":
                case "H":
                    switch (type) {
                        case 0:
                            left = (int) (mScreenHeight * value);
                            top = left;
                            right = left;
                            bottom = left;
                            break;
                        case 1:
                            left = (int) (mScreenHeight * value);
                            top = 0;
                            right = 0;
                            bottom = 0;
                            break;
                        case 2:
                            top = (int) (mScreenHeight * value);
                            left = 0;
                            right = 0;
                            bottom = 0;
                            break;
                        case 3:
                            right = (int) (mScreenHeight * value);
                            left = 0;
                            bottom = 0;
                            top = 0;
                            break;
                        case 4:
                            bottom = (int) (mScreenHeight * value);
                            left = 0;
                            right = 0;
                            top = 0;
                            break;
                    }
                    break;
                case "w":
                case "W":
                    switch (type) {
                        case 0:
                            left = (int) (mScreenWidth * value);
                            top = left;
                            right = left;
                            bottom = left;
                            break;
                        case 1:
                            left = (int) (mScreenWidth * value);
                            top = 0;
                            right = 0;
                            bottom = 0;
                            break;
                        case 2:
                            top = (int) (mScreenWidth * value);
                            left = 0;
                            right = 0;
                            bottom = 0;
                            break;
                        case 3:
                            right = (int) (mScreenWidth * value);
                            left = 0;
                            bottom = 0;
                            top = 0;
                            break;
                        case 4:
                            bottom = (int) (mScreenWidth * value);
                            left = 0;
                            right = 0;
                            top = 0;
                            break;
                    }
                    break;
                case "p":
                case "P":
                    switch (type) {
                        case 0:
                            left = getScaleW(info.view, widthMeasureSpec, value);
                            top = getScaleH(info.view, heightMeasureSpec, value);
                            right = left;
                            bottom = top;
                            break;
                        case 1:
                            left = getScaleW(info.view, widthMeasureSpec, value);
                            top = 0;
                            right = 0;
                            bottom = 0;
                            break;
                        case 2:
                            top = getScaleH(info.view, heightMeasureSpec, value);
                            left = 0;
                            right = 0;
                            bottom = 0;
                            break;
                        case 3:
                            right = getScaleW(info.view, widthMeasureSpec, value);
                            left = 0;
                            bottom = 0;
                            top = 0;
                            break;
                        case 4:
                            bottom = getScaleH(info.view, heightMeasureSpec, value);
                            left = 0;
                            right = 0;
                            top = 0;
                            break;
                    }
                    break;
                case "ph":
                case "pH":
                case "Ph":
                case "PH":
                    switch (type) {
                        case 0:
                            left = getScaleH(info.view, heightMeasureSpec, value);
                            top = left;
                            right = left;
                            bottom = left;
                            break;
                        case 1:
                            left = getScaleH(info.view, heightMeasureSpec, value);
                            top = 0;
                            right = 0;
                            bottom = 0;
                            break;
                        case 2:
                            top = getScaleH(info.view, heightMeasureSpec, value);
                            left = 0;
                            right = 0;
                            bottom = 0;
                            break;
                        case 3:
                            right = getScaleH(info.view, heightMeasureSpec, value);
                            left = 0;
                            bottom = 0;
                            top = 0;
                            break;
                        case 4:
                            bottom = getScaleH(info.view, heightMeasureSpec, value);
                            left = 0;
                            right = 0;
                            top = 0;
                            break;
                    }
                    break;
                case "pw":
                case "pW":
                case "Pw":
                case "PW":
                    switch (type) {
                        case 0:
                            left = getScaleW(info.view, widthMeasureSpec, value);
                            top = left;
                            right = left;
                            bottom = left;
                            break;
                        case 1:
                            left = getScaleW(info.view, widthMeasureSpec, value);
                            top = 0;
                            right = 0;
                            bottom = 0;
                            break;
                        case 2:
                            top = getScaleW(info.view, widthMeasureSpec, value);
                            left = 0;
                            right = 0;
                            bottom = 0;
                            break;
                        case 3:
                            right = getScaleW(info.view, widthMeasureSpec, value);
                            left = 0;
                            bottom = 0;
                            top = 0;
                            break;
                        case 4:
                            bottom = getScaleW(info.view, widthMeasureSpec, value);
                            left = 0;
                            right = 0;
                            top = 0;
                            break;
                    }
                    break;
            }
        }
        // The int casts truncate, so a factor too small to reach one pixel also ends up here and
        // returns null.
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return null;
        } else {
            return new int[]{left, top, right, bottom};
        }
    }

    /**
     * Only TextViews are affected. An unparsable value, a zero value or an unknown unit leaves the
     * text size untouched.
     */
    private void calTextSize(PercentLayoutInfo info, int widthMeasureSpec, int heightMeasureSpec) {
        if (!(info.view instanceof TextView)) {
            return;
        }
        TextView view = (TextView) info.view;
        String[] args = Regular.getRegular(info.viewTextSize);
        if (args == null) {
            return;
        }
        float size = 0;
        float value = Float.parseFloat(args[0]);
        if (value == 0) {
            return;
        }
        // Without a unit the size is a fraction of the screen width in pixels, converted to sp
        // before it is set. For example, 0.04 on a 1080-wide screen is 43.2px, which is 14.4sp at
        // scaled density 3.
        if (TextUtils.isEmpty(args[1])) {
            size = mScreenWidth * value;
            if (view.getTextSize() != size) {
                view.setTextSize(px2sp(size));
            }
            return;
        }
        // Each spelling of a unit gets its own code, but the switch below groups the codes so that
        // letter case makes no difference to the result. "p" and "P" use the parent's width, just
        // like "pw". An unknown unit leaves type at -1, which matches no case, so size stays 0 and
        // nothing is set.
        int type = -1;
        switch (args[1]) {
            case "w":
                type = 1;
                break;
            case "W":
                type = 1;
                break;
            case "h":
                type = 2;
                break;
            case "H":
                type = 3;
                break;
            case "p":
                type = 4;
                break;
            case "P":
                type = 5;
                break;
            case "pw":
                type = 6;
                break;
            case "PW":
                type = 7;
                break;
            case "pW":
                type = 8;
                break;
            case "Pw":
                type = 9;
                break;
            case "ph":
                type = 10;
                break;
            case "PH":
                type = 11;
                break;
            case "pH":
                type = 12;
                break;
            case "Ph":
                type = 13;
                break;
            case "sh":
                type = 14;
                break;
            case "SH":
                type = 15;
                break;
            case "sH":
                type = 16;
                break;
            case "Sh":
                type = 17;
                break;
            case "sw":
                type = 18;
                break;
            case "SW":
                type = 19;
                break;
            case "sW":
                type = 20;
                break;
            case "Sw":
                type = 21;
                break;
        }
        switch (type) {
            case 0:
            case 1:
                size = px2sp(mScreenWidth * value);
                break;
            case 2:
            case 3:
                size = px2sp(mScreenHeight * value);
                break;
            case 4:
            case 5:
                size = px2sp(getScaleW(info.view, widthMeasureSpec, value));
                break;
            case 6:
            case 7:
            case 8:
            case 9:
                size = px2sp(getScaleW(info.view, widthMeasureSpec, value));
                break;
            case 10:
            case 11:
            case 12:
            case 13:
                size = px2sp(getScaleH(info.view, heightMeasureSpec, value));
                break;
            // "sh" and "sw" scale the view's own layout-params height or width. At this point
            // cal() has not yet applied this pass's width and height. MATCH_PARENT or WRAP_CONTENT
            // gives a negative size, which the positive-size check below skips.
            case 14:
            case 15:
            case 16:
            case 17:
                size = px2sp(info.view.getLayoutParams().height * value);
                break;
            case 18:
            case 19:
            case 20:
            case 21:
                size = px2sp(info.view.getLayoutParams().width * value);
                break;
        }
        // Only a positive size is applied; TextView.setTextSize(float) interprets the value in sp.
        if (size > 0) {
            if (view.getTextSize() != size)
                view.setTextSize(size);
        }
    }

    /**
     * Converts pixels to sp by dividing by the display's scaled density. For example, 48px at
     * density 3 is 16sp.
     */
    private float px2sp(float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * The all-sides margin (type 0) is applied first, so each per-side value that follows
     * overwrites it for its own side.
     */
    private void calMargin(PercentLayoutInfo info, int widthMeasureSpec, int heightMeasureSpec) {
        calMargin(info, widthMeasureSpec, heightMeasureSpec, 0);
        calMargin(info, widthMeasureSpec, heightMeasureSpec, 1);
        calMargin(info, widthMeasureSpec, heightMeasureSpec, 2);
        calMargin(info, widthMeasureSpec, heightMeasureSpec, 3);
        calMargin(info, widthMeasureSpec, heightMeasureSpec, 4);
    }

    /**
     * Does nothing unless the view's layout params support margins. A side is touched only when
     * its attribute string is present.
     */
    private void calMargin(PercentLayoutInfo info, int widthMeasureSpec, int heightMeasureSpec, int type) {
        ViewGroup.MarginLayoutParams params;


        if (info.view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            params = (ViewGroup.MarginLayoutParams) info.view.getLayoutParams();
        } else {
            params = null;
        }
        if (params == null) {
            return;
        }
        switch (type) {
            case 0:
                calMargin(info.view, info.viewMargin, widthMeasureSpec, heightMeasureSpec);
                break;
            // A side attribute that is present but unparsable, zero or has an unknown unit sets
            // that margin to 0, because calMarginDirection returns 0 for those cases.
            case 1:
                if (info.viewMarginLeft != null)
                    params.leftMargin = calMarginDirection(info.view, info.viewMarginLeft, widthMeasureSpec, heightMeasureSpec, type);
                break;
            case 2:
                if (info.viewMarginTop != null)
                    params.topMargin = calMarginDirection(info.view, info.viewMarginTop, widthMeasureSpec, heightMeasureSpec, type);
                break;
            case 3:
                if (info.viewMarginRight != null)
                    params.rightMargin = calMarginDirection(info.view, info.viewMarginRight, widthMeasureSpec, heightMeasureSpec, type);
                break;
            case 4:
                if (info.viewMarginBottom != null)
                    params.bottomMargin = calMarginDirection(info.view, info.viewMarginBottom, widthMeasureSpec, heightMeasureSpec, type);
                break;
        }
    }

    /**
     * Resolves one side's margin in pixels. Types 1 and 3 are horizontal sides; types 2 and 4 are
     * vertical.
     */
    private int calMarginDirection(View view, String target, int widthMeasureSpec, int heightMeasureSpec, int type) {
        int margin = 0;
        String[] args = Regular.getRegular(target);
        if (args == null) {
            return 0;
        }
        float value = Float.parseFloat(args[0]);
        if (value == 0) {
            return 0;
        }
        // Without a unit, horizontal margins scale by the screen width and vertical ones by the
        // screen height. For example, 0.02 on a 1080x1920 screen gives 21 for left or right and 38
        // for top or bottom.
        if (TextUtils.isEmpty(args[1])) {
            switch (type) {
                case 1:
                case 3:
                    return (int) (mScreenWidth * value);
                case 2:
                case 4:
                    return (int) (mScreenHeight * value);
            }
        }
        switch (args[1]) {
            case "w":
            case "W":
                margin = (int) (mScreenWidth * value);
                break;
            case "h":
            case "H":
                margin = (int) (mScreenHeight * value);
                break;
            // "p" follows the side's axis: the parent's width for left and right, the parent's
            // height for top and bottom.
            case "p":
            case "P":
                if (type == 1 || type == 3) {
                    margin = getScaleW(view, widthMeasureSpec, value);

                } else {
                    margin = getScaleH(view, heightMeasureSpec, value);

                }
                break;
            case "pw":
            case "pW":
            case "Pw":
            case "PW":
                margin = getScaleW(view, widthMeasureSpec, value);
                break;
            case "ph":
            case "pH":
            case "Ph":
            case "PH":
                margin = getScaleH(view, heightMeasureSpec, value);
                break;
        }

        return margin;
    }

    /**
     * The reference width is the larger of the parent's layout-params width and the measure spec
     * size, so a MATCH_PARENT or WRAP_CONTENT parent, whose negative constant loses, falls back to
     * the spec size. For example, a MATCH_PARENT parent with spec size 1080 and factor 0.5 gives
     * 540. The view's parent must be a View.
     */
    private int getScaleW(View view, int widthMeasureSpec, float value) {
        return (int) (Math.max(((View) view.getParent()).getLayoutParams().width, (View.MeasureSpec.getSize(widthMeasureSpec))) * value);
    }

    /**
     * Works like getScaleW on the vertical axis, using the parent's height and the height spec.
     */
    private int getScaleH(View view, int heightMeasureSpec, float value) {
        return (int) (Math.max(((View) view.getParent()).getLayoutParams().height, (View.MeasureSpec.getSize(heightMeasureSpec))) * value);
    }

    /**
     * Handles the all-sides margin attribute.
     */
    private void calMargin(View view, String target, int widthMeasureSpec, int heightMeasureSpec) {
        int margin = 0;
        String[] args = Regular.getRegular(target);
        if (args == null) {
            return;
        }
        float value = Float.parseFloat(args[0]);
        if (value == 0) {
            return;
        }
        ViewGroup.MarginLayoutParams params = null;

        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        }
        if (params == null) {
            return;
        }
        // Without a unit the two axes differ: horizontal margins come from the screen width and
        // vertical margins from the screen height.
        if (TextUtils.isEmpty(args[1])) {
            params.leftMargin = params.rightMargin = (int) (mScreenWidth * value);
            params.topMargin = params.bottomMargin = (int) (mScreenHeight * value);
            return;
        }
        switch (args[1]) {
            case "w":
            case "W":
                margin = (int) (mScreenWidth * value);
                break;
            case "h":
            case "H":
                margin = (int) (mScreenHeight * value);
                break;
            // "p" also splits by axis, and it returns directly, skipping the zero check below.
            case "p":
            case "P":
                params.leftMargin = params.rightMargin = getScaleW(view, widthMeasureSpec, value);
                params.topMargin = params.bottomMargin = getScaleH(view, heightMeasureSpec, value);
                return;
            case "pw":
            case "pW":
            case "Pw":
            case "PW":
                margin = getScaleW(view, widthMeasureSpec, value);
                break;
            case "ph":
            case "pH":
            case "Ph":
            case "PH":
                margin = getScaleH(view, heightMeasureSpec, value);
                break;
        }
        // The single-value units set all four margins to the same value. A result of 0, from an
        // unknown unit or from truncation, leaves the margins unchanged.
        if (margin == 0) {
            return;
        }
        params.setMargins(margin, margin, margin, margin);
    }

    /**
     * Besides numeric values, the height attribute accepts "equal", matched case-insensitively,
     * when getRegular returns null.
     */
    private void calHeight(PercentLayoutInfo info, int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        String[] args = Regular.getRegular(info.viewHeight);
        if (args == null) {
            // "equal" copies the current layout width, which calWidth may have just set. A
            // negative width constant falls back to the width spec size, which makes the view
            // square.
            if ("equal".equalsIgnoreCase(info.viewHeight)) {
                int width = info.view.getLayoutParams().width;
                if (width < 0) {
                    width = View.MeasureSpec.getSize(widthMeasureSpec);
                }
                info.view.getLayoutParams().height = width;
                return;
            } else {
                return;
            }
        } else {
            float value = Float.parseFloat(args[0]);
            if (value == 0) {
                return;
            }
            // Without a unit the height is a fraction of the screen height.
            if (TextUtils.isEmpty(args[1])) {
                info.view.getLayoutParams().height = (int) (mScreenHeight * value);
                return;
            }
            switch (args[1]) {
                case "w":
                case "W":
                    height = (int) (mScreenWidth * value);
                    break;
                case "h":
                case "H":
                    height = (int) (mScreenHeight * value);
                    break;
                case "p":
                case "P":
                    height = getScaleH(info.view, heightMeasureSpec, value);
                    break;
                case "pw":
                case "PW":
                case "pW":
                case "Pw":
                    height = getScaleW(info.view, widthMeasureSpec, value);
                    break;
                case "ph":
                case "PH":
                case "pH":
                case "Ph":
                    height = getScaleH(info.view, heightMeasureSpec, value);
                    break;
                // "t" estimates the text height as ceil(textSize × character count ÷ layout width)
                // lines, times one line's height from the font metrics, times the factor, rounded.
                // For example, 40px text with 30 characters and width 500: 1200/500 = 2.4, so 3
                // lines; with a 50px line height and factor 1 the height is 150. This needs a
                // positive explicit layout width; otherwise height stays 0 and nothing changes.
                case "t":
                case "T":
                    if (!(info.view instanceof TextView)) {
                        break;
                    }
                    TextView view = (TextView) info.view;
                    Paint.FontMetrics fontMetrics = view.getPaint().getFontMetrics();
                    float lineHeight = Math.abs(fontMetrics.descent - fontMetrics.ascent) + Math.abs(fontMetrics.bottom) + Math.abs(fontMetrics.leading);
                    int viewWidth = view.getLayoutParams().width;
                    if (viewWidth <= 0) {
                        break;
                    }
                    float lines = view.getTextSize() * view.getText().length();
                    double line = Math.ceil(lines / viewWidth);
                    height = (int) (lineHeight * (int) line * value + 0.5f);
                    break;
            }
        }
        // A result of 0 keeps the current layout height.
        if (height == 0) {
            return;
        }
        info.view.getLayoutParams().height = height;
    }

    /**
     * Mirrors calHeight for the width, and runs just before it in cal().
     */
    private void calWidth(PercentLayoutInfo info, int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        String[] args = Regular.getRegular(info.viewWidth);
        if (args == null) {
            // "equal" copies the layout height as it stands before calHeight runs in this pass. A
            // negative height constant falls back to the height spec size.
            if ("equal".equalsIgnoreCase(info.viewWidth)) {
                int height = info.view.getLayoutParams().height;
                if (height < 0) {
                    height = View.MeasureSpec.getSize(heightMeasureSpec);
                }
                info.view.getLayoutParams().width = height;
                return;
            } else {
                return;
            }
        } else {
            float value = Float.parseFloat(args[0]);
            if (value == 0) {
                return;
            }
            if (TextUtils.isEmpty(args[1])) {
                info.view.getLayoutParams().width = (int) (mScreenWidth * value);
                return;
            }
            switch (args[1]) {
                case "w":
                case "W":
                    width = (int) (mScreenWidth * value);
                    break;
                case "h":
                case "H":
                    width = (int) (mScreenHeight * value);
                    break;
                case "p":
                case "P":
                    width = getScaleW(info.view, widthMeasureSpec, value);
                    break;
                case "pw":
                case "PW":
                case "pW":
                case "Pw":
                    width = getScaleW(info.view, widthMeasureSpec, value);
                    break;
                case "ph":
                case "PH":
                case "pH":
                case "Ph":
                    width = getScaleH(info.view, heightMeasureSpec, value);
                    break;
                // "t" estimates single-line text width as textSize × character count × factor,
                // rounded and capped at the screen width. For example, 40px text with 10
                // characters and factor 1 gives 400.
                case "t":
                case "T":
                    if (!(info.view instanceof TextView)) {
                        break;
                    }
                    TextView view = (TextView) info.view;
                    width = (int) (view.getTextSize() * view.getText().length() * value + 0.5f);
                    if (width > mScreenWidth) {
                        width = mScreenWidth;
                    }
                    break;
            }
        }
        // A result of 0 keeps the current layout width.
        if (width == 0) {
            return;
        }
        info.view.getLayoutParams().width = width;
    }


    /**
     * Holds one target view, whose layout params and padding get changed, together with its raw
     * attribute strings as read from XML. A string field is null when its attribute was not given.
     */
    static class PercentLayoutInfo {
        View view;
        String viewWidth;
        String viewHeight;
        String viewMargin;
        String viewMarginLeft;
        String viewMarginTop;
        String viewMarginRight;
        String viewMarginBottom;
        String viewTextSize;
        String viewPadding;//所有padding
        String viewPaddingLeft;//左边padding
        String viewPaddingTop;//上边padding
        String viewPaddingRight;//右边padding
        String viewPaddingBottom;//底部padding
    }
}
