/*
 * Payment callback entry. It only supplies the WeChat app ID, the same one the login entry uses,
 * to the easypay base activity.
 */
package com.next.fresh.wxapi;

import com.next.fresh.https.ApplicationValues;
import com.xgr.easypay.activity.WXPayEntryBaseActivity;

public class WXPayEntryActivity extends WXPayEntryBaseActivity {
    @Override
    public String getWXAppId() {
        return ApplicationValues.WX_APP_ID;
    }
}
