/*
 * Builds the subject hot-list and search endpoint strings from a StringBuilder, the inherited host
 * and a path via AppendToString.of; as interface constants they are computed once, when the
 * interface initialises.
 */
package app.subject.urls;

import android.support.v4.media.AppendToString;

import api.ApiHost;

public final class SubjectListUrls extends ApiHost {
    public interface SubjectListEndpoints {
        String hotListUrl = AppendToString.of(new StringBuilder(), host, "/v1/subject/hot_list");
        String searchUrl = AppendToString.of(new StringBuilder(), host, "/v1/subject/search");
    }
}
