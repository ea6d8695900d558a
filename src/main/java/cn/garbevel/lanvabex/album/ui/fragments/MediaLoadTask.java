/*
 * Turns a batch of media into grouped list rows off the main thread, then swaps them into
 * MaterialFragment's list. doInBackground adds each item to the fragment's dateGroups map, which
 * persists between loads, and rebuilds built from the whole map. The rows therefore cover every
 * page loaded since the last clear, not just this batch. onPostExecute replaces the fragment's
 * items with built and refreshes the adapter.
 */
package cn.garbevel.lanvabex.album.ui.fragments;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.task.BackgroundTask;
import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.lanvabex.album.bean.DateItemBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class MediaLoadTask extends BackgroundTask {

    final MaterialFragment fragment;
    final List mediaList;
    private final ArrayList built = new ArrayList();

    MediaLoadTask(MaterialFragment ref, List dataList) {
        fragment = ref;
        mediaList = dataList;
    }

    @Override
    public void onPostExecute(Object obj) {
        Boolean successGetData = (Boolean) obj;
        fragment.items.clear();
        fragment.items.addAll(built);
        fragment.adapter.setItems(fragment.items);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public Object doInBackground() {
        // Group the media by upload date
        for (FetchDraftData.DraftData.MediaBean mediaBean :
            (List<FetchDraftData.DraftData.MediaBean>) mediaList) {
            // getUpt is divided by 1000 before formatting; items whose formatted dates match land
            // in the same group.
            String uptDate = DataUtils.getStandardTime(mediaBean.getUpt() / 1000);
            ArrayList<FetchDraftData.DraftData.MediaBean> datas =
                fragment.dateGroups.get(uptDate);
            if (datas == null) {
                datas = new ArrayList();
                datas.add(mediaBean);
                fragment.dateGroups.put(uptDate, datas);
            } else {
                datas.add(mediaBean);
            }
        }

        // Flatten the groups into a date header followed by its media
        built.clear();
        // LinkedHashMap keeps groups in first-seen order, so media dated A, A, B give header A,
        // two items, header B, one item.
        if (fragment.dateGroups != null && fragment.dateGroups.size() > 0) {
            for (Map.Entry<String, ArrayList<FetchDraftData.DraftData.MediaBean>> datasEntry : fragment.dateGroups
                .entrySet()) {
                DateItemBean dateItemBean = new DateItemBean(datasEntry.getKey());
                ArrayList<FetchDraftData.DraftData.MediaBean> datas = datasEntry.getValue();
                if (datas != null && datas.size() > 0) {
                    built.add(dateItemBean);
                    built.addAll(datas);
                }
            }
        }

        return true;
    }
}
