/*
 * Prepares each outgoing OkHttp request in two passes on one builder. For hosts in the sign list,
 * it adds a Content-MD5 taken from a POST body and a date-plus-HMAC Authorization set. The
 * split-log path gets one header format and every other path gets another. Then it adds trace,
 * token, platform and device headers, the cached common-parameter string and any public headers
 * from Config. Multipart bodies go to CompatUtilKt.handMultiPart, and a LONG_TIMEOUT header
 * lengthens the timeouts for this call.
 */
package cn.garbevel.library.net.interceptor;

import android.os.Build;
import android.taobao.windvane.cache.Shorthands;
import android.text.TextUtils;

import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.Config;
import cn.garbevel.library.net.NetLibary;
import cn.garbevel.library.net.utils.CompatUtilKt;
import cn.garbevel.library.net.utils.NetworkUtil;
import cn.garbevel.library.net.utils.StringEncrypt;
import cn.garbevel.library.net.utils.Util;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * Adds signing headers for hosts listed in Config.getSignHost(), then common app and device
 * headers, to every request. Any exception falls back to sending a request without the remaining
 * headers; an I/O failure of the call itself is passed on, not sent again.
 */
public class HeadInterceptor implements Interceptor {
    /**
     * Header name read by intercept; only the exact value true selects 30-second connect and
     * 30-minute read and write timeouts.
     */
    public static final String LONG_TIMEOUT = "LONG_TIMEOUT";
    /**
     * Shared by all instances and built on the first call that reaches the common headers; it is
     * rebuilt only while still empty.
     */
    static String commonParams = "";

    public HeadInterceptor() {
    }

    /**
     * Returns the text between the first '[' and the last character, or the whole string when
     * there is no '['; for example x[UTF-8] gives UTF-8. A null charset gives an empty string.
     */
    public static String convertCharset(Charset charset) {
        try {
            String charsetStr = charset.toString();
            int idx = charsetStr.indexOf("[");
            if (idx == -1) {
                return charsetStr;
            }
            return charsetStr.substring(idx + 1, charsetStr.length() - 1);
        } catch (Exception e) {
            return "";
        }
    }

    private String encodeHeadInfo(String headInfo) {
        StringBuffer unicodeBuf = new StringBuffer();
        int headLen = headInfo.length();
        for (int i = 0; i < headLen; i++) {
            char ch = headInfo.charAt(i);
            if ((ch <= 31) || (ch >= 127)) {
                //unicode编码
                String chStr = String.format("\\u%04x", (int) ch);
                unicodeBuf.append(chStr);
            } else {
                unicodeBuf.append(ch);
            }
        }
        return unicodeBuf.toString();
    }

    //导入common参数
    static String getCommonParams(String deviceId) {
        // The map is a HashMap, so pairs in the returned string come in hash order, not insertion
        // order.
        HashMap<String, String> map = Shorthands.mapOf("uid", deviceId);
        map.put("resolution", Util.getScreenSize());
        map.put("brand", Build.BRAND);
        map.put("product", NetLibary.getProduct());
        map.put("net", NetworkUtil.getNetworkType());
        map.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
        map.put("cl_os", NetLibary.getClos());
        map.put("pf", "5");
        map.put("version_name", Util.getAppVersionName());
        //获取版本号（内部识别号）
        map.put("version_code", Util.getAppVersionCode() + "");
        //渠道号
        map.put("channel", NetLibary.getChannel());
        //获取手机型号
        map.put("device", Util.getDevicesModel().toLowerCase());
        map.put("platform", "android");
        map.put("imei", Util.getIMEI(NetLibary.getInstance().getContext()));
        map.put("android_id", Util.getAndroidId(NetLibary.getInstance().getContext()));
        map.put("oa_id", NetLibary.getOaid());
        map.put("ip", Util.getDeviceIpAddress());
        map.put("mac", Util.getDeviceMacAddress(NetLibary.getInstance().getContext()));

        StringBuilder builder = new StringBuilder();
        int i = 0;
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (i > 0) {
                builder.append("&");
            }
            // If encoding throws, for example on a null value, the key and = are already appended,
            // so that pair ends up empty; the counter still advances.
            try {
                builder.append(entry.getKey())
                        .append("=")
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            } catch (Exception e) {
                xLog.e("xng_net", e.toString());
            }
            i++;
        }
        // URLEncoder writes spaces as + and a literal + as %2B, so this swap only affects spaces:
        // a b becomes a+b, then a%20b.
        return builder.toString().replace("+", "%20");
    }

    /**
     * Writes the body into a buffer and decodes it with the content type's charset, or UTF-8 if
     * none is given; a null body or any failure yields an empty string.
     */
    private String getRequestBody(Request request) {
        String bodyStr = "";
        try {
            if (request != null && request.body() != null) {
                RequestBody body = request.body();

                Buffer requestBuffer = new Buffer();
                body.writeTo(requestBuffer);

                Charset charset = Charset.forName("UTF-8");
                MediaType contentType = body.contentType();
                if (contentType != null) {
                    charset = contentType.charset(Charset.forName("UTF-8"));
                }
                bodyStr = requestBuffer.readString(charset);
            }

        } catch (Exception e) {

        }

        return bodyStr;

    }

    // Only the first '%' that has two following characters is examined
    private static boolean hasUrlEncoded(String str) {
        boolean encode = false;
        try {
            for (int i = 0; i < str.length(); i++) {
                char c = str.charAt(i);
                if (c == '%' && i + 2 < str.length()) {
                    char c1 = str.charAt(i + 1);
                    char c2 = str.charAt(i + 2);
                    if (isValidHexChar(c1) && isValidHexChar(c2)) {
                        encode = true;
                    }
                    break;
                }
            }
        } catch (Exception e) {

        }
        return encode;
    }

    private static boolean isValidHexChar(char c) {
        return ('0' <= c && c <= '9') || ('a' <= c && c <= 'f') || ('A' <= c && c <= 'F');
    }

    /**
     * Decodes the body like getRequestBody, then URL-decodes the whole text when hasUrlEncoded
     * finds an escape, so a=1%262 becomes a=1&2 and + becomes a space. If decoding throws, the raw
     * text is kept.
     */
    public static String parseParams(RequestBody body) {
        if (body == null) {
            return "";
        }

        try {
            Buffer requestBuffer = new Buffer();
            body.writeTo(requestBuffer);
            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = body.contentType();
            if (contentType != null) {
                charset = contentType.charset(charset);
            }
            String params = requestBuffer.readString(charset);
            try {
                if (hasUrlEncoded(params)) {//进行了URL编码的
                    params = URLDecoder.decode(params, convertCharset(charset));
                }
            } catch (Exception e) {

            }
            return params;
        } catch (Exception e) {

        }

        return "";

    }

    /**
     * If the signing pass throws, the request goes out without common headers; a non-I/O failure
     * in the second pass proceeds with the request as it then stands.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        String isLongTimeout;
        Request.Builder builder;
        String timeStamp;
        try {
            isLongTimeout = request.header(LONG_TIMEOUT);
            builder = request.newBuilder();
            // The same value ends the string to sign and becomes x-b3-traceid, so both carry one
            // id.
            timeStamp = Util.get64Long();
            if (request.url() != null && Config.getSignHost() != null && Config.getSignHost().contains(request.url().host())) {
                String httpMethod = request.method();
                String contentMD5String = request.header("Content-MD5");
                // A caller-supplied Content-MD5 is used as given; otherwise only a POST with a
                // non-empty decoded body gets one from StringEncrypt.simpleEncrypt.
                if (TextUtils.isEmpty(contentMD5String)) {
                    try {
                        if (request.method().equalsIgnoreCase("POST")) {
                            String requestParams = parseParams(request.body());
                            if (!TextUtils.isEmpty(requestParams)) {
                                contentMD5String = StringEncrypt.simpleEncrypt(requestParams);
                                builder.addHeader("Content-MD5", contentMD5String);
                            }
                        }
                    } catch (Exception e) {
                        contentMD5String = "";
                    }
                }
                String xdate = Util.getRFC1123();

                String contentType = "";
                if (request.body() != null && request.body().contentType() != null) {
                    contentType = request.body().contentType().toString();
                }
                // Joined in this order, e.g. POST, hash, application/json, RFC 1123 date,
                // timestamp; xdate is read once so it matches the Date header added below.
                String stringToSign = httpMethod + "\n" + contentMD5String + "\n" + contentType + "\n" + xdate + "\n" + timeStamp;
                boolean canShare = true;
                // The split-log endpoint signs a SHA-256 Digest of the raw body together with the
                // date, not the method-based string.
                if (request.url() != null && request.url().encodedPath() != null && request.url().encodedPath().contains("logs/auth/callback/app/split")) {
                    //SplitLog的
                    builder.addHeader("date", xdate);
                    String digest = "SHA-256=" + StringEncrypt.Encrypt(getRequestBody(request));
                    builder.addHeader("Digest", digest);
                    // The signed text must list date and Digest in the order named in headers=,
                    // each as name: value, joined by one newline.
                    builder.addHeader("Authorization", "hmac username=\"hmac_log_id\",algorithm=\"hmac-sha256\",headers=\"date Digest\",signature=\"" + StringEncrypt.sign_sha256("date: " + xdate + "\n" + "Digest: " + digest) + "\"");
                } else {
                    builder.addHeader("VERB", httpMethod);
                    builder.addHeader("x-signaturemethod", "hmac-sha1");
                    builder.addHeader("Date", xdate);
                    builder.addHeader("CONTENT-TYPE", contentType);
                    // Hosts in the group sign list pass canShare as false to hmac_sha1.
                    if (Config.getGroupSignHost().contains(request.url().host())) {
                        canShare = false;
                    }
                    builder.addHeader("Authorization", StringEncrypt.hmac_sha1(canShare, stringToSign));
                }
            }
        } catch (Exception e) {
            return chain.proceed(request);
        }

        //设置请求头
        try {
            // addHeader appends a value while header replaces existing ones, so uid, platform,
            // version, common-params and User-Agent override caller values; Accept, X-Token-Id and
            // public headers sit beside them.
            builder.addHeader("x-b3-traceid", timeStamp);
            builder.addHeader("Accept", "application/json");
            builder.addHeader("X-Token-Id", NetLibary.getX_token_id());
            builder.header("X-Platform", "app");
            builder.header("plat", "android");
            builder.header("ver", Util.getAppVersionName());
            String deviceId = Util.getDevicesId();
            builder.header("uid", deviceId);
            if (TextUtils.isEmpty(commonParams)) {
                commonParams = getCommonParams(deviceId);
            }
            builder.header("x-common-params", commonParams);
            builder.header("User-Agent", Util.packUserAgent());
            //公共请求头处理
            if (Config.getPublicHead() != null && !Config.getPublicHead().isEmpty()) {
                for (Map.Entry<String, String> entry : Config.getPublicHead().entrySet()) {
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
            }

            RequestBody requestBody = request.body();
            // Multipart uploads pass the chain and the unbuilt builder on, and the LONG_TIMEOUT
            // check is not applied on this path.
            if (requestBody instanceof MultipartBody) {
                // 处理文件
                return CompatUtilKt.handMultiPart((MultipartBody) requestBody, chain, builder);
            } else {
                // The timeouts apply to this chain call only, not to the client.
                if (!TextUtils.isEmpty(isLongTimeout) && isLongTimeout.equals("true")) {
                    //设置长超时
                    request = builder.build();
                    return chain
                            .withConnectTimeout(30, TimeUnit.SECONDS)
                            .withReadTimeout(30, TimeUnit.MINUTES)
                            .withWriteTimeout(30, TimeUnit.MINUTES)
                            .proceed(request);
                }
                request = builder.build();
                return chain.proceed(request);
            }
        } catch (IOException e) {
            // Rethrown so that a failed network call is not proceeded a second time by the catch
            // below.
            throw e;
        } catch (Exception e) {
            return chain.proceed(request);
        }

    }
}
