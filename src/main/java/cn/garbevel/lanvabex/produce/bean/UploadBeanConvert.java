/*
 * Turns an OkHttp response into an UploadBean with the status code and the raw text attached. A
 * successful response has its body read once and parsed with Gson. A parse or read failure, or a
 * non-success status, returns a fresh bean that still carries the code and whatever text is
 * available.
 */
package cn.garbevel.lanvabex.produce.bean;

import cn.garbevel.common.xlog.xLog;

import com.google.gson.Gson;

import thirdparty.common.text.builder.ErrorLogUtil;
import thirdparty.network.http.convert.ResponseConverter;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class UploadBeanConvert implements ResponseConverter<UploadBean> {
    private static final String TAG = "FileUploadPresenter";

    @Override
    public UploadBean convertResponse(Response response) {
        xLog.v("FileUploadPresenter", "convertResponse call");
        // Declared outside the try so the catch branch can still report whatever body text was
        // read before a failure.
        String source = "";
        // OkHttp counts status codes 200 to 299 as successful.
        if (response.isSuccessful()) {
            try {
                UploadBean uploadBean = new UploadBean();
                ResponseBody body = response.body();
                // With no body, the empty bean is returned with httpCode set and sourceStr left as
                // "".
                if (body != null) {
                    source = body.string();
                    xLog.v("FileUploadPresenter", "convertResponse source :" + source);
                    // A body that is not valid JSON throws here after source has been set, so the
                    // catch keeps that text; for example, body "abc" with code 200 yields httpCode
                    // 200 and sourceStr "abc".
                    uploadBean = new Gson().fromJson(source, UploadBean.class);
                }
                // If Gson returns null, that null is returned as is, with no code or source
                // attached.
                if (uploadBean != null) {
                    uploadBean.setSourceStr(source);
                    uploadBean.setHttpCode(response.code());
                }
                return uploadBean;
            } catch (Exception e) {
                xLog.e("FileUploadPresenter", ErrorLogUtil.newBuilder("UploadBeanConvert error:").append(e.toString()).toString());
                UploadBean errorBean = new UploadBean();
                errorBean.setHttpCode(response.code());
                errorBean.setSourceStr(source);
                return errorBean;
            }
        } else {
            xLog.e("FileUploadPresenter", ErrorLogUtil.newBuilder("UploadBeanConvert is notSuccessful:").append(response.code()).toString());
            UploadBean failedBean = new UploadBean();
            failedBean.setHttpCode(response.code());
            // On failure the body is not read, and the response's own text is stored instead.
            failedBean.setSourceStr(response.toString());
            return failedBean;
        }
    }
}
