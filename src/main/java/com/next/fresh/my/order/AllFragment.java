/*
 * Shows one tab of the user's order list. The fragment keeps a type string in its arguments and
 * sends it to the order-list request, together with the stored token and a page number. Pulling
 * down reloads page 1 and pulling up asks for the next page: a page-1 response rebuilds the outer
 * adapter, while later pages are appended to list and only notified. Each order row holds its own
 * inner RecyclerView of goods lines. Its action buttons set flag and open a confirm dialog, which
 * runs the cancel, delete or confirm-receipt request and then patches list and the adapter in
 * place at that row's position.
 */
package com.next.fresh.my.order;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.next.fresh.Bean.Bean2;
import com.next.fresh.Bean.OrderBean;
import com.next.fresh.Bean.OrderListBean;
import com.next.fresh.R;
import com.next.fresh.https.ApplicationValues;
import com.next.fresh.https.Http;
import com.next.fresh.login.LoginActivity;
import com.next.fresh.util.ActivityUtil;
import com.next.fresh.util.BaseFragment;
import com.next.fresh.util.EasyProgressDialog;
import com.next.fresh.util.ImageLoader;
import com.next.fresh.util.Instance;
import com.next.fresh.util.MathUtil;
import com.next.fresh.util.MyDialog;
import com.next.fresh.util.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllFragment extends BaseFragment {
    SmartRefreshLayout refreshLayout;

    RecyclerView recyclerView;

    LinearLayout zanwushuju;

    Button button;

    /**
     * Outer adapter over list. It stays null until the first page with a list arrives, and
     * adapter() replaces it on every later page-1 load.
     */
    CommonAdapter adapter;

    /**
     * Orders on screen, in server order across pages. The row buttons capture positions that index
     * into it, so every removal must be followed by notifications that rebind the rows after it.
     */
    private List<OrderListBean.DataBean.ListBeanX> list = new ArrayList<>();

    /**
     * Reassigned to the current order's goods list on every row bind, so it holds whichever row
     * was bound last; each goods adapter is handed this same list object.
     */
    private List<OrderListBean.DataBean.ListBeanX.ListBean> itemlist = new ArrayList<>();

    /**
     * Scratch list shared by all goods lines. It is cleared and refilled each time a line with
     * menu entries is bound, and turned into that line's text straight away.
     */
    private List<String> menu_food_list = new ArrayList<>();

    /**
     * Page number the next request asks for. It is set to 1 on refresh and raised by one after
     * each response with code "200", so once page 1 has loaded it is 2 and a pull-up asks for page
     * 2.
     */
    private int index = 1;

    /**
     * Which action the confirm dialog performs: "1" cancel, "2" delete, "3" confirm receipt. It is
     * read again when sure is pressed, so the last button tapped decides which request runs.
     */
    private String flag = "";

    /**
     * Created in onCreateView. Each of the three action requests shows it before calling and
     * dismisses it in both callbacks.
     */
    private EasyProgressDialog easyProgressDialog;


    /**
     * The type goes into the arguments bundle, which Android restores when it recreates the
     * fragment; getType reads it back from there.
     */
    public static BaseFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        BaseFragment fragment = new AllFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.all_fragment, null);
        // Fills recyclerView, zanwushuju, refreshLayout and button, and routes the button's clicks
        // to onClick. Every later method relies on these fields being set.
        ButterKnife.bind(this, view);
        easyProgressDialog = new EasyProgressDialog(getActivity());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment resumes, for example on return from the payment or detail
        // screen, so the list reloads from page 1 every time.
        setSmartRefresh();
    }

    /**
     * Needs the fragment to come from newInstance, since getArguments() is null otherwise. The
     * value is sent as the list filter and also decides how a confirmed receipt updates its row.
     */
    String getType() {
        return getArguments().getString("type");
    }

    /**
     * Handles the button inside the empty-data view. It hides that view and starts a fresh page-1
     * load; the view shows again if the result is still empty.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button:
                zanwushuju.setVisibility(View.GONE);
                setSmartRefresh();
                break;
        }


    }

    private void adapter() {
        if (getActivity() != null) {
            // Rebuilt from scratch when page 1 arrives; later pages only notify it, so the list
            // keeps its scroll position.
            adapter = new CommonAdapter<OrderListBean.DataBean.ListBeanX>(getActivity(), R.layout.item_allfragment, list) {
                @Override
                protected void convert(ViewHolder holder, final OrderListBean.DataBean.ListBeanX item, final int position) {
                    // Each order row carries its own RecyclerView, which gets a new layout manager
                    // and goods adapter at the end of every bind.
                    final RecyclerView goodsRecyclerView = holder.getConvertView().findViewById(R.id.recyclerView);

                    holder.setText(R.id.date, item.date + "");

                    TextView status = holder.getConvertView().findViewById(R.id.status);
                    final Button quxiao = holder.getConvertView().findViewById(R.id.quxiao);
                    Button zaici = holder.getConvertView().findViewById(R.id.zaici);
                    Button delect = holder.getConvertView().findViewById(R.id.delect);
                    Button liji_fukuan = holder.getConvertView().findViewById(R.id.liji_fukuan);
                    Button queren_shouhuo = holder.getConvertView().findViewById(R.id.queren_shouhuo);

                    TextView num = holder.getConvertView().findViewById(R.id.num);
                    TextView all_price = holder.getConvertView().findViewById(R.id.all_price);
                    // The goods lines use the ids linear and view too; the holder keeps the row's
                    // own ones from its first bind, before any goods line is laid out in it.
                    LinearLayout linear = holder.getView(R.id.linear);

                    // The count and total come from the order's own goods_count and goods_price,
                    // not from summing its goods lines.
                    num.setText("共" + item.goods_count + "件商品");
                    all_price.setText("¥" + MathUtil.formatDouble(item.goods_price + ""));

                    final View view = holder.getView(R.id.view);

                    linear.setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);
                    // For these five statuses the label, its colour and all five action buttons
                    // are set, so a recycled row does not keep another state's buttons. 10
                    // (awaiting payment) shows cancel and pay; 20 (not shipped) shows none; 30
                    // (shipped) shows confirm receipt; 40 (complete) shows buy again; 0
                    // (cancelled) shows delete.
                    if (item.status == 10) {
                        status.setText("等待付款");
                        status.setTextColor(Color.parseColor("#FF5757"));

                        quxiao.setVisibility(View.VISIBLE);
                        liji_fukuan.setVisibility(View.VISIBLE);

                        zaici.setVisibility(View.GONE);
                        delect.setVisibility(View.GONE);
                        queren_shouhuo.setVisibility(View.GONE);
                    }
                    if (item.status == 20) {
                        status.setText("卖家未发货");
                        status.setTextColor(Color.parseColor("#FF5757"));
                        quxiao.setVisibility(View.GONE);
                        liji_fukuan.setVisibility(View.GONE);
                        zaici.setVisibility(View.GONE);
                        delect.setVisibility(View.GONE);
                        queren_shouhuo.setVisibility(View.GONE);
                        // Only status 20 hides linear and the divider; every bind shows them first.
                        linear.setVisibility(View.GONE);
                        view.setVisibility(View.GONE);
                    }
                    if (item.status == 30) {
                        status.setText("卖家已发货");
                        status.setTextColor(Color.parseColor("#F8B129"));
                        quxiao.setVisibility(View.GONE);
                        liji_fukuan.setVisibility(View.GONE);
                        zaici.setVisibility(View.GONE);
                        delect.setVisibility(View.GONE);
                        queren_shouhuo.setVisibility(View.VISIBLE);
                    }
                    if (item.status == 40) {
                        status.setText("交易完成");
                        status.setTextColor(Color.parseColor("#3BA0F0"));
                        quxiao.setVisibility(View.GONE);
                        liji_fukuan.setVisibility(View.GONE);
                        zaici.setVisibility(View.VISIBLE);
                        delect.setVisibility(View.GONE);
                        queren_shouhuo.setVisibility(View.GONE);
                    }
                    if (item.status == 0) {
                        status.setText("已取消订单");
                        status.setTextColor(Color.parseColor("#FF5757"));
                        quxiao.setVisibility(View.GONE);
                        liji_fukuan.setVisibility(View.GONE);
                        zaici.setVisibility(View.GONE);
                        delect.setVisibility(View.VISIBLE);
                        queren_shouhuo.setVisibility(View.GONE);
                    }
                    // Listeners are set again on every bind and capture this bind's position. That
                    // is why removals in http_delect and http_queren also rebind the rows that
                    // follow.
                    quxiao.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            flag = "1";
                            dialog(item.order_id + "", position);
                        }
                    });
                    delect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            flag = "2";
                            dialog(item.order_id + "", position);
                        }
                    });
                    queren_shouhuo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            flag = "3";
                            dialog(item.order_id + "", position);
                        }
                    });
                    liji_fukuan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens payment for this order, passing its total and order id as
                            // strings.
                            startActivity(new Intent(getActivity(), PaymentOrderActivity.class)
                                    .putExtra("all_price", item.goods_price + "")
                                    .putExtra("orderId", item.order_id + ""));
                        }
                    });
                    zaici.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // One OrderBean per goods line.
                            List<OrderBean> beanList = new ArrayList<>();
                            // Freight values, one for each goods line whose transport is not null;
                            // only the last one is passed on.
                            List<String> yunfei = new ArrayList<>();
                            for (int i = 0; i < item.list.size(); i++) {
                                OrderBean orderBean = new OrderBean();
                                orderBean.setNum(item.list.get(i).goods_num + "");
                                orderBean.setGoodsName(item.list.get(i).goods_name + "");
                                orderBean.setGoodsImg(item.list.get(i).goods_image + "");
                                orderBean.setGoods_id(item.list.get(i).standards.goods_id + "");
                                orderBean.setSpec_id(item.list.get(i).standards.id + "");
                                orderBean.setSpec_str(item.list.get(i).standards.goods_standards + "");
                                orderBean.setPrice(item.list.get(i).standards.goods_price + "");
                                if (item.list.get(i).transport != null) {
                                    yunfei.add(item.list.get(i).transport + "");
                                }
                                beanList.add(orderBean);
                            }

                            // With no freight value at all the tap does nothing, so an order whose
                            // lines all lack transport is not reordered from here.
                            if (yunfei.size() == 0) {
                                return;
                            }

                            String[] shuzufeiyong = yunfei.toArray(new String[yunfei.size()]);
                            Double[] shuzufeiyong2 = new Double[shuzufeiyong.length];
                            for (int i = 0; i < shuzufeiyong.length; i++) {
                                // Empty strings are skipped and leave a null slot in the Double
                                // array.
                                if (!shuzufeiyong[i].equals("")) {
                                    shuzufeiyong2[i] = Double.valueOf(shuzufeiyong[i]);
                                }
                            }

                            // The goods beans go as one list cast to Serializable, and the last
                            // freight as text. For example, freights "5" and "8" become Double 8.0
                            // and the extra "8.0".
                            startActivity(new Intent(getActivity(), ShoppingCarOrderActivity.class)
                                    .putExtra("beanList", (Serializable) beanList)
                                    .putExtra("yunfei", shuzufeiyong2[yunfei.size() - 1] + ""));
                        }
                    });


                    itemlist = item.list;
                    CommonAdapter goodsAdapter = new CommonAdapter<OrderListBean.DataBean.ListBeanX.ListBean>(getActivity(), R.layout.itemitem_allfragment, itemlist) {
                        @Override
                        protected void convert(ViewHolder holder, OrderListBean.DataBean.ListBeanX.ListBean goods, final int goodsPosition) {
                            // Hides the divider under the order's last goods line; with three
                            // lines, only position 2 hides it.
                            View view = holder.getConvertView().findViewById(R.id.view);
                            if (item.list.size() > 0) {
                                if (goodsPosition == item.list.size() - 1) {
                                    view.setVisibility(View.GONE);
                                }
                            }
                            ImageView image = holder.getConvertView().findViewById(R.id.goods_image);
                            ImageLoader.defaultWith(getActivity(), goods.goods_image + "", image);
                            holder.setText(R.id.goods_name, goods.goods_name + "");
                            holder.setText(R.id.goods_num, "数量：" + goods.goods_num);
                            holder.setText(R.id.goods_price, "¥" + MathUtil.formatDouble(goods.goods_price + ""));

                            LinearLayout linear = holder.getConvertView().findViewById(R.id.linear);
                            TextView guige = holder.getConvertView().findViewById(R.id.guige);
                            // Menu entries are listed as name(use), or just name when use is
                            // empty, separated by ", ". For example, A with use "2g" and B with an
                            // empty use give "[A(2g), B]" from toString, and "A(2g), B" once the
                            // brackets are cut off.
                            if (goods.menu.size() > 0) {
                                menu_food_list.clear();
                                for (int i = 0; i < goods.menu.size(); i++) {
                                    // Each menu entry's use must be non-null, since equals is
                                    // called on it.
                                    if (!goods.menu.get(i).use.equals("")) {
                                        menu_food_list.add(goods.menu.get(i).goods_name + "(" + goods.menu.get(i).use + ")");
                                    } else {
                                        menu_food_list.add(goods.menu.get(i).goods_name + "");
                                    }
                                }
                                guige.setText(menu_food_list.toString().substring(menu_food_list.toString().indexOf("[") + 1, menu_food_list.toString().indexOf("]")));
                            } else {
                                // Without menu entries the spec text comes from standards, or
                                // stays empty when the line has none.
                                OrderListBean.DataBean.ListBeanX.ListBean.StandardsBean standards = goods.standards;
                                guige.setText(standards != null ? standards.goods_standards + "" : "");
                            }


                            // Tapping any goods line opens the detail screen for the whole order,
                            // by order id.
                            linear.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(getActivity(), OrderDetailsActivity.class).putExtra("id", item.order_id + ""));
                                }
                            });
                        }
                    };
                    goodsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    goodsRecyclerView.setAdapter(goodsAdapter);


                }
            };
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Registers the pull listeners again on every call and then starts a refresh, which runs
     * onRefresh and so loads page 1.
     */
    private void setSmartRefresh() {
        // Lets a pull-up load more even when the first page does not fill the screen, so short
        // lists can still page.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Requests page index, which is the page after the last one that loaded.
                httpOrderList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                index = 1;
                httpOrderList();
            }
        });
        refreshLayout.autoRefresh();
    }


    private void httpOrderList() {
        // The token from ApplicationValues, the page number and the tab type are all sent as
        // strings.
        Http.getHttpService().orderlist(ApplicationValues.token, index + "", getType()).enqueue(new Callback<OrderListBean>() {
            @Override
            public void onResponse(Call<OrderListBean> call, final Response<OrderListBean> response) {

                // Both spinners stop whichever gesture started the request. The null check covers
                // the field after unbind has cleared it.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }

                // Retrofit's body() is null for an unsuccessful HTTP status, and such a response
                // is ignored.
                OrderListBean bean = response.body();
                if (bean == null) {
                    return;
                }

                // Old pages are cleared for any page-1 response that has a body, before its code
                // is checked.
                if (index == 1) {
                    list.clear();
                }
                Logger.json(Instance.gson.toJson(bean));
                // The page counter advances even when data or its list is null, so the next
                // pull-up moves on to the following page.
                if (bean.code.equals("200")) {
                    ++index;
                    if (bean.data != null) {
                        if (bean.data.list != null) {
                            list.addAll(bean.data.list);
                            // index is 2 exactly when the page just added was page 1.
                            if (index == 2 || adapter == null) {
                                adapter();
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    // The empty view follows the total list size, so it also shows after a refresh
                    // that returns no orders.
                    if (list.size() < 1) {
                        zanwushuju.setVisibility(View.VISIBLE);
                    } else {
                        zanwushuju.setVisibility(View.GONE);
                    }

                }

                // Code "501" logs the user out. The token saved in the "login" preferences is
                // blanked with a synchronous commit, the login screen opens and the host activity
                // is finished.
                if (bean.code.equals("501")) {

                    SharedPreferences sp = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("token", "");
                    editor.commit();

                    ActivityUtil.exit();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                }

            }

            @Override
            public void onFailure(Call<OrderListBean> call, Throwable t) {
                // A network failure only stops the spinners; list, index and the empty view are
                // left as they were.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    //取消订单
    private void http_cancel_order(String order_id, final int position) {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService().cancel_order(order_id).enqueue(new Callback<Bean2>() {
            @Override
            public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean2 bean = response.body();
                if (bean == null) {
                    return;
                }

                // On "200" the order is marked cancelled locally (status 0) and only its row is
                // redrawn, now showing just the delete button; nothing is reloaded.
                if (bean.code.equals("200")) {
                    list.get(position).status = 0;
                    adapter.notifyItemChanged(position);
                }
                Logger.json(Instance.gson.toJson(bean));
                // The server's message is shown whatever the code, so failures are reported
                // through the server's own text.
                ToastUtil.show(bean.msg + "");

            }

            @Override
            public void onFailure(Call<Bean2> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
                ToastUtil.show("网络连接失败");
            }
        });
    }

    private void http_delect(String order_id, final int position) {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService().delete_order(order_id).enqueue(new Callback<Bean2>() {
            @Override
            public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean2 bean = response.body();
                if (bean == null) {
                    return;
                }

                if (bean.code.equals("200")) {
                    list.remove(position);
                    adapter.notifyItemRemoved(position);
                    // The rows after the removed one are rebound so their listeners capture their
                    // new positions. For example, deleting row 2 of 5 leaves 4 rows and rebinds
                    // rows 2 and 3.
                    adapter.notifyItemRangeChanged(position, list.size() - position);
                }
                Logger.json(Instance.gson.toJson(bean));
                ToastUtil.show(bean.msg + "");
            }

            @Override
            public void onFailure(Call<Bean2> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
                ToastUtil.show("网络连接失败");
            }
        });
    }

    //确认收货
    private void http_queren(String order_id, final int position) {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService().check_order(order_id).enqueue(new Callback<Bean2>() {
            @Override
            public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean2 bean = response.body();
                if (bean == null) {
                    return;
                }

                // A confirmed receipt shows differently per tab. With type "" the order stays and
                // becomes complete (status 40, showing buy again). With type "20" it leaves the
                // list and the following rows are rebound, as for a delete. With any other type
                // the row is left unchanged.
                if (bean.code.equals("200")) {
                    if (getType().equals("")) {
                        list.get(position).status = 40;
                        adapter.notifyItemChanged(position);
                    }
                    if (getType().equals("20")) {
                        list.remove(position);
                        adapter.notifyItemRemoved(position);
                        adapter.notifyItemRangeChanged(position, list.size() - position);
                    }
                }
                Logger.json(Instance.gson.toJson(bean));
                ToastUtil.show(bean.msg + "");
            }

            @Override
            public void onFailure(Call<Bean2> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
                ToastUtil.show("网络连接失败");
            }
        });
    }

    /**
     * flag must be set before this call, since it picks the title here and, once sure is pressed,
     * the request.
     */
    private void dialog(String order_id, final int position) {
        View dialog_delect = View.inflate(getActivity(), R.layout.dialog_delect_collection, null);
        final MyDialog builder = new MyDialog(getActivity(), 0, 0, dialog_delect, R.style.DialogTheme);
        TextView title = dialog_delect.findViewById(R.id.title);
        if (flag.equals("1")) {
            title.setText("确认要取消订单吗？");
        }
        if (flag.equals("2")) {
            title.setText("确认要删除订单吗？");
        }
        if (flag.equals("3")) {
            title.setText("确认要确认收货吗？");
        }

        Button sure = dialog_delect.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only one branch can match, because flag holds a single value. The dialog closes
                // at once, while the request shows its own progress dialog.
                if (flag.equals("1")) {
                    http_cancel_order(order_id, position);
                }
                if (flag.equals("2")) {
                    http_delect(order_id, position);
                }
                if (flag.equals("3")) {
                    http_queren(order_id, position);
                }
                builder.dismiss();
            }
        });
        Button diss = dialog_delect.findViewById(R.id.diss);
        diss.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancelling only closes the dialog: no request is sent and flag keeps its value.
                builder.dismiss();
            }
        });
        builder.show();
    }
}
