/*
 * Runs the shopping cart screen. It fetches the cart from the server and shows goods rows, menu
 * rows (each with nested ingredient rows) and outtime rows in three RecyclerViews, and keeps a
 * running total of the chosen rows. Each successful fetch replaces the list fields and rebuilds
 * every adapter through setAdapter, carrying earlier goods choices across. Count buttons, choice
 * icons and the per-ingredient make_price toggle change the row beans in place and call
 * getPriceNum, which recomputes the total and may set the shared select-all flag. Deletion goes
 * through a confirmation dialog that reads stype; checkout turns the chosen rows into OrderBean
 * objects for ShoppingCarOrderActivity.
 */
package com.next.fresh.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.next.fresh.Bean.Bean2;
import com.next.fresh.Bean.GouWuCheBean;
import com.next.fresh.Bean.OrderBean;
import com.next.fresh.R;
import com.next.fresh.home.ClassificationActivity;
import com.next.fresh.home.ClassificationDetailsActivity;
import com.next.fresh.home.MenuDetailsActivity;
import com.next.fresh.https.ApplicationValues;
import com.next.fresh.https.Http;
import com.next.fresh.login.LoginActivity;
import com.next.fresh.my.order.ShoppingCarOrderActivity;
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

/**
 * The fields below are shared by the click handlers, the row callbacks built in setAdapter and the
 * Retrofit callbacks, so a change in one of them shows up in the others.
 */
public class ShoppingCartFragment extends BaseFragment{


    /**
     * ButterKnife fills these views in onCreateView; until bind runs they are null.
     */
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recylerview)
    RecyclerView recylerview;
    @BindView(R.id.recylerview2)
    RecyclerView recylerview2;
    @BindView(R.id.recylerview_menu)
    RecyclerView recylerview_menu;
    @BindView(R.id.linear_gouwuche)
    LinearLayout linear_gouwuche;
    @BindView(R.id.bianji)
    TextView bianji;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.tv_delect)
    TextView tv_delect;
    @BindView(R.id.shixiao_linear)
    LinearLayout shixiao_linear;
    @BindView(R.id.retail)
    LinearLayout retail;
    @BindView(R.id.wushopping)
    LinearLayout wushopping;

    /**
     * These are looked up with findViewById in onCreateView rather than bound, and ivXuanze here
     * is the page-level select-all icon, not the per-row icon of the same name.
     */
    private EasyProgressDialog easyProgressDialog;
    private LinearLayout llQuanxuan;
    private ImageView ivXuanze;
    private TextView tvYinfujine;
    /**
     * Stays null until the first successful fetch calls setAdapter, which is why the select-all
     * handler checks it before notifying.
     */
    private CommonAdapter adapter;
    /**
     * Replaced by the server's list on each successful fetch, so anything holding the old list
     * object no longer sees current rows.
     */
    private List<GouWuCheBean.DataBean.GoodslistBean> mList = new ArrayList<>();//购物车列表数据
    private List<GouWuCheBean.DataBean.OuttimelistBean> outtimelistBeanList = new ArrayList<>();//失效列表数据
    private List<GouWuCheBean.DataBean.MenulistBean> menu_list = new ArrayList<>();//菜单列表数据
    private List<GouWuCheBean.DataBean.MenulistBean.MenuGoodsBean> itemListMenu = new ArrayList<>();//菜单内商品数据
    /**
     * Used as a scratch buffer by both the menu row binding and goJiesuan; each clears it before
     * filling it.
     */
    private List<String> menu_food_list = new ArrayList<>();//菜单食材名称
    private CommonAdapter shixiao_adapter;
    private CommonAdapter menu_adapter;
    /**
     * True while every row is chosen; it decides whether a tap on the select-all control chooses
     * or clears all rows.
     */
    boolean flag = false;
    /**
     * 0 makes the confirm button delete the ids handed to delect; 1 makes it delete every outtime
     * row. The value is read when the confirm button is tapped, not when the dialog opens.
     */
    private int stype = 0;//判断是否删除失效
    /**
     * Starts at 1, goes up on each response with code "200" and goes back to 1 after a delete;
     * mList is only cleared in onResponse while it is 1.
     */
    private int index = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 加载资源文件并利用ButterKnife框架初始化
        View view = inflater.inflate(R.layout.shoppingcartfragment, container, false);
        // Must run before any bound view below is used, or those fields are still null.
        ButterKnife.bind(this,view);

        // With an empty token the stored token under "login" is cleared, ActivityUtil.exit is
        // called, LoginActivity is started and the host activity finishes.
        if ("".equals(ApplicationValues.token) || TextUtils.isEmpty(ApplicationValues.token)) {
            SharedPreferences.Editor editor = getActivity().getSharedPreferences("login", getActivity().MODE_PRIVATE).edit();
            editor.putString("token", "");
            editor.commit();
            ActivityUtil.exit();
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().finish();
        }
        easyProgressDialog = new EasyProgressDialog(getActivity());
        llQuanxuan = view.findViewById(R.id.ll_quanxuan);
        // Toggles on flag: when flag is false every goods row and menu row is chosen, otherwise
        // all are cleared. Outtime rows have no choice state and are left alone.
        llQuanxuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!flag) {
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setChoose(true);
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    for (int i = 0; i < menu_list.size(); i++) {
                        menu_list.get(i).setChoose(true);
                    }
                    if (menu_adapter != null){
                        menu_adapter.notifyDataSetChanged();
                    }
                    // setQuanXuan stores the new flag, swaps the icon and recomputes the total
                    // through getPriceNum.
                    setQuanXuan(true);
                } else {
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setChoose(false);
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    for (int i = 0; i < menu_list.size(); i++) {
                        menu_list.get(i).setChoose(false);
                    }
                    if (menu_adapter != null){
                        menu_adapter.notifyDataSetChanged();
                    }
                    setQuanXuan(false);
                }
            }
        });
        ivXuanze = view.findViewById(R.id.iv_xuanze);
        tvYinfujine = view.findViewById(R.id.tv_yinfujine);
        // The cart is fetched here and again when setSmartRefresh triggers autoRefresh, whose
        // onRefresh handler also calls gethttp.
        gethttp();
        setSmartRefresh();
        // With an empty string the total view shows just the currency sign until getPriceNum
        // writes a sum.
        setJineText("");
        return view;
    }

    @OnClick({R.id.cart_shopp_moular,R.id.bianji,R.id.gogo,R.id.tv_delect,R.id.clear_shixiao})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.cart_shopp_moular:
                goJiesuan();
                break;
            case R.id.bianji:
                // The selected state flips on each tap: from selected, the tap clears it and shows
                // tv_delect; otherwise it selects bianji and hides tv_delect. Both branches set
                // stype to 1.
                if (view.isSelected() == true){
                    stype = 1;
                    bianji.setSelected(false);
                    bianji.setText("完成");
                    tv_delect.setVisibility(View.VISIBLE);
                }else {
                    stype =1;
                    bianji.setSelected(true);
                    bianji.setText("编辑");
                    tv_delect.setVisibility(View.GONE);
                }
                break;
            case R.id.gogo:
                startActivity(new Intent(getActivity(),ClassificationActivity.class));
                break;
            case R.id.tv_delect:
                // stype goes to 0 first so that the confirmation deletes the chosen ids that
                // removeChecked hands to delect.
                stype = 0;
                removeChecked();
                break;
            case R.id.clear_shixiao:
                // The empty id is not used: with stype 1 the confirm button builds the ids from
                // outtimelistBeanList itself.
                stype = 1;
                delect("");
                break;
        }
    }
    /**
     * 初始化下拉刷新,加载更多
     */
    private void setSmartRefresh() {
        // Load more only becomes possible once the list fills the screen.
        smartRefresh.setEnableLoadMoreWhenContentNotFull(false);
        // Each call replaces the listener, so calling this from onResume does not stack handlers.
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The indicators are closed right after the request is queued, before any response
                // arrives; onResponse closes them again.
                gethttp();
                refreshlayout.finishLoadMore(false);//传入false表示加载失败
                refreshlayout.finishRefresh();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                gethttp();
                refreshlayout.finishRefresh();
                // After a pull-down refresh, load more is switched off.
                refreshlayout.setEnableLoadMore(false);
                // Only the icon and the total text are reset here; flag keeps its value until
                // setQuanXuan or getPriceNum changes it.
                ivXuanze.setImageResource(R.mipmap.quanxuan_weixuan);
                tvYinfujine.setText("");
            }
        });
        // autoRefresh starts a refresh at once, which runs onRefresh above and so fetches the
        // cart.
        smartRefresh.autoRefresh();//自动刷新
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-running setSmartRefresh makes every return to this fragment refetch the cart through
        // autoRefresh.
        setSmartRefresh();
    }

    /**
     * 设置适配器
     */
    private void setAdapter() {
        // Without an attached activity there is no context for the adapters or layout managers, so
        // nothing is built.
        if (getActivity() == null){
            return;
        }
        //购物车列表
        adapter = new CommonAdapter<GouWuCheBean.DataBean.GoodslistBean>(getContext(), R.layout.sc_item_gouwuche, mList) {
            @Override
            protected void convert(ViewHolder holder, GouWuCheBean.DataBean.GoodslistBean item, int i) {
                View convertView = holder.getConvertView();
                View view = convertView.findViewById(R.id.view);
                // Hides the divider under the last row only; a recycled row shows it again.
                if (mList.size() >0){
                    if (i == mList.size() -1){
                        view.setVisibility(View.GONE);
                    } else {
                        view.setVisibility(View.VISIBLE);
                    }
                }
                ImageView ivXuanze = convertView.findViewById(R.id.iv_xuanze_item);
                ImageView ivImage = convertView.findViewById(R.id.iv_image);
                TextView tvItemTitle = convertView.findViewById(R.id.tv_item_title);
                TextView tvJiage = convertView.findViewById(R.id.tv_jiage);
                TextView tvCount = convertView.findViewById(R.id.tv_count);
                // The count text is rewritten on every bind, so the buttons below only change
                // goods_num and ask for a rebind.
                tvCount.setText(item.goods_num + "");
                LinearLayout btnReduce = convertView.findViewById(R.id.btn_reduce);
                LinearLayout btnAdd = convertView.findViewById(R.id.btn_add);
                LinearLayout item_car = convertView.findViewById(R.id.item_car);
                TextView tv_select = convertView.findViewById(R.id.tv_select);
                tv_select.setText(item.standards.goods_standards + "");

                // The row and its image open ClassificationDetailsActivity with the goods id taken
                // from standards.
                item_car.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), ClassificationDetailsActivity.class).putExtra("goodsId",item.standards.goods_id + ""));

                    }
                });
                ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), ClassificationDetailsActivity.class).putExtra("goodsId",item.standards.goods_id + ""));

                    }
                });
                btnReduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击减按钮，如果数量大于一,-1
                        if (item.goods_num > 1) {
                            item.goods_num -= 1;
                        }
                        //更新数量
                        notifyItemChanged(i, item.goods_num);
                        getPriceNum();//获取购物车选中的商品及金额
                    }
                });
                btnAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击加按钮的处理
                        if (item.goods_num > 99) {
                            return;
                        }
                        //数量+1
                        item.goods_num += 1;
                        //更新当前item
                        notifyItemChanged(i, item.goods_num);
                        getPriceNum();//获取购物车选中的商品及金额
                    }
                });
                ImageLoader.defaultWith(getContext(), item.goods_image, ivImage);
                tvItemTitle.setText(item.goods_name + "");
                // The price text is only set for rows whose standards is present.
                if(item.standards != null){
                    tvJiage.setText("¥"+MathUtil.formatDouble(item.standards.goods_price + ""));

                }

                // Clearing a row goes through setQuanXuan(false), which drops the select-all state
                // and recomputes the total; choosing a row only recomputes, and getPriceNum sets
                // select-all if this was the last unchosen row.
                ivXuanze.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //选择
                        if (item.isChoose()) {//已选
                            item.setChoose(false);
                            setQuanXuan(false);
                        } else {//未选
                            item.setChoose(true);
                            getPriceNum();//获取购物车选中的商品及金额
                        }
                        notifyDataSetChanged();

                    }
                });
                // The icon is taken from the bean on each bind, so notifyDataSetChanged after a
                // choice change redraws it.
                if (item.isChoose()) {//当前状态为已选
                    ivXuanze.setBackgroundResource(R.mipmap.quanxuan_yixuan);
                } else {
                    ivXuanze.setBackgroundResource(R.mipmap.quanxuan_weixuan);
                }

            }
        };
        recylerview.setLayoutManager(new LinearLayoutManager(getActivity()));// 布局管理器。
        recylerview.setAdapter(adapter);// 设置Adapter。


        // Binds menu rows from menu_list. Each bind also builds a fresh nested adapter for that
        // menu's ingredient goods.
        menu_adapter = new CommonAdapter<GouWuCheBean.DataBean.MenulistBean>(getActivity(), R.layout.item_menu, menu_list) {
            @Override
            protected void convert(ViewHolder holder, GouWuCheBean.DataBean.MenulistBean itemMenu, final int menu_position) {
                RecyclerView menuGoodsRecycler = holder.getConvertView().findViewById(R.id.recyler);
                holder.setText(R.id.goods_name,itemMenu.goods_name + "");

                // Each ingredient becomes "name(use)" when use is non-empty, otherwise just the
                // name.
                menu_food_list.clear();
                for (int j = 0; j < itemMenu.menu_food.size(); j++) {
                    if (!itemMenu.menu_food.get(j).use.equals("")){
                        menu_food_list.add(itemMenu.menu_food.get(j).name + "(" + itemMenu.menu_food.get(j).use + ")");
                    }else {
                        menu_food_list.add(itemMenu.menu_food.get(j).name + "");
                    }
                }


                // Strips the brackets from the list text, keeping the spaces: entries "A(x)" and
                // "B" give "A(x), B".
                holder.setText(R.id.details, menu_food_list.toString().substring(menu_food_list.toString().indexOf("[") + 1, menu_food_list.toString().indexOf("]")));

                TextView tvCount  = holder.getConvertView().findViewById(R.id.tv_count);
                TextView goods_price  = holder.getConvertView().findViewById(R.id.goods_price);
                tvCount.setText(itemMenu.goods_num + "");

                LinearLayout btnReduce = holder.getConvertView().findViewById(R.id.btn_reduce);
                LinearLayout btnAdd = holder.getConvertView().findViewById(R.id.btn_add);
                ImageView ivXuanze = holder.getConvertView().findViewById(R.id.iv_xuanze_item);
                LinearLayout linear1 = holder.getConvertView().findViewById(R.id.linear1);
                LinearLayout linear2 = holder.getConvertView().findViewById(R.id.linear2);
                linear1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      startActivity(new Intent(getActivity(), MenuDetailsActivity.class).putExtra("goodsId",itemMenu.goods_id + ""));
                    }
                });
                linear2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       startActivity(new Intent(getActivity(), MenuDetailsActivity.class).putExtra("goodsId",itemMenu.goods_id + ""));
                    }
                });
                // goods_price here already includes any make_price added by the ingredient toggles
                // below.
                goods_price.setText("¥"+MathUtil.formatDouble(itemMenu.goods_price + ""));
                btnReduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击减按钮，如果数量大于一,-1
                        if (itemMenu.goods_num > 1) {
                            itemMenu.goods_num -= 1;

                        }
                        //更新数量
                        notifyItemChanged(menu_position, itemMenu.goods_num);
                        getPriceNum();//获取购物车选中的商品及金额
                    }
                });
                btnAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击加按钮的处理
                        if (itemMenu.goods_num > 99) {
                            return;
                        }
                        //数量+1
                        itemMenu.goods_num += 1;
                        //更新当前item
                        notifyItemChanged(menu_position, itemMenu.goods_num);
                        getPriceNum();//获取购物车选中的商品及金额
                    }
                });
                //选择
                ivXuanze.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //选择
                        if (itemMenu.isChoose()) {//已选
                            itemMenu.setChoose(false);
                            setQuanXuan(false);
                        } else {//未选
                            itemMenu.setChoose(true);
                            getPriceNum();//获取购物车选中的商品及金额
                        }
                        notifyDataSetChanged();

                    }
                });
                if (itemMenu.isChoose()) {//当前状态为已选
                    ivXuanze.setBackgroundResource(R.mipmap.quanxuan_yixuan);
                } else {
                    ivXuanze.setBackgroundResource(R.mipmap.quanxuan_weixuan);
                }

                // Points at the current menu's goods list on each bind; the nested adapter below
                // is built over it.
                itemListMenu = itemMenu.menu_goods;
                CommonAdapter menuGoodsAdapter = new CommonAdapter<GouWuCheBean.DataBean.MenulistBean.MenuGoodsBean>(getActivity(), R.layout.item_item_menu, itemListMenu) {
                    @Override
                    protected void convert(ViewHolder holder, final GouWuCheBean.DataBean.MenulistBean.MenuGoodsBean item_item_menu, final int position) {
                        LinearLayout banjiagongLinear = holder.getConvertView().findViewById(R.id.banjiagongLinear);
                        // The toggle row is hidden when make_price is "0" or empty, so only
                        // ingredients with a make_price can change the menu price.
                        if(item_item_menu.make_price.equals("0")){
                            banjiagongLinear.setVisibility(View.GONE);
                        } else if(item_item_menu.make_price.equals("")){
                            banjiagongLinear.setVisibility(View.GONE);
                        }else {
                            banjiagongLinear.setVisibility(View.VISIBLE);

                        }
                        ImageView ivImage = holder.getConvertView().findViewById(R.id.goods_image);
                        ImageLoader.cornerWith(getActivity(),item_item_menu.goods_image + "",ivImage);
                        holder.setText(R.id.tv_item_title,item_item_menu.goods_name + "");


                        TextView tvJiage  = holder.getConvertView().findViewById(R.id.tv_jiage);
                        tvJiage.setText("¥"+MathUtil.formatDouble(  item_item_menu.goods_price + ""));
                        final ImageView banjiagong = holder.getConvertView().findViewById(R.id.banjiagong);
                        LinearLayout linear3 = holder.getConvertView().findViewById(R.id.linear3);
                        linear3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getActivity(),ClassificationDetailsActivity.class).putExtra("goodsId",item_item_menu.goods_id + ""));
                            }
                        });
                        // Choosing adds make_price to both the ingredient price and the menu
                        // price, and clearing subtracts it: a menu at 30 with make_price 5 goes to
                        // 35 and back to 30. The notify calls here go to the nested adapter, which
                        // is why the menu price text is set directly.
                        banjiagongLinear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (item_item_menu.isChoose()) {//当前状态为已选
                                    item_item_menu.setChoose(false);
                                    item_item_menu.goods_price = MathUtil.subtract(item_item_menu.goods_price,item_item_menu.make_price);
                                    itemMenu.goods_price =  MathUtil.subtract(itemMenu.goods_price,item_item_menu.make_price);
                                    notifyItemChanged(position, item_item_menu.goods_price);
                                    notifyItemChanged(menu_position, itemMenu.goods_price);
                                    goods_price.setText("¥"+MathUtil.formatDouble(  itemMenu.goods_price + ""));
                                    getPriceNum();//获取购物车选中的商品及金额
                                } else {
                                    item_item_menu.setChoose(true);
                                    item_item_menu.goods_price = MathUtil.plusStr(item_item_menu.goods_price,item_item_menu.make_price);
                                    itemMenu.goods_price =  MathUtil.plusStr(itemMenu.goods_price,item_item_menu.make_price);
                                    notifyItemChanged(position, item_item_menu.goods_price);
                                    notifyItemChanged(menu_position, itemMenu.goods_price);
                                    goods_price.setText("¥"+MathUtil.formatDouble(  itemMenu.goods_price + ""));
                                    getPriceNum();//获取购物车选中的商品及金额
                                }
                                notifyDataSetChanged();

                            }
                        });

                        // The toggle icon follows the ingredient's choose state on every bind.
                        if (item_item_menu.isChoose()) {//当前状态为已选
                            banjiagong.setBackgroundResource(R.mipmap.banjiagong_zuanzhong);
                        } else {
                            banjiagong.setBackgroundResource(R.mipmap.jiagong_weixuan);
                        }

                    }
                };
                // The nested list gets its own layout manager each time the menu row is bound.
                menuGoodsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));// 布局管理器。
                menuGoodsRecycler.setAdapter(menuGoodsAdapter);// 设置Adapter。
            }


        };
        recylerview_menu.setLayoutManager(new LinearLayoutManager(getActivity()));// 布局管理器。
        recylerview_menu.setAdapter(menu_adapter);// 设置Adapter。


        //失效列表
        shixiao_adapter = new CommonAdapter<GouWuCheBean.DataBean.OuttimelistBean>(getContext(), R.layout.item_shixiao, outtimelistBeanList) {
            @Override
            protected void convert(ViewHolder holder, GouWuCheBean.DataBean.OuttimelistBean item, int i) {
                View convertView = holder.getConvertView();
                View view = convertView.findViewById(R.id.view);
                // Only the divider of the last row is hidden.
                if (outtimelistBeanList.size() >0){
                    if (i == outtimelistBeanList.size() -1){
                        view.setVisibility(View.GONE);
                    }
                }
                ImageView ivImage = convertView.findViewById(R.id.iv_image);
                TextView tvItemTitle = convertView.findViewById(R.id.tv_item_title);
                ImageLoader.defaultWith(getContext(), item.goods_image, ivImage);
                tvItemTitle.setText(item.goods_name + "");
                holder.setText(R.id.tv_jiage,"¥"+MathUtil.formatDouble(  item.goods_price + ""));

            }
        };
        recylerview2.setLayoutManager(new LinearLayoutManager(getActivity()));// 布局管理器。
        recylerview2.setAdapter(shixiao_adapter);// 设置Adapter。


    }

    /**
     * 删除
     */
    public void removeChecked() {
        // Gathers the cartIds of chosen goods rows, then chosen menu rows, into one comma string.
        // The string is rebuilt on every pass from the list text: ids 3 and 7 give "[3, 7]", then
        // "3, 7", then "3,7" after spaces are removed.
        List<String> selectProducts = new ArrayList<>();
        String cart_car_id = "";
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isChoose()) {
                selectProducts.add(mList.get(i).cartId + "");
            }
            String substring = selectProducts.toString().substring(selectProducts.toString().indexOf("[") + 1, selectProducts.toString().indexOf("]"));
            cart_car_id = substring.replaceAll(" ", "");

        }
        for (int i = 0; i < menu_list.size(); i++) {
            if (menu_list.get(i).isChoose()) {
                selectProducts.add(menu_list.get(i).cartId + "");
            }
            String substring = selectProducts.toString().substring(selectProducts.toString().indexOf("[") + 1, selectProducts.toString().indexOf("]"));
            cart_car_id = substring.replaceAll(" ", "");

        }
        // An empty string means no row was chosen (or both lists are empty), so only a toast is
        // shown and no dialog opens.
        if (cart_car_id.equals("")) {
            ToastUtil.show("请选择要删除的商品");
        } else {
            delect(cart_car_id);
        }

    }
    /**
     * 结算
     */
    private void goJiesuan() {
        // Checkout needs a token; with none a toast is shown and no order data is built.
        if ("".equals(ApplicationValues.token) || TextUtils.isEmpty(ApplicationValues.token)) {
            ToastUtil.makeToast(getContext(), "无效token");
            return;
        }
        // buffer is only used below to tell whether any row was chosen; its text is not passed on.
        StringBuffer buffer = new StringBuffer();//订单购物车内的商品id
        List list = new ArrayList();//下个页面数据
        List<String> yunfei = new ArrayList<>();//运费
        List<String> car_id = new ArrayList<>();//购物车id

        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isChoose()) {
                OrderBean bean = new OrderBean();
                // Goods rows read goods_id, spec id, spec text and price from standards, so a
                // chosen row is expected to have standards.
                buffer.append(mList.get(i).cartId + "_" + mList.get(i).standards.goods_id + ",");
                if ((mList.get(i).cartId + "") != null) {
                    car_id.add(mList.get(i).cartId + "");
                }
                bean.setGoods_id(mList.get(i).standards.goods_id + "");
                bean.setSpec_id(mList.get(i).standards.id + "");
                bean.setNum(mList.get(i).goods_num + "");
                bean.setGoodsName(mList.get(i).goods_name + "");
                bean.setGoodsImg(mList.get(i).goods_image + "");
                bean.setSpec_str(mList.get(i).standards.goods_standards + "");
                bean.setPrice(mList.get(i).standards.goods_price + "");
                bean.setis_score(mList.get(i).is_score + "");
                bean.setTag(mList.get(i).tag + "");

                list.add(bean);
                // Only rows with a non-null transport add a fee to yunfei.
                if ((mList.get(i).transport) != null) {
                    yunfei.add(mList.get(i).transport + "");

                }

            }
        }


        for (int i = 0; i < menu_list.size(); i++) {

            if (menu_list.get(i).isChoose()) {
                OrderBean bean = new OrderBean();
                // For menu rows the order bean carries the menu's own id, count and price, with no
                // spec id.
                buffer.append(menu_list.get(i).cartId + "");
                if ((menu_list.get(i).cartId + "") != null) {
                    car_id.add(menu_list.get(i).cartId + "");
                }
                bean.setGoods_id(menu_list.get(i).goods_id + "");
                bean.setNum(menu_list.get(i).goods_num + "");
                bean.setGoodsName(menu_list.get(i).goods_name + "");
                bean.setGoodsImg(menu_list.get(i).goods_image + "");
                bean.setTag( menu_list.get(i).tag + "");

                // Unlike the row display, only ingredient names go into the spec text here,
                // without their use.
                menu_food_list.clear();
                for (int j = 0; j < menu_list.get(i).menu_food.size(); j++) {
                    menu_food_list.add(menu_list.get(i).menu_food.get(j).name + "");
                }

                // Names "A" and "B" become the spec text "A, B".
                bean.setSpec_str(menu_food_list.toString().substring(menu_food_list.toString().indexOf("[") + 1, menu_food_list.toString().indexOf("]")));
                bean.setPrice((menu_list.get(i).goods_price) + "");
                if ((menu_list.get(i).transport) != null) {
                    yunfei.add(menu_list.get(i).transport + "");

                }

                // One MakeBean per ingredient, with is_make "1" when its toggle is chosen and "0"
                // otherwise, together with its make_price.
                List<OrderBean.MakeBean> make_List = new ArrayList<OrderBean.MakeBean>();//下个页面的加工数据
                for (int j = 0; j < menu_list.get(i).menu_goods.size(); j++) {
                    OrderBean.MakeBean make_bean = new OrderBean.MakeBean();
                    make_bean.setFoodid( menu_list.get(i).menu_goods.get(j).goods_id + "");

                    make_bean.setMake_price( menu_list.get(i).menu_goods.get(j).make_price + "");
                    if( menu_list.get(i).menu_goods.get(j).isChoose()){
                        make_bean.setIs_make("1");
                    }else {
                        make_bean.setIs_make("0");
                    }
                    make_List.add(make_bean);
                }
                bean.setMake(make_List);


                list.add(bean);


            }
        }
        // When no row was chosen, buffer stays empty and checkout stops with a toast.
        if ("".equals(buffer.toString()) || TextUtils.isEmpty(buffer.toString())) {
            ToastUtil.makeToast(getContext(), "没有可结算的订单");
            return;
        }
        // Joins the cart ids without brackets or spaces: ids 5 and 9 give "5,9".
        String substring = car_id.toString().substring(yunfei.toString().indexOf("[") + 1, car_id.toString().indexOf("]")).replaceAll(" ", "");
        // When no chosen row has a transport fee, the shipping fee is 0.
        if (yunfei.size() == 0) {
            yunfei.add("0");
        }
        // Each fee must parse as a number, or Double.valueOf throws.
        String[] string = yunfei.toArray(new String[yunfei.size()]);
        Double[] doubles = new Double[string.length];
        for (int i = 0; i < string.length; i++) {
            doubles[i] = Double.valueOf(string[i]);
        }
        Log.e("11111111111", doubles[doubles.length - 1] + "");
        // Only the last collected fee is passed on as "yunfei": fees "6" and "8" pass "8.0", and
        // with no fees the added "0" passes "0.0".
        startActivity(new Intent(getActivity(), ShoppingCarOrderActivity.class).putExtra("beanList", (Serializable) list).putExtra("yunfei", doubles[doubles.length - 1] + "").putExtra("car_id", substring));
        // Only the select-all icon is reset here; flag and the row choices keep their values.
        ivXuanze.setImageResource(R.mipmap.quanxuan_weixuan);

    }

    /**
     * 获取购物车选中的商品及金额
     */
    private void getPriceNum() {
        //要结算的商品
        List<String> listXuanze = new ArrayList<>();
        // Chosen menu subtotals are kept apart from goods subtotals and are summed separately
        // before being added to them.
        List<String> listXuanze1 = new ArrayList<>();
        //购物车商品金额
        for (int i = 0; i < mList.size(); i++) {
            // Rows without standards have no price and are left out of both the total and the
            // chosen count.
            if(mList.get(i).standards == null){
                continue;
            }
            // Subtotal is price times count, kept as a double string: price "12.5" with count 2
            // gives "25.0".
            Double  subtotal = Double.valueOf(mList.get(i).standards.goods_price) * Double.valueOf(mList.get(i).goods_num + "");
            if (mList.get(i).isChoose()) {
                listXuanze.add(subtotal + "");


            }
        }
        String sum = MathUtil.plusStr(listXuanze);

        //菜单金额
        for (int i = 0; i < menu_list.size(); i++) {
            // Menu rows without a price are likewise left out of the total and the count.
            if(menu_list.get(i).goods_price == null){
                continue;
            }
            Double  menuSubtotal = Double.valueOf(menu_list.get(i).goods_price) *  Double.valueOf(menu_list.get(i).goods_num + "");

            if (menu_list.get(i).isChoose()) {
                listXuanze1.add(menuSubtotal + "");
            }
        }
        // length counts the chosen rows that were priced; when it is 0, "0.00" is shown instead of
        // a computed sum.
        int length = listXuanze.size() + listXuanze1.size();
        // The menu subtotals are summed first and then added to the goods sum: 25.0 plus a menu 30
        // × 1 is the sum of "25.0" and "30.0".
        String  menu_sum =  MathUtil.plusStr(sum,MathUtil.plusStr(listXuanze1));
        Logger.e("求mList中的价格总和:"+ (length > 0 ? menu_sum : "0.00"));
        setJineText(length > 0 ? menu_sum : "0.00");
        // Sets the select-all icon and flag when every row, and at least one, is chosen;
        // setQuanXuan(false) clears them.
        if (length > 0 && length == mList.size() + menu_list.size()) {
            ivXuanze.setImageResource(R.mipmap.quanxuan_yixuan);
            flag = true;
        }
    }

    /**
     * 设置全选状态
     *
     * @param flag
     */
    private void setQuanXuan(boolean flag) {
        // The parameter shadows the field, so this.flag is needed to store it.
        this.flag = flag;
        if (flag) {
            ivXuanze.setImageResource(R.mipmap.quanxuan_yixuan);
        } else {
            ivXuanze.setImageResource(R.mipmap.quanxuan_weixuan);
        }
        //获取购物车选中的商品及金额
        getPriceNum();
    }

    /**
     * 根据计算结果设置提交订单金额
     *
     * @param yingfujine
     */
    private void setJineText(String yingfujine) {
        // A null amount leaves the previous text in place.
        if (yingfujine != null) {
            tvYinfujine.setText("¥" + yingfujine);
        }
    }

    /**
     * 通知列表刷新
     */
    private void notifyListView() {
        // Redraws the goods list, clears select-all and recomputes the total, then shows a toast
        // when the goods list is empty.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        setQuanXuan(false);
        getPriceNum();
        if (mList.size() == 0) {
            ToastUtil.makeToast(getContext(), "暂无数据");
        }
    }

    /**
     * Carries the earlier selections across a refresh: gethttp fills it with the rows shown before
     * the request, and the total is worked out again once the new rows are in.
     */
    private List<GouWuCheBean.DataBean.GoodslistBean> tempListCarList = new ArrayList<>();

    /**
     * 服务器获取数据
     */
    private void gethttp() {

        // The snapshot is taken before the request so onResponse can compare the new rows against
        // the choices shown before it.
        if (mList != null) {
            tempListCarList.clear();
            tempListCarList.addAll(mList);
        }

        Http.getHttpService().getShopCar(ApplicationValues.token)
                .enqueue(new Callback<GouWuCheBean>() {
                    @Override
                    public void onResponse(Call<GouWuCheBean> call, Response<GouWuCheBean> response) {
                        // Both indicators are closed before the body is checked, so they close
                        // even when the response is dropped below.
                        if (smartRefresh != null) {
                            smartRefresh.finishRefresh();
                        }
                        smartRefresh.finishLoadMore();
                        GouWuCheBean body = response.body();
                        // A missing body, data or goodslist returns at once: the lists, adapters
                        // and visibility stay as they were.
                        if (body == null || body.data == null || body.data.goodslist == null) {
                            return;
                        }
                        // mList is cleared only while index is 1; on a "200" response it is
                        // replaced anyway.
                        if(index == 1){
                            mList.clear();
                        }
                        Logger.json(Instance.gson.toJson(body));
                        String code = body.code;
                        String msg = body.msg;
                        // Only code "200" updates the lists; any other code keeps the old data,
                        // though the visibility checks below still run.
                        if (code.equals("200")) {
                            index++;

                            for (GouWuCheBean.DataBean.GoodslistBean newBean : body.data.goodslist) {
                                for (GouWuCheBean.DataBean.GoodslistBean oldBean : tempListCarList) {
                                    // A new goods row is chosen again when an earlier row had the
                                    // same cartId and the same standards goods_id and was chosen:
                                    // an earlier chosen row with cartId 12 and goods 40 keeps the
                                    // new row with 12 and 40 chosen. Menu row choices are not
                                    // carried over.
                                    if (newBean.standards != null && oldBean.standards != null && newBean.cartId == oldBean.cartId && oldBean.standards.goods_id.equals(newBean.standards.goods_id) && oldBean.isChoose()) {
                                        newBean.setChoose(true);
                                    }
                                }
                            }
                            mList = body.data.goodslist;
                            // A missing outtimelist or menulist keeps the previous list, rows and
                            // all.
                            if (body.data.outtimelist != null) {
                                outtimelistBeanList = body.data.outtimelist;
                            }
                            if (body.data.menulist != null) {
                                menu_list = body.data.menulist;
                            }

                            // The adapters are rebuilt after the fields are reassigned, so they
                            // bind the new lists; the total is then recomputed with the
                            // carried-over choices.
                            setAdapter();
                            getPriceNum();
                        }
                        // Code "501" clears the stored token and sends the user to LoginActivity,
                        // the same steps as for an empty token in onCreateView.
                        if (code.equals("501") && getActivity() != null) {
                            SharedPreferences.Editor editor = getActivity().getSharedPreferences("login", getActivity().MODE_PRIVATE).edit();
                            editor.putString("token", "");
                            editor.commit();
                            ActivityUtil.exit();
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                            getActivity().finish();
                        }
                        if (body.data.goodslist == null) {
                            return;
                        }

                        // The outtime section shows only when it has rows, and the goods section
                        // only when mList has rows.
                        if (outtimelistBeanList.size() == 0) {
                            shixiao_linear.setVisibility(View.GONE);
                        } else {
                            shixiao_linear.setVisibility(View.VISIBLE);

                        }
                        if (mList.size() == 0) {
                            retail.setVisibility(View.GONE);
                        } else {
                            retail.setVisibility(View.VISIBLE);
                        }
                        // When all three lists shown are empty, the page shows the empty-cart view
                        // and hides the list and the edit button.
                        if (mList.size() == 0 && menu_list.size() == 0 && outtimelistBeanList.size() == 0) {
                            wushopping.setVisibility(View.VISIBLE);
                            linear_gouwuche.setVisibility(View.GONE);
                            bianji.setVisibility(View.GONE);
                        } else {
                            wushopping.setVisibility(View.GONE);
                            linear_gouwuche.setVisibility(View.VISIBLE);
                            bianji.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<GouWuCheBean> call, Throwable t) {
                        // A failed request only closes the indicators and logs; the lists stay as
                        // they were.
                        if (smartRefresh != null) {
                            smartRefresh.finishRefresh();
                        }
                        smartRefresh.finishLoadMore();
                        Logger.e("购物车列表：onError：" + t.getMessage());
                        if (!isAdded()) {
                            return;
                        }

                    }
                });

    }

    /**
     * 删除确认
     */
    private void delect(String cart_car_id) {
        // The confirmation dialog is inflated fresh on each call; the confirm and cancel buttons
        // each close it.
        View view = View.inflate(getActivity(), R.layout.dialog_delect_collection, null);
        final MyDialog builder = new MyDialog(getActivity(), 0, 0, view, R.style.DialogTheme);
        final Button btn_sure = view.findViewById(R.id.sure);
        TextView title_tv = view.findViewById(R.id.title);
        title_tv.setText("确定删除吗？");
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // stype picks the ids: with 0 the ids handed in are deleted, with 1 the local of
                // the same name is built from every outtime row.
                if (stype == 0){
                    httpDeleteCart(cart_car_id);
                }
                if (stype == 1){
                    List<String> selectProducts = new ArrayList<>();
                    String cart_car_id = "";
                    // The ids are joined the same way as in removeChecked: rows with cartIds 4 and
                    // 6 give "4,6".
                    for (int i = 0; i < outtimelistBeanList.size(); i++) {
                        selectProducts.add(outtimelistBeanList.get(i).cartId + "");
                        String substring = selectProducts.toString().substring(selectProducts.toString().indexOf("[") + 1, selectProducts.toString().indexOf("]"));
                        cart_car_id = substring.replaceAll(" ", "");
                    }
                    httpDeleteCart(cart_car_id);
                }
                // The dialog closes right after the request is queued, without waiting for its
                // result.
                builder.dismiss();
            }
        });
        Button btn_cancel = view.findViewById(R.id.diss);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });

        builder.show();
    }


    /**
     * 删除购物车
     *
     * @param id 购物车id
     */
    private void httpDeleteCart(String id) {
        // The progress dialog is dismissed in both onResponse and onFailure.
        easyProgressDialog.showProgressDlg(R.string.common_loading);


        Http.getHttpService().deleteCart(id)
                .enqueue(new Callback<Bean2>() {
                    @Override
                    public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                        easyProgressDialog.dismissProgressDlg();
                        Bean2 body = response.body();
                        if (body == null) {
                            return;
                        }
                        Logger.json(Instance.gson.toJson(body));
                        String code = body.code;
                        // Any code other than "200" shows the server message; a "200" body with
                        // null data changes nothing.
                        if (code.equals("200")) {
                            if (body.data != null) {
                                // Rows are removed from the end toward the start, so the indices
                                // of rows not yet checked stay valid after each removal.
                                for (int i = mList.size() - 1; i >= 0; i--) {
                                    if (mList.get(i).isChoose()) {
                                        mList.remove(i);
                                        adapter.notifyItemRemoved(i);
                                        adapter.notifyItemRangeChanged(i, mList.size());
                                    }
                                }
                                for (int i = menu_list.size() - 1; i >= 0; i--) {
                                    if (menu_list.get(i).isChoose()) {
                                        menu_list.remove(i);
                                        menu_adapter.notifyItemRemoved(i);
                                        menu_adapter.notifyItemRangeChanged(i, menu_list.size());
                                    }
                                }
                                tvYinfujine.setText("");
                                ToastUtil.makeToast(getActivity(), body.msg);
                                ivXuanze.setImageResource(R.mipmap.quanxuan_weixuan);
                                // index goes back to 1 and the cart is fetched again, so the lists
                                // are replaced by the server's state once the response arrives.
                                index = 1;
                                gethttp();
                                adapter.notifyDataSetChanged();
                                menu_adapter.notifyDataSetChanged();

                            }

                        } else {
                            ToastUtil.makeToast(getActivity(), body.msg);
                        }

                    }


                    @Override
                    public void onFailure(Call<Bean2> call, Throwable t) {
                        // On failure the rows are kept and no message is shown.
                        easyProgressDialog.dismissProgressDlg();
                    }
                });
    }


}
