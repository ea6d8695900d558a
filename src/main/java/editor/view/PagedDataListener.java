/*
 * Generic item callback: it acts on an item at an index with a consumer, or reports an update.
 */
package editor.view;

import cn.garbevel.common.base.ResultConsumer;

public interface PagedDataListener<T> {
    void onItemAction(T t, int i, ResultConsumer resultConsumer);

    void onItemUpdated(T t, long j);
}
