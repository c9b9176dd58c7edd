// Stand-in for EasyPay 1.x (com.xgr.easypay), which no registry here serves: only the members this app calls.
package com.xgr.easypay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xgr.easypay.base.IPayInfo;
import com.xgr.easypay.base.IPayStrategy;
import com.xgr.easypay.callback.IPayCallback;

/**
 * Runs a payment. There is no wallet app and there are no merchant keys here, so every payment
 * is answered unpaid: callback.failed(), posted to the main looper as an SDK answers later.
 */
public class EasyPay {

    /** Answers one payment through its callback. */
    interface Payer {
        void pay(IPayStrategy<?> payWay, Activity activity, IPayInfo payInfo, IPayCallback callback);
    }

    /** The only answer here: failed, on the main looper. */
    static final Payer UNPAID = new Payer() {
        @Override
        public void pay(IPayStrategy<?> payWay, Activity activity, IPayInfo payInfo, final IPayCallback callback) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.failed();
                }
            });
        }
    };

    /** Package-private on purpose: nothing outside com.xgr.easypay can change the answer. */
    static Payer payer = UNPAID;

    public static <T extends IPayInfo> void pay(IPayStrategy<T> payWay, Activity activity, T payInfo, IPayCallback callback) {
        payer.pay(payWay, activity, payInfo, callback);
    }
}
