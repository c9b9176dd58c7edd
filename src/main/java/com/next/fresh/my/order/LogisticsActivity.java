/*
 * Shows a logistics screen whose list has four fixed entries drawn as a timeline, and lets the
 * user call customer service. initEventAndData sets the title, builds the list and fetches the
 * service phone number. The call dialog reads that number when it opens, so if it opens before the
 * response arrives it shows an empty number.
 */
package com.next.fresh.my.order;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.next.fresh.Bean.ServicePhoneBean;
import com.next.fresh.R;
import com.next.fresh.https.Http;
import com.next.fresh.util.BaseActivity;
import com.next.fresh.util.Instance;
import com.next.fresh.util.MyDialog;
import com.next.fresh.util.SmallUtil;
import com.next.fresh.util.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogisticsActivity extends BaseActivity {
    RecyclerView recyclerView;


    private List<String> list = new ArrayList<>();
    /**
     * Stays empty until the phone request succeeds. It also stays empty on a network failure, on a
     * null body or data, and on any code other than "200".
     */
    private String kefu_str = "";

    @Override
    protected int getLayoutId() {
        return R.layout.logistics;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {
        TextView title = findViewById(R.id.title);
        title.setText("物流信息");
        adapter();
        http();
    }

    /**
     * Loads the customer service phone number into kefu_str, which the call dialog shows.
     */
    private void http() {
        Http.getHttpService()
                .service_phone()
                .enqueue(new Callback<ServicePhoneBean>() {
                    @Override
                    public void onResponse(Call<ServicePhoneBean> call, Response<ServicePhoneBean> response) {
                        ServicePhoneBean bean = response.body();
                        if (bean == null || bean.data == null) {
                            return;
                        }
                        Logger.json(Instance.gson.toJson(bean));
                        // Any other code shows the server's message and keeps the previous number.
                        if (bean.code.equals("200")) {
                            kefu_str = bean.data.phone + "";
                        } else {
                            ToastUtil.show(bean.msg + "");
                        }
                    }

                    @Override
                    public void onFailure(Call<ServicePhoneBean> call, Throwable t) {
                    }
                });
    }

    /**
     * The back control closes the screen; kefu2 opens the call dialog.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.kefu2:
                dialog();
                break;
        }
    }

    /**
     * Appends four entries on each call, so it has to run only once. convert ignores the entry
     * text and styles each row by its position alone.
     */
    private void adapter() {

        list.add("1");
        list.add("2");
        list.add("3");
        list.add("4");

        CommonAdapter adapter = new CommonAdapter<String>(this, R.layout.item_layout, list) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {

                View view1 = holder.getConvertView().findViewById(R.id.view1);
                TextView text = holder.getConvertView().findViewById(R.id.text);
                View view2 = holder.getConvertView().findViewById(R.id.view2);
                ImageView image = holder.getConvertView().findViewById(R.id.image);


                // The first row has no line above its icon, and it uses darker text and the yuan3
                // background.
                if (position == 0) {
                    view1.setVisibility(View.GONE);
                    text.setTextColor(Color.parseColor("#5A5A5A"));
                    image.setBackgroundResource(R.mipmap.yuan3);
                }

                // With more than one row, the last row hides the line below it; with four rows
                // that is position 3. A single row keeps the line.
                if (list.size() > 1) {
                    if (position == list.size() -1) {
                        view2.setVisibility(View.GONE);
                    }
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void dialog() {
        View dialog_call = View.inflate(this, R.layout.dialog_call, null);
        final MyDialog builder;
        builder = new MyDialog(this, 0, 0, dialog_call, R.style.DialogTheme);
        TextView quxiao = dialog_call.findViewById(R.id.quxiao);
        final TextView phone = dialog_call.findViewById(R.id.phone);
        // The number is copied when the dialog opens, so reopening the dialog after the request
        // finishes shows the loaded number.
        phone.setText(kefu_str);

        quxiao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                builder.dismiss();
            }
        });

        TextView call = dialog_call.findViewById(R.id.call);
        call.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {


                // Passes the number shown in the dialog to SmallUtil.requestCallPermission, and
                // the dialog stays open afterwards.
                SmallUtil.requestCallPermission(LogisticsActivity.this, phone.getText().toString());

            }
        });

        builder.show();

    }
}
