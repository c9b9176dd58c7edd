/*
 * Changes the account's phone number with SMS verification. onClick checks the fields and calls
 * httpSendSmsCode, which requests a code and starts a 60-second countdown on success, or
 * changeMobile, which sends the stored token, the number and the code to change_mobile. The
 * response code decides the outcome: "200" closes the screen, "501" clears the saved token and
 * returns to LoginActivity, and any other code shows the server message. The progress dialog
 * covers both requests and is closed in every callback.
 */
package com.next.fresh.my;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.next.fresh.Bean.Bean2;
import com.next.fresh.R;
import com.next.fresh.https.ApplicationValues;
import com.next.fresh.https.Http;
import com.next.fresh.login.LoginActivity;
import com.next.fresh.util.ActivityUtil;
import com.next.fresh.util.BaseActivity;
import com.next.fresh.util.EasyProgressDialog;
import com.next.fresh.util.Instance;
import com.next.fresh.util.toast.ToastUtil;
import com.orhanobut.logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePhone1Activity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.change_phone_activity;
    }

    @Override
    protected void onViewCreated() {

    }
    /**
     * Shared by both requests: each shows it before enqueueing and dismisses it first in both
     * callbacks.
     */
    private EasyProgressDialog easyProgressDialog;
    /** The send-code countdown, cancelled when the screen is destroyed. */
    private CountDownTimer timer;
    @Override
    protected void initEventAndData() {
       easyProgressDialog=new EasyProgressDialog(this);
    }

    /**
     * Filled in by the binder; the empty checks in onClick compare the untrimmed text.
     */
    @BindView(R.id.phone)
    EditText phone;@BindView(R.id.code)
    EditText code;
    @BindView(R.id.send_code_tv)
    Button send_code_tv;
    @BindView(R.id.send_code_tv2)
    Button send_code_tv2;

    /**
     * R.id.finish is the submit button's layout id, not Activity.finish(), which only the black
     * case calls.
     */
    @OnClick({R.id.send_code_tv, R.id.finish,R.id.black})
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
            // Both fields are required; each empty field shakes and prompts, and the phone is
            // checked first.
            case R.id.finish:
                if (phone.getText().toString().equals("")) {
                    YoYo.with(Techniques.Shake).duration(300).playOn(phone);
                    ToastUtil.makeToast(this, "请输入手机号");
                    return;
                }
                if (code.getText().toString().equals("")) {
                    YoYo.with(Techniques.Shake).duration(300).playOn(code);
                    ToastUtil.makeToast(this, "请输入验证码");
                    return;
                }
                changeMobile();
                break;
        }

    }
    /**
     * Requests an SMS code for the entered number with the fixed second argument "4"; a null body
     * only closes the dialog.
     */
    private void httpSendSmsCode() {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService().getcode(phone.getText().toString(),"4").enqueue(new Callback<Bean2>() {
            @Override
            public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean2 bean = response.body();
                if (bean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200")) {
                    // Runs 60000 ms with 1000 ms ticks; l/1000 truncates, so 45800 ms remaining
                    // shows 45, and onFinish brings the send button back.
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
                    ToastUtil.makeToast(ChangePhone1Activity.this, "发送成功");
                } else {
                    ToastUtil.makeToast(ChangePhone1Activity.this, bean.msg);
                }
            }

            @Override
            public void onFailure(Call<Bean2> call, Throwable e) {
                easyProgressDialog.dismissProgressDlg();
                ToastUtil.makeToast(ChangePhone1Activity.this, "网络连接失败");
            }
        });
    }
    /**
     * Sends ApplicationValues.token with the new number and code, so the change applies to the
     * currently signed-in account.
     */
    private void changeMobile() {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService().change_mobile(ApplicationValues.token, phone.getText().toString(),code.getText().toString()).enqueue(new Callback<Bean2>() {
            @Override
            public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean2 bean = response.body();
                if (bean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                // On "200" the activity finishes with its own toast; only other codes show bean.msg.
                if (bean.code.equals("200")) {
                    ToastUtil.makeToast(ChangePhone1Activity.this, "修改成功");
                    finish();
                }
                else if(bean.code.equals("501"))
                {
                    // On "501" the saved token is blanked with a synchronous commit,
                    // ActivityUtil.exit is called, and LoginActivity is started before this screen
                    // finishes.
                    SharedPreferences.Editor edit=getSharedPreferences("login",MODE_PRIVATE).edit();
                    edit.putString("token","");
                    edit.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(ChangePhone1Activity.this, LoginActivity.class));
                    finish();
                }else {
                    ToastUtil.makeToast(ChangePhone1Activity.this, bean.msg);
                }
            }

            @Override
            public void onFailure(Call<Bean2> call, Throwable e) {
                easyProgressDialog.dismissProgressDlg();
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
