/*
 * Feeds each emitted media bean into the photo-edit fragment, storing it as the current media
 * before updateMedia runs so that call sees the new bean.
 */
package cn.garbevel.lanvabex.album.fragments;

import androidx.lifecycle.Observer;

import cn.garbevel.common.bean.FetchDraftData;

final class PhotoEditMediaObserver implements Observer {
    final PhotoEditFragment fragment;

    PhotoEditMediaObserver(PhotoEditFragment photoEditFragment) {
        this.fragment = photoEditFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        this.fragment.mediaBean = (FetchDraftData.DraftData.MediaBean) obj;
        this.fragment.updateMedia();
    }
}
