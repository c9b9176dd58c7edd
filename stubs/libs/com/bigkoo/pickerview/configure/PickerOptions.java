// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview), which no registry here serves: only the members this app calls.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

/**
 * The settings the builder collects for the picker it builds.
 */
public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    /** Text size (sp) of the confirm, cancel and title texts. */
    public int textSizeSubmitCancel = 17;
    public int textColorConfirm = Color.parseColor("#057DFF");
    public int textColorCancel = Color.parseColor("#057DFF");
    public String textContentTitle = "";
    public int dividerColor = Color.parseColor("#D5D5D5");
    public int textColorCenter = Color.parseColor("#2A2A2A");
    /** Text size (sp) of the rows. */
    public int textSizeContent = 18;
    public boolean cancelable = true;
}
