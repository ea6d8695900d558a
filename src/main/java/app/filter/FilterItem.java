/*
 * Holds a type id and a count, both fixed at construction, plus a selected flag that can change
 * afterwards.
 */
package app.filter;

public final class FilterItem {
  public FilterItem(int typeId, int count, boolean selected) {
    this.typeId = typeId;
    this.count = count;
    this.selected = selected;
  }

  public final int typeId;
  public final int count;
  public boolean selected;

}
