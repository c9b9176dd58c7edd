// Stand-in for XTabLayout 1.1 (com.androidkun.xtablayout), which no registry here serves: only the members this app calls.
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * The support design TabLayout under XTabLayout's name: the app only uses what TabLayout has
 * (setTabMode, newTab, addTab, setupWithViewPager).
 */
public class XTabLayout extends TabLayout {

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
