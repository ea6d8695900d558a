/*
 * Serializable holder for a total count and a nullable list of ad company records, each with ids,
 * a name and a status.
 */
package cn.lanvabex.lib.ad.bean

import java.io.Serializable

class AdCompanyListBean : Serializable {
    var Total: Int = 0
        private set
    var AdCompanyList: List<AdCompanyBean>? = null
        private set

    class AdCompanyBean : Serializable {
        var status: Int = 0
            private set
        val id: String = ""
        val name: String = ""
        val company_id: String = ""
        val app_id: String = ""
        val secret_id: String = ""
    }
}
