/*
 * Pairs a network URL with a local file path; both are set once in the constructor and are only
 * read back afterwards.
 */
package cn.lanvabex.lib.voice.bean;

/**
 * 网络资源实体
 */
public class NetResources {

    private String netUrl;
    private String localPath;

    public NetResources(String netUrl, String localPath) {
        this.netUrl = netUrl;
        this.localPath = localPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getNetUrl() {
        return netUrl;
    }
}
