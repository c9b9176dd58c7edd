/*
 * Logs the user in and hands the session to the rest of the app. With SMS, send_code_tv asks
 * getcode for a code and starts a 60-second countdown that swaps it for send_code_tv2; login then
 * posts phone and code, and on "200" stores the token in ApplicationValues and in the "login"
 * preferences before opening MainActivity and closing. With WeChat, onClick only sends the auth
 * request; the reply comes back as a WeiXinCodeBean on EventBus, which is why the activity
 * registers in initEventAndData, and the screen then just closes.
 */
package com.next.fresh.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.next.fresh.Bean.Bean2;
import com.next.fresh.Bean.WeiXinCodeBean;
import com.next.fresh.Bean.loginBean;
import com.next.fresh.MainActivity;
import com.next.fresh.R;
import com.next.fresh.https.ApplicationValues;
import com.next.fresh.https.Http;
import com.next.fresh.util.BaseActivity;
import com.next.fresh.util.EasyProgressDialog;
import com.next.fresh.util.Instance;
import com.next.fresh.util.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登录：手机号 + 短信验证码，或微信授权（回调在 wxapi/WXEntryActivity，由它继续登录）。
 */
public class LoginActivity extends BaseActivity {

    EditText phone;

    EditText code;

    /**
     * send_code_tv and send_code_tv2 take turns: during the countdown only send_code_tv2 shows,
     * with the seconds left, so no second code can be requested from send_code_tv.
     */
    Button send_code_tv;

    Button send_code_tv2;

    private EasyProgressDialog easyProgressDialog;
    /** The send-code countdown, cancelled when the screen is destroyed. */
    private CountDownTimer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.title)).setText("登录");
        easyProgressDialog = new EasyProgressDialog(this);
        // BaseActivity unregisters in onDestroy.
        EventBus.getDefault().register(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.send_code_tv:
                // Only empty input is refused here; any other text goes to the server as typed.
                if (phone.getText().toString().equals("")) {
                    // Shakes the field for 300 ms to point at what is missing.
                    YoYo.with(Techniques.Shake).duration(300).playOn(phone);
                    ToastUtil.makeToast(this, "请输入手机号");
                    return;
                }
                httpSendSmsCode();
                break;
            case R.id.login:
                if (phone.getText().toString().equals("")) {
                    YoYo.with(Techniques.Shake).duration(300).playOn(phone);
                    ToastUtil.makeToast(this, "请输入手机号");
                    return;
                }
                if (code.getText().toString().equals("")) {
                    ToastUtil.makeToast(this, "请输入验证码");
                    return;
                }
                login();
                break;
            case R.id.weixin_login:
                // The app id is registered with the SDK before the request is sent, and true asks
                // the SDK to check the app signature.
                IWXAPI api = WXAPIFactory.createWXAPI(this, ApplicationValues.WX_APP_ID, true);
                api.registerApp(ApplicationValues.WX_APP_ID);
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                // WeChat returns this state unchanged with the auth result.
                req.state = "fresh_wx_login";
                // Without the WeChat app the SDK returns false and nothing happens.
                api.sendReq(req);
                break;
        }
    }

    /**
     * WXEntryActivity posts the auth code and carries on with the login itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeiXinCode(WeiXinCodeBean bean) {
        finish();
    }

    private void httpSendSmsCode() {
        // The dialog is dismissed in both callbacks, on a reply and on a failure.
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        // "1": the login purpose ("4" and "5" serve ChangePhone1Activity and WeiXinPhoneActivity).
        Http.getHttpService().getcode(phone.getText().toString(), "1").enqueue(new Callback<Bean2>() {
            @Override
            public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean2 bean = response.body();
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200")) {
                    // Runs 60000 ms in steps of 1000 ms; onTick hides send_code_tv and shows the
                    // remaining seconds, and onFinish shows it again.
                    timer = new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long l) {
                            send_code_tv2.setVisibility(View.VISIBLE);
                            // Integer division truncates: 45,800 ms left shows "还剩45秒".
                            send_code_tv2.setText("还剩" + l / 1000 + "秒");
                            send_code_tv.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFinish() {
                            send_code_tv.setVisibility(View.VISIBLE);
                            send_code_tv2.setVisibility(View.GONE);
                        }
                    }.start();
                    ToastUtil.makeToast(LoginActivity.this, "发送成功");
                } else {
                    // Any code other than "200" shows the server's msg; no countdown starts, so
                    // the send button stays usable.
                    ToastUtil.makeToast(LoginActivity.this, bean.msg);
                }
            }

            @Override
            public void onFailure(Call<Bean2> call, Throwable e) {
                easyProgressDialog.dismissProgressDlg();
                ToastUtil.makeToast(LoginActivity.this, "网络连接失败");
            }
        });
    }

    private void login() {
        Http.getHttpService().login(phone.getText().toString(), code.getText().toString()).enqueue(new Callback<loginBean>() {
            @Override
            public void onResponse(Call<loginBean> call, Response<loginBean> response) {
                loginBean bean = response.body();
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200")) {
                    // The in-memory token is set first, so screens opened next read it straight
                    // away; SharedPreferences keeps a copy under "token" on disk.
                    ApplicationValues.token = bean.data.token;
                    SharedPreferences.Editor edit = getSharedPreferences("login", MODE_PRIVATE).edit();
                    edit.putString("account", phone.getText().toString());
                    edit.putString("password", code.getText().toString());
                    edit.putString("token", ApplicationValues.token);
                    // commit writes synchronously, so the values are stored before MainActivity
                    // starts.
                    edit.commit();
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    // MainActivity gets type 0 as an int extra.
                    intent.putExtra("type", 0);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.makeToast(LoginActivity.this, bean.msg);
                }
            }

            @Override
            public void onFailure(Call<loginBean> call, Throwable e) {
                // Uses the app-wide toast rather than makeToast with this activity.
                ToastUtil.show("网络连接失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            // Cancelling stops onTick and onFinish from touching the buttons of a destroyed
            // screen; timer is null if no code was ever sent successfully.
            timer.cancel();
        }
        super.onDestroy();
    }
}
