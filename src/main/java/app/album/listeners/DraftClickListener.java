/*
 * On click, forwards the fragment, draft and list position captured at construction to the static
 * DraftFragment.onRenameDraft; the clicked view itself is not used.
 */
package app.album.listeners;

import android.view.View;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.album.fragments.DraftFragment;

public final class DraftClickListener implements View.OnClickListener {
    public final DraftFragment fragment;
    public final FetchDraftData.DraftData draftData;
    public final int position;

    public DraftClickListener(DraftFragment draftFragment, FetchDraftData.DraftData draftData, int position) {
        this.fragment = draftFragment;
        this.draftData = draftData;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        DraftFragment.onRenameDraft(this.fragment, this.draftData, this.position);
    }
}
