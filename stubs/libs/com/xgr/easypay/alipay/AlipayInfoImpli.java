// Stand-in for EasyPay 1.x (com.xgr.easypay), which no registry here serves: only the members this app calls.
package com.xgr.easypay.alipay;

import com.xgr.easypay.base.IPayInfo;

/** An Alipay order: the signed order string from the server (not kept: no payment runs here). */
public class AlipayInfoImpli implements IPayInfo {

    public void setOrderInfo(String orderInfo) {
    }
}
