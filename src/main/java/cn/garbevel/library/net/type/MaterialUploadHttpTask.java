/*
 * Builds a model from an upload response's ETag header rather than its body. The header, or "" if
 * absent, is wrapped as {"etag": value}, and Gson maps that JSON into JM, the type argument read
 * from the subclass's generic superclass, before onSuccess fires.
 */
package cn.garbevel.library.net.type;

import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.callbacks.NetCallback;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

import org.json.JSONObject;

public class MaterialUploadHttpTask<JM> extends HttpTask {

    protected JM mJSONModel = null;

    public MaterialUploadHttpTask(String url, NetCallback<JM> callback) {
        super(url, callback);
    }

    @Override
    public JM getProcessModelJM() {
        return mJSONModel;
    }

    @Override
    public void processResponse(Response response) {
        if (response != null) {
            try {
                String etagStr = response.header("ETag", "");
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("etag", etagStr);
                // As with the other typed tasks, a subclass must fix JM; otherwise the cast fails
                // and onException runs.
                ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
                Type jmType = type.getActualTypeArguments()[0];
                mJSONModel = new Gson().fromJson(jsonObject.toString(), jmType);
                onSuccess();
                xLog.v("xng_net", "http response source:" + jsonObject.toString());
            } catch (Exception ex) {
                onException(ex);
                xLog.e("xng_net", "process Response body to string error:" + ex.toString());
            }
        } else {
            // A null response triggers neither callback.
            xLog.v("xng_net", "process Response body is empty");
        }
    }
}
