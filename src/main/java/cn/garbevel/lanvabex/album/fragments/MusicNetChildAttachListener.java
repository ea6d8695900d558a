/*
 * Sends a "show" tracking event on the found-music page for each music row that attaches to the
 * MusicNetFragment list, with the row's music id as the name. Nothing is reported while the
 * fragment's hasPendingUpdate flag is set.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.lanvabex.album.bean.MusicItemBean;

import app.abtest.CollectManager;

import java.util.HashMap;

final class MusicNetChildAttachListener implements RecyclerView.OnChildAttachStateChangeListener {
    final MusicNetFragment fragment;

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
    }

    MusicNetChildAttachListener(MusicNetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        MusicNetFragment musicNetFragment = this.fragment;
        // Any exception, such as an out-of-range index when the row has no adapter position, is
        // printed and dropped instead of reaching the RecyclerView.
        try {
            if (!musicNetFragment.hasPendingUpdate) {
                int position = musicNetFragment.recycleview.getChildAdapterPosition(view);
                long id = ((MusicItemBean) musicNetFragment.adapter.getItems().get(position)).getMusicBean().getId();
                HashMap map = new HashMap<>(10);
                map.put("page", "foundMusicPage");
                map.put("type", "music");
                map.put("name", String.valueOf(id));
                CollectManager.trackEvent("show", map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
