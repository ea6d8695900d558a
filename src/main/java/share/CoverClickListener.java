package share;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.album.adapter.DraftAdapter;

/**
 * The click listener made by new CoverClickListener(adapter, item, kind, extra). Kind 1: a draft
 * row of the draft box (item the draft, extra its holder) opens the draft.
 */
public final class CoverClickListener implements View.OnClickListener {
    private final RecyclerView.Adapter adapter;
    private final Object item;
    private final int kind;
    private final Object extra;

    public CoverClickListener(RecyclerView.Adapter adapter, Object item, int kind, Object extra) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            DraftAdapter.dispatchMoreClick((DraftAdapter) adapter, (FetchDraftData.DraftData) item, (RecyclerView.ViewHolder) extra);
        }
    }
}
