package topic;

import java.util.HashMap;

import app.abtest.CollectManager;

/** Statistics of the topic tag on the player page: shown and clicked. */
public final class TopicTracker {

    private TopicTracker() {
    }

    public static void track(String event, String topicId, String albumId) {
        HashMap<String, String> params = new HashMap<>(8);
        params.put("page", "dynamicSharePage");
        params.put("type", "topic");
        params.put("topic_id", topicId);
        params.put("aid", albumId);
        CollectManager.trackEvent(event, params);
    }
}
