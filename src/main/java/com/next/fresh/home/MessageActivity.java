/*
 * Shows a message center with four categories, each row carrying an unread-count badge, a
 * shortened preview and a time. Every onResume issues one asynchronous request with the stored
 * token. Its callback fills all four rows and keeps each category's type string in systemType to
 * couponType. Tapping a row opens MessageDetailsActivity with that type, so a row tapped before
 * the first successful response passes an empty string. A 501 result logs the user out instead.
 */
package com.next.fresh.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.next.fresh.Bean.MessageBean;
import com.next.fresh.R;
import com.next.fresh.https.ApplicationValues;
import com.next.fresh.https.Http;
import com.next.fresh.login.LoginActivity;
import com.next.fresh.util.ActivityUtil;
import com.next.fresh.util.BaseActivity;
import com.next.fresh.util.Instance;
import com.next.fresh.util.toast.ToastUtil;
import com.orhanobut.logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageActivity extends BaseActivity {
    /**
     * Views come in four parallel groups, one per category: a button used as the count badge, a
     * preview text and a time text. The unsuffixed group is the system list, followed by the
     * _wuliu, _yaoqing and _youhuiquan groups.
     */
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.details)
    TextView details;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.button_wuliu)
    Button button_wuliu;
    @BindView(R.id.details_wuliu)
    TextView details_wuliu;
    @BindView(R.id.time_wuliu)
    TextView time_wuliu;
    @BindView(R.id.button_yaoqing)
    Button button_yaoqing;
    @BindView(R.id.details_yaoqing)
    TextView details_yaoqing;
    @BindView(R.id.time_yaoqing)
    TextView time_yaoqing;
    @BindView(R.id.button_youhuiquan)
    Button button_youhuiquan;
    @BindView(R.id.details_youhuiquan)
    TextView details_youhuiquan;
    @BindView(R.id.time_youhuiquan)
    TextView time_youhuiquan;

    /**
     * Type strings copied from the last successful response. They stay empty until then and are
     * read only when a row is clicked.
     */
    private String systemType = "";
    private String logisticsType = "";
    private String inviteType = "";
    private String couponType = "";


    @Override
    protected int getLayoutId() {
        return R.layout.message_home;
    }

    @Override
    protected void onViewCreated() {
    }

    @Override
    protected void initEventAndData() {
        TextView title = findViewById(R.id.title);
        title.setText("消息中心");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting in onResume rather than once at start refreshes the badges and previews each
        // time the user returns, for example after reading messages in the details screen.
        httpMessageList();
    }

    /**
     * The back view finishes this screen. Each row starts the same details screen and differs only
     * in which stored type it passes as the "type" extra.
     */
    @OnClick({R.id.black, R.id.containt, R.id.containt_wuliu, R.id.containt_yaoqing, R.id.containt_youhuiquan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.containt:
                startActivity(new Intent(MessageActivity.this, MessageDetailsActivity.class).putExtra("type", systemType));
                break;
            case R.id.containt_wuliu:
                startActivity(new Intent(MessageActivity.this, MessageDetailsActivity.class).putExtra("type", logisticsType));
                break;
            case R.id.containt_yaoqing:
                startActivity(new Intent(MessageActivity.this, MessageDetailsActivity.class).putExtra("type", inviteType));
                break;
            case R.id.containt_youhuiquan:
                startActivity(new Intent(MessageActivity.this, MessageDetailsActivity.class).putExtra("type", couponType));
                break;
        }
    }


    private void httpMessageList() {
        // Retrofit's enqueue runs the call off the main thread and, on Android, delivers
        // onResponse and onFailure on the main thread. That is why the callback touches views
        // directly.
        Http.getHttpService().messageList(ApplicationValues.token).enqueue(new Callback<MessageBean>() {
            @Override
            public void onResponse(Call<MessageBean> call, Response<MessageBean> response) {
                MessageBean bean = response.body();
                // A null body, such as for an error status, ends the callback with no UI change
                // and no logout check.
                if (bean == null) return;
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200")) {
                    // The default display's width sizes all four preview texts below.
                    WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
                    Display display = wm.getDefaultDisplay();
                    if (bean.data != null) {
                        if (bean.data.systemList != null) {
                            // A count of zero hides the badge; any other value, negative included,
                            // is shown as its decimal text.
                            if (bean.data.systemList.count != 0) {
                                button.setVisibility(View.VISIBLE);
                                button.setText(bean.data.systemList.count + "");
                            } else {
                                button.setVisibility(View.GONE);
                            }
                            // Appending an empty string turns a null info into the text "null",
                            // which is only 4 characters and so is never truncated. A 40-character
                            // info is cut to its first 35 characters plus "...", 38 characters in
                            // all.
                            String detail = bean.data.systemList.info + "";
                            if (detail.length() > 35) {
                                detail = bean.data.systemList.info.substring(0, 35) + "...";
                            } else {
                                detail = bean.data.systemList.info + "";
                            }
                            details.setText(detail);
                            // The width is in pixels and leaves 100 px of the screen for the rest
                            // of the row. On a 1080 px wide display the preview becomes 980 px
                            // wide.
                            details.getLayoutParams().width = display.getWidth() - 100;
                            time.setText(bean.data.systemList.time + "");
                            // Saved so that a later tap on this row opens the details screen for
                            // this category.
                            systemType = bean.data.systemList.type + "";
                        }
                        // The next three blocks repeat the same steps for the logistics, invite
                        // and coupon lists, each with its own badge, texts and type field. A
                        // missing list leaves that row as it was.
                        if (bean.data.transferList != null) {
                            if (bean.data.transferList.count != 0) {
                                button_wuliu.setVisibility(View.VISIBLE);
                                button_wuliu.setText(bean.data.transferList.count + "");
                            } else {
                                button_wuliu.setVisibility(View.GONE);
                            }
                            String detail = bean.data.transferList.info + "";
                            if (detail.length() > 35) {
                                detail = bean.data.transferList.info.substring(0, 35) + "...";
                            } else {
                                detail = bean.data.transferList.info + "";
                            }
                            details_wuliu.setText(detail);
                            details_wuliu.getLayoutParams().width = display.getWidth() - 100;
                            time_wuliu.setText(bean.data.transferList.time + "");
                            logisticsType = bean.data.transferList.type + "";
                        }
                        if (bean.data.inventList != null) {
                            if (bean.data.inventList.count != 0) {
                                button_yaoqing.setVisibility(View.VISIBLE);
                                button_yaoqing.setText(bean.data.inventList.count + "");
                            } else {
                                button_yaoqing.setVisibility(View.GONE);
                            }
                            String detail = bean.data.inventList.info + "";
                            if (detail.length() > 35) {
                                detail = bean.data.inventList.info.substring(0, 35) + "...";
                            } else {
                                detail = bean.data.inventList.info + "";
                            }
                            details_yaoqing.setText(detail);
                            details_yaoqing.getLayoutParams().width = display.getWidth() - 100;
                            time_yaoqing.setText(bean.data.inventList.time + "");
                            inviteType = bean.data.inventList.type + "";
                        }
                        if (bean.data.couponList != null) {
                            if (bean.data.couponList.count != 0) {
                                button_youhuiquan.setVisibility(View.VISIBLE);
                                button_youhuiquan.setText(bean.data.couponList.count + "");
                            } else {
                                button_youhuiquan.setVisibility(View.GONE);
                            }
                            String detail = bean.data.couponList.info + "";
                            if (detail.length() > 35) {
                                detail = bean.data.couponList.info.substring(0, 35) + "...";
                            } else {
                                detail = bean.data.couponList.info + "";
                            }
                            details_youhuiquan.setText(detail);
                            details_youhuiquan.getLayoutParams().width = display.getWidth() - 100;
                            time_youhuiquan.setText(bean.data.couponList.time + "");
                            couponType = bean.data.couponList.type + "";
                        }
                    }

                }
                // 501: clear the saved token and go back to login
                if (bean.code.equals("501")) {
                    // The "login" preferences file is private to the app. commit writes
                    // synchronously, so the blank token is stored before the login screen starts.
                    SharedPreferences preferences = getSharedPreferences("login", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("token", "");
                    editor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(MessageActivity.this, LoginActivity.class));
                    // Finishing this activity keeps it from sitting under the login screen.
                    finish();
                }
            }

            @Override
            public void onFailure(Call<MessageBean> call, Throwable t) {
                ToastUtil.show("网络连接失败");
            }
        });
    }
}
