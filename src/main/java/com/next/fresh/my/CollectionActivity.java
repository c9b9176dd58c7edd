/*
 * Shows the signed-in user's saved goods as a paged, pull-to-refresh list and lets them open,
 * delete or share from each row. Each time the screen resumes, setSmartRefresh installs the
 * refresh and load-more listener and starts a refresh. Every page then comes through
 * httpCollectList, which appends to the shared list and either builds the adapter or notifies it.
 * A row's delete icon opens the confirm dialog, which calls delect_http; on success that removes
 * the row by its bound position. The share icon calls shareInvite, which fetches an invite value
 * and shares it. A "501" reply to the list request clears the stored token and sends the user to
 * login.
 */
package com.next.fresh.my;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.next.fresh.Bean.Bean2;
import com.next.fresh.Bean.GetCollectListBean;
import com.next.fresh.Bean.YaoqingBean;
import com.next.fresh.R;
import com.next.fresh.home.ClassificationDetailsActivity;
import com.next.fresh.home.MenuDetailsActivity;
import com.next.fresh.https.ApplicationValues;
import com.next.fresh.https.Http;
import com.next.fresh.login.LoginActivity;
import com.next.fresh.util.ActivityUtil;
import com.next.fresh.util.BaseActivity;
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
import com.yxr.wechat.manager.WXShareManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//收藏
public class CollectionActivity extends BaseActivity {
    /**
     * Assigned by CollectionActivity_ViewBinding. zanwushuju is the empty-state layout, toggled
     * after each successful page.
     */
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    LinearLayout zanwushuju;

    /**
     * The adapter's backing list. It is never reassigned, only cleared, appended to or shrunk, so
     * the adapter always sees the same object.
     */
    private List<GetCollectListBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Stays null until the first "200" page that carries a non-null list. Rows, and with them the
     * delete path that uses this field, only exist after that.
     */
    private CommonAdapter adapter;
    private EasyProgressDialog easyProgressDialog;
    /**
     * The page number sent with the next list request. It starts at 1, is reset to 1 by a refresh
     * and goes up by one after each "200" page.
     */
    private int index=1;

    @Override
    protected int getLayoutId() {
        return R.layout.collection_activity;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {
        // The delete request uses this dialog to show progress while it runs.
        easyProgressDialog = new EasyProgressDialog(this);
        ((TextView) findViewById(R.id.title)).setText("我的收藏");

    }

    /**
     * Only the back button is wired to this method, by the binding class.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first. Coming back from a detail page therefore
        // replaces the listener and reloads from page 1.
        setSmartRefresh();

    }

    private void adapter() {
        // Built once over the backing list; later pages and refreshes notify it, so the list keeps
        // its scroll position. Removals go through the adapter field so that the positions match.
        adapter = new CommonAdapter<GetCollectListBean.DataBean.ListBean>(this, R.layout.item_collection, list) {
            @Override
            protected void convert(ViewHolder holder, final GetCollectListBean.DataBean.ListBean item, final int position) {
                // The views are looked up again on every bind. The listeners below capture this
                // row's item and position.
                ImageView deleteImg = holder.getConvertView().findViewById(R.id.delect);
                holder.setText(R.id.name, ""+item.name);
                holder.setText(R.id.advword, ""+item.advword);
                holder.setText(R.id.price, "¥" + MathUtil.formatDouble(item.price));
                //商品图片
                final ImageView image = holder.getConvertView().findViewById(R.id.image);
                ImageLoader.defaultWith(CollectionActivity.this, "" + item.image,image);

                    // The position captured here stays correct after a deletion, because
                    // delect_http also notifies the range of rows after it. Those rows are rebound
                    // and capture their new positions.
                    deleteImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog(""+item.goods_id,position,""+item.type);
                        }
                    });



                        LinearLayout linear = holder.getConvertView().findViewById(R.id.linear);
                        linear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A type of "2" opens MenuDetailsActivity. Any other value, null
                                // included, opens ClassificationDetailsActivity. The goods id
                                // travels as the "goodsId" extra in both cases.
                                startActivity(new Intent(CollectionActivity.this, "2".equals(item.type)
                                        ? MenuDetailsActivity.class : ClassificationDetailsActivity.class).putExtra("goodsId", ""+item.goods_id));
                            }
                        });



                // The share action does not use the row's item, so every row shares the same
                // invite.
                ImageView shareImg = holder.getConvertView().findViewById(R.id.share_img);
                shareImg.setOnClickListener(new View.OnClickListener() {
                     @Override
                    //邀请好友
                    public void onClick(View v) {
                            shareInvite();
                        }
                    });
                // The image opens the same screen as tapping the row.
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //跳转商品详情页
                        startActivity(new Intent(CollectionActivity.this, "2".equals(item.type)
                                ? MenuDetailsActivity.class : ClassificationDetailsActivity.class).putExtra("goodsId", ""+item.goods_id));
                    }
                });
            }
        };
        // Done only once, because adapter() is only called while the adapter field is null.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }


    /**
     * Asks for confirmation before deleting. Both buttons dismiss the dialog, and only "sure" sends
     * the delete request.
     */
    private void dialog(final String goodsId, final int position, final String type) {
        View inflate = View.inflate(CollectionActivity.this, R.layout.dialog_delect_collection, null);
        // The inflated layout is passed to MyDialog, so its buttons can be found on inflate, and
        // their listeners can dismiss the dialog.
        final MyDialog builder = new MyDialog(CollectionActivity.this, 0, 0, inflate, R.style.DialogTheme);
        ((TextView)inflate.findViewById(R.id.title)).setText("确认要删除该收藏吗？");
        inflate.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only queues the request; the row is removed later, in the callback, and only if
                // the reply code is "200".
                delect_http(goodsId, position, type);
                builder.dismiss();
            }
        });
        inflate.findViewById(R.id.diss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        builder.show();
    }


    private void setSmartRefresh() {
        // Lets the user pull up for page 2 even when page 1 is too short to fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        // One listener serves both gestures. Both call httpCollectList, and only index tells them
        // apart.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                httpCollectList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The reset must come before the request, so that the response sees index == 1 and
                // clears the old rows instead of appending to them.
                index = 1;
                httpCollectList();
            }
        });
        refreshLayout.autoRefresh();//触发自动刷新
    }

    //列表数据
    private void httpCollectList() {
        // The page is sent as a string built from index, together with the token held in
        // ApplicationValues.
        Http.getHttpService().getCollectList(ApplicationValues.token,index+"").enqueue(new Callback<GetCollectListBean>() {
            @Override
            public void onResponse(Call<GetCollectListBean> call, Response<GetCollectListBean> response) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                // Both finish calls are made because the same callback answers either gesture.
                refreshLayout.finishLoadMore();
                GetCollectListBean body = response.body();
                if (body == null) {
                    return;
                }
                // This clear runs for any non-null body on page 1, before the code is checked.
                if (index == 1) {
                    list.clear();
                }
                Logger.json(Instance.gson.toJson(body));
                if (body.code.equals("200")) {
                    // Paging trace: a refresh requests page 1, gets "200" and index becomes 2. A
                    // load-more then requests page 2, appends those rows and index becomes 3. Any
                    // other code leaves index unchanged, so the same page is asked for again.
                    index++;
                    //商品列表
                    if (body.data != null) {
                        if (body.data.list!=null) {
                            list.addAll(body.data.list);
                            if (adapter == null) {
                                adapter();
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    // This is checked against the whole accumulated list, not just the latest
                    // page. A later empty page therefore keeps the rows already shown.
                    if(list.size() < 1){
                        zanwushuju.setVisibility(View.VISIBLE);
                    }else{
                        zanwushuju.setVisibility(View.GONE);
                    }
                }
                if (body.code.equals("501")) {
                    // Code "501" clears the saved token in the "login" preferences. commit()
                    // writes it synchronously, before the app exits through ActivityUtil and opens
                    // LoginActivity.
                    SharedPreferences preferences = getSharedPreferences("login", MODE_PRIVATE);
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putString("token", "");
                    edit.commit();

                    ActivityUtil.exit();
                    startActivity(new Intent(CollectionActivity.this, LoginActivity.class));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<GetCollectListBean> call, Throwable t) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
            }
        });
    }
             //删除收藏
    private void delect_http(String goodsId, final int position, String type) {
        // The dialog stays up until either callback dismisses it.
        easyProgressDialog.showProgressDlg(R.string.common_loading);

        Http.getHttpService().deleteCollect(ApplicationValues.token,goodsId, type).enqueue(new Callback<Bean2>() {
            @Override
            public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                easyProgressDialog.dismissProgressDlg();

                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
                Bean2 bean = response.body();
                // A reply without a body or without data stops here, so the row stays and no toast
                // is shown.
                if (bean == null) {
                    return;
                }
                if (bean.data == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200")) {

                //刷新列表
                    ToastUtil.show(""+bean.msg);
                    // Trace with 5 rows where row 2 is deleted: the list shrinks to 4,
                    // notifyItemRemoved(2) animates the removal, and notifyItemRangeChanged(2, 2)
                    // rebinds the two rows that moved up so their click listeners capture
                    // positions 2 and 3.
                    list.remove(position);
                    adapter.notifyItemRemoved(position);
                    adapter.notifyItemRangeChanged(position, list.size() - position);
                } else {
                    ToastUtil.show(""+bean.msg);
                }

            }

            @Override
            public void onFailure(Call<Bean2> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();

                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
            }
        });
    }
    //邀请好友
    private void shareInvite() {
        // Sharing waits for the server. The value it returns becomes the shared page, so nothing
        // is shared when there is no body or when data is null.
        Http.getHttpService().invent(ApplicationValues.token).enqueue(new Callback<YaoqingBean>() {
            @Override
            public void onResponse(Call<YaoqingBean> call, Response<YaoqingBean> response) {
                YaoqingBean body = response.body();
                if (body == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(body));
                if (body.code.equals("200")) {
                    if (body.data != null) {
                        // The app's mipmap icon, decoded here, is passed to the share call as its
                        // image.
                        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.app2);

                        // body.data is turned into text and passed as the page argument. The title
                        // and description are fixed strings.
                        WXShareManager.instance().shareWebPage(true, "【鲜叩生鲜】生鲜APP，邀请您注册下载，前来体验!", "欢迎注册下载，各种生鲜，蔬菜，折扣多多，欢迎前来体验！", bmp, body.data+"", "分享");

                    }
                }else{
                    ToastUtil.show(""+body.msg);
                }
            }

            @Override
            public void onFailure(Call<YaoqingBean> call, Throwable t) {

            }
        });
    }
}
