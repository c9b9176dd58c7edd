// Stand-in for EasyPay 1.x (com.xgr.easypay), which no registry here serves: only the members this app calls.
package com.xgr.easypay.wxpay;

import com.xgr.easypay.base.IPayInfo;

/** A WeChat Pay order: the prepay parameters from the server (not kept: no payment runs here). */
public class WXPayInfoImpli implements IPayInfo {

    public void setTimestamp(String timestamp) {
    }

    public void setSign(String sign) {
    }

    public void setPrepayId(String prepayId) {
    }

    public void setPartnerid(String partnerid) {
    }

    public void setAppid(String appid) {
    }

    public void setNonceStr(String nonceStr) {
    }

    public void setPackageValue(String packageValue) {
    }
}
