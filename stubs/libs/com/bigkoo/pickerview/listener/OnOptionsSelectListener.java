// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview), which no registry here serves: only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** The chosen index in each column when the confirm button (v) is pressed. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
