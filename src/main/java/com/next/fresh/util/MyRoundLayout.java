/*
 * Clips everything the children draw to a rounded rectangle the size of the view, with the path
 * rebuilt on each dispatchDraw from the four corner radii. Each setter turns its dp value into
 * pixels with the screen density and calls invalidate, so the next draw uses the new radius.
 */
package com.next.fresh.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that clips its children to rounded corners; each corner has its own radius in dp
 * (0 = square corner, the default).
 */
public class MyRoundLayout extends FrameLayout {

    private float topLeft;
    private float topRight;
    private float bottomRight;
    private float bottomLeft;

    /**
     * Kept as fields and reset on each draw, so dispatchDraw allocates only the radii array.
     */
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public MyRoundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /**
     * 左上角圆角（dp）
     */
    public void setDrawTopLeft(int radius) {
        topLeft = dp(radius);
        invalidate();
    }

    /**
     * 右上角圆角（dp）
     */
    public void setDrawTopRight(int radius) {
        topRight = dp(radius);
        invalidate();
    }

    /**
     * 右下角圆角（dp）
     */
    public void setDrawBottomRight(int radius) {
        bottomRight = dp(radius);
        invalidate();
    }

    /**
     * 左下角圆角（dp）
     */
    public void setDrawBottomLeft(int radius) {
        bottomLeft = dp(radius);
        invalidate();
    }

    private float dp(int value) {
        // Example: 8 dp at density 2.0 gives a 16 px radius.
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        // The array takes an x and a y radius per corner, clockwise from top left; equal pairs
        // keep each corner circular.
        path.addRoundRect(rect, new float[]{
                topLeft, topLeft,
                topRight, topRight,
                bottomRight, bottomRight,
                bottomLeft, bottomLeft}, Path.Direction.CW);
        // Restoring to the saved count removes the clip once the children are drawn, so it does
        // not carry over to what the parent draws next.
        int save = canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
