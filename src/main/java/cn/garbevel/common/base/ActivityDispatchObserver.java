/*
 * Passes a LiveData value to an activity or editor callback chosen by the integer tag fixed at
 * construction. Both the target and the value are cast without checks, so whoever registers the
 * observer must pair each tag with the matching target class and posted value type; a mismatch
 * fails with a ClassCastException when a value arrives.
 */
package cn.garbevel.common.base;

import androidx.lifecycle.Observer;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.TrackLoginInfo;
import cn.garbevel.lanvabex.activity.ActDetailActivity;
import cn.garbevel.lanvabex.album.MaterialEditActivity;
import cn.lanvabex.lib.cover.model.event.CoverClipEvent;

import cover.CoverEditor;

/**
 * Forwards an observed value to the target chosen by tag.
 */
public final class ActivityDispatchObserver implements Observer {
	
	public final int tag;
	
	public final Object taget;
	public ActivityDispatchObserver(int tag, Object taget) {
		this.tag = tag;
		this.taget = taget;
	}
	
	@Override
	public final void onChanged(Object o) {
		switch (tag) {
			case 0:
				((BaseFragmentActivity) taget).shouldObserveLogin((TrackLoginInfo) o);
				break;
			// The posted value is ignored here; any change only marks the detail screen for
			// refresh.
			case 1:
				((ActDetailActivity) taget).markNeedRefresh();
				break;
			case 2:
				((MaterialEditActivity) taget).setDraft((FetchDraftData.DraftData) o);
				break;
			// Every tag other than 0, 1 and 2 lands here, so an unexpected tag is treated as a
			// cover clip event rather than skipped.
			default:
				CoverEditor.onCoverClip((CoverEditor) taget, (CoverClipEvent) o);
				break;
		}
	}
}
