package endpoints;

import api.ApiHost;

/**
 * The campaign albums of a user.
 */
public final class ActivityEndpoints {
    public static final String activityList = ApiHost.getBaseUrl() + "/v1/activity/albums_by_mid";
}
