/*
 * Callback for tag lists: empty, load start, reload, a selected tag with its list, and updated
 * names.
 */
package editor.view;

import java.util.List;

public interface TagListListener {
    void onEmpty();

    void onLoadStart();

    void onReload();

    void onTagSelected(String str, List list);

    void onTagsUpdated(List<String> list);
}
