/*
 * Builds the subject info and albums endpoint strings from a StringBuilder, the inherited host and
 * a path via AppendToString.of; as interface constants they are computed once, when the interface
 * initialises.
 */
package app.subject.urls;

import android.support.v4.media.AppendToString;

import api.ApiHost;

public final class SubjectDetailUrls extends ApiHost {
    public interface SubjectDetailEndpoints {
        String infoUrl = AppendToString.of(new StringBuilder(), host, "/v1/subject/info");
        String albumsUrl = AppendToString.of(new StringBuilder(), host, "/v1/subject/albums");
    }
}
