/*
 * String constants naming network states; XngNetReceiver compares NetworkUtil.getNetworkType
 * results against the unknown and disconnected values.
 */
package cn.garbevel.library.net.bean;

public class NetworkState {

    public static final String NetworkStatusUnknow = "unknow";
    public static final String NetworkStatusOtherConnected = "other";
    public static final String NetworkStatusNotConnected = "disconnected";
    public static final String NetworkStatusWiFi = "wifi";
    public static final String NetworkStatusMobile5G = "5g";
    public static final String NetworkStatusMobile4G = "4g";
    public static final String NetworkStatusMobile3G = "3g";
    public static final String NetworkStatusMobile2G = "2g";


    /**
     * Has no elements and no retention or target, so it defaults to class-file retention and
     * cannot be read at runtime.
     */
    public @interface Status {

    }
    }
