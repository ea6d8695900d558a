package cn.garbevel.lanvabex.me.bean;

import java.util.List;

/**
 * The answer of /v1/message/catalog, the catalog entries in sections.
 */
public class MessageCatalogResponse {
    public int ret;
    public Data data;

    public static class Data {
        public List<List<MessageCatalog>> sections;
    }
}
