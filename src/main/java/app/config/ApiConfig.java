package app.config;

import android.support.v4.media.AppendToString;

public final class ApiConfig {

    private static String kapiHost = "https://primary.example";
    private static String appHost = "http://legacy-staging.example";
    private static String abTestPath = "/ab-test/abTest/v1/experiment/user/allExps";

    static String getAppHost() {
        return appHost;
    }

    // Switches the hosts between the test and the production environment; the test hosts are the
    // app's own (api.ApiHost), which the debug setting points at the staging server or this machine
    public static void setTestEnvironment(boolean isTest) {
        if (isTest) {
            appHost = api.ApiHost.baseUrl;
            kapiHost = api.ApiHost.baseUrl;
            abTestPath = "/ab-test/abTest/v1/experiment/user/allExps";
        } else {
            appHost = "https://primary.example";
            kapiHost = "https://gateway.example";
            abTestPath = "/ab-test/abTest/v1/experiment/user/allExps";
        }
    }

    /**
     * Interface fields are static final and are computed once, when ApiUrls is first used, so a
     * later call to setTestEnvironment does not change these URLs.
     */
    public interface ApiUrls {
        String authCallbackUrl = AppendToString.of(new StringBuilder(), ApiConfig.kapiHost, "/logs/auth/callback/app/split");
        String abTestUrl = ApiConfig.getAppHost() + ApiConfig.abTestPath;
        String configUrl = AppendToString.of(new StringBuilder(), ApiConfig.getAppHost(), "/v1/config/all");
    }
}
