package cn.garbevel.library.net;

import cn.garbevel.library.net.bean.Host;

/**
 * Reads a service interface's base URL from its @Host annotation.
 */
public class InjectUtil {

    /**
     * The first @Host value, or null when the interface has none.
     */
    public static String getHost(Class<?> service) {
        Host host = service.getAnnotation(Host.class);
        return host != null && host.value().length > 0 ? host.value()[0] : null;
    }
}
