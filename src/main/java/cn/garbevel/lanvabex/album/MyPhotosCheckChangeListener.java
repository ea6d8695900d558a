/*
 * Forwards a checked-state change to the photos activity, where the new state switches album mode
 * on or off; the button itself is ignored.
 */
package cn.garbevel.lanvabex.album;

import android.widget.CompoundButton;

public final class MyPhotosCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final MyPhotosActivity activity;

    public MyPhotosCheckChangeListener(MyPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        MyPhotosActivity.switchToAlbumMode(this.activity, z);
    }
}
