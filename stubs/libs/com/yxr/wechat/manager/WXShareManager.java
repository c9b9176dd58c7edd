// Stand-in for WXBase 0.0.3 (com.yxr.wechat.manager), which no registry here serves: only the members this app calls.
package com.yxr.wechat.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.next.fresh.https.ApplicationValues;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a web page to WeChat through the WeChat OpenSDK, with the app id
 * ApplicationValues.WX_APP_ID. Call init(context) once (the Application does) before sharing.
 * Without the WeChat app installed the SDK sends nothing, and neither does this.
 */
public class WXShareManager {

    private static final String TAG = "WXShareManager";
    private static final WXShareManager INSTANCE = new WXShareManager();
    /** Thumbnail edge in pixels; WeChat refuses thumbnails over 32 KB. */
    private static final int THUMB_SIZE = 120;

    private Context mContext;
    private IWXAPI mApi;

    public static WXShareManager instance() {
        return INSTANCE;
    }

    /** Keeps the application context; the WeChat api is made and registered on first share after it. */
    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * toFriend: true to a chat (WXSceneSession), false to Moments (WXSceneTimeline). tag starts
     * the request's transaction id.
     */
    public void shareWebPage(boolean toFriend, String title, String content, Bitmap thumb, String webUrl, String tag) {
        IWXAPI api = api();
        WXWebpageObject webpage = new WXWebpageObject(webUrl);
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = content;
        message.setThumbImage(Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = tag + System.currentTimeMillis();
        req.message = message;
        req.scene = toFriend ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        if (!api.sendReq(req)) {
            Log.w(TAG, "WeChat did not take the share request");
        }
    }

    private IWXAPI api() {
        if (mApi == null) {
            mApi = WXAPIFactory.createWXAPI(mContext, ApplicationValues.WX_APP_ID, true);
            mApi.registerApp(ApplicationValues.WX_APP_ID);
        }
        return mApi;
    }
}
