/*
 * The input is ignored; the held bean is read instead. Type 0 is true only for a logged-in user
 * whose mid equals the anchor mid. Type 1 is also true while countdownText holds the placeholder
 * shown once start time has passed.
 */
package cn.lanvabex.lib.live.viewmodel

import androidx.arch.core.util.Function
import cn.garbevel.common.arouter.user.UserCommon

/** 0：是否为当前登录用户自己的预约；1：倒计时已结束或为自己的预约 */
class ReservationOwnershipMapper(
    private val type: Int,
    private val viewModel: ReservationDetailViewModel
) : Function<String?, Boolean> {
    override fun apply(input: String?): Boolean {
        return if (type == 0) {
            val mid = viewModel.reservationInfo.value?.anchor?.mid
            UserCommon.isLogin() && mid != null && mid == UserCommon.getUserMid()
        } else {
            val mid = viewModel.reservationInfo.value?.anchor?.mid
            val isSelf = UserCommon.isLogin() && mid != null && mid == UserCommon.getUserMid()
            "即将开始，请稍候" == viewModel.countdownText.value || isSelf
        }
    }
}
