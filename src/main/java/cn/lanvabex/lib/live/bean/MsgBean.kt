/*
 * Pairs an integer status with a tips string as a Serializable value, plus three named integer
 * constants.
 */
package cn.lanvabex.lib.live.bean

import java.io.Serializable

data class MsgBean(
    val status: Int,
    val tips: String
) : Serializable {

    companion object {

        const val REVIEW_STATE_PASSED = 3
        const val REVIEW_STATE_DENIED = 4
        const val REVIEW_STATE_TIMEOUT = 5
    }


}
