/*
 * Shows the user's saved delivery addresses in a pull-to-refresh list fetched with the stored
 * login token. Each row can be edited, which opens NewAddressActivity with type "2" and the row's
 * fields, or deleted after a confirmation dialog. When the screen was opened with type "1",
 * tapping a row also picks it. Every onResume triggers an automatic refresh whose listener calls
 * loadAddressList, and each successful load replaces list and rebuilds the adapter. delect_http
 * instead removes a single row from the same list in place, and a server code "501" clears the
 * saved token and sends the user to login.
 */
package com.next.fresh.my;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.next.fresh.Bean.Bean2;
import com.next.fresh.Bean.MessageEvent;
import com.next.fresh.Bean.MyAdressBean;
import com.next.fresh.R;
import com.next.fresh.https.ApplicationValues;
import com.next.fresh.https.Http;
import com.next.fresh.login.LoginActivity;
import com.next.fresh.util.ActivityUtil;
import com.next.fresh.util.BaseActivity;
import com.next.fresh.util.EasyProgressDialog;
import com.next.fresh.util.Instance;
import com.next.fresh.util.MyDialog;
import com.next.fresh.util.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyAddressActivity extends BaseActivity{

    /**
     * Filled in by MyAddressActivity_ViewBinding; zanwushuju is the empty-state panel, and news is
     * the add button shown only while the list has entries.
     */
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    LinearLayout zanwushuju;
    Button news;
    private CommonAdapter adapter;//地址列表适配器

    EasyProgressDialog easyProgressDialog;
    @Override
    protected int getLayoutId() {
        return R.layout.my_address;
    }

    @Override
    protected void initEventAndData() {
        easyProgressDialog=new EasyProgressDialog(this);
        // Read later in convert, where only "1" turns row taps into a selection that is posted
        // back to the caller.
        type=getIntent().getStringExtra("type");//1:选择地址，2：管理地址
        ((TextView)findViewById(R.id.title)).setText("地址管理");
        // Stays hidden until a successful load finds at least one address.
        news.setVisibility(View.GONE);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            // Both add buttons open the same screen with type "1"; the edit path passes "2"
            // instead.
            case R.id.news://新增地址
                startActivity(new Intent(this,NewAddressActivity.class).putExtra("type","1"));
                break;
            case R.id.button://新增地址
                startActivity(new Intent(this,NewAddressActivity.class).putExtra("type","1"));
                break;
        }

    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Setting up and auto-refreshing on every resume reloads the list, so an address added or
        // edited in NewAddressActivity appears on return.
        setSmartRefresh();
    }
    /**
     * 设置下拉刷新
     */
    private void setSmartRefresh() {
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadAddressList();
            }
        });
        // Fires the listener just registered, so loadAddressList runs without a pull gesture.
        refreshLayout.autoRefresh();
    }


    /**
     * Data for the adapter: loadAddressList swaps in a new list object, while delect_http removes
     * entries from the current one.
     */
    private List<MyAdressBean.DataBean.ListBean> list=new ArrayList<>();
    private void adapter(){
        // Rebuilt after each load because the list reference changes and the old adapter would
        // still hold the previous list.
        adapter=new CommonAdapter<MyAdressBean.DataBean.ListBean>(this,R.layout.item_my_address,list) {
            @Override
            protected void convert(ViewHolder holder, MyAdressBean.DataBean.ListBean item, int position) {
                LinearLayout linear=holder.getConvertView().findViewById(R.id.linear);
                holder.setText(R.id.name,item.name+"");
                holder.setText(R.id.mobile,item.mobile+"");
                // Region names and detail are joined with no separator.
                holder.setText(R.id.address,item.area_name+item.city_name+item.district_name+item.detail);
                LinearLayout linear_moren=holder.getConvertView().findViewById(R.id.linear_moren);
                TextView bianji=holder.getConvertView().findViewById(R.id.bianji);

                // Only "1" marks the default address and shows its badge.
                if(item.is_default.equals("1")){
                    linear_moren.setVisibility(View.VISIBLE);
                }else {
                    linear_moren.setVisibility(View.GONE);
                }
                bianji.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The region text and detail are passed separately, together with the
                        // three region ids and addressId, so the edit screen can prefill and save
                        // against the same record.
                        startActivity(new Intent(MyAddressActivity.this,NewAddressActivity.class).putExtra("type","2")
                                .putExtra("name",item.name+"")
                                .putExtra("mobile",item.mobile+"")
                                .putExtra("address",item.area_name+item.city_name+item.district_name)
                                .putExtra("detail",item.detail+"")
                                .putExtra("is_default",item.is_default)
                                .putExtra("area_id",item.area_id+"")
                                .putExtra("city_id",item.city_id+"")
                                .putExtra("district_id",item.district_id+"")
                                .putExtra("addressId",item.addressId+""));
                    }
                });
                holder.getConvertView().findViewById(R.id.delect).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String addressId=item.addressId+"";
                        // The row position is carried through the dialog so a confirmed delete
                        // removes that index from list.
                        dialog(addressId,position);
                    }
                });
                if(type.equals("1")){//选择地址，跳转页面
                    linear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Sends the region text, name and mobile joined together, and the id;
                            // finish then returns to whichever screen receives the event.
                            EventBus.getDefault().post(new MessageEvent(item.area_name+item.city_name+item.district_name,item.name+item.mobile, item.addressId+""));
                            finish();
                        }
                    });
                }

            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void dialog(String id,int position){
        View view=View.inflate(this,R.layout.dialog_delect_collection,null);
        MyDialog builder=new MyDialog(MyAddressActivity.this,0,0,view,R.style.DialogTheme);
        TextView title=view.findViewById(R.id.title);
        title.setText("确认要删除该地址吗？");
        Button sure=view.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                // The row stays in the list until the server confirms; only the request is started
                // here.
                delect_http(id,position);
                builder.dismiss();
            }
        });
        view.findViewById(R.id.diss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                builder.dismiss();
            }
        });
        builder.show();
    }

    private int index=1;

    private void loadAddressList() {
        // Requires ApplicationValues.token to hold the logged-in user's token.
        Http.getHttpService().getAddressList(ApplicationValues.token).enqueue(new Callback<MyAdressBean>() {
            @Override
            public void onResponse(Call<MyAdressBean> call, Response<MyAdressBean> response) {
                if(refreshLayout!=null){
                    // Ends the refresh spinner whether or not the body is usable, so the indicator
                    // never stays spinning.
                    refreshLayout.finishRefresh();//传入false表示刷新失败
                }
                refreshLayout.finishLoadMore();
                MyAdressBean responseTemplate=response.body();
                // On an empty body or missing data nothing changes and the previous list stays on
                // screen.
                if(responseTemplate==null||responseTemplate.data==null)
                    return;
                Logger.json(Instance.gson.toJson(responseTemplate));
                if(responseTemplate.code.equals("200")){
                    if(responseTemplate.data.list!=null){
                            // A null list keeps the old entries rather than clearing them.
                            list=responseTemplate.data.list;
                    }
                    adapter();
                    // An empty result shows the empty panel and hides the top add button;
                    // otherwise the reverse.
                    if(list.size()<1){
                        zanwushuju.setVisibility(View.VISIBLE);
                        news.setVisibility(View.GONE);
                    }else {
                        zanwushuju.setVisibility(View.GONE);
                        news.setVisibility(View.VISIBLE);
                    }
                }
                // "501" is handled as an expired login: the token in the "login" preferences is
                // blanked, ActivityUtil.exit is called, and the login screen is opened.
                if(responseTemplate.code.equals("501")){
                    SharedPreferences.Editor preferences=getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                    preferences.putString("token","");
                    preferences.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(MyAddressActivity.this, LoginActivity.class));
                    finish();//跳转登录页面
                }

            }
            @Override
            public void onFailure(Call<MyAdressBean> call, Throwable t) {
                if(refreshLayout!=null){
                    refreshLayout.finishRefresh();//传入false表示刷新失败
                }
                refreshLayout.finishLoadMore();
            }
        });
    }
    private void delect_http(String id,int position) {
        // Blocks the screen during the delete; both callbacks dismiss it.
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService().deleteAddress(id).enqueue(new Callback<Bean2>() {
            @Override
            public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                easyProgressDialog.dismissProgressDlg();
                if(refreshLayout!=null){
                    refreshLayout.finishRefresh();//传入false表示刷新失败
                }
                refreshLayout.finishLoadMore();
                Bean2 responseTemplate=response.body();
                if(responseTemplate==null||responseTemplate.data==null)
                    return;
                Logger.json(Instance.gson.toJson(responseTemplate));
                if(responseTemplate.code.equals("200")){
                    ToastUtil.show(responseTemplate.msg+"");
                    // Example: with 3 rows and position 1 deleted, the row is removed, then
                    // notifyItemRangeChanged(1, 1) rebinds the single row that moved up so it sees
                    // its new position.
                    list.remove(position);
                    adapter.notifyItemRemoved(position);
                    adapter.notifyItemRangeChanged(position, list.size()-position);

                }else {
                    ToastUtil.show(responseTemplate.msg+"");
                }

            }
            @Override
            public void onFailure(Call<Bean2> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
                if(refreshLayout!=null){
                    refreshLayout.finishRefresh();//传入false表示刷新失败
                }
                refreshLayout.finishLoadMore();
            }
        });
    }
    /**
     * Empty until initEventAndData reads the intent extra.
     */
    private String type="";
}
