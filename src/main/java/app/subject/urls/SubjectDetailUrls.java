package app.subject.urls;

import android.support.v4.media.c;

import api.ApiHost;

public final class SubjectDetailUrls extends ApiHost {
    public interface SubjectDetailEndpoints {
        /**
         * Interface fields are constants, so host is read once when this interface initialises.
         */
        String infoUrl = c.c(new StringBuilder(), host, "/v1/subject/info");
        String albumsUrl = c.c(new StringBuilder(), host, "/v1/subject/albums");
    }
}
