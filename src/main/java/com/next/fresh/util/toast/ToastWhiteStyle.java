/*
 * Keeps all of ToastBlackStyle's sizes, paddings and placement, and changes only the background
 * and text colors.
 */
package com.next.fresh.util.toast;

public class ToastWhiteStyle extends ToastBlackStyle {
    @Override
    public int getBackgroundColor() {
        return 0xFFEAEAEA;
    }

    @Override
    public int getTextColor() {
        return 0xBB000000;
    }

}
