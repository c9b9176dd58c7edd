package com.next.fresh.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The waiting dialog shown during server calls. One dialog per screen; showing it again only
 * changes the message, and dismissing it is safe when it is not showing.
 */
public class EasyProgressDialog {

    private Context context;
    private ProgressDialog dialog;

    public EasyProgressDialog(Context context) {
        this.context = context;
    }

    public void showProgressDlg(int stringRes) {
        // 界面已经关闭时不能再显示
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setMessage(context.getString(stringRes));
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissProgressDlg() {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException e) {
            // the window was already gone with its activity
        }
    }
}
