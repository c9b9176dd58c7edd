package com.next.fresh.wxapi;

import com.xgr.easypay.activity.WXPayEntryBaseActivity;

/**
 * Payment callbacks are handled by the base class; this subclass only supplies the app id.
 */
public class WXPayEntryActivity extends WXPayEntryBaseActivity {
    @Override
    public String getWXAppId() {
        return "YOUR_WX_APP_ID";
    }
}
