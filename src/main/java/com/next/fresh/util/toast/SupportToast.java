/*
 * A toast that waits 300 ms on the base class handler, then sets the message text and hands both
 * showing and cancelling to a ToastHelper.
 */
package com.next.fresh.util.toast;

import android.app.Application;

final class SupportToast extends BaseToast {

    private ToastHelper mToastHelper;

    SupportToast(Application application) {
        super(application);
        mToastHelper = new ToastHelper(this, application);
    }

    @Override
    public void show() {
        // Removing any pending run first restarts the delay, so quick repeated show calls display
        // only once.
        getHandler().removeCallbacks(this);
        getHandler().postDelayed(this, 300);
    }

    @Override
    public void run() {
        getMessageView().setText(getText());
        mToastHelper.show();
    }

    @Override
    public void cancel() {
        getHandler().removeCallbacks(this);
        mToastHelper.cancel();
    }
}
