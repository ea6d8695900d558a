/*
 * Serializable, subclassable reservation record; live_id, push_type and status can be read outside
 * but only set inside.
 */
package cn.lanvabex.lib.live.bean

import java.io.Serializable

open class AnchorReservation : Serializable{
    var live_id: Long = 0
        private set
    var start_time: Long = 0
    var push_type: Int = 0
        private set
    val title = ""
    val coverage = ""
    var status:Int = 0
        private set
    val type = ""
}
