package com.next.fresh.util;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * Base of the screens: onCreate sets the layout of getLayoutId(), binds the views through the
 * screen's hand-kept X_ViewBinding, then calls onViewCreated() and initEventAndData() in that
 * order. The screen is tracked by ActivityUtil while it lives; onDestroy unregisters the screen from
 * EventBus if it registered itself. The views stay bound, so a server reply that arrives after the
 * user has left the screen still finds them.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtil.add(this);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        onViewCreated();
        initEventAndData();
    }

    @Override
    protected void onDestroy() {
        // 子类自己注册了EventBus，在这里统一注销
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ActivityUtil.remove(this);
        super.onDestroy();
    }

    /**
     * 布局id
     */
    protected abstract int getLayoutId();

    /**
     * 视图绑定之后调用
     */
    protected abstract void onViewCreated();

    /**
     * 初始化事件和数据
     */
    protected abstract void initEventAndData();
}
