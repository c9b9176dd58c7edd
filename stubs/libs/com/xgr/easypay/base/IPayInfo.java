// Stand-in for EasyPay 1.x (com.xgr.easypay), which no registry here serves: only the members this app calls.
package com.xgr.easypay.base;

/** The order data a payment way needs. */
public interface IPayInfo {
}
