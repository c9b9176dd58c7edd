/*
 * Collects free-text feedback and posts it with the user's token. The back button closes the
 * screen. The submit button checks that the text is not empty, then calls sendFeedback. That
 * method shows a progress dialog and branches on the reply code. "200" closes the screen with the
 * server's message, "501" clears the saved token and sends the user to login, and any other code
 * just shows the message.
 */
package com.next.fresh.my;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

//意见反馈
public class FeedbackActivity extends BaseActivity {
    /**
     * Assigned by FeedbackActivity_ViewBinding. Its text is read both for the empty check and for
     * the request body.
     */
    EditText info;
    private EasyProgressDialog easyProgressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.feedback_activity;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {
        easyProgressDialog = new EasyProgressDialog(this);
        ((TextView) findViewById(R.id.title)).setText("意见反馈");

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.btn_commit:
                // TextUtils.isEmpty tests only for length zero, so text made only of spaces passes
                // and is sent.
                if (TextUtils.isEmpty(info.getText().toString())) {
                    ToastUtil.show("请填写反馈内容");
                    return;
                }
                sendFeedback();
                break;
        }
    }
    //意见反馈
    private void sendFeedback() {
        // Dismissed in both callbacks, so it never outlives the request.
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService().advice(ApplicationValues.token,info.getText().toString()).enqueue(new Callback<Bean2>() {
            @Override
            public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                easyProgressDialog.dismissProgressDlg();

                Bean2 bean = response.body();
                if (bean == null) {
                    return;
                }
                // A reply with no data ends here, with no toast and without closing, even if its
                // code is "200".
                if (bean.data == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200")) {
                    FeedbackActivity.this.finish();
                    ToastUtil.show(""+bean.msg);
                } else if (bean.code.equals("501")) {
                    // Same logout path as the collection screen: the stored token is cleared and
                    // committed, the app exits through ActivityUtil, and LoginActivity opens.
                    SharedPreferences preferences = getSharedPreferences("login", MODE_PRIVATE);
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putString("token", "");
                    edit.commit();

                    ActivityUtil.exit();
                    startActivity(new Intent(FeedbackActivity.this, LoginActivity.class));
                    finish();
                } else {
                    ToastUtil.show(""+bean.msg);
                }
            }

            @Override
            public void onFailure(Call<Bean2> call, Throwable t) {
                // On failure the dialog is closed and nothing else happens, so the typed text
                // stays for another try.
                easyProgressDialog.dismissProgressDlg();

            }
        });
    }
}
