package com.next.fresh.util;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.next.fresh.https.ApplicationValues;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of MainActivity, which sets its own layout and binds its own views. onCreate restores the
 * saved session (SharedPreferences "login", key "token") into ApplicationValues.token; when nothing
 * was ever saved the token in memory is kept.
 */
public class BaseActivity2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = getSharedPreferences("login", MODE_PRIVATE);
        ApplicationValues.token = preferences.getString("token", ApplicationValues.token);
        ActivityUtil.add(this);
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ActivityUtil.remove(this);
        super.onDestroy();
    }
}
