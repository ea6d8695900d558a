package api;

/**
 * The app's server hosts, switched by setEnvironment (0 production, 1 test, 2 dev). Production and
 * test hold placeholder names; dev is this machine, http://127.0.0.1 with the port from the system
 * property xng.dev.port (default 8080). The constants holders extend this class and build their
 * URLs from these fields once, when each holder is first used, so the environment must be set
 * before that.
 */
public class ApiHost {

    public static String baseUrl;
    public static String host;
    public static String uploadBaseUrl;
    public static String cusmsgBaseUrl;
    /**
     * Read through AppConfig.getAppKey() as the log upload's host (LoggerUploadManager's hostIP).
     */
    public static String appKey;

    static {
        setEnvironment(0);
    }

    public static void setEnvironment(int env) {
        if (env == 2) {
            String local = "http://127.0.0.1:" + Integer.getInteger("xng.dev.port", 8080);
            baseUrl = local;
            uploadBaseUrl = local;
            cusmsgBaseUrl = local;
        } else if (env == 1) {
            baseUrl = "https://api-staging.example";
            uploadBaseUrl = "https://upload-staging.example";
            cusmsgBaseUrl = "https://cusmsg-staging.example";
        } else {
            baseUrl = "https://api.example";
            uploadBaseUrl = "https://upload.example";
            cusmsgBaseUrl = "https://cusmsg.example";
        }
        host = baseUrl;
        appKey = baseUrl;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    /**
     * The chunked upload endpoints (the same paths as the log upload's).
     */
    public interface Upload {
        String ETAG = baseUrl + "/v1/upload/resource_by_qetag";
        String CHUNK_INFO = baseUrl + "/v2/upload/chunk_info";
        String CHUNK_VOUCHER = baseUrl + "/v1/upload/chunk_voucher";
    }
}
