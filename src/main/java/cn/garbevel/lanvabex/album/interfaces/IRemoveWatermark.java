/*
 * Callbacks for a watermark removal flow: engine state check, job submission, repeated status
 * requests and cancellation, each receiving its network result. One error callback carries an
 * error code, a message and a second code.
 */
package cn.garbevel.lanvabex.album.interfaces;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.base.NetResultWrap;
import cn.garbevel.lanvabex.album.bean.EngineStatusWrapper;
import cn.garbevel.lanvabex.album.bean.LoopRequestResult;
import cn.garbevel.lanvabex.album.bean.RemoveWatermarkSubmitResponse;

public interface IRemoveWatermark {
    void onResponseError(int errorCode, String msg, int code);

    void onCheckEngineState(EngineStatusWrapper data);

    void onSubmitRemoveWatermark(NetResultWrap<RemoveWatermarkSubmitResponse> data);

    void onLoopRequest(NetResultWrap<LoopRequestResult> data);

    void onCancelRemoveWatermark(NetResultBase data);
}
