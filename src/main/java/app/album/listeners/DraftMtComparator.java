/*
 * Raw Comparator whose arguments must both be DraftData, or the casts throw ClassCastException.
 */
package app.album.listeners;

import cn.garbevel.common.bean.FetchDraftData;

import java.util.Comparator;

public final class DraftMtComparator implements Comparator {
    // Sorts by mt, descending.
    @Override
    public final int compare(Object first, Object second) {
        FetchDraftData.DraftData data = (FetchDraftData.DraftData) first;
        FetchDraftData.DraftData data1 = (FetchDraftData.DraftData) second;
        // Arguments are swapped: with mt values 5 and 9, Long.compare(9, 5) is positive, so 9
        // sorts first.
        return Long.compare(data1.getMt(), data.getMt());
    }
}
