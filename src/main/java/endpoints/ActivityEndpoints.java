package endpoints;

import api.ApiHost;

/**
 * Written from its caller ActivityTask (the holder was missing): the campaign albums of a user.
 */
public final class ActivityEndpoints {
    public static final String activityList = ApiHost.getBaseUrl() + "/v1/activity/albums_by_mid";
}
