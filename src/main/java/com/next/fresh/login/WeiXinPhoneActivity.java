/*
 * Links a WeChat sign-in to a phone number. The screen reads "openid" and "access_token" from its
 * launching Intent, lets the user request an SMS code for the typed number, and then submits the
 * openid, phone, code and token to wx_register. onClick checks the fields and calls
 * httpSendSmsCode or registerWithPhone; both enqueue Retrofit calls, and their callbacks update
 * the UI. A successful code request starts a 60-second countdown that swaps the two send buttons.
 * A successful registration saves the login in SharedPreferences and opens MainActivity.
 */
package com.next.fresh.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.next.fresh.Bean.Bean2;
import com.next.fresh.Bean.WeiXinPhoneBean;
import com.next.fresh.MainActivity;
import com.next.fresh.R;
import com.next.fresh.https.ApplicationValues;
import com.next.fresh.https.Http;
import com.next.fresh.util.BaseActivity;
import com.next.fresh.util.EasyProgressDialog;
import com.next.fresh.util.Instance;
import com.next.fresh.util.toast.ToastUtil;
import com.orhanobut.logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WeiXinPhoneActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.weixin_phone;
    }

    @Override
    protected void onViewCreated() {

    }
    /**
     * Created in initEventAndData and shown only while the SMS code request is pending;
     * registerWithPhone runs without it.
     */
    private EasyProgressDialog easyProgressDialog;
    /** The send-code countdown, cancelled when the screen is destroyed. */
    private CountDownTimer timer;
    @Override
    protected void initEventAndData() {
        easyProgressDialog=new EasyProgressDialog(this);
        // The openid extra is read from the Intent again wherever it is needed rather than cached
        // in a field.
        Log.e("111",getIntent().getStringExtra("openid"));
    }

    /**
     * The empty checks in onClick compare the untrimmed text, so only a completely empty field is
     * rejected.
     */
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.code)
    EditText code;
    /**
     * send_code_tv and send_code_tv2 take turns: the countdown hides the first and shows the
     * remaining seconds on the second, and onFinish reverses this. Only send_code_tv gets a click
     * listener from the binding.
     */
    @BindView(R.id.send_code_tv)
    Button send_code_tv;
    @BindView(R.id.send_code_tv2)
    Button send_code_tv2;
    /**
     * One handler serves the back, send-code and login views. The switch on the view id picks the
     * action, and a failed check returns early with a toast, shaking the phone field when that is
     * the empty one.
     */
    @OnClick({ R.id.send_code_tv, R.id.login,R.id.black})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.send_code_tv:
                if (phone.getText().toString().equals("")) {
                    YoYo.with(Techniques.Shake).duration(300).playOn(phone);
                    ToastUtil.makeToast(this, "请输入手机号");
                    return;
                }
                httpSendSmsCode();
                break;
            // Login needs both fields; the phone is checked first, so with both empty only the
            // phone prompt appears.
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
                registerWithPhone();
                break;
        }

    }
    /**
     * Requests an SMS code for the entered number with the fixed second argument "5". The dialog
     * is dismissed first in both callbacks, so it also closes on a null body.
     */
    private void httpSendSmsCode() {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService().getcode(phone.getText().toString(),"5").enqueue(new Callback<Bean2>() {
            @Override
            public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean2 bean = response.body();
                if (bean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                // Success is the string code "200" inside the body, not the HTTP status; any other
                // code shows the server's msg.
                if (bean.code.equals("200")) {
                    // Runs 60000 ms with 1000 ms ticks. l is the remaining milliseconds and
                    // integer division truncates, so 45800 shows 45; onFinish restores the
                    // clickable button.
                    timer = new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long l) {
                            send_code_tv2.setVisibility(View.VISIBLE);
                            send_code_tv2.setText("还剩" + l / 1000 + "秒");
                            send_code_tv.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFinish() {
                            send_code_tv.setVisibility(View.VISIBLE);
                            send_code_tv2.setVisibility(View.GONE);
                        }
                    }.start();
                    ToastUtil.makeToast(WeiXinPhoneActivity.this, "发送成功");
                } else {
                    ToastUtil.makeToast(WeiXinPhoneActivity.this, bean.msg);
                }
            }

            @Override
            public void onFailure(Call<Bean2> call, Throwable e) {
                easyProgressDialog.dismissProgressDlg();
                ToastUtil.makeToast(WeiXinPhoneActivity.this, "网络连接失败");
            }
        });
    }
    /**
     * Sends the openid, phone, code and access_token extra to wx_register without a progress
     * dialog; a null body does nothing.
     */
    private void registerWithPhone() {
        Log.e("1111111111111111",getIntent().getStringExtra("openid")+"");
        Http.getHttpService().wx_register(getIntent().getStringExtra("openid"), phone.getText().toString(), code.getText().toString(), getIntent().getStringExtra("access_token")).enqueue(new Callback<WeiXinPhoneBean>() {
            @Override
            public void onResponse(Call<WeiXinPhoneBean> call, Response<WeiXinPhoneBean> response) {
                WeiXinPhoneBean bean = response.body();
                if (bean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200")) {
                    // The response token replaces the global one only when present; otherwise the
                    // earlier ApplicationValues.token is what gets saved below.
                    if(bean!=null&&bean.data!=null&&bean.data.token!=null)
                    {
                        ApplicationValues.token=bean.data.token;
                    }
                    // Saves the phone as account, the SMS code under password and the token in the
                    // "login" preferences; commit writes synchronously before MainActivity starts.
                    SharedPreferences.Editor edit = getSharedPreferences("login", MODE_PRIVATE).edit();
                    edit.putString("account",phone.getText().toString());
                    edit.putString("password",code.getText().toString());
                    edit.putString("token",ApplicationValues.token);
                    edit.commit();
                    // Opens MainActivity with type 0 and finishes, so Back does not return to this
                    // screen.
                    Intent intent = new Intent(WeiXinPhoneActivity.this, MainActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.makeToast(WeiXinPhoneActivity.this, bean.msg);

                }
            }

            @Override
            public void onFailure(Call<WeiXinPhoneBean> call, Throwable e) {
                ToastUtil.show("网络连接失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
