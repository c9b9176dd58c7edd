/*
 * Shows and edits the signed-in user's profile: avatar, nickname, invite code, invite QR image and
 * invited count. loadUserInfo fills these views on setup, on each resume and after each successful
 * edit or invite, and its answer also sets is_invent and qrcode_str, which later taps read. Taps
 * go through onClick to the image picker, dialogs or network calls. A picked avatar returns in
 * onActivityResult and reaches changeUserInfo through selectList. A "501" profile answer clears
 * the saved token and opens the login screen, while sharing fetches an invite link and hands it to
 * WeChat with the target kept in shareTarget.
 */
package com.next.fresh.my;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.next.fresh.Bean.Bean2;
import com.next.fresh.Bean.PerSonBean;
import com.next.fresh.Bean.YaoqingBean;
import com.next.fresh.R;
import com.next.fresh.https.ApplicationValues;
import com.next.fresh.https.Http;
import com.next.fresh.login.LoginActivity;
import com.next.fresh.util.ActivityUtil;
import com.next.fresh.util.BaseActivity;
import com.next.fresh.util.EasyProgressDialog;
import com.next.fresh.util.ImageLoader;
import com.next.fresh.util.Instance;
import com.next.fresh.util.MyDialog;
import com.next.fresh.util.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.yxr.wechat.manager.WXShareManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class PersonActivity extends BaseActivity {
    @BindView(R.id.info_modify_head_iv)
    ImageView info_modify_head_iv;
    /**
     * Filled only by the picker result and never emptied afterwards, so once an avatar was picked
     * every later changeUserInfo call, nickname-only saves included, attaches that file again;
     * only a size of exactly 1 is treated as a pick.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private EasyProgressDialog easyProgressDialog;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.invited)
    TextView invited;
    @BindView(R.id.my_recommend)
    TextView my_recommend;
    @BindView(R.id.QRcode_img)
    ImageView QRcode_img;
    @BindView(R.id.people)
    TextView people;
    /**
     * Stays "" until the first profile answer arrives; onClick reacts only to "0" or "1", so
     * tapping the invite row before that does nothing.
     */
    private String is_invent = "";
    /**
     * Image address from the last profile answer, shown by dialog_qr_code; it is still "" if the
     * QR dialog opens before any profile has loaded.
     */
    private String qrcode_str = "";
    /**
     * Which share target was tapped: "0" means WeChat friends, "1" means Moments. It is read later
     * in the async callback of shareInvite().
     */
    private String shareTarget = "";

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {
        // changeUserInfo shows and dismisses this dialog, so it has to exist before any save can
        // start.
        easyProgressDialog = new EasyProgressDialog(this);
        TextView title = findViewById(R.id.title);
        title.setText("编辑资料");
        loadUserInfo();
    }

    @OnClick({R.id.invited, R.id.info_modify_head_iv, R.id.weChat_friends, R.id.phone, R.id.circle_of_friends, R.id.black, R.id.QRcode, R.id.nick_name})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.QRcode:
                dialog_qr_code();
                break;
            case R.id.black:
                finish();
                break;
            case R.id.invited:
                // "0" opens the code entry dialog and "1" only shows a toast; any other value,
                // such as "" before loading or "null" from a missing field, ignores the tap.
                if(is_invent.equals("0")){
                    invite_dialog();
                }
                if(is_invent.equals("1")){
                    ToastUtil.show("您已经填写过邀请码");
                }
                break;

            case R.id.circle_of_friends:
                // Set before the request because the response callback reads the field; if the
                // other share button is tapped before the answer arrives, the earlier answer uses
                // the newer target.
                shareTarget = "1";
                shareInvite();
                break;
            case R.id.info_modify_head_iv:
                // The request code 188 passed to forResult must match the check in
                // onActivityResult, or the picked image is ignored.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .enableCrop(true)
                        .isDragFrame(true)
                        .selectionMode(PictureConfig.SINGLE)//单选or多选PictureConfig.SINGLE / PictureConfig.MULTIPLE
                        .rotateEnabled(false)
                        .circleDimmedLayer(true)
                        .compress(true)
                        .forResult(188);
                break;
            case R.id.nick_name:
                dialog();
                break;
            case R.id.phone:
                startActivity(new Intent(this, ChangePhone1Activity.class));
                break;
            case R.id.weChat_friends:
                shareTarget = "0";
                shareInvite();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request 188 does anything; a cancelled pick leaves selectList as it
        // was, so an earlier pick is still sent with later saves.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == 188) {
                    // The picker is in single mode, so index 0 is the only picked image. The
                    // preview, the upload in changeUserInfo and the broadcast all use the cropped,
                    // compressed path.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    ImageLoader.headWith(this, selectList.get(0).getCompressPath(), info_modify_head_iv);
                    // Passing "" sends an empty nickname together with the avatar, and the success
                    // broadcast then carries that empty name.
                    changeUserInfo("");
                }
                break;
            case Activity.RESULT_CANCELED:
                break;
            default:
                break;
        }
    }

    /**
     * Opens the nickname dialog; an empty entry shows a toast and keeps the dialog open, otherwise
     * the save starts and the dialog closes at once, without waiting for the server's answer.
     */
    private void dialog() {
        @SuppressLint("InflateParams") final View view = View.inflate(this, R.layout.dialog_nick_name, null);
        final MyDialog builder = new MyDialog(this, 0, 0, view, R.style.DialogTheme);
        TextView quxiao = view.findViewById(R.id.quxiao);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
        final EditText nick_name = view.findViewById(R.id.nick_name);

        TextView sure = view.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(nick_name.getText().toString())) {
                    ToastUtil.show("请输入昵称");
                    return;
                }
                changeUserInfo(nick_name.getText().toString());
                builder.dismiss();
            }
        });
        builder.show();
    }


    private void invite_dialog() {
        // Uses its own layout, but the code field keeps the id nick_name, which the lookup below
        // relies on.
        @SuppressLint("InflateParams") final View view = View.inflate(this, R.layout.dialog_nick_name2, null);
        final MyDialog builder = new MyDialog(this, 0, 0, view, R.style.DialogTheme);
        TextView quxiao = view.findViewById(R.id.quxiao);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
        final EditText inviteCode = view.findViewById(R.id.nick_name);

        TextView sure = view.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(inviteCode.getText().toString())) {
                    ToastUtil.show("请输入邀请码");
                    return;
                }
                // The dialog closes as soon as the request is queued; http_invent reports the
                // result by toast.
                http_invent(inviteCode.getText().toString());
                builder.dismiss();
            }
        });
        builder.show();
    }


    private void dialog_qr_code() {
        @SuppressLint("InflateParams") final View view = View.inflate(this, R.layout.dialog_qr_code, null);
        final MyDialog builder = new MyDialog(this, 0, 0, view, R.style.DialogTheme);

        ImageView closed = view.findViewById(R.id.closed);
        ImageView qr_img = view.findViewById(R.id.qr_img);

        // Before the first profile answer, qrcode_str is "", so the loader gets an empty address.
        ImageLoader.defaultWith(this, qrcode_str, qr_img);

        closed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Sends the nickname, token and, after a pick, the avatar file as a multipart map. The
     * progress dialog stays up until the response or the failure callback. On "200" it broadcasts
     * the change and reloads the profile.
     */
    private void changeUserInfo(String name) {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Map<String, RequestBody> data = new HashMap<>();
        if (selectList.size() == 1) {

            File file = new File(selectList.get(0).getCompressPath());
            // The quotes inside the key close the part name and add a filename, so a part header
            // built as name="key" reads name="avatar"; filename="icon.png" and the part is sent as
            // a file.
            data.put("avatar\"; filename=\"icon.png", RequestBody.create(MediaType.parse("multipart/form-data"), file));

        }
        data.put("token", Http.toRequestBodyOfText(ApplicationValues.token));
        data.put("nickname", Http.toRequestBodyOfText(name));
        // The mobile field is always sent empty from this screen.
        data.put("mobile", Http.toRequestBodyOfText(""));
        Http.getHttpService().changeuserInfo(data).enqueue(new retrofit2.Callback<Bean2>() {
            @Override
            public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                final Bean2 successBean = response.body();
                easyProgressDialog.dismissProgressDlg();
                // Retrofit gives a null body for non-2xx responses, so those end here silently
                // once the spinner has been dismissed.
                if (successBean == null)
                    return;
                Logger.json(Instance.gson.toJson(successBean));
                String status = successBean.code;
                String msg = successBean.msg;
                if (status.equals("200")) {
                    ToastUtil.show("" + msg);
                    Intent intent = new Intent();
                    intent.setAction("info_modify_head_iv");
                    // The img extra goes out only after a pick, but name is always put, even when
                    // it is "".
                    if (selectList.size() == 1) {
                        intent.putExtra("img", "" + selectList.get(0).getCompressPath());
                    }
                    intent.putExtra("name", name);
                    sendBroadcast(intent);
                    // Reloads so the views show what the server stored rather than the local
                    // values.
                    loadUserInfo();
                } else {
                    ToastUtil.show("" + msg);
                }
            }

            @Override
            public void onFailure(Call<Bean2> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
                ToastUtil.makeToast(PersonActivity.this, "网络连接失败");
            }
        });
    }

    private void loadUserInfo() {
        // Fetches the profile for the stored token. Every field is read with a "" + prefix, so a
        // null value shows as the text "null" rather than throwing. Only "200" with data fills the
        // views, and "501" logs the user out.
        Http.getHttpService().userInfo(ApplicationValues.token).enqueue(new retrofit2.Callback<PerSonBean>() {
            @Override
            public void onResponse(Call<PerSonBean> call, Response<PerSonBean> response) {
                PerSonBean bean = response.body();
                if (bean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                // A "501" may come without data; only the profile needs it.
                if (bean.code.equals("200") && bean.data != null) {
                    nickname.setText("" + bean.data.nickname);
                    ImageLoader.defaultWith(PersonActivity.this, "" + bean.data.avatar, info_modify_head_iv);
                    // For example, a missing is_invent becomes the string "null", which matches
                    // neither "0" nor "1" in onClick.
                    is_invent = "" + bean.data.is_invent;
                    my_recommend.setText("" + bean.data.invent_code);
                    ImageLoader.defaultWith(PersonActivity.this, "" + bean.data.invent_image, QRcode_img);
                    qrcode_str = "" + bean.data.invent_image;
                    // An invent_num of 3 shows as "3人".
                    people.setText("" + bean.data.invent_num + "人");
                }
                // Checked separately from the "200" branch, so a "501" answer logs out whether or
                // not it carries data.
                if(bean.code.equals("501")){
                    // commit() writes synchronously, so the cleared token is saved before the
                    // activities are closed.
                    SharedPreferences sharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("token", "");
                    editor.commit();

                    ActivityUtil.exit();

                    // A new LoginActivity starts and this screen finishes, so Back does not return
                    // to a profile with no token.
                    startActivity(new Intent(PersonActivity.this, LoginActivity.class));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<PerSonBean> call, Throwable t) {

            }
        });
    }


    /**
     * Submits an invite code. The server's msg is shown for any code, and only "200" reloads the
     * profile so that is_invent turns "1" and a further tap just shows a toast.
     */
    private void http_invent(String code) {
        Http.getHttpService().invent_code(ApplicationValues.token, code).enqueue(new retrofit2.Callback<Bean2>() {
            @Override
            public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                Bean2 bean = response.body();
                // A refusal may come without data; its msg is shown all the same.
                if (bean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                ToastUtil.show("" + bean.msg);
                if (bean.code.equals("200")) {
                    loadUserInfo();
                }
            }

            @Override
            public void onFailure(Call<Bean2> call, Throwable t) {
                // Shown when the request itself fails, for example with no connection.
                ToastUtil.show("网络连接失败");
            }
        });
    }

    private void shareInvite() {
        // Asks the server for the invite link, which arrives as bean.data. On "200" it is shared
        // as a web page with fixed titles and the app image. Any other code shows the server's
        // msg.
        Http.getHttpService().invent(ApplicationValues.token).enqueue(new retrofit2.Callback<YaoqingBean>() {
            @Override
            public void onResponse(Call<YaoqingBean> call, Response<YaoqingBean> response) {
                YaoqingBean bean = response.body();
                if (bean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200")) {
                    if (bean.data != null) {
                        // Decoded from the app's resources again on each successful answer and
                        // passed to the share call with the link.
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.app2);
                        // "0" passes true and "1" passes false as the first share argument; any
                        // other shareTarget value, such as "" before a tap, shares nothing.
                        if(shareTarget.equals("0")) {
                            WXShareManager.instance().shareWebPage(true, "【鲜叩生鲜】生鲜APP，邀请您注册下载，前来体验!", "欢迎注册下载，各种生鲜，蔬菜，折扣多多，欢迎前来体验！", bitmap, "" + bean.data, "分享");
                        }
                        if(shareTarget.equals("1")) {
                            WXShareManager.instance().shareWebPage(false, "【鲜叩生鲜】生鲜APP，邀请您注册下载，前来体验!", "欢迎注册下载，各种生鲜，蔬菜，折扣多多，欢迎前来体验！", bitmap, "" + bean.data, "分享");
                        }
                    }
                } else {
                    ToastUtil.show("" + bean.msg);
                }
            }

            @Override
            public void onFailure(Call<YaoqingBean> call, Throwable t) {
                ToastUtil.show("网络连接失败");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.person_activity;
    }
}
