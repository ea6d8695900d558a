/*
 * Builds push notifications and reacts to them. On arrival, dealWithNotificationMessage sets the
 * launcher badge from custom_info.data.corner. getNotification builds a custom RemoteViews
 * notification when custom_info has a non-empty image_url and the device is not OPPO. In every
 * other case, and on any exception, it returns the base notification. getContentView fills that
 * layout from the image and the message's title and text.
 */
package cn.garbevel.lanvabex.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.media.MediaLogger;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import cn.garbevel.common.utils.BadgeUtil;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.basicbussiness.R;

import com.google.gson.Gson;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

/**
 * 通知处理类
 */
public class XngUmengNotificationHandler extends UmengMessageHandler {

    public static final String CUSTOM_INFO_KEY = "custom_info";

    public static final String TAG = "umeng_message_sdk";

    /**
     * 自定义消息的回调方法
     */
    @Override
    public void dealWithCustomMessage(final Context context, final UMessage msg) {
        // Only defers to the base handler; custom messages get no extra handling.
        super.dealWithCustomMessage(context, msg);
    }


    /**
     * 通知消息的回调方法
     * msg.extra：Map<String, String>
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void dealWithNotificationMessage(Context context, UMessage msg) {
        // Base handling runs first; the badge update below depends only on the custom_info extra.
        super.dealWithNotificationMessage(context, msg);
        //从msg中拿到自定义key：custom_info 对应的value
        String custom_info_data = msg.extra.get(CUSTOM_INFO_KEY);
        xLog.d(TAG, "take message =====> " + custom_info_data);
        if (!TextUtils.isEmpty(custom_info_data)) {
            try {
                Gson gson = new Gson();
                UmessageInfoBean.ExtraBean.CustomInfoBean customInfoBean = gson.fromJson(custom_info_data, UmessageInfoBean.ExtraBean.CustomInfoBean.class);
                // Example: corner 3 sets the badge to 3. A null bean or data throws, which is
                // logged below and leaves the badge as it was.
                BadgeUtil.setBadgeCount(context, customInfoBean.getData().getCorner(), R.drawable.ic_launcher_foreground);
            } catch (Exception e) {
                MediaLogger.error(e, new StringBuilder("umeng custom message type error:"), TAG);
            }
        }

    }


    /**
     * 使用自定义的Notification
     * msg.extra：Map<String, String>
     */
    @Override
    public Notification getNotification(Context context, UMessage msg) {

        // A missing key gives null, which TextUtils.isEmpty treats as empty, so the base
        // notification is returned at the end.
        String custom_info_data = msg.extra.get(CUSTOM_INFO_KEY);
        xLog.d(TAG, "getNotification take message =====> " + custom_info_data);
        if (!TextUtils.isEmpty(custom_info_data)) {
            try {
                String manufacturer = Build.MANUFACTURER;
                // Manufacturer names containing oppo in any letter case skip the custom layout and
                // end at the base notification below.
                if (manufacturer.toLowerCase().contains("oppo") || manufacturer.toLowerCase().contains("OPPO")) {
                    super.getNotification(context, msg);
                } else {
                    Gson gson = new Gson();
                    UmessageInfoBean.ExtraBean.CustomInfoBean customInfoBean = gson.fromJson(custom_info_data, UmessageInfoBean.ExtraBean.CustomInfoBean.class);
                    // Without an image URL the custom layout is skipped and the base notification
                    // is used.
                    if (!TextUtils.isEmpty(customInfoBean.getData().getImage_url())) {
                        // The tap target is this app's own launcher intent, not the page in
                        // custom_info.
                        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                        RemoteViews myNotificationView = getContentView(context, msg, customInfoBean);
                        // Uses the channel id "default" as given; this method does not create that
                        // channel.
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "default");
                        // FLAG_IMMUTABLE exists only from API 23, so older versions pass no flags;
                        // request code 0 is fixed.
                        PendingIntent mPendingIntent = PendingIntent.getActivity(context,0, intent,
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);

                        // Auto-cancel removes the notification once it is tapped, and the time
                        // shown is when it was built.
                        builder.setContentIntent(mPendingIntent).
                                setContentTitle(msg.title).setCustomContentView(myNotificationView)
                                .setWhen(System.currentTimeMillis()).setSmallIcon(cn.garbevel.common.R.drawable.stat_sys_third_app_notify)
                                .setAutoCancel(true);
                        return builder.build();
                    }
                }
            } catch (Exception e) {
                MediaLogger.error(e, new StringBuilder("umeng custom message type error:"), TAG);
            }
        }
        return super.getNotification(context, msg);
    }


    /**
     * 构建自定义通知栏样式
     */
    private static RemoteViews getContentView(Context mContext, UMessage msg, UmessageInfoBean.ExtraBean.CustomInfoBean customInfoBean) {
        RemoteViews myNotificationView = new RemoteViews(mContext.getPackageName(), R.layout.notification_view);
        // Runs inside getNotification's try, so a failed image fetch falls back to the base
        // notification.
        Bitmap bitmap = GlideUtils.getBitmapForUrl(customInfoBean.getData().getImage_url(), 200);
        myNotificationView.setImageViewBitmap(R.id.notification_large_icon, bitmap);
        // Title and text come from the message itself, not from custom_info.
        myNotificationView.setTextViewText(R.id.notification_title, msg.title);
        myNotificationView.setTextViewText(R.id.notification_text, msg.text);
        return myNotificationView;
    }


}
