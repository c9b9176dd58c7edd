/*
 * Fixed values for a toast at bottom gravity, with a Y offset of 100 and no X offset, at most
 * three lines of size-14 text, corner radius 6 and Z of 30.
 */
package com.next.fresh.util.toast;

import android.view.Gravity;

public class ToastBlackStyle implements IToastStyle {
    @Override
    public int getBackgroundColor() {
        return 0x88000000;
    }

    @Override
    public int getTextColor() {
        return 0xEEFFFFFF;
    }

    @Override
    public float getTextSize() {
        return 14;
    }

    @Override
    public int getMaxLines() {
        return 3;
    }

    @Override
    public int getPaddingLeft() {
        return 24;
    }

    @Override
    public int getPaddingRight() {
        // Right padding mirrors left, so a subclass that overrides only getPaddingLeft changes
        // both sides.
        return getPaddingLeft();
    }

    @Override
    public int getPaddingTop() {
        return 16;
    }

    @Override
    public int getPaddingBottom() {
        // Bottom likewise mirrors top.
        return getPaddingTop();
    }

    @Override
    public int getYOffset() {
        return 100;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getCornerRadius() {
        return  6;
    }

    @Override
    public int getZ() {
        return 30;
    }
}
