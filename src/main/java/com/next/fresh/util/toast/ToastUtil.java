package com.next.fresh.util.toast;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The app's toasts. init(Application) (called by the Application) builds one toast styled by
 * ToastBlackStyle: an XToast through the system, or a SupportToast drawn in the front activity's
 * window when the app's notifications are switched off. show(text) then shows any text from
 * anywhere without a Context. Like the two toasts themselves, a text appears 300 ms after the
 * last call, so quick repeated calls show only the last text.
 */
public final class ToastUtil {

    private static BaseToast sToast;

    private ToastUtil() {
    }

    /**
     * 在 Application 中初始化
     */
    public static void init(Application application) {
        IToastStyle style = new ToastBlackStyle();
        BaseToast toast;
        if (NotificationManagerCompat.from(application).areNotificationsEnabled()) {
            toast = new XToast(application);
        } else {
            toast = new SupportToast(application);
        }
        toast.setView(createTextView(application, style));
        toast.setGravity(style.getGravity(), dp(application, style.getXOffset()), dp(application, style.getYOffset()));
        sToast = toast;
    }

    /**
     * 显示吐司
     */
    public static void show(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // 文字较长时显示久一点
        sToast.setDuration(text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        sToast.setText(text);
        sToast.show();
    }

    /**
     * 显示吐司
     */
    public static void makeToast(Context context, String text) {
        show(text);
    }

    private static TextView createTextView(Context context, IToastStyle style) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(style.getBackgroundColor());
        drawable.setCornerRadius(dp(context, style.getCornerRadius()));

        TextView textView = new TextView(context);
        // the id Toast.setText looks for
        textView.setId(android.R.id.message);
        textView.setTextColor(style.getTextColor());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.getTextSize());
        textView.setPadding(dp(context, style.getPaddingLeft()), dp(context, style.getPaddingTop()),
                dp(context, style.getPaddingRight()), dp(context, style.getPaddingBottom()));
        textView.setGravity(Gravity.CENTER);
        textView.setMaxLines(style.getMaxLines());
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setBackground(drawable);
        textView.setZ(style.getZ());
        return textView;
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
