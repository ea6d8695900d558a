/*
 * Passes a LiveData value to a fragment callback chosen by the tag given at construction, casting
 * fragment and value without checks. BaseTrackFragment registers tag 0 on the key from
 * getTrackLoginKey. Tags 1 and 4 or higher expect String values, tag 3 a SelectedCityResult, and
 * tag 2 ignores the value. A mismatch between tag and fragment type fails with a
 * ClassCastException.
 */
package cn.garbevel.common.base;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import cn.garbevel.common.bean.TrackLoginInfo;
import cn.garbevel.lanvabex.album.fragments.LocalMaterialFragment;
import cn.garbevel.lanvabex.album.template.ui.fragment.TemplatePlayFragment;
import cn.garbevel.lanvabex.discover.bean.SelectedCityResult;
import cn.garbevel.lanvabex.discover.fragments.RegionRecommendFragment;
import cn.garbevel.lanvabex.me.fragments.MeFragment;

/**
 * Forwards an observed value to the fragment chosen by tag.
 */
public final class MultiFragmentObserver implements Observer {
	
	public final int tag;
	
	public final Fragment fragment;
	public MultiFragmentObserver(Fragment fragment, int tag) {
		this.tag = tag;
		this.fragment = fragment;
	}
	
	@Override
	public final void onChanged(Object o) {
		switch (tag) {
			case 0:
				((BaseTrackFragment) fragment).onTrackLogin((TrackLoginInfo) o);
				break;
			case 1:
				LocalMaterialFragment.onCurrentFolderChanged((LocalMaterialFragment) fragment, (String) o);
				break;
			case 2:
				TemplatePlayFragment.refreshAndNotify((TemplatePlayFragment) fragment);
				break;
			case 3:
				((RegionRecommendFragment) fragment).onCitySelected((SelectedCityResult) o);
				break;
			// Every tag above 3 lands here and is treated as a user-state refresh for MeFragment.
			default:
				MeFragment.onUserStatesRefresh((MeFragment) fragment, (String) o);
				break;
		}
	}
}
