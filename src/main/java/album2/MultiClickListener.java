/*
 * One click listener serves two handlers, chosen by a type code. Type 0 casts the target to
 * MaterialEditAdapter and selects a media item. Any other type casts it to
 * RecommendViewHolder.ViewHolder and toggles favor on a recommendation bean.
 */
package album2;

import android.view.View;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.album.adapter.MaterialEditAdapter;
import cn.garbevel.lanvabex.discover.adapter.RecommendViewHolder;
import cn.garbevel.lanvabex.discover.bean.HomeRecommondBean;

import java.io.Serializable;

public final class MultiClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Serializable data;
    public final int position;

    /**
     * Argument order puts position third and type fourth. The target and data must be the classes
     * that the type selects, or onClick throws ClassCastException.
     */
    public MultiClickListener(Object obj, Serializable serializable, int i, int i2) {
        this.type = i2;
        this.target = obj;
        this.data = serializable;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ((MaterialEditAdapter) this.target).setSelectedItem((FetchDraftData.DraftData.MediaBean) this.data, this.position);
                return;
            default:
                ((RecommendViewHolder.ViewHolder) this.target).toggleFavor((HomeRecommondBean) this.data, this.position);
                return;
        }
    }
}
