/*
 * Builds the albumDetail request for one item. It sends fixed share image dimensions of 300 by 240
 * along with the caller's ids, ref and recommendation strings.
 */
package app.discover.request;

import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;

import java.util.HashMap;

import app.api.ApiConstants;

public final class PlayDetailTask extends JSONHttpTask<PlayDetailBean> {

	public PlayDetailTask(long id, long profileMid, long albumId, long templateId, String ref, String rec_sign,
			String rec_topic,HashMap abParams, NetCallback<PlayDetailBean> callback) {
		super(ApiConstants.ApiPaths.albumDetail, callback);

		addParams("id", id);
		addParams("profile_mid", profileMid);
		addParams("share_height", 240);
		addParams("share_width", 300);
		addParams("album_id", albumId);
		addParams("tpl_id", templateId);
		addParams("ref", ref);
		addParams("rec_sign", rec_sign);
		addParams("rec_topic", rec_topic);
		// The ab map is attached only when non-null. The ref and rec strings are passed to
		// addParams whether or not they are null.
		if(abParams != null){
			addParams("ab", abParams);
		}
	}

}
