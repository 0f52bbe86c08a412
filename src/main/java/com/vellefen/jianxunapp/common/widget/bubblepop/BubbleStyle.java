/*
 * Contract the popup uses to aim a bubble's arrow: the direction comes first, then the tip
 * position in pixels along that side.
 */
package com.vellefen.jianxunapp.common.widget.bubblepop;

/**
 * 带箭头的气泡外形：箭头朝向，以及箭头尖在气泡上的位置。
 */
public interface BubbleStyle {

    enum ArrowDirection {
        None, Left, Up, Right, Down
    }

    void setArrowDirection(ArrowDirection direction);

    ArrowDirection getArrowDirection();

    /**
     * 箭头尖的位置：朝上/下时是距气泡左边的距离，朝左/右时是距气泡上边的距离，单位 px
     */
    void setArrowPosition(float position);
}
