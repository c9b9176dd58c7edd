/*
 * A two-pane category browser: a left list of categories fetched for the classId extra, and a
 * three-column grid of the selected category's items on the right. Startup requests the left list
 * and picks the entry whose Id matches classId, or the first one. It shows that entry's name and
 * the header image, then calls setSmartRefresh, which binds refresh and load-more to that Id and
 * auto-refreshes to fetch the grid's first page. The page counter index and right_list are shared
 * by every grid request. Tapping a left entry resets index to 1 and rebinds refreshing to the new
 * Id, and tapping a grid image opens ClassificationNextActivity for that item.
 */
package com.next.fresh.home;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.next.fresh.Bean.LeftClassBean;
import com.next.fresh.Bean.SecondClassListBean;
import com.next.fresh.R;
import com.next.fresh.https.Http;
import com.next.fresh.util.BaseActivity;
import com.next.fresh.util.ImageLoader;
import com.next.fresh.util.Instance;
import com.next.fresh.util.RecyclerItemClickListener;
import com.next.fresh.util.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClassificationActivity extends BaseActivity {

    @BindView(R.id.lv_fenlei_left)
    RecyclerView lvFenleiLeft;
    @BindView(R.id.lv_fenlei_right)
    RecyclerView lvFenleiRight;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.taocan)
    TextView taocan;
    @BindView(R.id.zanwushuju)
    LinearLayout zanwushuju;
    /**
     * Position of the highlighted left entry. The left adapter's convert reads it, and it also
     * picks the initial category.
     */
    int setSelectItem = 0;
    private List<LeftClassBean.DataBean.ListBean> left_list = new ArrayList<>();
    private List<SecondClassListBean.DataBean.ListBean> right_list = new ArrayList<>();
    private String right_class_id = "";
    private String classId = "";
    /**
     * Next page number to request for the grid. When it is 1, the next reply replaces right_list
     * instead of appending to it, and it advances only on a "200" reply.
     */
    private int index = 1;
    CommonAdapter adapter2;
    /**
     * Id strings of the left entries, collected while choosing the initial selection; it is only
     * ever appended to.
     */
    private List<String> left_ids=new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.classificationactivity;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {
        classId = getIntent().getStringExtra("classId");
        left_class_http();
    }
    /**
     * The listener captures id, so refresh and load-more fetch that category until this method is
     * called again with another Id. The autoRefresh at the end runs onRefresh, which loads page 1.
     */
    private void setSmartRefresh(final String id) {
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Uses the current index without resetting it, so the reply is appended after the
                // rows already shown.
                right_class_http(id);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                index = 1;
                right_class_http(id);
            }
        });
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.black, R.id.search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.search:
                startActivity(new Intent(ClassificationActivity.this,SearchActivity.class));
                break;
        }
    }

    private void left() {


        final CommonAdapter adapter1 = new CommonAdapter<LeftClassBean.DataBean.ListBean>(ClassificationActivity.this, R.layout.item_left, left_list) {
            @Override
            protected void convert(ViewHolder holder, final LeftClassBean.DataBean.ListBean item, int position) {
                View view = holder.getConvertView();
                ImageView imageView = view.findViewById(R.id.image);
                LinearLayout linearLayout = view.findViewById(R.id.linear);
                holder.setText(R.id.name, ""+item.name);
                ImageView hot = view.findViewById(R.id.hot);
                // Only the first row shows the hot marker, whatever its data.
                if (position==0){
                    hot.setVisibility(View.VISIBLE);
                }else {
                    hot.setVisibility(View.GONE);
                }
                // The selected row shows its image on a white background; the others hide the
                // image on a light grey one. Rows are restyled whenever notifyDataSetChanged runs.
                if (setSelectItem == position) {
                    imageView.setVisibility(View.VISIBLE);
                    linearLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));

                } else {
                    imageView.setVisibility(View.GONE);
                    linearLayout.setBackgroundColor(Color.parseColor("#F5F5F5"));
                }
            }
        };
        lvFenleiLeft.setLayoutManager(new LinearLayoutManager(this));
        lvFenleiLeft.setAdapter(adapter1);
        lvFenleiLeft.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //左侧当前点击的位置
                index = 1;
                // index is reset above before the new category loads, so its first reply clears
                // right_list instead of appending to the old category's items.
                // notifyDataSetChanged then moves the highlight.
                setSelectItem = position;
                adapter1.notifyDataSetChanged();
                //获取item的value
                right_class_id = "" + left_list.get(position).Id;
                taocan.setText(""+left_list.get(position).name);
                // Rebinds refresh and load-more to the tapped Id and starts a refresh.
                setSmartRefresh(""+left_list.get(position).Id);
            }
        }));

    }

    private void right() {
        // The adapter is built on the first grid reply; later replies only tell it that right_list
        // changed, so the grid keeps its scroll position. It wraps right_list, the same object that
        // right_class_http clears and appends to, so the grid shows the list's current contents.
        if (adapter2 != null) {
            adapter2.notifyDataSetChanged();
            return;
        }
        adapter2 = new CommonAdapter<SecondClassListBean.DataBean.ListBean>(ClassificationActivity.this, R.layout.item_right, right_list) {



            @Override
            protected void convert(ViewHolder holder, final   SecondClassListBean.DataBean.ListBean item, int position) {
                holder.setText(R.id.name, ""+item.name);
                ImageView imageView=holder.getConvertView().findViewById(R.id.image);
                ImageLoader.cornerWith(ClassificationActivity.this, ""+item.image, imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The item's Id is passed as the "goodsId" string extra.
                        startActivity(new Intent(ClassificationActivity.this,ClassificationNextActivity.class).putExtra("goodsId",""+item.Id));


                    }
                });
            }
        };

        // Three items per row.
        lvFenleiRight.setLayoutManager(new GridLayoutManager(ClassificationActivity.this, 3));
        lvFenleiRight.setAdapter(adapter2);

    }

    ////// 解析服务器//////
    private void left_class_http() {
        Http.getHttpService().nextClassList(classId).enqueue(new Callback<LeftClassBean>() {
            @Override
            public void onResponse(Call<LeftClassBean> call, Response<LeftClassBean> response) {
                LeftClassBean bean=response.body();
                if (bean!=null){
                    if (bean.data!=null){
                        Logger.json(Instance.gson.toJson(bean));
                        if (bean.code.equals("200")){
                            if (bean.data!=null&&bean.data.list!=null){
                                left_list=bean.data.list;
                                // Leaves setSelectItem at the last entry whose Id equals classId,
                                // or at 0 if none does. Example with Ids 5, 8, 9 and classId "8":
                                // i=0 gives 0 because "8" is not yet in left_ids, i=1 gives 1, and i=2
                                // keeps 1 because left_ids now holds "8".
                                for (int i=0;i<left_list.size();i++){
                                    String top_id=""+bean.data.list.get(i).Id;
                                    left_ids.add(top_id);
                                    if(left_ids.contains(classId)){
                                        if (top_id.equals(classId)){
                                            setSelectItem=i;
                                        }
                                    }else {
                                        setSelectItem=0;
                                    }
                                }
                                // Both blocks need a non-empty list because setSelectItem indexes
                                // into it.
                                if (left_list.size() > 0) {
                                    right_class_id = "" + left_list.get(setSelectItem).Id;
                                }
                                if (left_list.size() > 0) {
                                    // This starts the first grid load; the grid adapter itself is
                                    // built only when that reply arrives.
                                    setSmartRefresh(""+left_list.get(setSelectItem).Id);
                                    taocan.setText("" + left_list.get(setSelectItem).name);
                                    if (adapter2 != null) {
                                        adapter2.notifyDataSetChanged();
                                    }
                                }
                            }
                            // The header image and the left adapter are set up on any "200" reply,
                            // even when the list is missing.
                            ImageLoader.defaultWith(ClassificationActivity.this, ""+bean.data.image, image);
                            left();
                        }else {
                            // Any other code shows the server's msg as a toast, and neither pane
                            // gets an adapter.
                            ToastUtil.show(""+bean.msg);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<LeftClassBean> call, Throwable t) {
                ToastUtil.show("网络连接失败");
            }
        });
    }

    private void right_class_http( String id) {

        Http.getHttpService().secondClassList(id,""+index).enqueue(new Callback<SecondClassListBean>() {
            @Override
            public void onResponse(Call<SecondClassListBean> call, Response<SecondClassListBean> response) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
                SecondClassListBean bean=response.body();
                if (bean!=null){
                    if (bean.data!=null){
                        // Clearing happens before the code check, so a non-200 reply for page 1
                        // still empties right_list, and the grid is told so. Because index advances
                        // only on "200", a failed page is asked for again on the next load-more.
                        if (index == 1) {
                            right_list.clear();
                        }
                        Logger.json(Instance.gson.toJson(bean));
                        if (bean.code.equals("200")){
                            // Example: a refresh sends page 1 and sets index to 2; a load-more
                            // then sends 2, appends its rows and leaves index at 3.
                            index += 1;
                            if (bean.data!=null&&bean.data.list!=null){
                                right_list.addAll(bean.data.list);
                            }
                            right();
                        }else {
                            ToastUtil.show(""+bean.msg);
                            right();
                        }
                        // zanwushuju is shown whenever right_list is empty after a reply and
                        // hidden otherwise.
                        if (right_list.size() < 1) {
                            zanwushuju.setVisibility(View.VISIBLE);

                        } else {
                            zanwushuju.setVisibility(View.GONE);

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SecondClassListBean> call, Throwable t) {
                // A failed request stops the indicators and leaves index and right_list unchanged.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
            }
        });


    }
}
