/*
 * Supplies a new default AliRtcEngine video canvas on each call, as a no-argument function.
 */
package cn.lanvabex.lib.live.manage

import com.alivc.rtc.AliRtcEngine
import kotlin.jvm.internal.Lambda

object AliVideoCanvasProvider : Lambda<AliRtcEngine.AliVideoCanvas>(0), () -> AliRtcEngine.AliVideoCanvas {
    override fun invoke() = AliRtcEngine.AliVideoCanvas()
}
