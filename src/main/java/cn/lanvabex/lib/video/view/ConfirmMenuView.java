/*
 * A confirm bar that inflates its layout into itself and wires the cancel area, the finish area
 * and the background to click handlers that each receive this view. show sets the item name,
 * stores the caller's confirm and cancel listeners in fields those handlers can read, and switches
 * the left area to its icon.
 */
package cn.lanvabex.lib.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.garbevel.video.R;

public class ConfirmMenuView extends ConstraintLayout {
    private ImageView leftImage;
    private TextView leftText;
    private TextView itemNameText;

    /**
     * Package-private so the handler classes given this view can read them; both are null until
     * show is called.
     */
    View.OnClickListener cancelListener;
    View.OnClickListener confirmListener;
    boolean confirmShown = true;


    public ConfirmMenuView(Context context) {
        this(context, null);
    }

    public ConfirmMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private Context context;

    public ConfirmMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.layout_confirm_menu_view, this);
        View vMenuEditBg = view.findViewById(R.id.vMenuEditBg);
        LinearLayout layoutEvtCencel = view.findViewById(R.id.ivEditCancel);
        leftImage = view.findViewById(R.id.iv_left_image);
        leftText = view.findViewById(R.id.tv_left_text);
        LinearLayout layoutEvtFinish = view.findViewById(R.id.ivEditFinish);
        itemNameText = view.findViewById(R.id.tvEditItemName);

        // Each handler is built once here and holds this view, so listeners passed to later calls
        // of show are picked up without rewiring.
        layoutEvtCencel.setOnClickListener(new CancelClickListener(this));
        layoutEvtFinish.setOnClickListener(new FinishClickListener(this));
        vMenuEditBg.setOnClickListener(new BackgroundClickListener(this));
    }

    /**
     * Each call replaces both stored listeners, shows the left icon and hides the left text.
     */
    public void show(String itemName, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        this.confirmShown = true;
        itemNameText.setText(itemName);
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        leftImage.setVisibility(View.VISIBLE);
        leftText.setVisibility(View.GONE);
    }


}
