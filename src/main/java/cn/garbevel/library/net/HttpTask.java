/*
 * Wraps OkHttp for one request at a time: a subclass builds parameters through the inner
 * HttpUriBuilder, then calls one run method, which builds the Request, stores the Call and either
 * enqueues it or executes it on the caller's thread. Asynchronous 2xx responses go to the abstract
 * processResponse, while transport errors and non-2xx responses go to one of the onException
 * overloads; in the POST, PUT, form and GET paths, when Config.isIPV4() is true, they first go
 * through retryChangeDNS. Failures reach the NetCallback through the NetLibary handler when one is
 * set, or directly on the current thread otherwise. The fields mRequest, mCall, mResponse,
 * mHttpCode and mOkError hold the state of the latest run and are overwritten by each new run.
 */
package cn.garbevel.library.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.CleanConnectCallback;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.dns.XngDns;
import cn.garbevel.library.net.utils.HttpUtil;
import cn.garbevel.library.net.utils.NetworkUtil;
import cn.garbevel.library.net.utils.StringEncrypt;
import cn.garbevel.library.net.utils.Util;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.reflect.Method;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.nio.charset.CharacterCodingException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.SSLException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 核心请求方法
 */
public abstract class HttpTask {

    /**
     * Creation time from Util.getCurrentTimeStamp(), set once in the constructor and never
     * refreshed by later runs.
     */
    protected String taskTimeStamp;
    /**
     * 存储Call，取消请求使用
     */
    private Call mCall;
    /**
     * Set by every run method before the Call is made, and reused unchanged by retryChangeDNS, so
     * a retry sends the same URL, headers and body.
     */
    private Request mRequest;
    /**
     * 最近一次请求的response
     */
    private Response mResponse;

    /**
     * http返回码
     */
    private int mHttpCode;

    /**
     * May be null; every delivery path checks it, and then the failure is dropped apart from the
     * global error hook.
     */
    private NetCallback iNativeCallback;

    /**
     * 请求参数拼装类
     */
    protected HttpUriBuilder mBuilder;

    /**
     * Empty until a POST or PUT transport failure stores the exception text, or a synchronous
     * upload or POST gets a non-2xx response and stores that response's toString().
     */
    public String getOkError() {
        return mOkError;
    }

    /**
     * OkHttp返回的错误信息
     */
    private String mOkError;

    public Request getRequest() {
        return mRequest;
    }

    public Response getResponse() {
        return mResponse;
    }

    /**
     * Returns "" before any run method has built a request; afterwards it is the full URL
     * including the query string built by HttpUriBuilder.
     */
    public String getUrl() {
        String url = "";
        if (mRequest != null && mRequest.url() != null) {
            url = mRequest.url().toString();
        }
        return url;
    }

    public HttpUriBuilder getBuilder() {
        return mBuilder;
    }

    /**
     * 模型的子类必须重写此方法
     */
    public abstract void processResponse(Response response);

    /**
     * Read by onSuccess both for the global ret check and as the value handed to onSuccess, and
     * called again on each read; a null result turns the success into a failure with code -990.
     */
    public abstract <T extends Object> T getProcessModelJM();

    /**
     * 统一的异常回调
     *
     * @param e 请求异常
     */
    public void onException(Exception e) {

        // With no callback the exception is not reported anywhere, not even through the global
        // error hook.
        if (iNativeCallback != null) {
            final ErrorMessage errorMessage = new ErrorMessage();
            if (e != null) {
                // The order of these checks matters: SocketTimeoutException is a subclass of
                // InterruptedIOException, so it must be tested first to get -998 rather than -995;
                // an exception of any other type leaves the code unset.
                if (e instanceof UnknownHostException || e instanceof SocketTimeoutException) {
                    errorMessage.setCodeMessage(-998);
                } else if (e instanceof CharacterCodingException) {
                    errorMessage.setCodeMessage(-997);
                } else if (e instanceof ConnectException) {
                    errorMessage.setCodeMessage(-996);
                } else if (e instanceof InterruptedIOException) {
                    errorMessage.setCodeMessage(-995);
                } else if (e instanceof NoRouteToHostException) {
                    errorMessage.setCodeMessage(-994);
                } else if (e instanceof ProtocolException) {
                    errorMessage.setCodeMessage(-993);
                } else if (e instanceof SSLException) {
                    errorMessage.setCodeMessage(-992);
                } else if (e instanceof UnknownServiceException) {
                    errorMessage.setCodeMessage(-991);
                }
                // The exception text is recorded for every non-null exception, including types
                // that matched no branch above.
                errorMessage.setExtMessage(e.toString());
            }
            // Posting to the library handler moves the callback off OkHttp's dispatcher thread;
            // without a handler the callback runs on whatever thread raised the error.
            if (NetLibary.getInstance().getHandler() != null) {
                NetLibary.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        iNativeCallback.onFailure(HttpTask.this, errorMessage);
                    }
                });
            } else {
                iNativeCallback.onFailure(HttpTask.this, errorMessage);
            }
        }
    }

    /**
     * Builds the failure from the HTTP status line; a 404 response gives code 404, its reason
     * phrase as the message and the response's toString() as the extra text.
     */
    public void onException(final okhttp3.Response response) {
        // Runs before the null check on the callback, so the global hook sees 410 and 100201 even
        // for tasks created without a NetCallback.
        interceptorGlobalError(response.code());
        if (iNativeCallback != null) {
            final ErrorMessage errorMessage = new ErrorMessage();
            errorMessage.setCode(response.code());
            errorMessage.setMessage(response.message());
            errorMessage.setExtMessage(response.toString());
            if (NetLibary.getInstance().getHandler() != null) {
                NetLibary.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        iNativeCallback.onFailure(HttpTask.this, errorMessage);
                    }
                });
            } else {
                iNativeCallback.onFailure(HttpTask.this, errorMessage);
            }
        }
        // The body is closed after the ErrorMessage has copied its strings, so the posted callback
        // never needs the body; closing releases the pooled connection.
        if (response.body() != null) {
            response.body().close();
        }
    }

    /**
     * 异常开启DNS解析重试
     *
     * @param request  原始请求
     * @param errorUrl 失败URL
     */
    public void retryChangeDNS(final Request request, final String errorUrl) {
        try {
            // The retry happens only inside the pool-cleaning callback, so stale connections are
            // dropped before the same request is sent again.
            HttpClientUtil.cleanConnectPool(new CleanConnectCallback() {
                @Override
                public void cleanFinish(boolean success) {
                    if (success) {
                        // Hands the failing URL to XngDns before the new call, so that the
                        // resolver can treat it as an error URL for the retry.
                        XngDns.addErrorUrlToList(errorUrl);
                        if (mResponse != null && mResponse.body() != null) {
                            mResponse.body().close();
                        }
                        // Replaces mCall so cancelTask and isTaskRuning act on the retry; the
                        // retry's own callbacks go straight to processResponse or onException, so
                        // each failure path leads to at most one retry.
                        mCall = HttpClientUtil.getHttpClient().newCall(request);
                        mCall.enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                onException(e);
                            }

                            @Override
                            public void onResponse(Call call, Response response) {
                                if (response.isSuccessful()) {
                                    processResponse(response);
                                } else {
                                    onException(response);
                                }
                            }
                        });
                    } else {
                        // When the pool cannot be cleaned, the failure is reported with the last
                        // stored response, or an IOException when there is none, instead of retrying.
                        if (mResponse != null) {
                            onException(mResponse);
                        } else {
                            onException(new IOException("clean connect pool failed"));
                        }
                    }
                }
            });
        } catch (Exception e) {
            onException(e);
        }
    }

    /**
     * Checks the decoded model for a global error code, then delivers it; nothing in this class
     * calls this method, so whoever handles processResponse must call it once the model is ready.
     */
    public void onSuccess() {
        try {
            Object codeModel = getProcessModelJM();
            if (codeModel != null && !(codeModel instanceof String)) {
                Class cla;
                cla = codeModel.getClass();
                // Reflection lets any model class take part: a model with a public no-argument
                // getRet returning an Integer has that value passed to interceptorGlobalError,
                // while a missing method or a non-Integer result only logs and delivery continues.
                Method method = cla.getMethod("getRet");
                Object ret = method.invoke(codeModel);
                int code = (Integer) ret;
                interceptorGlobalError(code);
            }
        } catch (Exception e) {
            xLog.e("xng_net", "check codee error:" + e);
        }
        // The model is read again inside the posted Runnable, so it reflects the state at delivery
        // time, not at the moment onSuccess was called.
        if (iNativeCallback != null) {
            if (NetLibary.getInstance().getHandler() != null) {
                NetLibary.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (getProcessModelJM() != null) {
                            iNativeCallback.onSuccess(getProcessModelJM());
                        } else {
                            ErrorMessage errorMessage = new ErrorMessage();
                            errorMessage.setCodeMessage(-990);
                            iNativeCallback.onFailure(HttpTask.this, errorMessage);
                        }
                    }
                });
            } else {
                if (getProcessModelJM() != null) {
                    iNativeCallback.onSuccess(getProcessModelJM());
                } else {
                    ErrorMessage errorMessage = new ErrorMessage();
                    errorMessage.setCodeMessage(-990);
                    iNativeCallback.onFailure(HttpTask.this, errorMessage);
                }
            }
        }
    }

    /**
     * 判断服务器返回码，如果是全局错误，回调全局错误接口
     *
     * @param code 返回码
     */
    private void interceptorGlobalError(final int code) {
        // Only the two codes 410 and 100201 reach the global callback, and only when NetLibary has
        // one registered; it is called on the current thread, not through the handler.
        if ((code == 410 || code == 100201) && NetLibary.getInstance().getNetGeneralErrorCallback() != null) {
            ErrorMessage errorMessage = new ErrorMessage();
            errorMessage.setCodeMessage(code);
            NetLibary.getInstance().getNetGeneralErrorCallback().onFailure(errorMessage);
        }
    }

    /**
     * POST请求时备份原始发送参数
     */
    private String mPostArgument;

    /**
     * Empty until runPost, runPostSync or runPut stores the JSON body it sent.
     */
    public String getArgument() {
        return mPostArgument;
    }

    /**
     * Call.isExecuted stays true after the call has finished or been cancelled, so this reports
     * true for any task that has run once, not only for one still in flight.
     */
    public boolean isTaskRuning() {
        return mCall != null && mCall.isExecuted();
    }

    /**
     * 终止task
     */
    public void cancelTask() {
        // Only the latest stored Call is cancelled; any exception from cancel is swallowed so that
        // cancelling never throws to the caller.
        if (mCall != null && !mCall.isCanceled()) {
            try {
                mCall.cancel();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Stays 0 unless runPost, runPut, runPostSync or runByteSyncUpload has received a response;
     * the other run methods never set it.
     */
    public int getHttpCode() {
        return mHttpCode;
    }

    /**
     * The builder is created here, so its "log" and "token" entries are taken when the task is
     * constructed, and parameters added later are merged with them.
     */
    public HttpTask(String baseUrl, NetCallback nativeCallback) {
        mPostArgument = "";
        mHttpCode = 0;
        mOkError = "";
        this.iNativeCallback = nativeCallback;
        mBuilder = new HttpUriBuilder(baseUrl);
        taskTimeStamp = Util.getCurrentTimeStamp();
    }

    /**
     * 多参数上传
     *
     * @param bitmap  待上传图片
     * @param quality JPEG压缩质量
     */
    public void runBitmapUpload(Bitmap bitmap, int quality) {
        // The whole JPEG is held in memory; quality is passed as is to Bitmap.compress, which
        // takes values from 0 to 100.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        byte[] buffer = baos.toByteArray();
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), buffer);

        // The image part is labelled image/jpg with the file name "upload.png"; the token is taken
        // from NetLibary at send time.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", NetLibary.getUserToken())
                .addFormDataPart("file", "upload.png", requestBody);

        // Copies signed and unsigned parameters except "log" into the form; each of those values
        // must be a String, or the cast inside buildMultipartBody throws.
        mBuilder.buildMultipartBody(builder);
        RequestBody postBody = builder.build();

        // The URL is the bare base URL, with no signed query string; all parameters travel in the
        // multipart body.
        mRequest = new Request.Builder()
                .url(mBuilder.mBaseUrl)
                .header("User-Agent", Util.packUserAgent())
                .post(postBody)
                .addHeader("LONG_TIMEOUT", "true")
                .build();
        try {
            mCall = HttpClientUtil.getHttpClient().newCall(mRequest);
            mCall.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    xLog.v("xng_net", "httptask:" + e.toString());
                    onException(e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    xLog.v("xng_net", "onResponse result: " + response.code());
                    // Stored before branching so getResponse reflects this reply; processResponse
                    // receives the open body on success.
                    mResponse = response;
                    if (response.isSuccessful()) {
                        processResponse(response);
                    } else {
                        onException(mResponse);
                    }
                }
            });
        } catch (Exception e) {
            xLog.e("xng_net", "httptask:" + e.toString());
            onException(e);
        }
    }

    /**
     * 多参数上传
     *
     * @param path    图片路径
     * @param quality JPEG压缩质量
     */
    public void runBitmapUpload(String path, int quality) {
        // BitmapFactory.decodeFile returns null for a missing or undecodable file, which is
        // reported as an IOException failure instead of being passed on to compression.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            onException(new IOException("decode bitmap failed: " + path));
            return;
        }
        runBitmapUpload(bitmap, quality);
    }

    /**
     * 文件上传
     *
     * @param path 文件路径
     */
    public void runFileUpload(String path) {
        // The file is streamed from disk as application/octet-stream under its own name; the path
        // is not checked here, so a missing file fails only when OkHttp reads the body.
        File file = new File(path);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", NetLibary.getUserToken())
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        // Same parameter copy as the bitmap upload, so the same String-only rule applies to
        // parameter values.
        mBuilder.buildMultipartBody(builder);
        RequestBody requestBody = builder.build();
        mRequest = new Request.Builder()
                .url(mBuilder.mBaseUrl)
                .header("User-Agent", Util.packUserAgent())
                .post(requestBody)
                .addHeader("LONG_TIMEOUT", "true")
                .build();
        try {
            mCall = HttpClientUtil.getHttpClient().newCall(mRequest);
            mCall.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    xLog.v("xng_net", "httptask:" + e.toString());
                    onException(e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    xLog.v("xng_net", "onResponse result: " + response.code());
                    mResponse = response;
                    if (response.isSuccessful()) {
                        processResponse(response);
                    } else {
                        onException(mResponse);
                    }
                }
            });
        } catch (Exception e) {
            xLog.e("xng_net", "runFileUpload error:" + e);
        }
    }

    /**
     * 字节上传,同步上传
     */
    public ErrorMessage runByteSyncUpload(String method, byte[] data, HashMap<String, Object> header) {

        // A null or empty header map is refused before any request is built, with a message-only
        // ErrorMessage and no callback.
        if (header == null || header.isEmpty()) {

            ErrorMessage errorMessage = new ErrorMessage();
            errorMessage.setMessage("head is empty");
            return errorMessage;
        }

        // The Content-Type entry sets the body's media type, for example "image/png", and defaults
        // to application/octet-stream when absent or empty; it is also sent again as a header by
        // the loop below.
        String contentType = (String) header.get("Content-Type");

        MediaType mediaType = MediaType.parse(TextUtils.isEmpty(contentType) ? "application/octet-stream" : contentType);
        RequestBody requestBody = RequestBody.create(mediaType, data);

        Request.Builder builder = new Request.Builder()
                .url(mBuilder.mBaseUrl)
                .header("User-Agent", Util.packUserAgent());

        // Only the method "put", in any letter case, sends a PUT; every other value, including
        // "POST" or "patch", sends a POST.
        if (method.equalsIgnoreCase("put")) {
            builder.put(requestBody);
        } else {
            builder.post(requestBody);
        }

        // Values are converted with String.valueOf, so a number 5 becomes the header value "5" and
        // a null becomes "null".
        for (Map.Entry<String, Object> entry : header.entrySet()) {
            builder.addHeader(entry.getKey(), String.valueOf(entry.getValue()));
        }
        builder.addHeader("LONG_TIMEOUT", "true");
        mRequest = builder.build();

        try {
            // Blocks the calling thread: on a 2xx it runs processResponse and returns null; on a
            // non-2xx it returns the status code, message and text without any callback; a thrown
            // exception goes to onException and the method returns null.
            mCall = HttpClientUtil.getHttpClient().newCall(mRequest);
            mResponse = mCall.execute();
            mHttpCode = mResponse.code();
            if (mResponse.isSuccessful()) {
                processResponse(mResponse);
            } else {
                // The failure is also kept in mOkError so callers can read it later through
                // getOkError.
                mOkError = mResponse.toString();
                ErrorMessage errorMessage = new ErrorMessage();
                if (mResponse != null) {
                    interceptorGlobalError(mResponse.code());
                    errorMessage.setCode(mResponse.code());
                    errorMessage.setMessage(mResponse.message());
                    errorMessage.setExtMessage(mResponse.toString());
                    if (mResponse.body() != null) {
                        mResponse.body().close();
                    }
                }
                return errorMessage;
            }
        } catch (Exception e) {
            xLog.e("xng_net", "httptask:" + e.toString());
            onException(e);
            return null;
        }

        return null;
    }

    /**
     * 超长超时请求资源
     */
    public byte[] runDownload() {
        // The URL carries the unsigned parameters through buildGetRequest, as in runGet, and the
        // call blocks the current thread.
        mRequest = new Request.Builder()
                .url(mBuilder.buildGetRequest())
                .header("User-Agent", Util.packUserAgent())
                .addHeader("LONG_TIMEOUT", "true")
                .build();
        try {
            mCall = HttpClientUtil.getHttpClient().newCall(mRequest);
            Response execute = mCall.execute();
            xLog.v("xng_net", "onResponse result: " + execute.code());
            mResponse = execute;
            // ResponseBody.bytes() reads the whole body into memory and closes it; a non-2xx, a
            // missing body or an exception each give null, and none of them reach the NetCallback.
            if (execute.isSuccessful() && execute.body() != null) {
                return execute.body().bytes();
            } else {
                if (execute.body() != null) {
                    execute.body().close();
                }
                return null;
            }
        } catch (Exception e) {
            xLog.e("xng_net", "httptask execute:" + e);
        }
        return null;
    }

    /**
     * Form多参数Post请求
     */
    public void runFormPost() {
        // The form body holds the signed parameters, the sign and the unsigned parameters except
        // "log", while the URL is the bare base URL.
        RequestBody postBody = mBuilder.buildPostBody();
        mRequest = new Request.Builder()
                .url(mBuilder.mBaseUrl)
                .header("User-Agent", Util.packUserAgent())
                .post(postBody)
                .build();
        try {
            mCall = HttpClientUtil.getHttpClient().newCall(mRequest);
            mCall.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // The IPv4 check decides between one DNS-changing retry and an immediate
                    // failure; the base URL is recorded as the failing URL, not the full request
                    // URL.
                    xLog.v("xng_net", "httptask url:" + mRequest.toString() + " exception: " + e.toString());
                    /**通用异常处理，用于切换DNS，解析域名后重试**/
                    if (Config.isIPV4()) {
                        retryChangeDNS(mRequest, mBuilder.mBaseUrl);
                    } else {
                        onException(e);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    xLog.v("xng_net", "httptask url:" + mRequest.toString() + " response code: " + response.code());
                    mResponse = response;
                    if (response.isSuccessful()) {
                        processResponse(response);
                    } else {
                        /**通用异常处理，用于切换DNS，解析域名后重试**/
                        if (Config.isIPV4()) {
                            retryChangeDNS(mRequest, mBuilder.mBaseUrl);
                        } else {
                            onException(mResponse);
                        }
                    }
                }
            });
        } catch (Exception e) {
            xLog.e("xng_net", "httptask:" + e.toString());
            onException(e);
        }
    }

    /**
     * http get request
     */
    public void runGet() {
        // Captured in a local so that both callbacks pass the full GET URL, query included, to
        // retryChangeDNS as the failing URL.
        String url = mBuilder.buildGetRequest();
        mRequest = new Request.Builder()
                .url(url)
                .header("User-Agent", Util.packUserAgent())
                .build();
        try {
            mCall = HttpClientUtil.getHttpClient().newCall(mRequest);
            mCall.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    xLog.v("xng_net", "httptask:" + e.toString());
                    /**通用异常处理，用于切换DNS，解析域名后重试**/
                    if (Config.isIPV4()) {
                        // Unlike POST and PUT, the URL given to XngDns here includes the query
                        // string built from the unsigned parameters.
                        retryChangeDNS(mRequest, url);
                    } else {
                        onException(e);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    mResponse = response;
                    xLog.v("xng_net", "onResponse result code: " + response.code());
                    if (response.isSuccessful()) {
                        processResponse(response);
                    } else {
                        /**通用异常处理，用于切换DNS，解析域名后重试**/
                        if (Config.isIPV4()) {
                            retryChangeDNS(mRequest, url);
                        } else {
                            onException(mResponse);
                        }
                    }
                }
            });
        } catch (Exception e) {
            xLog.e("xng_net", "httptask:" + e.toString());
            onException(e);
        }
    }

    /**
     * Post Http请求
     */
    public void runPost() {

        // Without a connection no request is built; the UnknownHostException maps to code -998 in
        // onException.
        if (!NetworkUtil.isConnected()) {
            onException(new UnknownHostException());
            return;
        }

        // Kept in mPostArgument so getArgument can return exactly the JSON that was sent and
        // hashed into the Content-MD5 header.
        mPostArgument = mBuilder.buildPostJson();
        // The URL carries the signed parameters, the sign and the query entries, while the body
        // repeats the signed parameters and sign, so they travel twice.
        String url = mBuilder.buildPostUrl();
        mRequest = new Request.Builder()
                .url(url)
                .addHeader("User-Agent", Util.packUserAgent())
                .addHeader("Content-MD5", StringEncrypt.simpleEncrypt(mPostArgument))
                .post(RequestBody.create(Config.MEDIA_TYPE_TEXT, mPostArgument))
                .build();
        try {
            mCall = HttpClientUtil.getHttpClient().newCall(mRequest);

            mCall.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    xLog.v("xng_net", "httptask url:" + mRequest.toString() + " exception: " + e.toString());
                    mOkError = e.toString();
                    /**通用异常处理，用于切换DNS，解析域名后重试**/
                    if (Config.isIPV4()) {
                        retryChangeDNS(mRequest, mBuilder.mBaseUrl);
                    } else {
                        onException(e);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    xLog.v("xng_net", "httptask url:" + mRequest.toString() + " response code: " + response.code() + " msg:" + response.message());
                    mResponse = response;
                    // mHttpCode and mResponse are written on OkHttp's callback thread, so a reader
                    // on another thread may see values from before the reply.
                    mHttpCode = response.code();
                    if (response.isSuccessful()) {
                        processResponse(response);
                    } else {
                        /**通用异常处理，用于切换DNS，解析域名后重试**/
                        if (Config.isIPV4()) {
                            retryChangeDNS(mRequest, mBuilder.mBaseUrl);
                        } else {
                            onException(mResponse);
                        }
                    }
                }
            });
        } catch (Exception e) {
            xLog.e("xng_net", "httptask:" + e.toString());
            onException(e);
        }
    }

    /**
     * Post Http同步请求
     */
    public ErrorMessage runPostSync() {

        // The caller receives the -998 ErrorMessage as the return value and also the same failure
        // through onException, so a task with a NetCallback reports this case twice.
        if (!NetworkUtil.isConnected()) {
            ErrorMessage errorMessage = new ErrorMessage();
            errorMessage.setCodeMessage(-998);
            onException(new UnknownHostException());
            return errorMessage;
        }

        // Same URL and body rules as runPost.
        mPostArgument = mBuilder.buildPostJson();
        String url = mBuilder.buildPostUrl();
        mRequest = new Request.Builder()
                .url(url)
                .addHeader("User-Agent", Util.packUserAgent())
                .addHeader("Content-MD5", StringEncrypt.simpleEncrypt(mPostArgument))
                .post(RequestBody.create(Config.MEDIA_TYPE_TEXT, mPostArgument))
                .build();
        try {
            mCall = HttpClientUtil.getHttpClient().newCall(mRequest);
            // Blocks the calling thread. It returns null on success; an exception is logged and
            // an ErrorMessage is returned for it and for a non-2xx response.
            Response response = mCall.execute();
            mResponse = response;
            mHttpCode = mResponse.code();
            if (mResponse != null && mResponse.isSuccessful()) {
                processResponse(mResponse);
            } else {
                mOkError = mResponse.toString();
                ErrorMessage errorMessage = new ErrorMessage();
                if (mResponse != null) {
                    interceptorGlobalError(mResponse.code());
                    errorMessage.setCode(mResponse.code());
                    errorMessage.setMessage(mResponse.message());
                    errorMessage.setExtMessage(mResponse.toString());
                    if (mResponse.body() != null) {
                        mResponse.body().close();
                    }
                }
                return errorMessage;
            }
        } catch (Exception e) {
            xLog.e("xng_net", "httptask sync:" + e);
            ErrorMessage errorMessage = new ErrorMessage();
            errorMessage.setExtMessage(e.toString());
            return errorMessage;
        }
        return null;
    }

    /**
     * Put Http请求
     */
    public void runPut() {

        // Reports the failure through onException and also shows a toast; the toast needs a thread
        // with a Looper, such as the main thread, and is skipped when NetLibary has no context.
        if (!NetworkUtil.isConnected()) {
            onException(new UnknownHostException());

            if (NetLibary.getInstance().getContext() != null) {
                Toast.makeText(NetLibary.getInstance().getContext(), "当前网络不可用", Toast.LENGTH_SHORT).show();
            }

            return;
        }

        mPostArgument = mBuilder.buildPostJson();
        // buildPutUrl builds the same URL as buildPostUrl, so PUT and POST differ only in the HTTP
        // method.
        String url = mBuilder.buildPutUrl();
        mRequest = new Request.Builder()
                .url(url)
                .addHeader("User-Agent", Util.packUserAgent())
                .addHeader("Content-MD5", StringEncrypt.simpleEncrypt(mPostArgument))
                .put(RequestBody.create(Config.MEDIA_TYPE_TEXT, mPostArgument))
                .build();
        try {
            mCall = HttpClientUtil.getHttpClient().newCall(mRequest);
            mCall.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    xLog.v("xng_net", "httptask url:" + mRequest.toString() + " exception: " + e.toString());
                    mOkError = e.toString();
                    /**通用异常处理，用于切换DNS，解析域名后重试**/
                    if (Config.isIPV4()) {
                        retryChangeDNS(mRequest, mBuilder.mBaseUrl);
                    } else {
                        onException(e);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    xLog.v("xng_net", "httptask url:" + mRequest.toString() + " response code: " + response.code() + " msg:" + response.message());
                    mResponse = response;
                    mHttpCode = response.code();
                    if (response.isSuccessful()) {
                        processResponse(response);
                    } else {
                        /**通用异常处理，用于切换DNS，解析域名后重试**/
                        if (Config.isIPV4()) {
                            retryChangeDNS(mRequest, mBuilder.mBaseUrl);
                        } else {
                            onException(mResponse);
                        }
                    }
                }
            });
        } catch (Exception e) {
            xLog.e("xng_net", "httptask:" + e.toString());
            onException(e);
        }
    }

    /**
     * These four delegates write into the builder, so they must be called before a run method for
     * their values to be sent.
     */
    public void addParams(String key, Object obj) {
        mBuilder.addParams(key, obj);
    }

    public void addQueries(String key, String value) {
        mBuilder.addQuery(key, value);
    }

    public void addSignParams(String key, Object obj) {
        mBuilder.addSigParams(key, obj);
    }

    /**
     * 放置log的page
     */
    @Deprecated
    public void addPageParams(String value) {
        mBuilder.addPage(value);
    }

    /**
     * 放置log的ext
     */
    public void addLogExtParams(Map params) {
        mBuilder.addLogExt(params);
    }

    /**
     * Holds three sorted key maps (signed, unsigned and query) and turns them into a URL, a form
     * body, a multipart body or a JSON body, depending on the run method used.
     */
    public class HttpUriBuilder {

        /**
         * 请求的基础地址
         */
        private String mBaseUrl;

        /**
         * TreeMap keeps keys sorted, so loops over these maps visit keys in alphabetical order and
         * the built bodies are the same for the same parameters.
         */
        public HttpUriBuilder(String baseUrl) {
            mSignParams = new TreeMap<String, Object>();
            mParams = new TreeMap<String, Object>();
            mQueries = new TreeMap<String, Object>();
            mBaseUrl = baseUrl;
            // Every request starts with the "log" and "token" entries in the unsigned map; "log"
            // is skipped by both form builders but included in the GET URL and the JSON body.
            addParams("log", Util.getPublicParam());
            addParams("token", NetLibary.getUserToken());
        }

        /**
         * 拼Uri字符串
         *
         * @param params 附加在签名参数后的参数
         * @return 完整的请求地址
         */
        private String buildUrlWithParam(Map<String, Object> params) {
            // Starts empty, so an exception while building returns whatever had been built so far,
            // possibly the empty string.
            String url = "";
            try {
                // With signed parameters the URL is base, "?", the sorted signed pairs, then
                // "&sign=" and the URL-encoded sign; the extra parameters follow after "&".
                if (!mSignParams.isEmpty()) {
                    url = mBaseUrl + "?" + HttpUtil.sortParam(true, mSignParams) + "&sign=" + Util.URLEncode(getSign());
                } else {
                    url = mBaseUrl + "?";
                }
                // With no signed parameters and empty extras, a base "/api" first becomes "/api?"
                // and the trailing "?" is then stripped, giving back "/api".
                String extParams = HttpUtil.extParamToUri(params);
                if (!TextUtils.isEmpty(extParams)) {
                    if (!mSignParams.isEmpty()) {
                        url = url + "&" + extParams;
                    } else {
                        url = url + extParams;
                    }
                }
                // Removes the separator left when neither signed nor extra parameters produced
                // anything.
                if ('?' == url.charAt(url.length() - 1)) {
                    url = url.substring(0, url.length() - 1);
                }
                xLog.v("xng_net", "httptask mRequest url:" + url);
            } catch (Exception e) {
                xLog.e("xng_net", "httptask build mRequest url error:" + e);
            }
            return url;
        }

        /**
         * 参与签名的参数集合
         */
        private Map<String, Object> mSignParams;

        /**
         * 不参与签名的参数集合
         */
        private Map<String, Object> mParams;

        /**
         * query字段
         */
        private Map<String, Object> mQueries;

        /**
         * 添加参与签名的参数
         */
        public void addSigParams(String key, Object value) {
            // Replacing a key overwrites the old value, so the last call for a key wins.
            mSignParams.put(key, value);
        }

        public void addParams(String key, Object value) {
            mParams.put(key, value);
        }

        public void addQuery(String key, String value) {
            mQueries.put(key, value);
        }

        /**
         * 在log中的page字段中加入参数
         */
        @Deprecated
        public void addPage(String value) {
            // Edits the "log" JSONObject in place; if "log" is not a JSONObject nothing happens.
            try {
                Object o = mParams.get("log");
                if (o instanceof JSONObject) {
                    ((JSONObject) o).put("page", value);
                }
            } catch (Exception e) {
                xLog.e("xng_net", "put log to page error:" + e);
            }
        }

        /**
         * 在log中的ext字段中加入参数
         */
        public void addLogExt(Map params) {
            // The map is serialised with Gson and parsed as a JSONObject, then stored as "ext",
            // replacing any earlier "ext"; a map that does not give a JSON object only logs.
            try {
                Object o = mParams.get("log");
                if (o instanceof JSONObject && params != null) {
                    //已定 ext需要是个JsonObject 如果有其他化就直接报错;
                    String s = new Gson().toJson(params);
                    JSONObject jsonObject = new JSONObject(s);
                    ((JSONObject) o).put("ext", jsonObject);
                }
            } catch (Exception e) {
                xLog.e("xng_net", "put log to ext error:" + e);
            }
        }

        /**
         * 多参数Formbody构建
         */
        public void buildMultipartBody(MultipartBody.Builder builder) {
            // Casts each value to String, so numbers or other objects in either map make this
            // throw ClassCastException.
            for (String key : mSignParams.keySet()) {
                builder.addFormDataPart(key, (String) mSignParams.get(key));
            }
            for (String key : mParams.keySet()) {
                if (key.equals("log")) {
                    continue;
                }
                builder.addFormDataPart(key, (String) mParams.get(key));
            }
        }

        /**
         * 构建URL请求参数和添加签名sign
         */
        public String buildPostUrl() {
            // POST and PUT URLs use the query map as extras, while the unsigned parameters go into
            // the JSON body instead.
            return buildUrlWithParam(mQueries);
        }

        /**
         * 构建put请求URL
         */
        public String buildPutUrl() {
            return buildUrlWithParam(mQueries);
        }

        /**
         * 构建URL请求参数
         */
        public String buildGetRequest() {
            // GET has no body, so the unsigned parameters, "log" and "token" included, become the
            // extras in the URL.
            return buildUrlWithParam(mParams);
        }

        public RequestBody buildPostBody() {
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            for (String key : mSignParams.keySet()) {
                // Every signed and unsigned value but "log" must be a String for these casts; the
                // sign field is added only when there are signed params.
                bodyBuilder.add(key, (String) mSignParams.get(key));
            }
            // getSign is empty only when there are no signed parameters, so the "sign" field is
            // sent only when at least one signed parameter exists.
            if (!TextUtils.isEmpty(getSign())) {
                bodyBuilder.add("sign", getSign());
            }
            for (String key : mParams.keySet()) {
                // "log" is a JSONObject, skipped as in buildMultipartBody.
                if (key.equals("log")) {
                    continue;
                }
                bodyBuilder.add(key, (String) mParams.get(key));
            }
            if (NetLibary.isShowLog()) {
                xLog.v("xng_net", "postData-> signParams:" + Util.mapToJson(mSignParams) + " extParams:" + Util.mapToJson(mParams));
            }
            return bodyBuilder.build();
        }

        /**
         * 构建参数签名
         */
        public String getSign() {
            // An empty signed map gives "", which tells buildUrlWithParam, buildPostBody and
            // buildPostJson to leave the sign out; the sign is recomputed on every call.
            if (mSignParams.isEmpty()) {
                return "";
            }
            // The sign is computed from the signed parameters sorted by HttpUtil.sortParam with
            // its flag false, while the URL uses the same helper with true.
            return HttpUtil.buildAppParamSign(HttpUtil.sortParam(false, mSignParams));
        }

        /**
         * 构建Json请求数据
         */
        public String buildPostJson() {
            //一级参数;
            JSONObject jsonObject = new JSONObject();
            // Any exception while filling the object is logged and the JSON built so far is still
            // returned, so a partial body can be sent.
            try {
                for (String key : mSignParams.keySet()) {
                    jsonObject.put(key, mSignParams.get(key));
                }
                if (!TextUtils.isEmpty(getSign())) {
                    jsonObject.put("sign", getSign());
                }
                if (!mParams.isEmpty()) {
                    Iterator<String> iterator = mParams.keySet().iterator();
                    Gson gson = new Gson();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        Object object = mParams.get(key);
                        // A null value is sent as the empty string "", so the key is never missing
                        // from the JSON.
                        if (object == null) {
                            object = "";
                        }
                        //基本类型;
                        if (object instanceof String || object instanceof Integer || object instanceof JSONObject || object instanceof JSONArray
                                || object instanceof Long || object instanceof Float || object instanceof Double) {
                            jsonObject.put(key, object);
                            continue;
                        }
                        //复杂类型;
                        try {
                            // Other objects are serialised with Gson and parsed back, for example
                            // a List of 1 and 2 gives "[1,2]" and becomes a JSONArray, while a
                            // plain object gives a nested JSONObject.
                            String s = gson.toJson(object);
                            if (object instanceof Collection || object.getClass().isArray()) {
                                //参数为数组类型;
                                JSONArray jsonArray = new JSONArray(s);
                                jsonObject.put(key, jsonArray);
                            } else {
                                JSONObject jsonExtObj = new JSONObject(s);
                                jsonObject.put(key, jsonExtObj);
                            }
                        } catch (Exception e) {
                            // When the Gson text is not a JSON object or array, the raw value is
                            // stored instead; for example Boolean true gives "true", JSONObject
                            // parsing throws, and true is put directly.
                            jsonObject.put(key, mParams.get(key));
                        }
                    }
                }
            } catch (Exception e) {
                xLog.e("xng_net", "json create error:" + e);
            }
            // The same string is sent as the body, stored in mPostArgument and hashed into the
            // Content-MD5 header by the callers.
            String json = jsonObject.toString();
            xLog.v("xng_net", "post json->" + json);
            return json;
        }

        /**
         * 释放所有参数
         */
        public void removeAllParams() {
            // Clears all three maps, including "log" and "token", so later requests from this
            // builder go out without them unless they are added again.
            mSignParams.clear();
            mParams.clear();
            mQueries.clear();
        }
    }
}
