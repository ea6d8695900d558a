/*
 * Reports an impression each time a row attaches to the album fragment's RecyclerView and that
 * row's item carries a questionnaire with a non-empty id. Nothing is reported while the fragment's
 * isReportPaused flag is set. On a match it first notifies the fragment through onNpsBannerShown,
 * then sends a "show" event to CollectManager with the page, the type and the questionnaire id as
 * the name. Row detaching is ignored.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.bean.album.AlbumBean;

import app.abtest.CollectManager;

import java.util.HashMap;

final class AlbumChildAttachListener implements RecyclerView.OnChildAttachStateChangeListener {
    final AlbumFragment fragment;

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
    }

    AlbumChildAttachListener(AlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        AlbumFragment albumFragment = this.fragment;
        if (!albumFragment.isReportPaused) {
            int position = albumFragment.recycleview.getChildAdapterPosition(view);
            // A row that is being removed or is not yet bound has no adapter position, so
            // returning here avoids indexing the item list with -1.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            Object obj = albumFragment.adapter.getItems().get(position);
            if (obj instanceof AlbumBean.DataBean.ListBean) {
                AlbumBean.DataBean.ListBean listBean = (AlbumBean.DataBean.ListBean) obj;
                if (listBean.getQuestionnaire_answer() != null && !TextUtils.isEmpty(listBean.getQuestionnaire_answer().getData().getQnr().getId())) {
                    AlbumFragment.onNpsBannerShown(this.fragment);
                    String id = listBean.getQuestionnaire_answer().getData().getQnr().getId();
                    // Tracking failures are logged and swallowed, so a failing report does not
                    // propagate into the RecyclerView attach callback.
                    try {
                        HashMap map = new HashMap<>();
                        map.put("page", "meIndexPage");
                        map.put("type", "nps_banner");
                        map.put("name", "nps_" + id);
                        CollectManager.trackEvent("show", map);
                    } catch (Exception e) {
                        android.support.v4.media.MediaLogger.error(e, new StringBuilder("npsShow"), "AlbumStaticsUtil");
                    }
                }
            }
        }
    }
}
