/*
 * Posts the anchor's mid and the reservation's fields to the reservation create endpoint; the
 * answer is parsed as a NetResultWrap for the callback.
 */
package cn.lanvabex.lib.live.request;

import api.ApiHost;
import cn.garbevel.common.base.NetResultWrap;
import cn.lanvabex.lib.live.bean.AnchorReservation;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;

/** The anchor starts a reserved live. */
public final class CreateReservationRequest extends JSONHttpTask<NetResultWrap> {

    public CreateReservationRequest(long mid, AnchorReservation reservation, NetCallback callback) {
        super(ApiHost.baseUrl + "/v1/live/reservation/create", callback);
        addParams("mid", mid);
        // The reservation must be non-null: its live id, title, coverage and start time are read
        // here, when the task is built.
        addParams("live_id", reservation.getLive_id());
        addParams("title", reservation.getTitle());
        addParams("coverage", reservation.getCoverage());
        addParams("start_time", reservation.getStart_time());
    }
}
