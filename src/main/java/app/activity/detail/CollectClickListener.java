/*
 * Routes a tap to one of four actions chosen by kind, casting target and data to the types that
 * kind expects; a mismatched pair fails with ClassCastException only when clicked. Kind 0 is the
 * author-name tap from AuthorListAdapter, and kind 2 closes the given confirm dialog and then
 * finishes the fragment's host activity. Any kind other than 0, 1 or 2 takes the default
 * city-location branch.
 */
package app.activity.detail;

import android.view.View;

import androidx.fragment.app.Fragment;

import dialog.BaseDialog;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;

import cn.garbevel.lanvabex.activity.bean.AuthorListBean;
import cn.garbevel.lanvabex.album.adapter.MusicCollectViewBinder;
import cn.garbevel.lanvabex.album.bean.MusicItemBean;
import cn.garbevel.lanvabex.album.fragments.ProductAlbumFragment;
import cn.garbevel.lanvabex.discover.adapter.CityLocationHeaderViewHolder;
import cn.garbevel.lanvabex.discover.bean.CityLoactionBean;

public final class CollectClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch and so decides what target and data must be.
     */
    public final int kind;
    public final Object target;
    public final Object data;

    public CollectClickListener(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                AuthorListAdapter.dispatchNameClick((AuthorListAdapter) target, (AuthorListBean.DataBean.ListBean) data);
                break;
            case 1:
                MusicCollectViewBinder.notifyUseClick((MusicCollectViewBinder) target, (MusicItemBean) data);
                break;
            case 2: {
                Fragment fragment = (ProductAlbumFragment) target;
                BaseDialog confirmDialog = (ConfirmDialog) data;
                confirmDialog.close();
                fragment.getActivity().finish();
                break;
            }
            default:
                CityLocationHeaderViewHolder.onLocationNextClicked((CityLocationHeaderViewHolder) target, (CityLoactionBean) data);
                break;
        }
    }
}
