/*
 * Asks the user to accept the service agreement and privacy policy. The constructor fills a notice
 * line with two tappable titles, configures a WebView and loads the policy page into it, and wires
 * the agree and deny buttons. The static show methods then run initLayout and initViews and
 * display the dialog. Agreeing goes through onAgreeClick, which records consent and then calls the
 * optional listener stored by showAgreeDialogWithListener.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import app.guide.adapter.AgreeCallback;
import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.widget.TaggedClickListener;
import cn.garbevel.lanvabex.basicbussiness.R;

import album.DiscoverClickListener;
import dialog.BaseDialog;
import analytics.Analytics;

public final class PrivacyAgreeDialog extends BaseDialog {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Stays null when the dialog is opened through showAgreeDialog.
     */
    private View.OnClickListener confirmListener;
    private Button agreeButton;
    private Button denyButton;
    private WebView webView;
    private TextView noticeView;

    protected PrivacyAgreeDialog(final Activity activity) {
        super(activity, R.layout.xng_private_agree_dialog_layout);
        this.noticeView = this.dialogView.findViewById(R.id.tv_bottom_notice);
        this.agreeButton = this.dialogView.findViewById(R.id.btn_define);
        this.denyButton = this.dialogView.findViewById(R.id.btn_deny);
        this.webView = this.dialogView.findViewById(R.id.webview);
        StringBuilder noticeTextBuilder = new StringBuilder("您可通过阅读完整的");
        this.noticeView.append(noticeTextBuilder.toString());
        WebSettings webviewSettings = this.webView.getSettings();
        webviewSettings.setLoadsImagesAutomatically(true);
        webviewSettings.setSaveFormData(false);
        webviewSettings.setJavaScriptEnabled(true);
        webviewSettings.setMinimumFontSize(8);
        webviewSettings.setMinimumLogicalFontSize(8);
        webviewSettings.setDefaultFontSize(16);
        webviewSettings.setDefaultFixedFontSize(13);
        // A text zoom of 100 keeps the page at its own size, whatever the system font scale.
        webviewSettings.setTextZoom(100);
        // A wide viewport with overview mode scales the page out to fit the view's width.
        webviewSettings.setUseWideViewPort(true);
        webviewSettings.setLoadWithOverviewMode(true);
        webviewSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webviewSettings.setAllowFileAccess(true);
        webviewSettings.setUserAgentString(webviewSettings.getUserAgentString());
        webviewSettings.setDatabaseEnabled(true);
        // getDir returns the app-private database directory and creates it if it does not exist
        // yet.
        webviewSettings.setGeolocationDatabasePath(this.context.getDir("database", Context.MODE_PRIVATE).getPath());
        webviewSettings.setGeolocationEnabled(true);
        webviewSettings.setDomStorageEnabled(true);
        this.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // If turning off overscroll fails, the failure is logged and construction goes on.
        try {
            this.webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("webview:"), ">>>");
        }
        SpannableString userAgreementString = new SpannableString("《示例云用户使用协议》");
        // The span end must equal the title's length. Here that is 11 characters, brackets
        // included, so the span covers the whole title. An end past the length throws
        // IndexOutOfBoundsException, so changing the text means changing this number.
        userAgreementString.setSpan(new UserAgreementClickListener(activity), 0, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString privacyPolicyString = new SpannableString("《示例云隐私政策》");
        // The same rule applies with 9, the full length of the policy title.
        privacyPolicyString.setSpan(new PrivacyPolicyClickListener(activity), 0, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.noticeView.append(userAgreementString);
        this.noticeView.append("及");
        this.noticeView.append(privacyPolicyString);
        this.noticeView.append("来了解详细信息。");
        // A transparent highlight stops the tapped title from being tinted.
        this.noticeView.setHighlightColor(BaseApplication.getInstance().getResources().getColor(android.R.color.transparent));
        // Without LinkMovementMethod, the clickable spans would not receive taps.
        this.noticeView.setMovementMethod(LinkMovementMethod.getInstance());
        this.noticeView.setOnLongClickListener(new ConsumeLongClickListener());
        this.agreeButton.setOnClickListener(new TaggedClickListener(6, this));
        this.denyButton.setOnClickListener(new DiscoverClickListener(7, activity));
        this.webView.loadUrl("https://www.demoapp.example/privacy");
    }

    public static void showAgreeDialog(final Activity activity) {
        // The constructor is protected and the class is final, so code outside this package builds
        // and shows the dialog only through these two methods. Both run the same three steps in
        // the same order.
        PrivacyAgreeDialog dialog = new PrivacyAgreeDialog(activity);
        dialog.initLayout();
        dialog.initViews();
        dialog.show();
    }

    public static void showAgreeDialogWithListener(final Activity activity, AgreeCallback listener) {
        PrivacyAgreeDialog dialog = new PrivacyAgreeDialog(activity);
        dialog.initLayout();
        dialog.initViews();
        // The listener is set before show, so it is in place by the time the agree button can be
        // tapped.
        dialog.confirmListener = listener;
        dialog.show();
    }

    public static void onAgreeClick(final PrivacyAgreeDialog dialog, final View view) {
        // The dialog is dismissed and the consent recorded before the listener runs: the main screen
        // reads the audit key, the splash and the application's SDK start read user_agree_key. With no
        // listener, agreeing only closes the dialog.
        dialog.dismiss();
        Analytics.track("user_agree_key_audit_24", Boolean.TRUE);
        Analytics.track("user_agree_key", Boolean.TRUE);
        if (dialog.confirmListener != null) {
            dialog.confirmListener.onClick(view);
        }
    }
}
