/*
 * Builds request signatures and query strings. The two sign helpers hash parameter text through
 * StringEncrypt, and the two map helpers join entries into key=value pairs separated by &. Each
 * method catches its exceptions, logs them and returns its default result.
 */
package cn.garbevel.library.net.utils;

import cn.garbevel.common.xlog.xLog;

import java.util.Map;

public class HttpUtil {
    public static String buildAppParamSign(String string) {
        String result = "";
        try {
            // Chains uppercase MD5 hex into SHA-256 lowercase hex; if simpleEncrypt fails and
            // gives "", EncryptApp returns null, so the result can be null rather than "".
            String encript = StringEncrypt.simpleEncrypt(string);
            result = StringEncrypt.EncryptApp(encript);
            xLog.v("xng_net", "sign:" + result);
        } catch (Exception ex) {
            xLog.e("xng_net", "sign error:" + ex.toString());
        }
        return result;
    }

    public static String buildParamSign(String paramstr, String xAppID) {
        String result = "";
        try {

            // Takes characters 2-5, 8-14, 10-12 and 25-26 of xAppID to form a 16-character prefix;
            // an ID shorter than 27 characters throws StringIndexOutOfBoundsException, which is
            // caught, so the method returns "".
            String algorithm = xAppID.substring(2, 6) +
                    xAppID.substring(8, 15) +
                    xAppID.substring(10, 13) +
                    xAppID.substring(25, 27);

            String sign = algorithm + paramstr;

            result = StringEncrypt.Encrypt(sign);
            xLog.v("xng_net", "sign:" + result);
        } catch (Exception ex) {
            xLog.e("xng_net", "sign error:" + ex.toString());
        }
        return result;
    }

    public static String extParamToUri(Map<String, Object> params) {
        String result = "";
        if (params != null && !params.isEmpty()) {
            try {
                StringBuffer sb = new StringBuffer();
                for (String key : params.keySet()) {
                    StringBuilder ss = new StringBuilder();
                    Object v = params.get(key);
                    // Only String values are kept, so {a="1", n=5} yields just a=1, with the value
                    // passed through Util.URLEncode.
                    if (v instanceof String) {
                        sb.append(ss.append(key).append("=")
                                .append(Util.URLEncode((String) v))
                                .append("&"));
                    }
                }
                // Strips the trailing &, so "a=1&b=2&" becomes "a=1&b=2".
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.lastIndexOf("&"));
                }
                xLog.v("xng_net", "ext paramer:" + sb.toString());
                result = sb.toString();
            } catch (Exception ex) {
                xLog.e("xng_net", "extParam error:" + ex.toString());
            }
        }
        return result;
    }

    /**
     * Pairs come out in the map's own iteration order, so a sorted map such as TreeMap is needed
     * for a sorted string; with encode true every value must be a String or the cast throws and ""
     * is returned, and a null map also yields "".
     */
    public static String sortParam(boolean encode, Map<String, Object> params) {
        String result = "";
        try {
            StringBuffer sb = new StringBuffer();
            for (String key : params.keySet()) {
                if (encode) {
                    sb.append(key);
                    sb.append("=");
                    sb.append(Util.URLEncode((String) params.get(key)));
                    sb.append("&");
                } else {
                    sb.append(key);
                    sb.append("=");
                    sb.append(params.get(key));
                    sb.append("&");
                }
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.lastIndexOf("&"));
            }
            xLog.v("xng_net", "sort paramer:" + sb.toString());
            result = sb.toString();
        } catch (Exception ex) {
            xLog.e("xng_net", "sort error:" + ex.toString());
        }
        return result;
    }
}
