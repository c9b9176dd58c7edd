// Stand-in for PictureSelector 2.2 (com.luck.picture.lib), which no registry here serves: only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A plain picker over the system: forResult asks for an image with ACTION_GET_CONTENT (type
 * image/*, no gallery, camera or crop screens of its own), and obtainMultipleResult copies the
 * returned Uri into the app's cache dir (cache/picture_selector/) and gives the copy's path.
 */
public final class PictureSelector {

    private static final String TAG = "PictureSelector";

    /** The application context of the last create(), for the copies. */
    private static Context sAppContext;

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        sAppContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    /** mimeType: PictureMimeType.ofImage(). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity);
    }

    /** The picked file of a result Intent. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        Uri uri = data.getData();
        File dir = new File(sAppContext.getCacheDir(), "picture_selector");
        dir.mkdirs();
        ContentResolver resolver = sAppContext.getContentResolver();
        File copy = new File(dir, "IMG_" + System.currentTimeMillis() + extension(resolver, uri));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            result.add(new LocalMedia(copy.getAbsolutePath()));
        } catch (IOException e) {
            Log.w(TAG, "cannot copy " + uri, e);
        }
        return result;
    }

    private static String extension(ContentResolver resolver, Uri uri) {
        String type = null;
        try {
            type = resolver.getType(uri);
        } catch (RuntimeException ignored) {
            // no provider answers for it
        }
        String ext = type != null ? MimeTypeMap.getSingleton().getExtensionFromMimeType(type) : null;
        if (ext == null) {
            ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        }
        return ext == null || ext.isEmpty() ? ".jpg" : "." + ext;
    }
}
