/*
 * Implements four callback interfaces over one untyped target, and each callback casts it to a
 * different class: refresh to RecycleAlbumFragment, password completion to PasswordDialog, toggle
 * to TemplateSearchFragment and load-more to DailyNiceListActivity. An instance works only for the
 * interface matching its target's class; the other methods would throw ClassCastException.
 */
package app.album.listeners;

import cn.garbevel.lanvabex.album.fragments.RecycleAlbumFragment;
import cn.garbevel.lanvabex.album.template.ui.fragment.TemplateSearchFragment;
import cn.garbevel.lanvabex.discover.activity.DailyNiceListActivity;
import cn.garbevel.lanvabex.widget.PasswordView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import editor.view.BooleanResultListener;
import app.dialog.PasswordDialog;
import refresh.LoadMoreListener;
import refresh.PageListener;

public final class TargetCallbackAdapter implements PageListener, BooleanResultListener, LoadMoreListener, PasswordView.PasswordCompleteListener {
    public final Object target;

    public TargetCallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public final void onRefresh(SmartRefreshLayout smartRefreshLayout) {
        RecycleAlbumFragment.refresh((RecycleAlbumFragment) this.target);
    }

    @Override
    public final void onComplete(String password) {
        PasswordDialog.onPasswordEntered((PasswordDialog) this.target, password);
    }

    /**
     * The enabled flag is ignored; every toggle calls returnToAllTagsAndClose.
     */
    @Override
    public final void onToggle(boolean enabled) {
        TemplateSearchFragment.returnToAllTagsAndClose((TemplateSearchFragment) this.target);
    }

    @Override
    public final void onLoadMore(SmartRefreshLayout refreshHandle) {
        // Load-more is the only callback here that forwards the SmartRefreshLayout; onRefresh
        // drops it.
        DailyNiceListActivity.onLoadMoreRequest((DailyNiceListActivity) this.target, refreshHandle);
    }
}
