/*
 * Generic click callbacks for a material item: item clicks that come with a result holder, and
 * preview clicks that come with the selected count.
 */
package cn.garbevel.lanvabex.album.interfaces;

import cn.garbevel.common.base.ResultConsumer;

public interface MaterialClickListener<T> {
    void onItemClick(T data, int position, ResultConsumer holder);
    void onPreviewClick(T data, long selectCount);
}
