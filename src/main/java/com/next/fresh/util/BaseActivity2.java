package com.next.fresh.util;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.next.fresh.https.ApplicationValues;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of MainActivity, which sets its own layout and binds its own views. onCreate restores the
 * saved session (SharedPreferences "login", key "token") into ApplicationValues.token, so a user
 * who logged in stays logged in, and a logout (which saves "" and reopens MainActivity) really
 * logs out. When nothing was ever saved under "token" the token in memory is left as it is.
 */
public class BaseActivity2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = getSharedPreferences("login", MODE_PRIVATE);
        if (preferences.contains("token")) {
            String token = preferences.getString("token", "");
            ApplicationValues.token = token == null ? "" : token;
        }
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
