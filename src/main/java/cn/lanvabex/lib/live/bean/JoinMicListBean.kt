/*
 * Wraps a network result holding the current mic guest and the waiting queue. The current entry
 * adds to the applicant count only if its mid is nonzero and it has no success_time.
 */
package cn.lanvabex.lib.live.bean

import cn.garbevel.common.base.NetResultBase

data class JoinMicListBean(
    val current: JoinMicApply?,
    val queue_list: List<JoinMicApply>?,
    val now: Long = 0L,
) : NetResultBase() {
    /**
     * 上麦申请的人数（等待中 + 被接受）
     */
    fun getApplyCount(): Int {
        var count = queue_list?.size ?: 0
        if (current != null && current.mid != 0L && !current.isSucceed()) {
            count += 1
        }
        return count
    }
}
