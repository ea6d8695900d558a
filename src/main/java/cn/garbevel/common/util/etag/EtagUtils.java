package cn.garbevel.common.util.etag;

import cn.garbevel.common.utils.etag.EtagUtil;

/** The etag helper under another name: the same qetag as EtagUtil. */
public final class EtagUtils extends EtagUtil {

    public static String calculateEtag(String path) {
        return file(path);
    }
}
