/*
 * Click handler that holds an adapter plus two objects and casts them per action code. Code 0
 * calls DraftAdapter.dispatchItemClick with the draft data and view holder; every other value
 * calls PlayerListDetailAdapter.toggleFavorCard with its view holder and player detail.
 */
package album2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.lanvabex.album.adapter.DraftAdapter;

import app.discover.PlayerListDetailAdapter;

public final class DraftClickListener implements View.OnClickListener {
    public final int action;
    public final RecyclerView.Adapter adapter;
    public final Object first;
    public final Object second;

    /**
     * The adapter must be a DraftAdapter for code 0 and a PlayerListDetailAdapter otherwise. The
     * roles of first and second also swap: data then holder for 0, holder then detail otherwise.
     */
    public DraftClickListener(final RecyclerView.Adapter adapter, final Object first, final Object second, final int action) {
        this.action = action;
        this.adapter = adapter;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(final View view) {
        final int action = this.action;
        final Object second = this.second;
        final Object first = this.first;
        final RecyclerView.Adapter adapter = this.adapter;
        switch (action) {
            default: {
                PlayerListDetailAdapter.toggleFavorCard((PlayerListDetailAdapter)adapter, (PlayerListDetailAdapter.PlayerDetailViewHolder)first, (PlayDetailBean.PlayerDetail) second);
                return;
            }
            case 0: {
                DraftAdapter.dispatchItemClick((DraftAdapter)adapter, (FetchDraftData.DraftData) first, (RecyclerView.ViewHolder) second);
                return;
            }
        }
    }
}
