/*
 * Callback for list events: reset, delete or select by index, a changed list, and an error.
 */
package editor.view;

import java.util.ArrayList;

public interface ListActionListener {
    void onReset();

    void onDelete(int i);

    void onSelect(int i);

    void onListChanged(int i, ArrayList arrayList);

    void onError(String str);
}
