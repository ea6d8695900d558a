/*
 * Saves the product-album fragment's music choice into the current draft. It deletes the draft's
 * stored musics, then either marks the draft as having no music or stores the chosen list. After
 * updating the draft it refreshes the music item, clears the fragment's pending choice and
 * republishes the draft.
 */
package cn.garbevel.lanvabex.album.fragments;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import app.draft.dao.DataSourceChecker;
import app.rx2.Task;

import java.util.ArrayList;

final class ProductAlbumSaveCallback implements Task {
    final ProductAlbumFragment fragment;

    ProductAlbumSaveCallback(ProductAlbumFragment productAlbumFragment) {
        this.fragment = productAlbumFragment;
    }

    @Override // app.rx2.Task
    public final void run() {
        FetchDraftData.DraftData value = DraftDataLiveData.getInstance().getValue();
        DataSourceChecker.getInstance().deleteMusics(value.getId());
        ArrayList<FetchDraftData.DraftData.MusicsBean> arrayList = new ArrayList<>();
        ProductAlbumFragment productAlbumFragment = this.fragment;
        if (productAlbumFragment.musicUnSelected) {
            value.setIs_no_music(1);
            DataSourceChecker.getInstance().updateDraft(value);
        } else {
            // The list takes priority; the single musicInfo is used only when the list is null or
            // empty, and if both are missing an empty list is stored with is_no_music 0.
            if (productAlbumFragment.musicInfoList == null || productAlbumFragment.musicInfoList.size() < 1) {
                FetchDraftData.DraftData.MusicsBean musicsBean = productAlbumFragment.musicInfo;
                if (musicsBean != null) {
                    arrayList.add(musicsBean);
                }
            } else {
                arrayList.addAll(productAlbumFragment.musicInfoList);
            }
            DataSourceChecker.getInstance().insertMusics(value.getId(), arrayList);
            value.setIs_no_music(0);
            DataSourceChecker.getInstance().updateDraft(value);
        }
        // Set in both branches, so after choosing no music the draft's music list is empty.
        value.setMusics(arrayList);
        productAlbumFragment.updateMusicItem(true);
        ArrayList<FetchDraftData.DraftData.MusicsBean> arrayList2 = productAlbumFragment.musicInfoList;
        if (arrayList2 != null && arrayList2.size() >= 1) {
            productAlbumFragment.musicInfoList.clear();
        }
        productAlbumFragment.musicInfo = null;
        productAlbumFragment.musicUnSelected = false;
        DraftDataLiveData.getInstance().setDraftDataValue(value);
    }
}
