/*
 * Shows a full-width share panel as a Dialog docked to the bottom of the screen, offering WeChat
 * friend or mini program, WeChat Moments, QQ and QQ Zone entries, built either from a fixed layout
 * or from the button list in ShareInfo. Static show methods choose a private constructor, and each
 * constructor stores its context and then calls setupViews, so any field that setupViews reads
 * must be assigned first. A click reports analytics, tells an optional OnShareListener, hands the
 * share to ShareHelper and dismisses the panel. Share outcomes come back into onShareResult, which
 * either defers to the listener or shows a toast, informs the detail page and posts a
 * ShareRequest.
 */
package cn.garbevel.common.share;

import app.abtest.CollectManager;
import app.draft.MiscUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import cn.garbevel.common.bean.ShareInfo;
import cn.garbevel.common.statistical.bean.PageConfig;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.discover.activity.PlayerListDetailActivity;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import java.util.HashMap;

import share.ShareRequest;
import share.ShareResultListener;
import share.ShareWebListener;

public class ShareWidget extends Dialog implements View.OnClickListener, DialogInterface.OnCancelListener {

    /**
     * Host activity; when it is null, onClick only dismisses the panel.
     */
    private Activity activity;
    /**
     * Set only by the dynamic constructor. onShareResult casts it to PlayerListDetailActivity, so
     * that activity must implement ShareCallback.
     */
    ShareCallback callback;
    private View contentView;
    String extraA;
    String extraB;
    String extraC;
    /**
     * Raw extra attributes passed as they are to both the click event and ShareRequest; null
     * unless a constructor that takes extras is used.
     */
    HashMap extras;
    String extraTitle;
    @PageConfig.Page
    String pageName;
    /**
     * When true, the QQ and QQ Zone entries stay hidden and get no click listener in either branch
     * of setupViews. Only the activity-only constructor sets it; the others leave the false
     * default.
     */
    private boolean qqDisabled;
    private long sourceId;
    ShareInfo shareInfo;

    String sign;
    private String topic;

    private Button cancelButton;
    private LinearLayout wxWebLayout;
    private LinearLayout wxTimelineLayout;
    private LinearLayout qqLayout;
    private LinearLayout qzoneLayout;

    boolean extraFlag;
    /**
     * True when the last WeChat friend key in the button list was wechatMiniProgram; decides
     * whether the friend entry shares a mini program or a web page.
     */
    private boolean miniProgram;
    /**
     * Passed to ShareHelper for WeChat shares; it is null when the activity given to the public
     * constructor is not a LifecycleOwner.
     */
    private Lifecycle lifecycle;
    private OnShareListener shareListener;

    /**
     * Minimal panel with sourceId -1, page subjectPage and QQ channels disabled. qqDisabled is set
     * before setupViews because setupViews reads it.
     */
    private ShareWidget(@NonNull Activity activity, Lifecycle lifecycle, ShareInfo shareInfo) {
        super(activity, R.style.comment_input_dialog);
        this.shareInfo = shareInfo;
        this.sourceId = -1;
        this.pageName = "subjectPage";
        this.activity = activity;
        this.lifecycle = lifecycle;
        this.sign = null;
        this.topic = null;
        this.extras = null;
        this.qqDisabled = true;
        setupViews(activity);
    }

    /**
     * Full-context panel without extras; qqDisabled keeps its false default, so QQ entries can
     * appear.
     */
    private ShareWidget(@NonNull Activity activity, Lifecycle lifecycle, ShareInfo shareInfo,
            long sourceId, @PageConfig.Page String pageName, String sign, String topic, String extraTitle,
            boolean extraFlag) {
        super(activity, R.style.comment_input_dialog);
        this.shareInfo = shareInfo;
        this.sourceId = sourceId;
        this.pageName = pageName;
        this.activity = activity;
        this.lifecycle = lifecycle;
        this.sign = sign;
        this.topic = topic;
        this.extras = null;
        this.extraTitle = extraTitle;
        this.extraFlag = extraFlag;
        setupViews(activity);
    }

    private ShareWidget(@NonNull Activity activity, Lifecycle lifecycle, ShareInfo shareInfo,
            long sourceId, @PageConfig.Page String pageName, String sign, String topic, HashMap extras,
            String extraTitle, boolean extraFlag, String A, String B, String C) {
        super(activity, R.style.comment_input_dialog);
        this.shareInfo = shareInfo;
        this.sourceId = sourceId;
        this.pageName = pageName;
        this.activity = activity;
        this.lifecycle = lifecycle;
        this.sign = sign;
        this.topic = topic;
        this.extras = extras;
        this.extraTitle = extraTitle;
        this.extraFlag = extraFlag;
        this.extraA = A;
        this.extraB = B;
        this.extraC = C;
        setupViews(activity);
    }

    /**
     * Panel for the player list detail page. The page name is fixed to dynamicSharePage, and
     * callback is told about each successful share that the listener does not handle.
     */
    private ShareWidget(@NonNull PlayerListDetailActivity activity, Lifecycle lifecycle,
            ShareInfo shareInfo,
            long sourceId, String sign, String topic, HashMap extras,
            String extraTitle, boolean extraFlag, PlayerListDetailActivity callback,
            String A, String B) {
        super(activity, R.style.comment_input_dialog);
        this.shareInfo = shareInfo;
        this.sourceId = sourceId;
        this.pageName = "dynamicSharePage";
        this.activity = activity;
        this.lifecycle = lifecycle;
        this.sign = sign;
        this.topic = topic;
        this.extras = extras;
        this.extraTitle = extraTitle;
        this.extraFlag = extraFlag;
        this.callback = callback;
        this.extraA = A;
        this.extraB = B;
        setupViews(activity);
    }

    /** The plain share panel; listener hears the channel picked and the outcome (live pages). */
    public ShareWidget(@NonNull Activity activity, ShareInfo shareInfo, OnShareListener listener) {
        this(activity, activity instanceof LifecycleOwner ? ((LifecycleOwner) activity).getLifecycle() : null, shareInfo);
        this.shareListener = listener;
    }

    /** Whether activity can still show the panel. */
    public static boolean check(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    public static void showSimpleShareDialog(Activity activity, Lifecycle lifecycle, ShareInfo shareInfo) {
        ShareWidget widget = new ShareWidget(activity, lifecycle, shareInfo);
        widget.show();
    }

    public static ShareWidget showShareDialog(Activity activity, Lifecycle lifecycle, ShareInfo shareInfo,
            long sourceId, @PageConfig.Page String pageName, String sign, String topic, String extraTitle,
            boolean extraFlag) {
        ShareWidget widget = new ShareWidget(activity, lifecycle, shareInfo, sourceId, pageName, sign,
                topic,
                extraTitle,
                extraFlag);
        widget.show();
        return widget;
    }

    /**
     * shareType is not read; this method and dispatchShareResult both forward straight to
     * onShareResult.
     */
    public static void handleShareResult(int shareType, ShareWidget shareWidget, String toastString,
            boolean success) {
        shareWidget.onShareResult(toastString, success);
    }

    public static void dispatchShareResult(int shareType, ShareWidget shareWidget, String toastString,
            boolean success) {
        shareWidget.onShareResult(toastString, success);
    }

    public static void showExtendedShareDialog(Activity activity, Lifecycle lifecycle, ShareInfo shareInfo,
            long sourceId, @PageConfig.Page String pageName, String sign, String topic, HashMap extras,
            String extraTitle, boolean extraFlag, String A, String B, String C) {
        ShareWidget widget = new ShareWidget(activity, lifecycle, shareInfo, sourceId, pageName, sign,
                topic, extras, extraTitle, extraFlag, A, B, C);

        widget.show();
    }

    public static void showDynamicShareDialog(PlayerListDetailActivity activity, Lifecycle lifecycle,
            ShareInfo shareInfo,
            long sourceId, String sign, String topic, HashMap extras,
            String extraTitle, boolean extraFlag, PlayerListDetailActivity callback, String A,
            String B) {
        ShareWidget widget = new ShareWidget(activity, lifecycle, shareInfo, sourceId, sign, topic, extras,
                extraTitle, extraFlag, callback, A, B);
        widget.show();
    }

    /**
     * If the listener returns true, nothing else happens here. Otherwise a failure does nothing,
     * and a success shows the message as a toast, notifies callback, and posts a ShareRequest with
     * the page, source id, share and album ids, sign, topic and extras.
     */
    private void onShareResult(String toastString, boolean success) {
        if (shareListener != null && shareListener.onShareResult(!success, toastString, 0)) {
            return;
        }
        if (success) {
            ToastUtils2.showShortToast(toastString);
            if (callback != null) {
                ((PlayerListDetailActivity) callback).onShareSuccess();
            }
            new ShareRequest(pageName, sourceId, shareInfo.getId(), shareInfo.getAlbum_id(), sign, topic,
                    extras, new ShareWidgetCallback(this)).runPost();
        }
    }

    /**
     * Runs from every constructor, so shareInfo and qqDisabled must already be set. With a button
     * list it hides all four entries and shows again only those whose keys appear, labelled with
     * the text from the list.
     */
    public final void setupViews(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.share_layout, null);
        wxWebLayout = contentView.findViewById(R.id.share_wx_web);
        wxTimelineLayout = contentView.findViewById(R.id.share_wx_timeline);
        qqLayout = contentView.findViewById(R.id.share_qq);
        qzoneLayout = contentView.findViewById(R.id.share_qzone);
        cancelButton = contentView.findViewById(R.id.bottom_widget_cancel_btn);

        TextView tvWxCircle = contentView.findViewById(R.id.tvWxFriend);
        TextView tvWxTime = contentView.findViewById(R.id.tvWxTimeline);
        TextView tvQZone = contentView.findViewById(R.id.tvQQ);
        TextView tvQQ = contentView.findViewById(R.id.tvQQZone);

        setContentView(contentView);

        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);

        // A null shareInfo, or a btns list that is absent or empty, falls back to the fixed
        // layout: both WeChat entries are always clickable, and the QQ entries only when
        // qqDisabled is false.
        if (shareInfo == null || shareInfo.getBtns() == null || shareInfo.getBtns().isEmpty()) {
            if (qqDisabled) {
                qqLayout.setVisibility(View.GONE);
                qzoneLayout.setVisibility(View.GONE);
            }

            cancelButton.setOnClickListener(this);
            wxWebLayout.setOnClickListener(this);
            wxTimelineLayout.setOnClickListener(this);
            if (!qqDisabled) {
                qqLayout.setOnClickListener(this);
                qzoneLayout.setOnClickListener(this);
            }
        } else {
            qqLayout.setVisibility(View.GONE);
            qzoneLayout.setVisibility(View.GONE);
            wxTimelineLayout.setVisibility(View.GONE);
            wxWebLayout.setVisibility(View.GONE);

            // Keys outside the four cases are ignored. Both WeChat friend keys share one entry, so
            // the later one wins: for btns [wechatMiniProgram, wechatFriends], miniProgram ends
            // false and the label is the second entry's text.
            for (int i = 0; i < shareInfo.getBtns().size(); i++) {
                String key = shareInfo.getBtns().get(i).getKey();
                String text = shareInfo.getBtns().get(i).getText();
                switch (key) {
                    case "wechatFriends":
                    case "wechatMiniProgram": {
                        miniProgram = key.equals("wechatMiniProgram");
                        wxWebLayout.setVisibility(View.VISIBLE);
                        wxWebLayout.setOnClickListener(this);
                        tvWxCircle.setText(text);
                        break;
                    }
                    case "wechatMoments":
                        wxTimelineLayout.setVisibility(View.VISIBLE);
                        wxTimelineLayout.setOnClickListener(this);
                        tvWxTime.setText(text);
                        break;
                    case "qq":
                        // Labels follow the view ids: the qq key sets the view bound to R.id.tvQQ,
                        // and qqSpace sets the one bound to R.id.tvQQZone.
                        if (!qqDisabled) {
                            qqLayout.setVisibility(View.VISIBLE);
                            qqLayout.setOnClickListener(this);
                            tvQZone.setText(text);
                        }
                        break;
                    case "qqSpace":
                        if (!qqDisabled) {
                            qzoneLayout.setVisibility(View.VISIBLE);
                            qzoneLayout.setOnClickListener(this);
                            tvQQ.setText(text);
                        }
                        break;
                }
            }
        }

        // Set again after both branches because the button-list branch never registers the cancel
        // button.
        cancelButton.setOnClickListener(this);
    }

    @Override
    public final void onCancel(DialogInterface dialog) {

    }

    @Override
    public final void onClick(View v) {
        // Cancel, or a missing activity or shareInfo, closes the panel without reporting or
        // sharing.
        if (v == cancelButton || activity == null || shareInfo == null) {
            dismiss();
            return;
        }

        ToastProgressDialog.show(activity, "", true);

        // Channel ids are 1 for WeChat friend or mini program, 2 for Moments, 3 for QQ and 4 for
        // QQ Zone. A view that matches none keeps id 1 and an empty name.
        String name = "";
        int channelId = 1;
        if (v == wxWebLayout) {
            channelId = 1;
            name = miniProgram ? "weChatMiniProgram" : "weChatFriendWeb";
        } else if (v == wxTimelineLayout) {
            channelId = 2;
            name = "circleOfFriend";
        } else if (v == qqLayout) {
            channelId = 3;
            name = "shareToQQFriend";
        } else if (v == qzoneLayout) {
            channelId = 4;
            name = "shareToQQSpace";
        }

        // The listener hears the channel before analytics and the share start; its boolean return
        // is not read here.
        if (shareListener != null) {
            shareListener.onShareChannelSelected(channelId);
        }
        reportShareButtonClick(pageName, name);

        // Each branch logs the share through MiscUtils, starts it through ShareHelper and
        // dismisses at once, so results arrive after the panel has closed. Moments and QQ results
        // return through lambdas into onShareResult; the friend entry passes this panel and the
        // channel id to ShareResultListener or ShareWebListener.
        if (v == wxWebLayout) {
            MiscUtils.reportShared(pageName, miniProgram ? "wx_mini" : "wx_web", shareInfo.getId(),
                    shareInfo.getAlbum_id());

            if (miniProgram) {
                ShareHelper.getInstance().shareMiniProgram(activity, lifecycle, shareInfo,
                        new ShareResultListener(this, channelId));
            } else {
                ShareHelper.getInstance().shareWebpageToWeChat(activity, lifecycle, false, shareInfo,
                        new ShareWebListener(this, channelId));
            }

            dismiss();
        } else if (v == wxTimelineLayout) {
            MiscUtils.reportShared(pageName, "wx_timeline", shareInfo.getId(), shareInfo.getAlbum_id());
            ShareHelper.getInstance().shareWebpageToWeChat(activity, lifecycle, true, shareInfo,
                    (toastString, success) -> onShareResult(toastString, success));
            dismiss();
        } else if (v == qqLayout) {
            MiscUtils.reportShared(pageName, "qq", shareInfo.getId(), shareInfo.getAlbum_id());
            ShareHelper.getInstance().shareToQQ(activity, false, shareInfo,
                    (toastString, success) -> onShareResult(toastString, success));
            dismiss();
        } else if (v == qzoneLayout) {
            MiscUtils.reportShared(pageName, "qzone", shareInfo.getId(), shareInfo.getAlbum_id());
            ShareHelper.getInstance().shareToQQ(activity, true, shareInfo,
                    (toastString, success) -> onShareResult(toastString, success));
            dismiss();
        }
    }

    /**
     * Builds a click event with the page, type button and the channel name, adds sign and topic
     * only when they are non-empty, and sends extras as a separate map. Any exception is
     * swallowed, so a reporting failure never stops the share.
     */
    private void reportShareButtonClick(String page, String name) {
        try {
            HashMap<String, String> attributes = new HashMap<>(10);

            attributes.put("page", page);
            attributes.put("type", "button");
            attributes.put("name", name);

            if (!TextUtils.isEmpty(sign)) {
                attributes.put("sign", sign);
            }
            if (!TextUtils.isEmpty(topic)) {
                attributes.put("topic", topic);
            }
            CollectManager.sendEvent("click", attributes, extras, false);
        } catch (Exception ignored) {

        }
    }

    /**
     * Declares no methods; callback is typed with it.
     */
    public interface ShareCallback {

    }

    /** A page's hooks on the panel: the channel picked, and the outcome (true when the page handled it). */
    public interface OnShareListener {
        /**
         * Receives 1 to 4 as set in onClick; the return value is not read.
         */
        boolean onShareChannelSelected(int target);

        /**
         * cancel is the inverse of success, and shareMedia is always 0 from this panel; returning
         * true skips the panel's toast, callback notice and ShareRequest.
         */
        boolean onShareResult(boolean cancel, String msg, int shareMedia);
    }
}
