/*
 * Shows a notice dialog whose body text is given at construction; its close icon dismisses the
 * dialog through NavigationClickListener code 0.
 */
package cn.garbevel.common.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garbevel.common.R;
import dialog.BaseDialog;

public final class NoticeDialog extends BaseDialog {
    private ImageView closeIcon;
    private TextView contentText;

    public NoticeDialog(Context context, String content) {
        super(context, R.layout.xng_notice_dialog_layout);
        closeIcon = (ImageView) rootView.findViewById(R.id.xng_dialog_x_iv);
        contentText = (TextView) rootView.findViewById(R.id.tv_notice_content);
        closeIcon.setOnClickListener(new NavigationClickListener(0, this));
        // The text is set only here and there is no setter, so the content stays fixed for the
        // dialog's life.
        contentText.setText(content);
    }
}
