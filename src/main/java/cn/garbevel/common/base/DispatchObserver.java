/*
 * Passes a LiveData value to an activity or fragment callback chosen by the integer tag given at
 * construction. The target and the value are cast without checks, so each tag must be registered
 * with the matching target class and posted value type. Any tag outside 0, 1 and 2 is treated as a
 * FollowFragment visibility change carrying a Boolean.
 */
package cn.garbevel.common.base;

import androidx.lifecycle.Observer;

import cn.garbevel.common.bean.TrackLoginInfo;
import cn.garbevel.lanvabex.album.bean.CommitAlbumBean;
import cn.garbevel.lanvabex.me.fragments.AlbumFragment;
import cn.garbevel.lanvabex.discover.fragments.FollowFragment;

import app.album.listeners.ProductSubsectionRenderFragment;

/**
 * Forwards an observed value to the target chosen by tag.
 */
public final class DispatchObserver implements Observer {
	
	public final int tag;
	
	public final Object target;
	public DispatchObserver(int tag, Object target) {
		this.tag = tag;
		this.target = target;
	}
	
	@Override
	public final void onChanged(Object o) {
		switch (tag) {
			case 0:
				((BaseActivity) target).shouldObserveLogin((TrackLoginInfo) o);
				break;
			case 1:
				AlbumFragment.onAlbumCommitted((AlbumFragment) target, (CommitAlbumBean.DataBean) o);
				break;
			case 2:
				((ProductSubsectionRenderFragment) target).onPlaybackToggled((Boolean) o);
				break;
			default:
				FollowFragment.onVisibilityChanged((FollowFragment) target, (Boolean) o);
				break;
		}
	}
}
