/*
 * A RelativeLayout that inflates a notification card and sends a click on the cover, the content
 * area, either text or the click icon to one ActionListener. Callers attach the listener, load a
 * cover with loadCoverImage and switch between the success and failure look with
 * updateResultState. Both constructors run the same view lookup, so these calls work right after
 * construction.
 */
package cn.lanvabex.lib.voice.view;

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
import cn.lanvabex.lib.voice.R;

public class PublishNotifyToast extends RelativeLayout implements View.OnClickListener {
    private ImageView coverImageView;
    private TextView messageText, subMessageText;
    private ConstraintLayout contentLayout;
    private ActionListener actionListener;
    private RelativeLayout stateLayout;
    private ImageView stateIconView;

    static {
        new Point();
    }

    public PublishNotifyToast(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating into this view attaches the layout as its child, so the findViewById calls
        // below search that layout.
        inflate(context, R.layout.xng_publish_notify_toast_layout, this);

        coverImageView = findViewById(R.id.xng_toast_iv);
        stateIconView = findViewById(R.id.xng_toast_state_iv);
        stateLayout = findViewById(R.id.xng_toast_state_rl);
        LinearLayout root = findViewById(R.id.xng_toast_root);
        contentLayout = findViewById(R.id.xng_toast_cl);

        coverImageView.setOnClickListener(this);
        contentLayout.setOnClickListener(this);
        messageText = findViewById(R.id.xng_toast_message);
        messageText.setOnClickListener(this);
        subMessageText = findViewById(R.id.xng_toast_sub_message);
        subMessageText.setOnClickListener(this);
        findViewById(R.id.xng_toast_click_iv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks are ignored.
        if (actionListener != null) {
            actionListener.onAction();
        }
    }

    public PublishNotifyToast(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public void loadCoverImage(String coverUrl) {
        // A null or empty URL returns early and keeps whatever image is already shown.
        if (TextUtils.isEmpty(coverUrl)) {
            return;
        }
        GlideUtils.loadRoundImage(coverImageView, coverUrl, 5);
    }


    public void updateResultState(boolean isSuccess) {
        // Each branch sets the background, icon, message color and a fixed message together, so
        // calling again fully swaps the look.
        if (isSuccess) {
            stateLayout.setBackgroundColor(Color.parseColor("#7FD53E"));
            stateIconView.setImageResource(R.drawable.ic_makeresult_ok);
            messageText.setTextColor(Color.parseColor("#0E121A"));
            messageText.setText("作品已制作成功");
        } else {
            stateLayout.setBackgroundColor(Color.parseColor("#FF0000"));
            stateIconView.setImageResource(R.drawable.notiy_error);
            messageText.setTextColor(Color.parseColor("#D64339"));
            messageText.setText("作品制作失败");
        }
    }

    public void setActionListener(ActionListener actionListener) {
        // Replaces any earlier listener; null turns click handling off.
        this.actionListener = actionListener;
    }

    public interface ActionListener {

        void onAction();
    }
}
