/*
 * Bottom-aligned share dialog offering WeChat friend, WeChat timeline, QQ and Qzone targets plus a
 * cancel button. showShare builds and shows it in one step, and the private constructor stores the
 * share context and makes the dialog itself the click listener for all five views. A click on a
 * target shows a loading dialog, reports a click statistic, tracks the chosen channel and starts
 * the share through ShareManager. The share callback posts a share report on success or toasts the
 * message on failure, and then dismisses this dialog.
 */
package cn.garbevel.lanvabex.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import cn.garbevel.common.stat.ShareTracker;
import cn.garbevel.lanvabex.R;
import cn.garbevel.common.statistical.bean.PageConfig;
import cn.garbevel.lanvabex.core.stat.StatisUtil;
import cn.garbevel.lanvabex.discover.bean.ShareInfo;
import cn.garbevel.lanvabex.discover.request.ShareReportRequest;
import cn.garbevel.lanvabex.utils.statistical.bean.StatisBean;
import cn.garbevel.lanvabex.utils.statistical.bean.StatisClickShareBean;
import cn.garbevel.lanvabex.widget.progress.ToastProgressDialog;
import cn.garbevel.lanvabex.wxapi.ShareManager;
import cn.garbevel.lanvabex.wxapi.ShareManager.ShareCallback;

import java.util.HashMap;

public class ShareWidget extends Dialog implements DialogInterface.OnCancelListener, View.OnClickListener {

    /**
     * Needed for any share; when it is null, every click only dismisses the dialog.
     */
    private ShareInfo shareInfo;
    @PageConfig.Page
    private String page;
    /**
     * Only passed on to ShareReportRequest after a successful share.
     */
    private long sourceId;
    private Activity activity;

    private View contentView;
    private LinearLayout wxFriendLayout, wxTimelineLayout, qqLayout, qzoneLayout;
    private Button cancelButton;
    private Lifecycle lifecycle;

    /**
     * contentId, extraParam and extraMap feed both the click statistic, as sign, topic and extras,
     * and the share report.
     */
    private String contentId;
    private HashMap extraMap;
    private String extraParam;

    private ShareWidget(@NonNull Activity activity, Lifecycle lifecycle, ShareInfo shareInfo, long sourceId, @PageConfig.Page String page, String contentId, String extraParam, HashMap extraMap) {
        super(activity, R.style.share_dialog);
        this.shareInfo = shareInfo;
        this.sourceId = sourceId;
        this.page = page;
        this.activity = activity;

        this.lifecycle = lifecycle;
        this.contentId = contentId;
        this.extraParam = extraParam;
        this.extraMap = extraMap;

        contentView = LayoutInflater.from(activity).inflate(R.layout.layout_share_content, null);
        wxFriendLayout = contentView.findViewById(R.id.wx_friend_layout);
        wxTimelineLayout = contentView.findViewById(R.id.wx_timeline_layout);
        qqLayout = contentView.findViewById(R.id.qq_layout);
        qzoneLayout = contentView.findViewById(R.id.qzone_layout);
        cancelButton = contentView.findViewById(R.id.cancel_button);

        setContentView(contentView);

        // Stretches the window to full width and pins it to the bottom of the screen, before show
        // is ever called.
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.setGravity(Gravity.BOTTOM);

        cancelButton.setOnClickListener(this);
        wxFriendLayout.setOnClickListener(this);
        wxTimelineLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        qzoneLayout.setOnClickListener(this);

    }

    /**
     * The only way to create the widget, since the constructor is private; the caller gets back a
     * dialog that is already showing.
     */
    public static ShareWidget showShare(Activity context, Lifecycle lifecycle, ShareInfo shareInfo, long sourceId, @PageConfig.Page String page, String contentId, String extraParam, HashMap extraMap) {
        ShareWidget shareWidget = new ShareWidget(context, lifecycle, shareInfo, sourceId, page, contentId, extraParam, extraMap);
        shareWidget.show();
        return shareWidget;
    }

    @Override
    public void onClick(View view) {
        // 取消
        if (view == cancelButton || activity == null || shareInfo == null) {
            // Reached for the cancel button, and also for any target when activity or shareInfo is
            // null, so in those cases nothing is reported or shared.
            dismiss();
            return;
        }

        // 显示加载弹窗
        ToastProgressDialog.showDialog(activity, "正在加载中", true);
        // Building and reporting the statistic is wrapped so that any exception is only logged and
        // the share below still runs.
        try {
            StatisBean statisBean = new StatisBean();
            // The click event always carries type button and name share; sign and topic are added
            // only for a non-empty contentId and extraParam, and extras only for a non-null map.
            statisBean.setAcType("click");
            StatisClickShareBean clickShareBean = new StatisClickShareBean(page);
            clickShareBean.setType("button");
            clickShareBean.setName("share");
            if (!TextUtils.isEmpty(contentId)) {
                clickShareBean.setSign(contentId);
            }
            if (!TextUtils.isEmpty(extraParam)) {
                clickShareBean.setTopic(extraParam);
            }
            statisBean.setData(clickShareBean);
            if (extraMap != null) {
                statisBean.setExtras(extraMap);
            }
            StatisUtil.report(statisBean);
        } catch (Exception e) {
            Log.e("StatisUtil", "share" + e);
        }
        // 微信好友
        if (view == wxFriendLayout) {
            // Each branch tracks its own channel string before handing off; the branches differ in
            // that string, the ShareManager method they call and its boolean flag.
            ShareTracker.track(shareInfo.getId(), shareInfo.getAlbum_id(), page, "wx_web");
            // The flag is false here and true in the timeline branch; the dialog stays open until
            // the callback runs.
            ShareManager.getInstance().shareToWeChat(activity, lifecycle, false, shareInfo, new ShareCallback() {
                @Override
                public void onResult(boolean isSuccess, String msg) {
                    // Success posts a report with the same ids and extras as the statistic, and
                    // failure shows the callback's message; the dialog is dismissed in both cases.
                    if (isSuccess) {
                        new ShareReportRequest(page, sourceId, shareInfo.getId(), shareInfo.getAlbum_id(), contentId, extraParam, extraMap, new ShareReportDataCallback(ShareWidget.this)).runPost();
                    } else {
                        ToastUtils.show(msg);
                    }
                    dismiss();
                }
            });
        }

        // 微信朋友圈
        else if (view == wxTimelineLayout) {
            ShareTracker.track(shareInfo.getId(), shareInfo.getAlbum_id(), page, "wx_timeline");
            ShareManager.getInstance().shareToWeChat(activity, lifecycle, true, shareInfo, new ShareCallback() {
                @Override
                public void onResult(boolean isSuccess, String msg) {
                    if (isSuccess) {
                        new ShareReportRequest(page, sourceId, shareInfo.getId(), shareInfo.getAlbum_id(), contentId, extraParam, extraMap, new ShareReportDataCallback(ShareWidget.this)).runPost();
                    } else {
                        ToastUtils.show(msg);
                    }
                    dismiss();
                }
            });
        }

        // QQ好友
        else if (view == qqLayout) {
            ShareTracker.track(shareInfo.getId(), shareInfo.getAlbum_id(), page, "qq");
            // QQ shares go through shareToQQ, which takes no lifecycle; the flag is false here and
            // true for Qzone.
            ShareManager.getInstance().shareToQQ(activity, false, shareInfo, new ShareCallback() {
                @Override
                public void onResult(boolean isSuccess, String msg) {
                    if (isSuccess) {
                        new ShareReportRequest(page, sourceId, shareInfo.getId(), shareInfo.getAlbum_id(), contentId, extraParam, extraMap, new ShareReportDataCallback(ShareWidget.this)).runPost();
                    } else {
                        ToastUtils.show(msg);
                    }
                    dismiss();
                }
            });
        }

        // QQ空间
        else if (view == qzoneLayout) {
            ShareTracker.track(shareInfo.getId(), shareInfo.getAlbum_id(), page, "qzone");
            ShareManager.getInstance().shareToQQ(activity, true, shareInfo, new ShareCallback() {
                @Override
                public void onResult(boolean isSuccess, String msg) {
                    if (isSuccess) {
                        new ShareReportRequest(page, sourceId, shareInfo.getId(), shareInfo.getAlbum_id(), contentId, extraParam, extraMap, new ShareReportDataCallback(ShareWidget.this)).runPost();
                    } else {
                        ToastUtils.show(msg);
                    }
                    dismiss();
                }
            });
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
