// Stand-in for EasyPay 1.x (com.xgr.easypay), which no registry here serves: only the members this app calls.
package com.xgr.easypay.wxpay;

import android.app.Activity;

import com.xgr.easypay.base.IPayStrategy;

/** WeChat Pay for one app id. */
public class WXPay implements IPayStrategy<WXPayInfoImpli> {

    public static WXPay getInstance(Activity activity, String appId) {
        return new WXPay();
    }
}
