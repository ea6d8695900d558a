package cn.garbevel.common.statistical.bean;

/**
 * Page names of the statistics events. Page marks a String that holds one of them; it was the piece
 * PageConfig$Page.java of this class.
 */
public final class PageConfig {

    private PageConfig() {
    }

    /**
     * Marker annotation with no members and default CLASS retention, so reflection cannot see it.
     */
    public @interface Page {
    }
}
