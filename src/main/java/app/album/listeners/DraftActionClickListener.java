/*
 * Serves two unrelated click actions picked by the type code given at construction, holding target
 * and data as plain objects that are cast only when the click arrives: type 0 goes to
 * DraftFragment.onDeleteDraft, any other value to PlayerListDetailAdapter.closeActivity.
 */
package app.album.listeners;

import android.view.View;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.album.fragments.DraftFragment;

import java.io.Serializable;

import app.discover.PlayerListDetailAdapter;

public final class DraftActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Serializable data;
    public final int position;

    public DraftActionClickListener(Object target, Serializable data, int position, int type) {
        this.type = type;
        this.target = target;
        this.data = data;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object target = this.target;
        // The casts succeed only if the constructor got matching objects: for type 0 a
        // DraftFragment target and DraftData data, otherwise a PlayerListDetailAdapter, whose
        // branch ignores data and position; a mismatch throws ClassCastException at click time.
        switch (type) {
            case 0:
                DraftFragment.onDeleteDraft((DraftFragment) target, (FetchDraftData.DraftData) this.data, this.position);
                return;
            default:
                PlayerListDetailAdapter.closeActivity((PlayerListDetailAdapter) target);
                return;
        }
    }
}
