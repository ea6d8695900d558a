/*
 * Publish-result notification banner. initView inflates the layout into this view and routes
 * clicks on the cover, the content area, both message texts and a dedicated click icon to one
 * ActionListener. setResult switches the state strip color, the icon and the main message between
 * success and failure. loadCover fills the cover through GlideUtils.
 */
package cn.lanvabex.lib.video.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.video.R;

public class PublishNotifyToast extends RelativeLayout implements View.OnClickListener {

    private ImageView coverImage;
    private ImageView stateImage;
    private TextView messageText;
    private TextView subMessageText;
    private RelativeLayout stateLayout;
    private ConstraintLayout contentLayout;
    private ActionListener listener;

    static {
        new Point();
    }

    public PublishNotifyToast(Context context) {
        super(context);
        initView(context);
    }

    public PublishNotifyToast(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // inflate attaches the layout to this view, so findViewById below searches the inflated
        // children.
        inflate(context, R.layout.xng_publish_notify_toast_layout, this);
        coverImage = findViewById(R.id.xng_toast_iv);
        stateImage = findViewById(R.id.xng_toast_state_iv);
        stateLayout = findViewById(R.id.xng_toast_state_rl);
        LinearLayout root = findViewById(R.id.xng_toast_root);
        contentLayout = findViewById(R.id.xng_toast_cl);
        // Every clickable child shares this handler, so the listener cannot tell which one was
        // tapped.
        coverImage.setOnClickListener(this);
        contentLayout.setOnClickListener(this);
        messageText = findViewById(R.id.xng_toast_message);
        messageText.setOnClickListener(this);
        subMessageText = findViewById(R.id.xng_toast_sub_message);
        subMessageText.setOnClickListener(this);
        findViewById(R.id.xng_toast_click_iv).setOnClickListener(this);
    }

    public void loadCover(String path) {
        // A null or empty path returns early and leaves the current cover unchanged.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // 5 is passed as the rounding value to GlideUtils.loadRoundImage.
        GlideUtils.loadRoundImage(coverImage, path, 5);
    }

    public void setResult(boolean success) {
        // Only the strip, the icon and the main message change; this class never sets the
        // sub-message.
        if (success) {
            stateLayout.setBackgroundColor(Color.parseColor("#7FD53E"));
            stateImage.setImageResource(R.drawable.ic_makeresult_ok);
            messageText.setTextColor(Color.parseColor("#0E121A"));
            messageText.setText("作品已制作成功");
        } else {
            stateLayout.setBackgroundColor(Color.parseColor("#FF0000"));
            stateImage.setImageResource(R.drawable.notiy_error);
            messageText.setTextColor(Color.parseColor("#D64339"));
            messageText.setText("作品制作失败");
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks do nothing; setActionListener replaces any earlier
        // listener, and null disables it.
        if (listener != null) {
            listener.onAction();
        }
    }

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    public interface ActionListener {
        void onAction();
    }
}
