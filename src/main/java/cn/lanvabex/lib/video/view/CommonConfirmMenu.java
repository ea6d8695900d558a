/*
 * A ConstraintLayout that inflates the common confirm menu into itself and looks up its confirm,
 * close and center icons. A click handler, a ConfirmClickListener given this view, is set on the
 * confirm icon only.
 */
package cn.lanvabex.lib.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.garbevel.video.R;

/**
 * 通用取消与确定的menu
 */
public class CommonConfirmMenu extends ConstraintLayout {

    private Context context;

    View.OnClickListener listener;

    public CommonConfirmMenu(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.common_confirm_menu, this);
        ImageView ivConfirm = view.findViewById(R.id.iv_menu_confirm);
        ImageView ivReset = view.findViewById(R.id.iv_menu_close);
        ImageView ivIconCenter = view.findViewById(R.id.iv_menu_center);
        ivConfirm.setOnClickListener(new ConfirmClickListener(this));
        throw null;
    }


}
