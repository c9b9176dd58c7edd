/*
 * Shows the points description screen: it requests article "1" from the server and renders the
 * returned HTML body in a WebView. The back button finishes the screen.
 */
package com.next.fresh.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.next.fresh.Bean.ArticleBean;
import com.next.fresh.R;
import com.next.fresh.https.Http;
import com.next.fresh.util.BaseActivity;
import com.next.fresh.util.Instance;
import com.orhanobut.logger.Logger;

import retrofit2.Call;
import retrofit2.Response;

public class PointDescriptionActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;


    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {
        TextView title = findViewById(R.id.title);
        title.setText("积分说明");
        http();
    }

    @OnClick({R.id.black})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
        }
    }

    private void http() {
        // The article id is fixed at "1" for this screen.
        Http.getHttpService().article("1").enqueue(new retrofit2.Callback<ArticleBean>() {
            @Override
            public void onResponse(Call<ArticleBean> call, Response<ArticleBean> response) {
                ArticleBean dataBean = response.body();
                if (dataBean == null)
                    return;
                // The page is filled only when the code is "200" and both data and info are
                // present; in any other case the WebView stays blank.
                if (dataBean.code.equals("200") && dataBean.data != null && dataBean.data.info != null) {
                    // The wrapper fixes the page scale and turns off zooming, sets text to 15px,
                    // and shrinks images to fit the screen width.
                    String html = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" /><style>* {font-size:15px} img{max-width: 100%; width:auto; height: auto;}</style></head><body>" + dataBean.data.info + "</body></html>";
                    webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                    webview.getSettings().setDefaultTextEncodingName("UTF-8");
                }
                // Logs every non-null body, including ones that did not fill the page.
                Logger.json(Instance.gson.toJson(dataBean));
            }

            @Override
            public void onFailure(Call<ArticleBean> call, Throwable t) {

            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.pointgescription;
    }
}
