/*
 * One listener class serving two owners through an untyped target: a pull to refresh casts it to
 * SubFansActivity and calls its static refresh, while a default display change casts it to
 * VideoFrameReleaseHelper and passes the new display to VideoFrameReleaseHelper.a. The wrong owner
 * type throws ClassCastException.
 */
package zenvario;

import android.view.Display;

import cn.garbevel.lanvabex.me.activity.SubFansActivity;

import com.google.android.exoplayer2.video.VideoFrameReleaseHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class SubFansListener implements OnRefreshListener, VideoFrameReleaseHelper.DisplayHelper.Listener {
    public final Object target;

    public SubFansListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        SubFansActivity.refresh((SubFansActivity) target);
    }

    @Override
    public final void onDefaultDisplayChanged(Display display) {
        VideoFrameReleaseHelper.a((VideoFrameReleaseHelper) target, display);
    }
}
