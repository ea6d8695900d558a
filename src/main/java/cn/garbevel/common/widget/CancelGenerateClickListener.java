/*
 * Posts true on the cancel_generate_cover LiveEventBus channel when clicked; ClipProgressDialog
 * attaches it to its cancel button.
 */
package cn.garbevel.common.widget;

import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;

final class CancelGenerateClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LiveEventBus.get("cancel_generate_cover").post(true);
    }
}
