/*
 * Inflates a notification card with an image, a state badge and message texts, and styles it for
 * success or failure. Clicks on the icon, the card, both message texts and the arrow image all
 * reach the one onClick, which forwards them to the optional ClickListener. Both constructors run
 * the same initView.
 */
package cn.garbevel.lanvabex.album.widget;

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
    private ImageView stateIcon;
    private TextView message;
    private RelativeLayout stateLayout;
    private ConstraintLayout root;
    private ClickListener clickListener;

    public interface ClickListener {
        void onToastClick();
    }

    public NotifyToast(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.xng_notify_toast_layout, this);
        icon = findViewById(R.id.xng_toast_iv);
        stateIcon = findViewById(R.id.xng_toast_state_iv);
        stateLayout = findViewById(R.id.xng_toast_state_rl);
        LinearLayout rootLayout = findViewById(R.id.xng_toast_root);
        root = findViewById(R.id.xng_toast_cl);
        icon.setOnClickListener(this);
        root.setOnClickListener(this);
        message = findViewById(R.id.xng_toast_message);
        message.setOnClickListener(this);
        TextView subMessage = findViewById(R.id.xng_toast_sub_message);
        subMessage.setOnClickListener(this);
        View clickIv = findViewById(R.id.xng_toast_click_iv);
        clickIv.setOnClickListener(this);
    }

    public NotifyToast(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Loads the image at path into icon with rounded corners via GlideUtils, passing 5 as the
     * corner argument.
     */
    public final void loadImage(String path) {
        GlideUtils.loadRoundImage(icon, path, 5);
    }

    /**
     * Sets the badge colour, state icon, text colour and fixed message together, so one call fully
     * switches the look.
     */
    public final void setState(boolean isSuccess) {
        if (isSuccess) {
            stateLayout.setBackgroundColor(Color.parseColor("#7FD53E"));
            stateIcon.setImageResource(R.drawable.album_notiy_right);
            message.setTextColor(Color.parseColor("#0E121A"));
            message.setText("作品已制作成功");
        } else {
            stateLayout.setBackgroundColor(Color.parseColor("#FF0000"));
            stateIcon.setImageResource(R.drawable.album_notiy_error);
            message.setTextColor(Color.parseColor("#D64339"));
            message.setText("作品制作失败");
        }
    }

    public final void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Ignores which view was clicked. With no listener set, the click is dropped.
     */
    @Override
    public final void onClick(View v) {
        if (clickListener != null) {
            clickListener.onToastClick();
        }
    }
}
