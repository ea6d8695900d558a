/*
 * Click listener with two branches picked by type. Type 0 casts holder to a
 * MusicSearchViewHolder.ViewHolder and passes data, as a MusicItemBean, to
 * MusicSearchActivity.chooseMusic. Any other type casts holder to a ProduceMainMatterAdapter and
 * sends a click event through EventTracker.track. If the adapter has an action listener, it then
 * asks that listener, as a ProductSubtitleFragment, to open the material editor at position.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;

import cn.garbevel.lanvabex.album.MusicSearchActivity;
import cn.garbevel.lanvabex.album.bean.MusicItemBean;
import cn.garbevel.lanvabex.album.fragments.ProductSubtitleFragment;

import java.io.Serializable;
import java.util.HashMap;

import cn.lanvabex.lib.collect.EventTracker;

public final class ProduceActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object holder;
    public final Serializable data;
    public final int position;

    /**
     * The holder argument is either a view holder or an adapter, depending on type, so the caller
     * must pair them correctly; a wrong pairing throws ClassCastException when the view is
     * clicked.
     */
    public ProduceActionClickListener(Object holder, Serializable data, int position, int type) {
        this.type = type;
        this.holder = holder;
        this.data = data;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                MusicSearchViewHolder.ViewHolder searchHolder = (MusicSearchViewHolder.ViewHolder) holder;
                ((MusicSearchActivity) searchHolder.outer.listener).chooseMusic((MusicItemBean) data);
                break;
            }
            default: {
                ProduceMainMatterAdapter adapter = (ProduceMainMatterAdapter) holder;
                // report the click before notifying the listener
                try {
                    // A capacity of 10 leaves room for the three keys added below without a
                    // resize.
                    HashMap<String, String> map = new HashMap<>(10);
                    map.put("page", "addSubtitlePage");
                    map.put("type", "button");
                    map.put("name", "small_picture");
                    EventTracker.track("click", map);
                } catch (Exception e) {
                    android.support.v4.media.MediaLogger.error(e, new StringBuilder("showOrderGuide"), "a");
                }
                ProduceMainMatterAdapter.MatterActionListener listener = adapter.actionListener;
                // With no action listener set, the event is still tracked but nothing opens.
                if (listener != null) {
                    ((ProductSubtitleFragment) listener).openMaterialEdit(position);
                }
            }
        }
    }

}
