package com.next.fresh.util.toast;

import android.app.Activity;
import android.app.Application;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

/**
 * Shows a toast's view without the system toast service (used by SupportToast when the app's
 * notifications are switched off, which also hides system toasts on some phones): the view is
 * added to the window manager of the activity in front and removed after the toast's duration.
 * With no activity in front it falls back to a plain system toast of the same text.
 */
final class ToastHelper implements Application.ActivityLifecycleCallbacks {

    private static final int SHORT_DURATION = 2000;
    private static final int LONG_DURATION = 3500;

    private final BaseToast mToast;
    private final Application mApplication;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 当前在前台的界面
     */
    private Activity mForeground;
    /**
     * 显示 Toast 的界面
     */
    private Activity mShowingIn;

    private final Runnable mHide = new Runnable() {
        @Override
        public void run() {
            cancel();
        }
    };

    ToastHelper(BaseToast toast, Application application) {
        mToast = toast;
        mApplication = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    void show() {
        cancel();
        View view = mToast.getView();
        Activity activity = mForeground;
        if (activity == null || activity.isFinishing()) {
            // 没有前台界面时用系统 Toast
            Toast.makeText(mApplication, mToast.getText(), mToast.getDuration()).show();
            return;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.windowAnimations = android.R.style.Animation_Toast;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        params.gravity = mToast.getGravity();
        params.x = mToast.getXOffset();
        params.y = mToast.getYOffset();
        activity.getWindowManager().addView(view, params);
        mShowingIn = activity;
        mHandler.postDelayed(mHide,
                mToast.getDuration() == Toast.LENGTH_LONG ? LONG_DURATION : SHORT_DURATION);
    }

    void cancel() {
        mHandler.removeCallbacks(mHide);
        Activity activity = mShowingIn;
        mShowingIn = null;
        if (activity != null) {
            activity.getWindowManager().removeViewImmediate(mToast.getView());
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mForeground = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (mShowingIn == activity) {
            cancel();
        }
        if (mForeground == activity) {
            mForeground = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
