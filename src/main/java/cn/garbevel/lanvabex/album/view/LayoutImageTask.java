/*
 * A Runnable carrying a ClipViewLayout and a loaded bitmap; glideListener posts it so that
 * fitImage runs on a later UI-thread message.
 */
package cn.garbevel.lanvabex.album.view;

import android.graphics.Bitmap;

public final class LayoutImageTask implements Runnable {

    public final ClipViewLayout owner;
    public final Bitmap bitmap;

    public LayoutImageTask( ClipViewLayout cvl, Bitmap bitmap) {

        this.owner = cvl;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        ClipViewLayout.fitImage(owner, bitmap);
    }
}
