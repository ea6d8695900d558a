/*
 * Click handler that shows a toast, with duration argument 0, saying this video failed to be made
 * and cannot be played.
 */
package album2;

import android.view.View;

import cn.garbevel.common.widget.ToastUtils2;

public final class ToastClickListener implements View.OnClickListener {
    public final void onClick(View v) {
        ToastUtils2.showToastWithDuration(0, "此视频制作失败，无法播放");
    }
}
