/*
 * Holds the activity id, the rank type and the listener that `RankDataCallback` casts to
 * `FragmentRank` to deliver results.
 */
package cn.garbevel.lanvabex.activity.rank;

import androidx.annotation.NonNull;

import listeners.RetryListener;

public final class RankRequest {
   final RetryListener view;
    String rankType;
    String activityId;

    public RankRequest(@NonNull String activityId, String rankType, RetryListener rankListView) {

        this.view = rankListView;
        this.rankType = rankType;
        this.activityId = activityId;
    }
}
