// Stand-in for EasyPay 1.x (com.xgr.easypay), which no registry here serves: only the members this app calls.
package com.xgr.easypay.alipay;

import com.xgr.easypay.base.IPayStrategy;

/** Alipay. */
public class AliPay implements IPayStrategy<AlipayInfoImpli> {
}
