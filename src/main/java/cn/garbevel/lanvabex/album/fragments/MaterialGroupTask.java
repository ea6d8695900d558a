/*
 * Background task that adds a list of MediaBean files to MaterialFragment's mediaByDate map, keyed
 * by a formatted upt date, then flattens the whole map. The flattened list lives in the built
 * field, not in the returned Boolean, and onResult copies it into the fragment's items and
 * refreshes the adapter.
 */
package cn.garbevel.lanvabex.album.fragments;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.lanvabex.album.bean.DateItemBean;
import kotlinx.coroutines.scheduling.IoTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 后台按日期把素材分组，生成带日期标题的列表，完成后刷新 MaterialFragment 的 adapter。
 */
final class MaterialGroupTask extends IoTask {

    final MaterialFragment fragment;
    final List list;
    private final ArrayList built = new ArrayList();

    MaterialGroupTask(MaterialFragment fragment, List list) {
        super();
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public Object doInBackground() {
        for (FetchDraftData.DraftData.MediaBean file : (List<FetchDraftData.DraftData.MediaBean>) list) {
            // upt is divided by 1000 before getStandardTime turns it into the group key.
            String groupDate = DataUtils.getStandardTime(file.getUpt() / 1000);
            // mediaByDate is fragment state that is not cleared here, so files from earlier runs
            // stay in their groups and new ones are appended.
            List<FetchDraftData.DraftData.MediaBean> byDate = fragment.mediaByDate.get(groupDate);
            if (byDate == null) {
                ArrayList<FetchDraftData.DraftData.MediaBean> newList = new ArrayList<>();
                newList.add(file);
                fragment.mediaByDate.put(groupDate, newList);
            } else {
                byDate.add(file);
            }
        }

        // The new items are built from scratch. Each group becomes a DateItemBean header followed by its
        // media, in the map's iteration order.
        built.clear();
        if (fragment.mediaByDate != null && fragment.mediaByDate.size() > 0) {
            Iterator<Map.Entry<String, ArrayList<FetchDraftData.DraftData.MediaBean>>> entries = fragment.mediaByDate.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, ArrayList<FetchDraftData.DraftData.MediaBean>> entry = entries.next();
                // add date item
                DateItemBean dateItem = new DateItemBean(entry.getKey());
                // add data
                ArrayList<FetchDraftData.DraftData.MediaBean> value = entry.getValue();
                // A date whose list is null or empty gets no header.
                if (value != null && value.size() > 0) {
                    built.add(dateItem);
                    built.addAll(value);
                }
            }
        }

        return Boolean.TRUE;
    }

    @Override
    public void onResult(Object result) {
        // items is replaced wholesale with built; e.g. files f1 and f2 on one date and f3 on
        // another give [header1, f1, f2, header2, f3].
        fragment.items.clear();
        fragment.items.addAll(built);
        fragment.adapter.setItems(fragment.items);
        fragment.adapter.notifyDataSetChanged();
    }
}
