package app.subject.urls;

import android.support.v4.media.c;

import api.ApiHost;

public final class SubjectListUrls extends ApiHost {
    public interface SubjectListEndpoints {
        /**
         * Interface fields are constants, so host is read once when this interface initialises.
         */
        String hotListUrl = c.c(new StringBuilder(), host, "/v1/subject/hot_list");
        String searchUrl = c.c(new StringBuilder(), host, "/v1/subject/search");
    }
}
