/*
 * Wraps a single non-null AppPayBean under the property app.
 */
package cn.lanvabex.lib.live.bean

import java.io.Serializable

data class AppOrderBean(
     var app: AppPayBean
) : Serializable
