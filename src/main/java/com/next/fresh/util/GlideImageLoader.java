package com.next.fresh.util;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads the banner's pictures (String urls) through ImageLoader.
 */
public class GlideImageLoader extends com.youth.banner.loader.ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ImageLoader.defaultWith(context, (String) path, imageView);
    }
}
