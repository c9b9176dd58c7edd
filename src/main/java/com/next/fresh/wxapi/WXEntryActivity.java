/*
 * Receives WeChat SDK callbacks. The intent that starts this activity, or is re-delivered to it,
 * is passed to the SDK, which calls onResp. A successful authorization yields a code, which is
 * posted on EventBus and sent to the server's wxlogin call. The server reply then either stores
 * the token and opens MainActivity, or sends the user to WeiXinPhoneActivity. Every onResp branch
 * finishes the activity, and it also finishes when handleIntent returns false.
 */
package com.next.fresh.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.next.fresh.Bean.WeiXinCodeBean;
import com.next.fresh.Bean.WeiXinShouQuanBean;
import com.next.fresh.MainActivity;
import com.next.fresh.https.ApplicationValues;
import com.next.fresh.https.Http;
import com.next.fresh.login.WeiXinPhoneActivity;
import com.next.fresh.util.Instance;
import com.next.fresh.util.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 微信授权回调页面，收到授权码后向服务端登录
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    private static final String TAG = "WXPayEntryActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The api field must be created and registered before handleIntent; onNewIntent and
        // onActivityResult also use it later.
        api = WXAPIFactory.createWXAPI(WXEntryActivity.this, ApplicationValues.WX_APP_ID, true);
        api.registerApp(ApplicationValues.WX_APP_ID);    //APP_ID是在开发者平台上注册应用的唯一标识
        try {
            boolean result = api.handleIntent(getIntent(), this);
            if (!result) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResp(BaseResp resp) {

        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // The cast assumes that every successful response reaching this activity is an
                // authorization response.
                String code = ((SendAuth.Resp) resp).code;
                EventBus.getDefault().post(new WeiXinCodeBean(code));
                loginWithWeiXinCode(code);
                // The activity finishes right after the request is enqueued; the callback still
                // runs later and uses this activity as its context.
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtil.show("用户取消");
                finish();
                break;
            case BaseResp.ErrCode.ERR_COMM:
                ToastUtil.show("失败");
                finish();
                break;
            // Other error codes, e.g. a denied authorization, fail the same way.
            default:
                ToastUtil.show("失败");
                finish();
                break;
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    private void loginWithWeiXinCode(final String code) {
        Http.getHttpService().wxlogin(code).
                enqueue(new Callback<WeiXinShouQuanBean>() {
                    @Override
                    public void onResponse(Call<WeiXinShouQuanBean> call, final Response<WeiXinShouQuanBean> response) {
                        final WeiXinShouQuanBean bean = response.body();
                        // A reply without a body is dropped without any message to the user.
                        if (bean == null) {
                            return;
                        }
                        Logger.json(Instance.gson.toJson(bean));

                        if (bean.code.equals("200")) {
                            if (bean != null && bean.data != null && bean.data.token != null) {
                                ApplicationValues.token = bean.data.token;
                            }

                            // The editor saves with commit, which writes synchronously. The
                            // account is built by string concatenation, so a null mobile is stored
                            // as the text "null".
                            SharedPreferences.Editor editor = getSharedPreferences("login", MODE_PRIVATE).edit();
                            editor.putString("account", "" + bean.data.mobile);
                            editor.putString("token", ApplicationValues.token);
                            editor.commit();
                            Intent intent = new Intent(WXEntryActivity.this, MainActivity.class);
                            intent.putExtra("type", 0);
                            startActivity(intent);
                            WXEntryActivity.this.finish();
                            ToastUtil.show("成功登陆");
                        }
                        // The else belongs only to this check. Any code other than 400, including
                        // 200 after the login above, therefore also shows the server's msg.
                        if (bean.code.equals("400")) {
                            // The openid and access_token go to the next screen as strings; the
                            // concatenation turns a null value into "null".
                            startActivity(new Intent(WXEntryActivity.this, WeiXinPhoneActivity.class)
                                    .putExtra("openid", "" + bean.data.openid)
                                    .putExtra("access_token", "" + bean.data.access_token));
                            WXEntryActivity.this.finish();
                        } else
                            ToastUtil.makeToast(WXEntryActivity.this, "" + bean.msg);
                    }

                    @Override
                    public void onFailure(Call<WeiXinShouQuanBean> call, Throwable t) {
                        ToastUtil.show("网络连接失败");
                    }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        setIntent(intent);

        api.handleIntent(intent, this);

        // Finishes whatever the SDK does with the re-delivered intent.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Results returned to this activity are also passed to the SDK for dispatch to onReq or
        // onResp.
        api.handleIntent(data, this);
    }
}
