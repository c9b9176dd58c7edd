// Stand-in for EasyPay 1.x (com.xgr.easypay), which no registry here serves: only the members this app calls.
package com.xgr.easypay.base;

/** A payment way (Alipay, WeChat Pay) and the order data it takes. */
public interface IPayStrategy<T extends IPayInfo> {
}
