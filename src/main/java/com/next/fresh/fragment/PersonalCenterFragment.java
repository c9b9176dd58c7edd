/*
 * Shows the signed-in user's profile screen. When the view is created, the fragment checks for a
 * stored token, registers a receiver for profile edits, requests user info and sets up
 * pull-to-refresh. The request in http runs again on every resume, refresh and load-more. Its
 * reply either fills in the nickname, phone and avatar or, on code 501, signs the user out. Menu
 * taps reach onClick through the binding's listeners and open the matching screen, with sign-out
 * going through a confirmation dialog. Each sign-out path clears the token saved under "login",
 * calls ActivityUtil.exit and starts a new entry screen.
 */
package com.next.fresh.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.next.fresh.Bean.PerSonBean;
import com.next.fresh.MainActivity;
import com.next.fresh.R;
import com.next.fresh.home.MessageActivity;
import com.next.fresh.https.ApplicationValues;
import com.next.fresh.https.Http;
import com.next.fresh.login.LoginActivity;
import com.next.fresh.my.AboutOursActivity;
import com.next.fresh.my.CollectionActivity;
import com.next.fresh.my.FeedbackActivity;
import com.next.fresh.my.MyAddressActivity;
import com.next.fresh.my.MyCardActivity;
import com.next.fresh.my.PersonActivity;
import com.next.fresh.my.PointDescriptionActivity;
import com.next.fresh.my.order.MyOrderActivity;
import com.next.fresh.util.ActivityUtil;
import com.next.fresh.util.BaseFragment;
import com.next.fresh.util.ImageLoader;
import com.next.fresh.util.Instance;
import com.next.fresh.util.MyDialog;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalCenterFragment extends BaseFragment {
    /**
     * onDestroyView calls unbind only when this field holds a binding.
     */
    Unbinder unbinder;
    /**
     * These view fields are filled by PersonalCenterFragment_ViewBinding and are null again after
     * it unbinds.
     */
    TextView nickname;
    TextView mobile;
    ImageView avatar;
    TextView jifen;
    SmartRefreshLayout refreshLayout;
    /**
     * registerBroad creates and registers this at most once per view, and onDestroyView
     * unregisters and clears it.
     */
    private MessageReceiver messageReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.personalcenterfragment, container, false);
        ButterKnife.bind(this, view);
        // TextUtils.isEmpty is true for both null and an empty string, so a missing token is
        // treated like a blank one.
        if ("".equals(ApplicationValues.token) || TextUtils.isEmpty(ApplicationValues.token)){
            // The saved token is blanked with a synchronous commit, the login screen is started
            // and the host activity is finished. The method still goes on to register the receiver
            // and send the request below.
            SharedPreferences sp = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
            SharedPreferences.Editor et = sp.edit();
            et.putString("token", "");
            et.commit();
            ActivityUtil.exit();
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().finish();
        }
        registerBroad();
        http();
        setSmartRefresh();
        return view;
    }

    private void setSmartRefresh() {
        // Load-more may fire even when the content does not fill the screen, so the short profile
        // page can still be pulled up.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        //刷新
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more is closed at once and only reruns the profile request, while refresh
                // stays open until http's callback calls finishRefresh.
                refreshlayout.finishLoadMore();
                http();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                http();
            }
        });
    }

    /**
     * Called by the binding's listeners for each bound clickable. An id without a case falls
     * through and does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.message:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.Collection:
                startActivity(new Intent(getActivity(), CollectionActivity.class));
                break;
            case R.id.about_ours://关于我们
                startActivity(new Intent(getActivity(), AboutOursActivity.class));
                break;
            case R.id.my_card:
                startActivity(new Intent(getActivity(), MyCardActivity.class));
                break;
            case R.id.address:
                // The address screen receives its type as the String "0", so it has to read the
                // value as a string extra.
                startActivity(new Intent(getActivity(), MyAddressActivity.class).putExtra("type","0"));
                break;
            case R.id.order:
                startActivity(new Intent(getActivity(), MyOrderActivity.class));
                break;
            case R.id.person:
                startActivity(new Intent(getActivity(), PersonActivity.class));
                break;
            case R.id.jifen_linear:
                startActivity(new Intent(getActivity(), PointDescriptionActivity.class));
                break;
            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.out:
                dialog();
                break;
        }
    }

    /**
     * Builds a confirmation dialog from the dialog_delect_collection layout, reusing its title and
     * its two buttons. Confirming signs out and opens MainActivity, and cancelling only dismisses
     * the dialog.
     */
    private void dialog() {
        View contentView = View.inflate(getActivity(), R.layout.dialog_delect_collection, null);
        final MyDialog builder = new MyDialog(getActivity(), 0, 0, contentView, R.style.DialogTheme);
        TextView title = contentView.findViewById(R.id.title);
        title.setText("确定要退出登录吗？");
        Button sure = contentView.findViewById(R.id.sure);
        Button diss = contentView.findViewById(R.id.diss);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退出登录
                ApplicationValues.redPacketShown = false;
                SharedPreferences sp = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
                SharedPreferences.Editor et = sp.edit();
                et.putString("token", "");
                et.commit();
                ActivityUtil.exit();
                startActivity(new Intent(getActivity(), MainActivity.class)
                        .putExtra("type",0));
                getActivity().finish();
            }
        });
        diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });

        builder.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because this runs on every resume, coming back from a screen opened from this menu
        // reloads the profile. On first display it runs in addition to the request sent from
        // onCreateView.
        http();
    }

    /**
     * Sends the current token to userInfo asynchronously. Retrofit on Android delivers both
     * callbacks on the main thread, so they can update views directly.
     */
    private void http() {
        Http.getHttpService().userInfo(ApplicationValues.token).enqueue(new Callback<PerSonBean>() {
            @Override
            public void onResponse(Call<PerSonBean> call, Response<PerSonBean> response) {
                // refreshLayout is null once the view has been unbound, so a late reply skips
                // these calls. Both finish calls run, so the spinner is closed whichever gesture
                // started the request.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                PerSonBean body = response.body();
                // An empty body, a missing data part or a reply that arrives once the fragment has
                // left its activity is ignored, and the current screen stays as it is.
                if (body != null && body.data != null && getActivity() != null) {
                    Logger.json(Instance.gson.toJson(body));
                    // Codes are compared as strings: "200" fills the profile views and "501" signs
                    // out, while any other code leaves the screen unchanged.
                    if (body.code.equals("200")) {
                        // Prefixing with "" turns each value into a string, so a null nickname,
                        // phone or avatar becomes the text "null".
                        nickname.setText("" + body.data.nickname);
                        mobile.setText("手机号：" + body.data.mobile);
                        ImageLoader.headWith(getActivity(), "" + body.data.avatar, avatar);
                    }
                    if (body.code.equals("501")) {
                        //退出登录
                        SharedPreferences sp = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
                        SharedPreferences.Editor et = sp.edit();
                        et.putString("token", "");
                        et.commit();
                        ActivityUtil.exit();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                    }

                }
            }

            @Override
            public void onFailure(Call<PerSonBean> call, Throwable t) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * The null check keeps repeated calls from registering a second receiver. The receiver is
     * registered on the host activity, which is why onDestroyView unregisters it through
     * getActivity().
     */
    private void registerBroad() {
        if (messageReceiver == null) {
            messageReceiver = new MessageReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("info_modify_head_iv");
            getActivity().registerReceiver(messageReceiver, filter);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // The receiver is unregistered and dropped, so a recreated view registers a new one.
        if (messageReceiver != null) {
            getActivity().unregisterReceiver(messageReceiver);
            messageReceiver = null;
        }

    }

    /**
     * As an inner class it writes to the fragment's avatar and nickname views directly, and
     * onReceive runs on the main thread for a receiver registered this way.
     */
    class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The avatar and nickname are updated straight from the broadcast extras, with no
            // request to the server; an extra that is missing or empty leaves its view as it is.
            if (action.equals("info_modify_head_iv")) {
                String img = intent.getStringExtra("img");
                if (img != null) ImageLoader.defaultWith(getActivity(), img, avatar);
                if (!TextUtils.isEmpty(intent.getStringExtra("name"))) nickname.setText(intent.getStringExtra("name"));
            }
        }
    }
}
