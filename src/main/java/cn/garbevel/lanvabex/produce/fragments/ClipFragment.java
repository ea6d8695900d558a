/*
 * Shows an image in a ClipViewLayout for choosing a cover photo, and reports the layout's scale
 * and drag gestures to produce statistics. initView hands the stored image uri, clip mode and
 * rotation to the layout and registers this fragment as its mode listener, so mClipViewLayout must
 * already be bound by then.
 */
package cn.garbevel.lanvabex.produce.fragments;

import android.net.Uri;
import android.os.Bundle;

import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.produce.ProduceStatistics;
import cn.garbevel.lanvabex.produce.view.ClipViewLayout;

public class ClipFragment extends BaseFragment implements ClipViewLayout.ClipModeListener {
    /**
     * Package-private so ClipFragment_ViewBinding can assign it; it is null after unbind.
     */
    ClipViewLayout mClipViewLayout;
    private Uri imageUri;
    private int rotation = 0;
    private int clipMode;

    @Override
    protected void initView() {
        SystemBarUtils.setStatusBarTransparent(getActivity(), false);
        mClipViewLayout.setImage(imageUri, clipMode, rotation);
        mClipViewLayout.setClipModeListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clip;
    }

    @Override
    public void onClipModeChanged(int mode) {
        // Mode 2 is reported as "scale" and mode 1 as "drag"; any other value reports nothing.
        switch (mode) {
            case 2:
                ProduceStatistics.reportClipOperation("scale");
                break;
            case 1:
                ProduceStatistics.reportClipOperation("drag");
                break;
        }
    }

    @Override
    protected String getPageName() {
        return "chooseCoverPhotoPage";
    }
}
