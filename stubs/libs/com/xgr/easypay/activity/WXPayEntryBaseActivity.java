// Stand-in for EasyPay 1.x (com.xgr.easypay), which no registry here serves: only the members this app calls.
package com.xgr.easypay.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * The screen WeChat opens with a payment's answer. No WeChat Pay runs here (EasyPay answers every
 * payment itself), so it just closes.
 */
public abstract class WXPayEntryBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    public abstract String getWXAppId();
}
