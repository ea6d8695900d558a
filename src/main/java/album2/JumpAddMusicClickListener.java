/*
 * Each click posts a null payload on the "JUMP_ADD_MUSIC" LiveEventBus channel, which only signals
 * that channel's subscribers.
 */
package album2;

import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;

public final class JumpAddMusicClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LiveEventBus.get("JUMP_ADD_MUSIC").post(null);
    }
}
