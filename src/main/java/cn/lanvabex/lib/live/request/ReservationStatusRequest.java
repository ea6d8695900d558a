/*
 * Builds a JSON HTTP task that asks the reservation status endpoint about one live. Its result is
 * typed as a NetResultWrap of LiveReservationStatusBean for the callback.
 */
package cn.lanvabex.lib.live.request;

import api.ApiHost;
import cn.garbevel.common.base.NetResultWrap;
import cn.lanvabex.lib.live.bean.LiveReservationStatusBean;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;

/** The state and start time of a reserved live. */
public final class ReservationStatusRequest extends JSONHttpTask<NetResultWrap<LiveReservationStatusBean>> {

    public ReservationStatusRequest(long liveId, NetCallback callback) {
        super(ApiHost.baseUrl + "/v1/live/reservation/status", callback);
        // The live's id is sent as a long under the key id.
        addParams("id", liveId);
    }
}
