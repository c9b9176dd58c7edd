/*
 * Shows one server article as HTML in a WebView. initEventAndData sets the title and asks http for
 * the first article, and a user_agreement click calls http again with another id, so the new reply
 * replaces the page in the same view. A reply changes the page only when its code is "200"; a
 * failed call changes nothing.
 */
package com.next.fresh.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.next.fresh.Bean.ArticleBean;
import com.next.fresh.R;
import com.next.fresh.https.Http;
import com.next.fresh.util.BaseActivity;
import com.next.fresh.util.Instance;
import com.orhanobut.logger.Logger;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 关于我们：文章 "2" 显示在 WebView 中；点用户协议换成文章 "3"。
 */
public class AboutOursActivity extends BaseActivity {

    WebView webview;

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {
        TextView title = findViewById(R.id.title);
        title.setText("关于我们");
        http("2");
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.user_agreement:
                // Article "3" is the user agreement.
                http("3");
                break;
        }
    }

    private void http(String id) {
        Http.getHttpService().article(id).enqueue(new retrofit2.Callback<ArticleBean>() {
            @Override
            public void onResponse(Call<ArticleBean> call, Response<ArticleBean> response) {
                ArticleBean dataBean = response.body();
                if (dataBean.code.equals("200")) {
                    // The article's info is an HTML fragment; it is wrapped in a page with a
                    // fixed, non-zoomable viewport, 15px text and images capped at the screen
                    // width.
                    String html = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" /><style>* {font-size:15px} img{max-width: 100%; width:auto; height: auto;}</style></head><body>" + dataBean.data.info + "</body></html>";
                    webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                    webview.getSettings().setDefaultTextEncodingName("UTF-8");
                }
                // Logged whatever the code, so rejected replies show up in the log too.
                Logger.json(Instance.gson.toJson(dataBean));
            }

            @Override
            public void onFailure(Call<ArticleBean> call, Throwable t) {

            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.about_ours_activity;
    }
}
