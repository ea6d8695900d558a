package cn.garbevel.common.util.etag;

import cn.garbevel.common.utils.etag.EtagUtil;

/** Stands in for the missing etag helper under this name: the same qetag as EtagUtil. */
public final class EtagUtils extends EtagUtil {

    public static String calculateEtag(String path) {
        return file(path);
    }
}
