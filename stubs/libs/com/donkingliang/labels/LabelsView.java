// Stand-in for LabelsView 1.6 (com.donkingliang.labels), which no registry here serves: only the members this app calls.
package com.donkingliang.labels;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Labels as TextViews laid out left to right in rows that wrap. A tap selects per the select type:
 * SINGLE one at a time, a second tap unselects; SINGLE_IRREVOCABLY one at a time, never back to
 * none by a tap. Every change sets the label's selected state
 * first, then tells the listener (an unselect before the select that caused it).
 */
public class LabelsView extends ViewGroup {

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }

    /**
     * This stub has two select types only; LabelsView also offers NONE and MULTI.
     */
    public enum SelectType {
        SINGLE, SINGLE_IRREVOCABLY
    }

    private final List<Object> mDatas = new ArrayList<>();
    private SelectType mSelectType = SelectType.SINGLE;
    private OnLabelSelectChangeListener mSelectChangeListener;
    private final int mSpacing;

    private final OnClickListener mLabelClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            onLabelClick((TextView) v);
        }
    };

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        // Attributes from XML are not read in this stub and the spacing is fixed at 10dp;
        // LabelsView reads its label style, margins and select type from them.
        super(context, attrs);
        mSpacing = dp(10);
    }

    /** Replaces the labels, one per item, with the text the provider gives; none is selected. */
    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        mDatas.clear();
        for (int i = 0; i < labels.size(); i++) {
            T data = labels.get(i);
            TextView label = newLabel();
            mDatas.add(data);
            addView(label);
            label.setText(provider.getLabelText(label, i, data));
        }
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        mSelectChangeListener = listener;
    }

    /** Unselects every label (the listener hears of each one unselected). */
    public void clearAllSelect() {
        for (int i = 0; i < getChildCount(); i++) {
            change((TextView) getChildAt(i), false);
        }
    }

    /** Changing the type unselects every label. */
    public void setSelectType(SelectType selectType) {
        if (selectType == mSelectType) {
            return;
        }
        mSelectType = selectType;
        clearAllSelect();
    }

    private void onLabelClick(TextView label) {
        if (label.isSelected()) {
            if (mSelectType == SelectType.SINGLE) {
                change(label, false);
            }
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != label) {
                    change((TextView) getChildAt(i), false);
                }
            }
            change(label, true);
        }
    }

    private void change(TextView label, boolean selected) {
        if (label.isSelected() == selected) {
            return;
        }
        label.setSelected(selected);
        int position = indexOfChild(label);
        // This stub calls the listener with no null check, so any selection change with no
        // listener set throws; LabelsView skips the call when no listener is set.
        mSelectChangeListener.onLabelSelectChange(label, mDatas.get(position), selected, position);
    }

    private TextView newLabel() {
        TextView label = new TextView(getContext());
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        label.setGravity(Gravity.CENTER);
        label.setPadding(dp(12), dp(6), dp(12), dp(6));
        int green = Color.parseColor("#15A162");
        label.setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{green, Color.parseColor("#333333")}));
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_selected}, box(Color.parseColor("#E8F6EF"), green));
        background.addState(new int[]{}, box(Color.WHITE, Color.parseColor("#CCCCCC")));
        label.setBackground(background);
        label.setOnClickListener(mLabelClick);
        return label;
    }

    private GradientDrawable box(int fill, int stroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fill);
        drawable.setStroke(dp(1), stroke);
        drawable.setCornerRadius(dp(4));
        return drawable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (lineWidth > 0 && lineWidth + mSpacing + w > maxLineWidth) {
                totalHeight += lineHeight + mSpacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? mSpacing : 0) + w;
            lineHeight = Math.max(lineHeight, h);
            usedWidth = Math.max(usedWidth, lineWidth);
            count++;
        }
        if (count > 0) {
            totalHeight += lineHeight;
        }
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : usedWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
