/*
 * Hands back the response body as plain text: processResponse stores the body string, then calls
 * onSuccess, and both getResultStr and getProcessModelJM return that stored string.
 */
package cn.garbevel.library.net.type;

import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.callbacks.NetCallback;

import okhttp3.Response;

public class StringHttpTask extends HttpTask {

    /**
     * Stays "" until a body has been read, and keeps its prior value if reading fails.
     */
    private String result = "";

    public StringHttpTask(String url, NetCallback callback) {
        super(url, callback);

    }

    public String getResultStr() {
        return result;
    }

    @Override
    public void processResponse(Response response) {
        if (response != null && response.body() != null) {
            try {
                //返回值
                result = response.body().string();
                xLog.v("xng_net", "http response source:" + result);
                onSuccess();
            } catch (Exception ex) {
                onException(ex);
                xLog.e("xng_net", "process Response body to string error:" + ex.toString());
            }
        } else {
            // With no response or no body, neither callback is invoked.
            xLog.v("xng_net", "process Response body is empty");
        }
    }

    @Override
    public String getProcessModelJM() {
        return result;
    }
}
