/*
 * Reports a click on the subject page's join button through CollectManager.trackEvent, tagged with
 * page, type, name and the subject id as target_id.
 */
package app.tracking;

import java.util.HashMap;

import app.abtest.CollectManager;
import statistics.report.StatisticsReporter;

public final class SubjectTrackingHelper extends StatisticsReporter {
    public static final int defaultCode = 0;

    public static void trackSubjectParticipate(String id) {
        // Any Exception raised while building or sending the event is caught and logged, so it
        // does not reach the caller.
        try {
            HashMap hashMap = new HashMap(10);
            hashMap.put("page", "subjectPage");
            hashMap.put("type", "button");
            hashMap.put("name", "sub_join_btn");
            hashMap.put("target_id", id);
            CollectManager.trackEvent("click", hashMap);
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("clickSubjectParticipate"), "a");
        }
    }
}
