/*
 * Holds a draft fragment, the draft, a name string and the draft's list position as final fields,
 * so that all four travel together to an InputDialog registered with this object as its
 * InputListener.
 */
package app.album.listeners;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.widget.InputDialog;
import cn.garbevel.lanvabex.album.fragments.DraftFragment;

public final class DraftNameDialogListener implements InputDialog.InputListener {
    public final DraftFragment fragment;
    public final FetchDraftData.DraftData draftData;
    public final String name;
    public final int position;

    public DraftNameDialogListener(DraftFragment draftFragment, FetchDraftData.DraftData draftData, String name, int position) {
        this.fragment = draftFragment;
        this.draftData = draftData;
        this.name = name;
        this.position = position;
    }
}
