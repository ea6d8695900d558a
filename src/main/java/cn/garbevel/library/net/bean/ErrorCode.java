/*
 * Maps library error codes to user-facing Chinese messages: negative codes for client-side network
 * failures, -1 as the default, and two server-side codes. getErrorMsg looks a code up and falls
 * back to the default text.
 */
package cn.garbevel.library.net.bean;

import android.util.SparseArray;

public class ErrorCode {

    /**
     * 默认错误
     */
    public static final int DEFAULT = -1;

    /**
     * 网络异常错误
     */
    public static final int NETERROR = -998;
    /**
     * One code per network exception class, counting up from -997 to -991; -990 marks a response
     * whose data was null.
     */
    public static final int NETERROR_CharacterCoding = -997;
    public static final int NETERROR_ConnectException = -996;
    public static final int NETERROR_InterruptedIOException = -995;
    public static final int NETERROR_NoRouteToHostException = -994;
    public static final int NETERROR_ProtocolException = -993;
    public static final int NETERROR_SSLException = -992;
    public static final int NETERROR_UnknownServiceException = -991;
    public static final int NETERROR_DATAEMPTY = -990;

    /**
     * 接口下线错误
     */
    public static final int NETERROR_GENRAL_INTERFACEOFFLINE = 410;

    /**
     * token错误或不存在
     */
    public static final int NETERROR_GENRAL_TOKENERROR = 100201;

    /**
     * Filled once in the static block below and only read afterwards.
     */
    private static SparseArray<String> errorCodeMap = new SparseArray<>();
    static {
        errorCodeMap.put(NETERROR,"当前网络不可用，请调试网络后重试");
        errorCodeMap.put(NETERROR_CharacterCoding,"网络，字符编码或者解码是错误");
        errorCodeMap.put(NETERROR_ConnectException,"网络，远程服务器拒绝");
        errorCodeMap.put(NETERROR_InterruptedIOException,"网络中断");
        errorCodeMap.put(NETERROR_NoRouteToHostException,"网络,防火墙或者中间路由导致无法访问远程服务器");
        errorCodeMap.put(NETERROR_ProtocolException,"网络，底层协议(tcp)出错");
        errorCodeMap.put(NETERROR_SSLException,"网络，ssl导致的某种错误");
        errorCodeMap.put(NETERROR_UnknownServiceException,"未知服务异常(mime类型无意义或者其他错误)");
        errorCodeMap.put(NETERROR_GENRAL_INTERFACEOFFLINE,"接口下线");
        errorCodeMap.put(NETERROR_GENRAL_TOKENERROR,"token错误或不存在");
        errorCodeMap.put(NETERROR_DATAEMPTY,"返回数据为null");
        errorCodeMap.put(DEFAULT,"未知错误");
    }

    /**
     * indexOfKey tells a missing key apart from a stored value; for example, 500 is absent, so the
     * -1 text is returned. The catch returns the same default literal if the lookup throws.
     */
    public static String getErrorMsg(int code){
        try{
            if (errorCodeMap.indexOfKey(code)>=0){
                return errorCodeMap.get(code);
            }
            return errorCodeMap.get(DEFAULT);
        }catch (Exception e){

        }
        return "未知错误";
    }
}
