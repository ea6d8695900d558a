/*
 * Shows a notification card built from an inflated layout: an icon loaded from a URL, plus a
 * coloured state badge and a message that switch between success and failure. Taps on the card,
 * the icon, both texts and an extra click image all reach the one onClick, which forwards them to
 * a single listener.
 */
package cn.garbevel.lanvabex.album.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.album.R;

public class NotifyToast extends RelativeLayout implements View.OnClickListener {

    private ImageView icon;
    private RelativeLayout stateContainer;
    private ImageView stateIcon;
    private ConstraintLayout root;
    private TextView messageView;
    private TextView subMessageView;

    public NotifyToast(Context context) {
        super(context);
        initView(context);
    }

    public NotifyToast(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Both constructors run this, so all child lookups and click registrations happen once, at
     * construction.
     */
    private void initView(Context context) {
        inflate(context, R.layout.xng_notify_toast_layout, this);
        icon = findViewById(R.id.xng_toast_iv);
        stateIcon = findViewById(R.id.xng_toast_state_iv);
        stateContainer = findViewById(R.id.xng_toast_state_rl);
        LinearLayout rootOne = findViewById(R.id.xng_toast_root);
        root = findViewById(R.id.xng_toast_cl);
        icon.setOnClickListener(this);
        root.setOnClickListener(this);
        messageView = findViewById(R.id.xng_toast_message);
        messageView.setOnClickListener(this);
        subMessageView = findViewById(R.id.xng_toast_sub_message);
        subMessageView.setOnClickListener(this);
        findViewById(R.id.xng_toast_click_iv).setOnClickListener(this);
    }

    /**
     * Delegates to GlideUtils.loadRoundImage with 5 as its extra argument.
     */
    public void loadIcon(String url) {
        GlideUtils.loadRoundImage(icon, url, 5);
    }

    /**
     * Sets badge colour, badge image, message colour and message text together; the texts read
     * "work produced successfully" and "work production failed". The sub-message is left
     * unchanged.
     */
    public void setState(boolean success) {
        if (success) {
            stateContainer.setBackgroundColor(Color.parseColor("#7FD53E"));
            stateIcon.setImageResource(R.drawable.album_notiy_right);
            messageView.setTextColor(Color.parseColor("#0E121A"));
            messageView.setText("作品已制作成功");
        } else {
            stateContainer.setBackgroundColor(Color.parseColor("#FF0000"));
            stateIcon.setImageResource(R.drawable.album_notiy_error);
            messageView.setTextColor(Color.parseColor("#D64339"));
            messageView.setText("作品制作失败");
        }
    }

    @Override
    public void onClick(View view) {
        // Without a listener, taps are ignored.
        if (toastClickListener != null) {
            toastClickListener.onToastClick();
        }
    }

    private OnToastClickListener toastClickListener;

    public interface OnToastClickListener {
        void onToastClick();
    }

    public void setOnToastClickListener(OnToastClickListener listener) {
        toastClickListener = listener;
    }
}
