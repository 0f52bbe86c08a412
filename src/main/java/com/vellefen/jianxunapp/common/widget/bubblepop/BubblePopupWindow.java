/*
 * Shows a transparent PopupWindow beside an anchor view with its arrow aimed at the anchor's
 * centre. showArrowTo sets the arrow direction, then measures and lays out the content within the
 * screen width minus padding on both sides. It then picks the popup's top-left corner from the
 * anchor's screen rectangle and clamps the cross axis so the bubble stays at least padding from
 * the edges. Last, it tells the BubbleStyle where the arrow tip goes, corrected by offsetInContent
 * for where the bubble sits inside the content. Padding and the cancel flags are read at show or
 * touch time, so they must be set before those happen.
 */
package com.vellefen.jianxunapp.common.widget.bubblepop;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.PopupWindow;

/**
 * 气泡弹窗：showArrowTo 把气泡放在锚点一侧，箭头对准锚点中间，离屏幕边缘至少 padding。
 */
public class BubblePopupWindow extends PopupWindow {

    private final View contentView;
    private final BubbleStyle bubbleView;
    private int padding = Utils.dp2px(8);
    private boolean cancelOnTouch;

    public BubblePopupWindow(View contentView, BubbleStyle bubbleView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.contentView = contentView;
        this.bubbleView = bubbleView;
        // A transparent background keeps only the bubble's own drawing visible around the content.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside dismissal is on by default, so a new popup closes on an outside tap unless the
        // caller turns it off.
        setCancelOnTouchOutside(true);
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (cancelOnTouch && event.getAction() == MotionEvent.ACTION_UP) {
                    // 先让点击照常处理，再关掉
                    v.post(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                        }
                    });
                }
                // Returning false lets every touch continue to the content views, so their clicks
                // still work when cancelOnTouch is on.
                return false;
            }
        });
    }

    /**
     * 离屏幕边缘的最小距离，px
     */
    public void setPadding(int padding) {
        this.padding = padding;
    }

    /**
     * 点气泡里面后关闭
     */
    public void setCancelOnTouch(boolean cancel) {
        this.cancelOnTouch = cancel;
    }

    /**
     * 点气泡外面关闭
     */
    public void setCancelOnTouchOutside(boolean cancel) {
        setOutsideTouchable(cancel);
        // Focusability is switched together with outside touch, so a popup that closes on outside
        // taps also takes key input such as Back.
        setFocusable(cancel);
    }

    public void showArrowTo(View anchor, BubbleStyle.ArrowDirection direction) {
        bubbleView.setArrowDirection(direction);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        Rect anchorRect = new Rect(location[0], location[1], location[0] + anchor.getWidth(), location[1] + anchor.getHeight());
        View root = anchor.getRootView();
        // An anchor whose root has not been laid out yet reports width 0, so the display metrics
        // stand in for the window size.
        int screenWidth = root.getWidth() > 0 ? root.getWidth() : anchor.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = root.getHeight() > 0 ? root.getHeight() : anchor.getResources().getDisplayMetrics().heightPixels;

        // AT_MOST with the screen width minus both paddings keeps the measured width small enough
        // to fit between the margins.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(screenWidth - 2 * padding, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST));
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        // Laying out at (0, 0) gives the nested views real left/top values before offsetInContent
        // reads them.
        contentView.layout(0, 0, width, height);
        int[] bubbleOffset = offsetInContent();

        int x;
        int y;
        switch (direction) {
            case Down:
                // For example, with screenWidth 1080, padding 24, width 400 and anchor centreX
                // 1000, the raw x of 800 clamps to 656. The arrow position then becomes 344 minus
                // the bubble offset, so the arrow slides right to still point at the anchor.
                x = clamp(anchorRect.centerX() - width / 2, padding, screenWidth - padding - width);
                // Down means the arrow points down, so the bubble sits above the anchor. Left and
                // Right likewise put the bubble on the opposite side of the anchor.
                y = anchorRect.top - height;
                bubbleView.setArrowPosition(anchorRect.centerX() - x - bubbleOffset[0]);
                break;
            case Left:
                x = anchorRect.right;
                y = clamp(anchorRect.centerY() - height / 2, padding, screenHeight - padding - height);
                bubbleView.setArrowPosition(anchorRect.centerY() - y - bubbleOffset[1]);
                break;
            case Right:
                x = anchorRect.left - width;
                y = clamp(anchorRect.centerY() - height / 2, padding, screenHeight - padding - height);
                bubbleView.setArrowPosition(anchorRect.centerY() - y - bubbleOffset[1]);
                break;
            case Up:
            // Up, None and any other value place the bubble below the anchor with a horizontally
            // centred arrow.
            default:
                x = clamp(anchorRect.centerX() - width / 2, padding, screenWidth - padding - width);
                y = anchorRect.bottom;
                bubbleView.setArrowPosition(anchorRect.centerX() - x - bubbleOffset[0]);
                break;
        }
        // With LEFT | TOP gravity, x and y are screen coordinates of the popup's top-left corner;
        // the anchor only supplies the window to attach to.
        showAtLocation(anchor, Gravity.LEFT | Gravity.TOP, x, y);
    }

    /**
     * 气泡控件在弹窗内容里的偏移
     */
    private int[] offsetInContent() {
        int[] offset = new int[2];
        // A BubbleStyle that is not a View has no place in the tree, so its offset stays (0, 0).
        if (!(bubbleView instanceof View)) {
            return offset;
        }
        View view = (View) bubbleView;
        // Adds each view's left/top while walking up parents until contentView is reached. If the
        // bubble is contentView itself, the loop does not run and the offset is zero. If the
        // bubble is outside contentView, the walk stops at the root.
        while (view != null && view != contentView) {
            offset[0] += view.getLeft();
            offset[1] += view.getTop();
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        return offset;
    }

    /**
     * When max is below min, the outer Math.max makes min win.
     */
    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
