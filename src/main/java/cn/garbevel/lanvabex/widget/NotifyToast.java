/*
 * A notification banner showing a rounded cover image, a success or failure status and a close
 * button. It inflates its layout into itself and routes every tappable child through one onClick.
 * The close button hides the banner and any other tap fires the optional action listener. Status
 * colors, icon and message text come only from showStatus, so the caller sets them after
 * construction.
 */
package cn.garbevel.lanvabex.widget;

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

import com.bonree.agent.android.engine.external.Instrumented;
import com.bonree.agent.android.engine.external.MethodInfo;
import com.talmevo.jsbridge.R;

@Instrumented
public class NotifyToast extends RelativeLayout implements View.OnClickListener {
    private ConstraintLayout container;
    private ImageView cover;
    private RelativeLayout background;
    private ImageView statusIcon;
    private TextView messageView;
    private TextView actionView;
    private OnToastActionListener listener;

    public NotifyToast(Context context) {
        super(context);
        initViews(context);
    }

    public NotifyToast(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // Attaches the inflated layout as children of this view, so the findViewById calls below
        // search inside the banner.
        inflate(context, R.layout.widget_toast_notify, this);
        cover = findViewById(R.id.iv_notify_cover);
        statusIcon = findViewById(R.id.iv_notify_status);
        background = findViewById(R.id.rl_notify_toast_bg);
        LinearLayout toastLayout = findViewById(R.id.xng_toast);
        container = findViewById(R.id.cl_toast_container);
        // The cover, container, message, action and close views all share one handler. The close
        // view hides the banner; every other view reports to the listener.
        cover.setOnClickListener(this);
        container.setOnClickListener(this);
        messageView = findViewById(R.id.xng_toast_message);
        messageView.setOnClickListener(this);
        actionView = findViewById(R.id.tv_notify_action);
        actionView.setOnClickListener(this);
        findViewById(R.id.iv_notify_close).setOnClickListener(this);
    }

    public void loadCover(String url) {
        // Loads the image from url into the cover view through the shared image helper, passing 5
        // as its rounding argument.
        GlideUtils.loadRoundImage(cover, url, 5);
    }

    /**
     * over = true gives a green strip, success icon, dark text and a "work created" message; false
     * gives a red strip, failure icon, red text and a "creation failed" message.
     */
    public void showStatus(boolean over) {
        if (over) {
            background.setBackgroundColor(Color.parseColor("#7FD53E"));
            statusIcon.setImageResource(R.drawable.ic_me_notify_status_succeed);
            messageView.setTextColor(Color.parseColor("#0E121A"));
            messageView.setText("作品已制作成功");
        } else {
            background.setBackgroundColor(Color.parseColor("#FF0000"));
            statusIcon.setImageResource(R.drawable.ic_me_notify_status_failed);
            messageView.setTextColor(Color.parseColor("#D64339"));
            messageView.setText("作品制作失败");
        }
    }

    public void setActionListener(OnToastActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The enter and end hooks wrap the handler for the instrumentation agent and must stay
        // paired around it.
        MethodInfo.onClickEventEnter(v, NotifyToast.class);
        // Closing only sets the banner to GONE; the listener is not told about it.
        if (v.getId() == R.id.iv_notify_close) setVisibility(GONE);
        else if (listener != null) listener.onAction();
        MethodInfo.onClickEventEnd();
    }

    public interface OnToastActionListener {
        void onAction();
    }
}
