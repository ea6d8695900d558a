/*
 * Copies the "ab" object of a recommend JSON response into the bean's ab field as a string-keyed
 * HashMap. It converts from fastjson text to Gson, logs the updated bean, and logs any exception
 * instead of throwing it.
 */
package app.home.util

import cn.garbevel.common.xlog.XngLogger
import cn.garbevel.lanvabex.discover.bean.HomeRecommondBean
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import java.util.HashMap

/**
 * @brief    推荐接口解析类
 */
 object HomeRecommendParser {
    /**
     * 解析ab
     *
     * @param homeRecommondBean 推荐实体类
     * @param recommendJson     推荐原始Json
     */
    @JvmStatic
     fun parseAbConfig(homeRecommondBean: HomeRecommondBean, recommendJson: JSONObject) {
        // Any failure here, such as a missing or non-object "ab" value, is caught and logged, and
        // ab keeps its previous value.
        try {
            val jsonParser = recommendJson.getJSONObject("ab")
            val map: HashMap<*, *>? =
                Gson().fromJson(jsonParser.toJSONString(), HashMap::class.java)
            homeRecommondBean.ab = map as HashMap<String, String>?
            XngLogger.e("e", homeRecommondBean.toString())
        } catch (e: Exception) {
            XngLogger.e("e", e.toString())
        }
    }
}
