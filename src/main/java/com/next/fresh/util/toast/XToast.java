/*
 * A toast that cancels any pending show and waits 300 ms on the base handler, then sets the text
 * and displays through the inherited show.
 */
package com.next.fresh.util.toast;

import android.app.Application;

final class XToast extends BaseToast {

    XToast(Application application) {
        super(application);
    }

    @Override
    public void show() {
        getHandler().removeCallbacks(this);
        getHandler().postDelayed(this, 300);
    }

    @Override
    public void run() {
        getMessageView().setText(getText());
        super.show();
    }

    @Override
    public void cancel() {
        getHandler().removeCallbacks(this);
        super.cancel();
    }
}
