package cn.garbevel.library.net;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

/**
 * The network library's settings. The sign host lists say which hosts HeadInterceptor signs (and
 * which of them with ACESSKEY_SYY); the public headers go on every request; the IPv4 flag turns on
 * HttpTask's clean-the-pool-and-retry path.
 */
public class Config {

    /**
     * Media type of the JSON bodies that HttpTask posts.
     */
    public static final MediaType MEDIA_TYPE_TEXT = MediaType.parse("application/json; charset=utf-8");

    /**
     * Key for hosts in the group sign list (placeholder, like the other keys).
     */
    public static final String ACESSKEY_SYY = "YOUR_GROUP_ACCESS_KEY";

    private static List<String> signHost = new ArrayList<>();
    private static List<String> groupSignHost = new ArrayList<>();
    private static Map<String, String> publicHead;

    /**
     * Off until set: its retry resolves failed hosts through XngDns's fixed public resolver.
     */
    private static boolean ipv4;

    public static List<String> getSignHost() {
        return signHost;
    }

    static void setSignHost(List<String> hosts) {
        signHost = hosts == null ? new ArrayList<String>() : hosts;
    }

    public static List<String> getGroupSignHost() {
        return groupSignHost;
    }

    public static Map<String, String> getPublicHead() {
        return publicHead;
    }

    public static void setPublicHead(Map<String, String> head) {
        publicHead = head;
    }

    public static boolean isIPV4() {
        return ipv4;
    }

    public static void setIPV4(boolean isIpv4) {
        ipv4 = isIpv4;
    }
}
