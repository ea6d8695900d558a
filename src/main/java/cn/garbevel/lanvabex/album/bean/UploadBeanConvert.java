/*
 * Turns an OkHttp Response into an UploadBean for OkGo. A successful body is parsed with Gson, and
 * the HTTP code and source text are set on the bean that is returned.
 */
package cn.garbevel.lanvabex.album.bean;

import cn.garbevel.common.xlog.xLog;

import com.google.gson.Gson;
import com.lzy.okgo.convert.Converter;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class UploadBeanConvert implements Converter<UploadBean> {
    private static final String TAG = "FileUploadPresenter";

    @Override
    public UploadBean convertResponse(Response response) {
        xLog.v(TAG, "convertResponse call");
        if (response.isSuccessful()) {
            UploadBean uploadBean = null;
            String     source     = "";
            try {
                // 需要先对服务器返回的数据做解析
                uploadBean = new UploadBean();
                // uploadBean already holds an empty bean here, so a null body still yields one
                // that carries only the code.
                ResponseBody body = response.body();
                if (body != null) {
                    // If string() throws, source still holds its starting value when the catch
                    // block copies it.
                    source = body.string();
                    xLog.v(TAG, "convertResponse source :" + source);
                    uploadBean = new Gson().fromJson(source, UploadBean.class);
                }

                // fromJson can yield null; a null bean is then returned as is, without the code or
                // source set.
                if (uploadBean != null) {
                    uploadBean.setSourceStr(source);
                    uploadBean.setHttpCode(response.code());
                }
            } catch (Exception e) {
                xLog.e(TAG, "UploadBeanConvert error:" + e.toString());
                uploadBean = new UploadBean();
                uploadBean.setHttpCode(response.code());
                uploadBean.setSourceStr(source);
            }
            return uploadBean;
        } else {
            xLog.e(TAG, "UploadBeanConvert is notSuccessful:" + response.code());
            UploadBean uploadBean = new UploadBean();
            uploadBean.setHttpCode(response.code());
            // Outside the 2xx range the body is never read; the response's own toString is stored
            // as the source text instead.
            uploadBean.setSourceStr(response.toString());
            return uploadBean;
        }
    }
}
