/*
 * Turns an OkHttp response body into a typed model. processResponse reads the body once and keeps
 * the raw text, then uses Gson to parse it into JM, the type argument taken from the generic
 * superclass. After that it calls onSuccess, so callbacks can fetch the model through
 * getProcessModelJM.
 */
package cn.garbevel.library.net.type;

import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.callbacks.NetCallback;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public class JSONHttpTask<JM> extends HttpTask {

    protected JM mJSONModel = null;
    private String resultStr = "";

    public JSONHttpTask(String url, NetCallback<JM> callback) {
        super(url, callback);
    }

    @Override
    public JM getProcessModelJM() {
        return mJSONModel;
    }

    public String getResultStr() {
        return resultStr;
    }

    @Override
    public void processResponse(Response response) {
        if (response != null && response.body() != null) {
            try {
                //返回值
                String result = response.body().string();
                resultStr = result;
                // Works only when the instance is a subclass that fixes JM, such as new
                // JSONHttpTask<Foo>(url, cb){}; a plain JSONHttpTask has a non-parameterized
                // superclass, so the cast throws and onException runs instead.
                ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
                Type jmType = type.getActualTypeArguments()[0];
                mJSONModel = new Gson().fromJson(result, jmType);
                onSuccess();
                xLog.v("xng_net", "http url:" + response.request().url());
                xLog.v("xng_net", "http  response source:" + result);
            } catch (Exception ex) {
                onException(ex);
                xLog.e("xng_net", "process Response body to string error:" + ex.toString());
            }
        } else {
            // With no response or no body, neither onSuccess nor onException is called.
            xLog.v("xng_net", "process Response body is empty");
        }
    }
}
