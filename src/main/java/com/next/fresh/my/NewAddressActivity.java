/*
 * Lets the user add a new address or edit an existing one. The "type" extra picks add ("1") or
 * edit ("2") mode, and edit mode fills the form and the area ids from intent extras. On start the
 * area tree is fetched over Retrofit, and initPickerData turns it into three index-aligned name
 * lists for a three-level options picker. The picker's choice sets areaId, cityId, districtId and
 * the shown region text. Save checks every field and posts them through addAddress, delete
 * confirms and calls deleteAddress, and both close the activity when the server returns code
 * "200".
 */
package com.next.fresh.my;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.next.fresh.Bean.AreaListBean;
import com.next.fresh.Bean.Bean2;
import com.next.fresh.R;
import com.next.fresh.https.ApplicationValues;
import com.next.fresh.https.Http;
import com.next.fresh.util.BaseActivity;
import com.next.fresh.util.EasyProgressDialog;
import com.next.fresh.util.Instance;
import com.next.fresh.util.MyDialog;
import com.next.fresh.util.toast.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewAddressActivity extends BaseActivity {
    @BindView(R.id.select)
    ImageView select;
    @BindView(R.id.button_delect)
    Button button_delect;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.detail)
    EditText detail;
    @BindView(R.id.area_list)
    TextView area_list;
    /**
     * Precondition: the starter must pass a "type" extra, because a missing one makes this null
     * and the equals calls below throw; a value other than "1" or "2" leaves the title and delete
     * button as the layout defines them.
     */
    private String type = "";
    /**
     * Default-address flag sent on save as "1" or "0"; edit mode starts it from the address's
     * is_default, and after that only the select toggle changes it.
     */
    private String moren = "0";

    /**
     * Shown around the delete and save requests only; the area-list request runs without it.
     */
    private EasyProgressDialog easyProgressDialog;

    @Override
    protected void onViewCreated() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_address_activity;
    }

    @Override
    protected void initEventAndData() {
        // Created before any request because every delete/save callback dismisses it.
        easyProgressDialog = new EasyProgressDialog(this);
        // Asynchronous; until it succeeds areaList stays empty and tapping the area field does
        // nothing.
        areaList_http();

        TextView title = findViewById(R.id.title);
        type = getIntent().getStringExtra("type");
        if (type.equals("1")) {
            title.setText("新增地址");
            button_delect.setVisibility(View.GONE);
            select.setSelected(true);
        }
        if (type.equals("2")) {
            title.setText("修改地址");
            button_delect.setVisibility(View.VISIBLE);

            // Edit mode copies the three area ids from extras so save can pass validation without
            // reopening the picker, and addressId names the record for delete and save. The
            // "is_default" extra must be present, since equals is called on it; it sets the icon,
            // moren and the select view's selected state alike, so saving keeps the default.
            String is_default = getIntent().getStringExtra("is_default");
            name.setText(getIntent().getStringExtra("name"));
            phone.setText(getIntent().getStringExtra("mobile"));
            detail.setText(getIntent().getStringExtra("detail"));
            area_list.setText(getIntent().getStringExtra("address"));
            areaId = getIntent().getStringExtra("area_id");
            cityId = getIntent().getStringExtra("city_id");
            districtId = getIntent().getStringExtra("district_id");
            addressId = getIntent().getStringExtra("addressId");

            if (is_default.equals("1")) {
                moren = "1";
                select.setBackgroundResource(R.mipmap.dizhilan);
            } else {
                select.setSelected(true);
                select.setBackgroundResource(R.mipmap.tuoyuan_hui);
            }
        }
    }

    @OnClick({R.id.select, R.id.button_delect, R.id.button_save, R.id.black,R.id.area_list})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select:
                // Selected means not default (grey icon): add mode starts there, edit mode from the
                // address's state, so one tap flips it.
                if (select.isSelected()) {
                    moren = "1";
                    select.setBackgroundResource(R.mipmap.dizhilan);
                    select.setSelected(false);
                } else {
                    moren = "0";
                    select.setBackgroundResource(R.mipmap.tuoyuan_hui);
                    select.setSelected(true);
                }
                break;
            case R.id.button_delect:
                dialog();
                break;
            case R.id.black:
                finish();
                break;
            case R.id.area_list:
                // Guards against opening the picker before areaList_http has filled areaList and
                // the option lists.
                if (areaList.size()>0){
                    citySelect();
                }

                break;
            case R.id.button_save:
                // Fields are checked in order and the first empty one shows the same toast and
                // stops the save; nothing is sent until every check passes.
                if (TextUtils.isEmpty(name.getText().toString())) {
                    ToastUtil.show("请补全信息");
                    return;
                }
                if (TextUtils.isEmpty(name.getText().toString())) {
                    ToastUtil.show("请补全信息");
                    return;
                }
                if (TextUtils.isEmpty(phone.getText().toString())) {
                    ToastUtil.show("请补全信息");
                    return;
                }
                if (TextUtils.isEmpty(areaId)) {
                    ToastUtil.show("请补全信息");
                    return;
                }
                if (TextUtils.isEmpty(cityId)) {
                    ToastUtil.show("请补全信息");
                    return;
                }
                // districtId is "" when the picked city has no districts, which stops the save
                // here.
                if (TextUtils.isEmpty(districtId)) {
                    ToastUtil.show("请补全信息");
                    return;
                }
                if (TextUtils.isEmpty(detail.getText().toString())) {
                    ToastUtil.show("请补全信息");
                    return;
                }
                // Sends the checked values; the method is used for both modes, with addressId left
                // "" in add mode.
                saveAddress();
                break;
        }
    }

    //弹出框
    private void dialog() {
        // The confirm button deletes and then dismisses; the cancel button only dismisses.
        View view = View.inflate(this, R.layout.dialog_delect_collection, null);
        final MyDialog builder = new MyDialog(this, 0, 0, view, R.style.DialogTheme);
        TextView title = view.findViewById(R.id.title);
        title.setText("确认要删除该地址吗？");
        Button sure = view.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delect_http();
                builder.dismiss();
            }
        });
        Button diss = view.findViewById(R.id.diss);
        diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Set only from the "addressId" extra in edit mode; the delete button that uses it is hidden
     * in add mode.
     */
    private String addressId = "";

    private void delect_http() {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService().deleteAddress(addressId).enqueue(new Callback<Bean2>() {
            @Override
            public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                // The dialog is dismissed first on every outcome. A null body or null data shows
                // nothing. Otherwise code "200" shows the message and closes the screen, and any
                // other code shows the message and stays.
                easyProgressDialog.dismissProgressDlg();
                Bean2 bean = response.body();
                if (bean != null && bean.data != null) {
                    Logger.json(Instance.gson.toJson(bean));
                    if (bean.code.equals("200")) {
                        ToastUtil.show("" + bean.msg);
                        finish();
                    } else {
                        ToastUtil.show("" + bean.msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<Bean2> call, Throwable t) {
                // A network failure only hides the progress dialog, with no message.
                easyProgressDialog.dismissProgressDlg();

            }
        });
    }

    ////新增地址
    private void saveAddress() {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        // The token comes from ApplicationValues and moren carries the default flag; the response
        // is handled the same way as in delect_http.
        Http.getHttpService().addAddress(ApplicationValues.token, name.getText().toString(), phone.getText().toString(), areaId, cityId, districtId, detail.getText().toString(), moren, addressId).enqueue(new Callback<Bean2>() {
            @Override
            public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean2 bean = response.body();
                if (bean != null && bean.data != null) {
                    Logger.json(Instance.gson.toJson(bean));
                    if (bean.code.equals("200")) {
                        ToastUtil.show("" + bean.msg);
                        finish();
                    } else {
                        ToastUtil.show("" + bean.msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<Bean2> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
                // Unlike delete, a failed save tells the user the connection failed.
                ToastUtil.show( "网络连接失败");
            }
        });
    }

    /**
     * Province nodes, each holding cities in list2 and each city holding districts in list3; ids
     * and names are read back from here when the picker returns indexes.
     */
    private List<AreaListBean.DataBean.ListBean> areaList = new ArrayList<>();

    private void areaList_http() {
        Http.getHttpService().areaList().enqueue(new Callback<AreaListBean>() {
            @Override
            public void onResponse(Call<AreaListBean> call, Response<AreaListBean> response) {
                AreaListBean bean = response.body();
                if (bean != null && bean.data != null) {
                    Logger.json(Instance.gson.toJson(bean));
                    if (bean.code.equals("200")) {
                        // Replaces the empty list, then builds the picker lists once;
                        // initPickerData appends, so it relies on this running once per activity.
                        areaList = bean.data.list;
                        initPickerData();
                    } else {
                        ToastUtil.show("" + bean.msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<AreaListBean> call, Throwable t) {
                ToastUtil.show( "网络连接失败");
            }
        });
    }

    /**
     * The three lists are index-aligned: options1Items[i] is province i, options2Items[i][j] its
     * city j, options3Items[i][j][k] that city's district k.
     */
    private List<String> options1Items = new ArrayList<>();//省
    private List<ArrayList<String>> options2Items = new ArrayList<>();//市
    private List<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();//区


    /**
     * Example: a province P with city A (districts x, y) and city B (none) yields options1Items
     * [P], options2Items [[A, B]], options3Items [[[x, y], [""]]].
     */
    private void initPickerData() {
        for (int i = 0; i < areaList.size(); i++) {
            options1Items.add("" + areaList.get(i).area_name);//添加一级名称
        }
        for (int i = 0; i < areaList.size(); i++) {//一级对象
            ArrayList<String> cityNames = new ArrayList<>();
            ArrayList<ArrayList<String>> districtNames = new ArrayList<>();
            // Each province's list2 must be non-null, since its size is read without a check.
            for (int j = 0; j < areaList.get(i).list2.size(); j++) {
                cityNames.add("" + areaList.get(i).list2.get(j).area_name);
                ArrayList<String> children =new ArrayList<>();
                // A city without districts gets one "" entry so the third picker column always has
                // a row and the indexes stay aligned.
                if (areaList.get(i).list2.get(j).list3 == null||areaList.get(i).list2.get(j).list3.size()==0){
                    children.add("");
                } else {
                    for (int k = 0; k < areaList.get(i).list2.get(j).list3.size(); k++) {
                        children.add("" + areaList.get(i).list2.get(j).list3.get(k).area_name);
                    }
                }
                districtNames.add(children);
            }
            options2Items.add(cityNames);
            options3Items.add(districtNames);
        }

    }

    private String areaId = "";//省
    private String cityId = "";//市
    private String districtId = "";//区
    private String region = "";

    /**
     * Builds a fresh picker on each tap; the listener maps the three chosen indexes back into
     * areaList to get the ids.
     */
    private void citySelect() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                areaId="" + areaList.get(options1).area_id;
                cityId="" + areaList.get(options1).list2.get(options2).area_id;
                // On a placeholder "" row options3 has no matching district node, so the district
                // id is cleared and no earlier city's district goes with the new city.
                if (areaList.get(options1).list2.get(options2).list3!=null
                        && areaList.get(options1).list2.get(options2).list3.size()>0){
                    districtId="" + areaList.get(options1).list2.get(options2).list3.get(options3).area_id;
                } else {
                    districtId = "";
                }
                // Joins the names with spaces, e.g. "P A x"; for a city without districts the text
                // ends in a space followed by the empty placeholder.
                region = areaList.get(options1).area_name + " " + options2Items.get(options1).get(options2) + " " + options3Items.get(options1).get(options2).get(options3);
                area_list.setText(region);
            }
        })
                .setSubCalSize(16)
                .setSubmitColor(Color.BLUE)
                .setCancelColor(Color.GRAY)
                .setCyclic(true, false, false)
                .setTitleText("")
                .setSubmitColor(Color.parseColor("#15A162"))
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .setOutSideCancelable(true)
                .build();
        // Links the columns so the city column follows the chosen province and the district column
        // follows the chosen city.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }
}
