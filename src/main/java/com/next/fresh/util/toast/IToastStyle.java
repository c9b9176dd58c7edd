/*
 * Describes how a toast looks and where it sits: background and text colors, text size, line
 * limit, four paddings, X and Y offsets, gravity, corner radius and elevation. ToastBlackStyle
 * implements it, and ToastWhiteStyle changes only its two colors.
 */
package com.next.fresh.util.toast;

public interface IToastStyle {

    /**
     * 获取背景颜色
     */
    int getBackgroundColor();

    /**
     * 获取文本颜色
     */
    int getTextColor();

    /**
     * 获取文本大小
     */
    float getTextSize();

    /**
     * 获取最大行数
     */
    int getMaxLines();

    /**
     * 获取左边的padding
     */
    int getPaddingLeft();

    /**
     * 获取右边的padding
     */
    int getPaddingRight();

    /**
     * 获取上边的padding
     */
    int getPaddingTop();

    /**
     * 获取下边的padding
     */
    int getPaddingBottom();

    /**
     * 获取X轴的偏移
     */
    int getXOffset();

    /**
     * 获取Y轴的偏移
     */
    int getYOffset();

    /**
     * 获取重心（gravity）
     */
    int getGravity();

    /**
     * 获取圆角大小
     */
    int getCornerRadius();

    /**
     * Z轴阴影（提升高度）
     */
    int getZ();
}
