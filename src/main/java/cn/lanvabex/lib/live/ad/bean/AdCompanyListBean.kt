/*
 * Serializable holder for a page of ad company accounts and their total count.
 */
package cn.lanvabex.lib.live.ad.bean

import java.io.Serializable

class AdCompanyListBean:Serializable{

    /**
     * AdCompanyList : []
     * Total : 0
     */


    private var AdCompanyList: List<AdCompanyBean>? = null
    private var Total = 0

    /**
     * Returns null until the list is assigned; Total has no accessor, so only the list is readable
     * outside the class.
     */
    fun getAdCompanyList(): List<AdCompanyBean>? = AdCompanyList

    class AdCompanyBean:Serializable {
        //公司ID
        val company_id = ""

        //账户ID
        private val id=""
        //账户状态
        private var  status =0
        //AppID
        val app_id=""
        private val secret_id = ""
    }
}
