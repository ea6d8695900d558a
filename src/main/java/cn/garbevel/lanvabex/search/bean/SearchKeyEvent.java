package cn.garbevel.lanvabex.search.bean;

/**
 * The keyword the search screen posts on "global_search_key"; an empty key means back to the search
 * home.
 */
public class SearchKeyEvent {
    private final String searchKey;

    public SearchKeyEvent(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getSearchKey() {
        return searchKey;
    }
}
