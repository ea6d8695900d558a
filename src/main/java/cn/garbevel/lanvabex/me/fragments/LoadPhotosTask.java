/*
 * Merges a list of photos into the owning fragment's dateGroups and turns the groups into the flat
 * list the grid shows. doInBackground builds a header followed by that date's photos for each
 * group into built, and onResult swaps built into the fragment's items and redraws the adapter.
 */
package cn.garbevel.lanvabex.me.fragments;

import cn.garbevel.common.task.LifecycleTask;

import cn.garbevel.lanvabex.util.DurationFormatter;
import cn.garbevel.lanvabex.album.bean.DateItemBean;
import cn.garbevel.lanvabex.produce.bean.FetchDraftBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class LoadPhotosTask extends LifecycleTask {
    final CloudMaterialFragment owner;
    final List photos;
    /**
     * Staging list filled by doInBackground and copied into the fragment in onResult, so the
     * fragment's items change only in onResult.
     */
    private final ArrayList built = new ArrayList();

    LoadPhotosTask(CloudMaterialFragment owner, List list) {
        this.owner = owner;
        this.photos = list;
    }

    // Groups the photos by upload date and rebuilds the list items
    @Override
    public Object doInBackground() {
        for (FetchDraftBean.DataBean.PhotosBean bean : (List<FetchDraftBean.DataBean.PhotosBean>) photos) {
            // The timestamp is divided by 1000 before formatting; photos whose formatted dates
            // match land in the same group, in the order they are first seen.
            String date = DurationFormatter.formatDate(bean.getUpt() / 1000L);
            ArrayList<FetchDraftBean.DataBean.PhotosBean> group = owner.dateGroups.get(date);
            if (group == null) {
                ArrayList<FetchDraftBean.DataBean.PhotosBean> newGroup = new ArrayList<>();
                newGroup.add(bean);
                owner.dateGroups.put(date, newGroup);
            } else {
                group.add(bean);
            }
        }
        built.clear();
        LinkedHashMap<String, ArrayList<FetchDraftBean.DataBean.PhotosBean>> dateGroups = owner.dateGroups;
        if (dateGroups != null && dateGroups.size() > 0) {
            for (Map.Entry<String, ArrayList<FetchDraftBean.DataBean.PhotosBean>> entry : owner.dateGroups.entrySet()) {
                DateItemBean dateItem = new DateItemBean(entry.getKey());
                ArrayList<FetchDraftBean.DataBean.PhotosBean> value = entry.getValue();
                // Empty groups produce no header.
                if (value != null && value.size() > 0) {
                    built.add(dateItem);
                    built.addAll(value);
                }
            }
        }
        return true;
    }

    @Override
    public void onResult(Object obj) {
        owner.items.clear();
        owner.items.addAll(built);
        owner.adapter.setItems(owner.items);
        owner.adapter.notifyDataSetChanged();
    }
}
