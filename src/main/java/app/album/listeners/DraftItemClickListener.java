/*
 * Captures a draft fragment, confirm dialog, draft and list position, and on click hands all four
 * to the static DraftFragment.onConfirmDeleteDraft. Because the dialog is captured, the handler
 * receives the exact dialog instance that was current when the listener was created.
 */
package app.album.listeners;

import android.view.View;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.album.fragments.DraftFragment;

import cn.lanvabex.lib.widget.dialog.ConfirmDialog;

public final class DraftItemClickListener implements View.OnClickListener {
    public final DraftFragment fragment;
    public final ConfirmDialog dialog;
    public final FetchDraftData.DraftData draftData;
    public final int position;

    public DraftItemClickListener(DraftFragment draftFragment, ConfirmDialog dialog, FetchDraftData.DraftData draftData, int position) {
        this.fragment = draftFragment;
        this.dialog = dialog;
        this.draftData = draftData;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        DraftFragment.onConfirmDeleteDraft(this.fragment, this.dialog, this.draftData, this.position);
    }
}
