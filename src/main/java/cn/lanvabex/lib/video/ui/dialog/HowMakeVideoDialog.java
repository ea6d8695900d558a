/*
 * Dialog that dismisses itself when the view with the close id is clicked and ignores clicks from
 * other ids.
 */
package cn.lanvabex.lib.video.ui.dialog;

import android.app.Dialog;
import android.view.View;

import butterknife.OnClick;

import cn.garbevel.video.R;

public class HowMakeVideoDialog extends Dialog implements View.OnClickListener {

    @Override
    @OnClick
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.vid_dhmv_close_tv) {
            dismiss();
        }
    }

    /**
     * Protected, so only subclasses or classes in this package can create it.
     */
    protected HowMakeVideoDialog() {
        super(null);
    }
}
