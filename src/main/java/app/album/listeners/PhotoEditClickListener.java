/*
 * A click on the view it is attached to calls saveMedia on the owning PhotoEditFragment, and the
 * clicked view itself is not inspected.
 */
package app.album.listeners;

import android.view.View;

import cn.garbevel.lanvabex.album.fragments.PhotoEditFragment;

public final class PhotoEditClickListener implements View.OnClickListener {
    public final PhotoEditFragment fragment;

    public PhotoEditClickListener(PhotoEditFragment photoEditFragment) {
        this.fragment = photoEditFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.saveMedia();
    }
}
