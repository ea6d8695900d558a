/*
 * Forwards an observed value change to one of two activities, picked by kind. Kind 0 passes the
 * value to the material edit screen as a Boolean network state. Any other kind opens the music
 * picker and ignores the value.
 */
package cn.garbevel.lanvabex.album;

import androidx.lifecycle.Observer;

import cn.garbevel.common.base.BaseActivity;

public final class ChangeObserverDispatcher implements Observer {
    public final int kind;
    public final BaseActivity activity;

    public ChangeObserverDispatcher(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        BaseActivity baseActivity = this.activity;
        switch (i) {
            case 0:
                // The cast means the observed value must be a Boolean or null whenever kind is 0.
                MaterialEditActivity.updateNetworkState((MaterialEditActivity) baseActivity, (Boolean) obj);
                return;
            default:
                ((MusicSelectActivity) baseActivity).openMusicPicker();
                return;
        }
    }
}
