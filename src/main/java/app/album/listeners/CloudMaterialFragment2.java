/*
 * Keeps the cloud media list of a material picker in a LocalMediaViewModel that lives in the
 * grandparent fragment, so other fragments under that grandparent can read and write the same
 * list. observeEvents sets mediaViewModel, and until it has run, cacheMedia does nothing and
 * clearCache only empties the date grouping. A "reset_photo_status" bus event goes through
 * SwitchObserver type 0 back to this fragment's notifyDataChanged. onResume also redraws the
 * adapter each time the fragment returns.
 */
package app.album.listeners;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.album.adapter.DateItemViewBinder;
import cn.garbevel.lanvabex.album.adapter.NativeMaterialViewBinder;
import cn.garbevel.lanvabex.album.bean.DateItemBean;
import cn.garbevel.lanvabex.album.bean.LocalMediaViewModel;
import cn.garbevel.lanvabex.album.fragments.MaterialFragment;

import com.jeremyliao.liveeventbus.LiveEventBus;

import editor.view.PagedDataListener;

import java.util.ArrayList;
import java.util.List;

public class CloudMaterialFragment2 extends MaterialFragment {
    /**
     * Null until observeEvents runs, and both cache methods check it before touching the list.
     */
    private LocalMediaViewModel mediaViewModel;

    @Override
    public final void cacheMedia(List<FetchDraftData.DraftData.MediaBean> list) {
        LocalMediaViewModel localMediaViewModel = this.mediaViewModel;
        if (localMediaViewModel == null) {
            return;
        }
        // New items are appended to the list the view model already holds, or to a fresh list when
        // none is stored, and the result goes back through setCloudMaterial; the cast expects the
        // stored list to be an ArrayList.
        ArrayList<FetchDraftData.DraftData.MediaBean> value = (ArrayList) localMediaViewModel.getCloudMaterial().getValue();
        if (value == null) {
            value = new ArrayList<>();
        }
        value.addAll(list);
        this.mediaViewModel.setCloudMaterial(value);
    }

    @Override
    public final void observeEvents() {
        // Type 0 selects the SwitchObserver branch that calls notifyDataChanged on this fragment,
        // and observing with this fragment ties the subscription to its lifecycle.
        LiveEventBus.get("reset_photo_status", Boolean.class).observe(this, new SwitchObserver(0, this));
        // Scoping the view model to the grandparent fragment means every fragment that asks the
        // same owner for LocalMediaViewModel receives one shared instance.
        this.mediaViewModel = (LocalMediaViewModel) ViewModelProviders.of(getParentFragment().getParentFragment()).get(LocalMediaViewModel.class);
    }

    @Override
    public final void onMediaUpdated(FetchDraftData.DraftData.MediaBean mediaBean, long j) {
        PagedDataListener pagedDataListener = this.mediaListener;
        if (pagedDataListener != null) {
            // The incoming long is dropped, and the listener is always passed 0.
            pagedDataListener.onItemUpdated(mediaBean, 0L);
        }
    }

    @Override
    public final void clearCache() {
        mediaByDate.clear();
        LocalMediaViewModel localMediaViewModel = this.mediaViewModel;
        if (localMediaViewModel == null) {
            return;
        }
        // An existing list is emptied in place rather than replaced, so any holder of that same
        // list object also sees it empty.
        ArrayList<FetchDraftData.DraftData.MediaBean> value = (ArrayList) localMediaViewModel.getCloudMaterial().getValue();
        if (value == null) {
            value = new ArrayList<>();
        } else {
            value.clear();
        }
        this.mediaViewModel.setCloudMaterial(value);
    }

    @Override
    public final void setupPhotosBinder() {
        this.adapter.register(DateItemBean.class, new DateItemViewBinder());
        // Rows come in two kinds, date headers and media items, and the media binder receives this
        // fragment as its callback.
        this.adapter.register(FetchDraftData.DraftData.MediaBean.class, new NativeMaterialViewBinder(this.context, this.disposables, this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
