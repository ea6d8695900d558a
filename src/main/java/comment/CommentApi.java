/*
 * Builds the comment-add endpoint URL once, at class load, from ApiHost.host and the fixed path,
 * so later changes to host are not reflected.
 */
package comment;

import android.support.v4.media.AppendToString;

import api.ApiHost;

public final class CommentApi extends ApiHost {

    public static String addUrl;

    static {
        addUrl = AppendToString.of(new StringBuilder(), ApiHost.host, "/v1/comment/add");
    }
}
