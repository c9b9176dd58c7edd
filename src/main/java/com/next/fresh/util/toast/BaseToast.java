package com.next.fresh.util.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Common part of XToast and SupportToast: a Toast whose custom view is its message TextView.
 * setText only stores the text; the subclass copies it into the message view when its delayed
 * post runs (it is a Runnable posted on the main thread handler).
 */
abstract class BaseToast extends Toast implements Runnable {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private TextView mMessageView;

    private CharSequence mText;

    BaseToast(Application application) {
        super(application);
    }

    @Override
    public void setView(View view) {
        super.setView(view);
        mMessageView = (TextView) view;
    }

    @Override
    public void setText(CharSequence s) {
        mText = s;
    }

    /**
     * Shows the toast through the system. The text is also handed to Toast.setText (the message
     * view carries the id android.R.id.message), so the toast's own text is the one shown.
     */
    @Override
    public void show() {
        super.setText(mText);
        super.show();
    }

    CharSequence getText() {
        return mText;
    }

    TextView getMessageView() {
        return mMessageView;
    }

    Handler getHandler() {
        return mHandler;
    }
}
