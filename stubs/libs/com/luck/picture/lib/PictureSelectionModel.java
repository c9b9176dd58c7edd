// Stand-in for PictureSelector 2.2 (com.luck.picture.lib), which no registry here serves: only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureConfig;

/**
 * The picker's settings. Crop, drag frame, rotation, circle layer and compression are kept only:
 * the system picker has none of them.
 */
public class PictureSelectionModel {

    private final Activity mActivity;
    private int mSelectionMode = PictureConfig.SINGLE;
    private boolean mEnableCrop;
    private boolean mDragFrame;
    private boolean mRotateEnabled;
    private boolean mCircleDimmedLayer;
    private boolean mCompress;

    PictureSelectionModel(Activity activity) {
        mActivity = activity;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        mEnableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel isDragFrame(boolean isDragFrame) {
        mDragFrame = isDragFrame;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        mSelectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean rotateEnabled) {
        mRotateEnabled = rotateEnabled;
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circleDimmedLayer) {
        mCircleDimmedLayer = circleDimmedLayer;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        mCompress = compress;
        return this;
    }

    /**
     * Asks the system for an image (ACTION_GET_CONTENT, image/*, openable); the answer comes to the
     * activity's onActivityResult with this request code.
     */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (mSelectionMode != PictureConfig.SINGLE) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        try {
            mActivity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mActivity, "没有可以选择图片的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
