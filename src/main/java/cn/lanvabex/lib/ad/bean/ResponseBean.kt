/*
 * Serializable wrapper for a nullable boolean result, readable but not settable from outside.
 */
package cn.lanvabex.lib.ad.bean

import java.io.Serializable

class ResponseBean : Serializable {
    var res: Boolean? = null
        private set
}
