/*
 * View callbacks for a list screen: items with empty text, load completion, page changes and an
 * empty state.
 */
package view;

import java.util.List;

public interface ListCallbacks {
    void showItems(String emptyText, List models);

    void onDataLoaded();

    void onPageChanged(int position);

    void showEmptyState();
}
