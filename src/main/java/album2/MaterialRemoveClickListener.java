/*
 * Captures an adapter, a media item and its position when it is built, and on click passes all
 * three to MaterialRemoveAdapter's static onItemClick.
 */
package album2;

import android.view.View;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.album.adapter.MaterialRemoveAdapter;

public final class MaterialRemoveClickListener implements View.OnClickListener {
    public final MaterialRemoveAdapter adapter;
    public final FetchDraftData.DraftData.MediaBean media;
    /**
     * Fixed when the listener is made, so the handler receives the bind-time position, not a
     * position looked up at click time.
     */
    public final int position;

    public MaterialRemoveClickListener(MaterialRemoveAdapter materialRemoveAdapter, FetchDraftData.DraftData.MediaBean mediaBean, int i) {
        this.adapter = materialRemoveAdapter;
        this.media = mediaBean;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MaterialRemoveAdapter.onItemClick(this.adapter, this.media, this.position);
    }
}
