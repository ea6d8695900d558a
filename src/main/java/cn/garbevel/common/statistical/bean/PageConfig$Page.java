package cn.garbevel.common.statistical.bean;

/**
 * Marker annotation with no members and default CLASS retention, so reflection cannot see it.
 */
public @interface PageConfig$Page {
}
