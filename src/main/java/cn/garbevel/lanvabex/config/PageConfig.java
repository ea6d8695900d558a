package cn.garbevel.lanvabex.config;

/**
 * Page names of the statistics events. Page marks a String that holds one of them; it was the piece
 * PageConfig$Page.java of this class.
 */
public final class PageConfig {

    private PageConfig() {
    }

    public @interface Page {
    }
}
