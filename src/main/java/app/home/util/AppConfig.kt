/*
 * Exposes ApiHost.appKey as a static getter that Java can call.
 */
package app.home.util

import api.ApiHost

class AppConfig : ApiHost() {
    companion object {
        @JvmStatic
        fun getAppKey(): String {
            return ApiHost.appKey
        }
    }
}
