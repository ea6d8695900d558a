/*
 * Forwards each change notification to one of five static handlers, picked by the index fixed at
 * construction. Every handler gets the stored target, and some also get the changed value.
 */
package cn.garbevel.lanvabex.album.bean;

import androidx.lifecycle.Observer;

import cn.garbevel.common.bean.album.FloatWindowBean;
import cn.garbevel.common.bean.album.TopTipBean;
import cn.garbevel.lanvabex.album.fragments.MusicCollectFragment;
import cn.garbevel.lanvabex.album.template.ui.fragment.TemplateMusicFragment;
import cn.garbevel.lanvabex.discover.fragments.FollowFragment;
import cn.garbevel.lanvabex.me.fragments.MeFavorFragment;

/**
 * 按 index 将数据变化分发给对应的目标
 */
final public class DispatchingObserver implements Observer {
    /**
     * Picks the branch in onChanged. Values 0 to 3 each have their own handler, and any other
     * value, negatives included, reaches the default branch.
     */
    public final int    index;
    /**
     * Must have the type the chosen branch casts it to, or onChanged throws ClassCastException.
     */
    public final Object target;


    public DispatchingObserver(int index, Object target) {
        this.index = index;
        this.target = target;
    }


    @Override
    public final void onChanged(Object t) {
        // Cases 1 and 2 ignore t. The other branches cast it, so a value of the wrong type also
        // throws.
        switch (this.index) {
            case 0:
                ProductSubsectionRenderViewModel.onFloatWindowStatus((ProductSubsectionRenderViewModel) this.target, (FloatWindowBean) t);
                break;
            case 1:
                MusicCollectFragment.clearPlayState((MusicCollectFragment) this.target);
                break;
            case 2:
                TemplateMusicFragment.resetAdapter((TemplateMusicFragment) this.target);
                break;
            case 3:
                FollowFragment.onTopTipUpdate((FollowFragment) this.target, (TopTipBean) t);
                break;
            default:
                MeFavorFragment.refreshIfEmptyOnLogin((MeFavorFragment) this.target, (Boolean) t);
        }
    }
}
