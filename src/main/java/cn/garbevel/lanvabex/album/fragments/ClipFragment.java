/*
 * Sets up a page built around a ClipViewLayout. It makes the status bar transparent, asks the clip
 * view to add its layout listener, and registers itself as that view's ClipListener.
 */
package cn.garbevel.lanvabex.album.fragments;

import butterknife.BindView;

import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.view.ClipViewLayout;

public class ClipFragment extends BaseFragment implements ClipViewLayout.ClipListener {
    @BindView(R.id.clipViewLayout)
    ClipViewLayout mClipViewLayout;

    @Override
    protected final String getPageName() {
        return "chooseCoverPhotoPage";
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_clip;
    }

    /**
     * This page loads no data; all of its setup happens in initViews.
     */
    @Override
    protected final void initData() {
    }

    @Override
    protected final void initViews() {
        SystemBarUtils.setStatusBarTransparent(this.getActivity(), false);
        this.mClipViewLayout.addLayoutListener();
        // The clip view reports back to this fragment through the ClipListener interface it
        // implements.
        this.mClipViewLayout.setListener(this);
    }
}
