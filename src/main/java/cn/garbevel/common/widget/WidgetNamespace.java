/*
 * Empty item type bound by NetErrorViewBinder; it carries no data.
 */
package cn.garbevel.common.widget;

public final class WidgetNamespace {
}
