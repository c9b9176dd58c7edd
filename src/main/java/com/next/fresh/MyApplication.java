package com.next.fresh;

import android.app.Application;

import com.next.fresh.util.toast.ToastUtil;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.yxr.wechat.manager.WXShareManager;

/**
 * Sets up the app-wide helpers: the toasts (ToastUtil.show needs no Context afterwards) and the
 * Logger used to print the server replies, and the WeChat share manager.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ToastUtil.init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        WXShareManager.instance().init(this);
    }
}
