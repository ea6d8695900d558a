/*
 * Local-media page of the album material picker: it registers binders for album headers and media
 * items, listens for a photo reset event, and stores loaded media lists in a view model taken from
 * its grandparent fragment. When a media item changes, it finds the item's album by scanning back
 * to the closest header, points DraftMediaCache at that album's list, then notifies the paging
 * callback. observeEvents must run before onMediaListLoaded, which uses the view model that
 * observeEvents sets.
 */
package app.album.listeners;

import androidx.lifecycle.ViewModelProviders;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.album.AlbumDispatchObserver;
import cn.garbevel.lanvabex.album.adapter.CloudAlbumMaterialBlankViewHolder;
import cn.garbevel.lanvabex.album.adapter.NativeMaterialViewBinder;
import cn.garbevel.lanvabex.album.bean.CloudMaterialAlbumBean;
import cn.garbevel.lanvabex.album.bean.LocalMediaViewModel;
import cn.garbevel.lanvabex.album.fragments.AlbumMaterialFragment;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;

import editor.view.PagedDataListener;
import app.draft2.DraftMediaCache;
import app.draft2.SelectedPhotoManager;

public class LocalMaterialPageFragment extends AlbumMaterialFragment {
    /**
     * Scoped to the grandparent fragment, so any fragment requesting LocalMediaViewModel from that
     * owner gets this same instance; null until observeEvents runs.
     */
    private LocalMediaViewModel viewModel;

    @Override
    public final void observeEvents() {
        // Passing this as the lifecycle owner ties delivery of reset_photo_status to the
        // fragment's lifecycle; AlbumDispatchObserver is built with code 1 and this fragment.
        LiveEventBus.get("reset_photo_status", Boolean.class).observe(this, new AlbumDispatchObserver(1, this));
        // Two getParentFragment calls: this throws NullPointerException unless the page is nested
        // two fragments deep.
        this.viewModel = ViewModelProviders.of(getParentFragment().getParentFragment()).get(LocalMediaViewModel.class);
    }

    @Override
    public final void onMediaChanged(FetchDraftData.DraftData.MediaBean mediaBean, long position) {
        // Walk back to the nearest album header to find the item's album.
        int i = (int) position;
        // Example: items [header A, m1, m2, header B, m3] with position 4 checks m3, then header
        // B, and uses B's key; with no header at or before the position, albumId stays 0.
        long albumId;
        while (true) {
            if (i < 0) {
                albumId = 0L;
                break;
            }
            if (this.items.get(i) instanceof CloudMaterialAlbumBean) {
                albumId = AlbumMaterialFragment.getAlbumKey((CloudMaterialAlbumBean) this.items.get(i));
                break;
            }
            i--;
        }
        // The cache is set before the callback fires, so a listener reacting to onItemUpdated
        // already finds this album's list in DraftMediaCache.
        DraftMediaCache.getInstance().setMediaList(this.albumMediaMap.get(albumId));
        PagedDataListener pagedDataListener = this.callback;
        if (pagedDataListener != null) {
            pagedDataListener.onItemUpdated(mediaBean, albumId);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Redraws all rows on resume only when the adapter exists and at least one media item is
        // selected; an empty selection skips the redraw.
        if (this.adapter != null && SelectedPhotoManager.getInstance().getSelectedMedia().size() > 0) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void initPhotosBinder() {
        // Album headers bind through CloudAlbumMaterialBlankViewHolder; media items use
        // NativeMaterialViewBinder, given the context, the disposables and this fragment.
        this.adapter.register(CloudMaterialAlbumBean.class, new CloudAlbumMaterialBlankViewHolder(this));
        this.adapter.register(FetchDraftData.DraftData.MediaBean.class, new NativeMaterialViewBinder(this.context, this.disposables, this));
    }

    @Override
    public final void onMediaListLoaded(ArrayList<FetchDraftData.DraftData.MediaBean> list, long albumId, int i) {
        // Super runs first, then the same list is stored under its album id in the view model;
        // viewModel must already be set by observeEvents or this throws NullPointerException.
        super.onMediaListLoaded(list, albumId, i);
        this.viewModel.setAlbumMaterial(albumId, list);
    }
}
