package com.next.fresh.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading through Glide. Every method takes the caller's context (an activity, a fragment's
 * activity, which may be null), the url as the server sent it ("null", "" or null when missing)
 * and the target view. A missing url shows the grey placeholder; a context that is gone loads
 * nothing.
 */
public class ImageLoader {

    /**
     * 占位颜色
     */
    private static final int PLACEHOLDER_COLOR = 0xFFF0F0F0;

    /**
     * 普通图片
     */
    public static void defaultWith(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(new ColorDrawable(PLACEHOLDER_COLOR))
                .error(new ColorDrawable(PLACEHOLDER_COLOR));
        load(context, url, imageView, options);
    }

    /**
     * 圆角图片（小圆角，商品图）
     */
    public static void cornerWith(Context context, String url, ImageView imageView) {
        corner(context, url, imageView, 5);
    }

    /**
     * 圆角图片（大圆角，首页套餐大图）
     */
    public static void cornerWith2(Context context, String url, ImageView imageView) {
        corner(context, url, imageView, 10);
    }

    /**
     * 圆形头像
     */
    public static void headWith(Context context, String url, ImageView imageView) {
        RequestOptions options = RequestOptions.circleCropTransform()
                .placeholder(new ColorDrawable(PLACEHOLDER_COLOR))
                .error(new ColorDrawable(PLACEHOLDER_COLOR));
        load(context, url, imageView, options);
    }

    /**
     * 背景图（优惠券），不加占位色
     */
    public static void bgWith(Context context, String url, ImageView imageView) {
        load(context, url, imageView, new RequestOptions().dontAnimate());
    }

    private static void corner(Context context, String url, ImageView imageView, int radiusDp) {
        if (context == null) {
            return;
        }
        int radius = (int) (radiusDp * context.getResources().getDisplayMetrics().density + 0.5f);
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(radius))
                .placeholder(new ColorDrawable(PLACEHOLDER_COLOR))
                .error(new ColorDrawable(PLACEHOLDER_COLOR));
        load(context, url, imageView, options);
    }

    private static void load(Context context, String url, ImageView imageView, RequestOptions options) {
        if (context == null) {
            return;
        }
        // Glide refuses a load for a destroyed activity
        if (context instanceof Activity
                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        Glide.with(context).load(clean(url)).apply(options).into(imageView);
    }

    /**
     * "null" and "" (a missing field printed with + "") become null, which shows the placeholder
     * instead of trying a file named "null".
     */
    private static String clean(String url) {
        if (url == null || url.length() == 0 || url.equals("null")) {
            return null;
        }
        return url;
    }
}
