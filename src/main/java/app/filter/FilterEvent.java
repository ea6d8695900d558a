/*
 * Carries one public, mutable type string that starts as TYPE_CHANGE_FILTER.
 */
package app.filter;

public final class FilterEvent {

  public String type = "TYPE_CHANGE_FILTER";
}
