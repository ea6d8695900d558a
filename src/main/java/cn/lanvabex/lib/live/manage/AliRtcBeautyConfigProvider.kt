/*
 * Supplies a fresh, default-constructed AliRtcEngine beauty config each time it is invoked as a
 * no-argument function.
 */
package cn.lanvabex.lib.live.manage

import com.alivc.rtc.AliRtcEngine
import kotlin.jvm.internal.Lambda

object AliRtcBeautyConfigProvider : Lambda<AliRtcEngine.AliRtcBeautyConfig>(0), () -> AliRtcEngine.AliRtcBeautyConfig {
    override fun invoke() = AliRtcEngine.AliRtcBeautyConfig()
}
