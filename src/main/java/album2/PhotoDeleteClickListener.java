/*
 * Click handler that forwards the adapter and the position fixed at construction to
 * RecyclePhotoAdapter.dispatchPhotoClick. The position is not re-read on click, so it can be stale
 * if rows shift.
 */
package album2;

import android.view.View;

import cn.garbevel.lanvabex.album.adapter.RecyclePhotoAdapter;

public final class PhotoDeleteClickListener implements View.OnClickListener {
    public final RecyclePhotoAdapter adapter;
    public final int position;

    public PhotoDeleteClickListener(RecyclePhotoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View v) {
        RecyclePhotoAdapter.dispatchPhotoClick(adapter, position);
    }
}
