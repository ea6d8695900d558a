/*
 * Loads preference items and submits the chosen ids over the network, reporting each result to a
 * nullable callback. Selections accumulate in an id list that addSelected keeps free of
 * duplicates. submitPreferences sends that list with no sex id.
 */
package app.preference.presenter

import app.preference.callback.PreferenceCallback
import app.preference.request.PreferenceListRequest
import app.preference.request.SubmitPreferenceRequest
import cn.garbevel.library.net.HttpTask
import cn.garbevel.library.net.bean.ErrorMessage
import cn.garbevel.library.net.callbacks.NetCallback
import cn.garbevel.lanvabex.preference.bean.NetResultBean
import cn.garbevel.lanvabex.preference.bean.PreferenceBean

/* 偏好逻辑提供者 */
class PreferencePresenter(private val view: PreferenceCallback?) {
    private val selectedIds = ArrayList<Int>()

    /** * 加载偏好列表数据 */
    fun loadPreferences(){
        PreferenceListRequest(object : NetCallback<PreferenceBean> {
            override fun onSuccess(bean: PreferenceBean?) {
                if(bean != null && bean.isSuccess){
                    // A successful response with no data or no list passes null to
                    // onPreferencesLoaded rather than reporting an error.
                    view?.onPreferencesLoaded(bean.data?.list)
                } else{
                    view?.onLoadError("网络请求失败")
                }
            }

            override fun onFailure(task: HttpTask?, errorMessage: ErrorMessage?) {
                // Falls back to the fixed message when the error or its message is null.
                view?.onLoadError(errorMessage?.message?:"网络请求失败")
            }
        }).runPost()
    }

    /** * 添加选中项 */
    fun addSelected(id: Int){
        if(!selectedIds.contains(id)){
            selectedIds.add(id)
        }
    }

    /** * 移除选中 */
    fun removeSelected(id: Int){
        if(selectedIds.contains(id)){
            // Removes the id by value, not by index.
            selectedIds.remove(id)
        }
    }

    /** * 获取选中结果 */
    fun getSelectedIds(): ArrayList<Int>{
        // Returns the live list, not a copy, so changes the caller makes alter what gets
        // submitted.
        return selectedIds
    }

    /** * 提交 */
    fun submitPreferences(){
        SubmitPreferenceRequest(null,selectedIds,object :NetCallback<NetResultBean>{
            override fun onSuccess(bean: NetResultBean?) {
                if(bean != null && bean.isSuccess){
                    view?.onSubmitSuccess()
                } else{
                    view?.onSubmitFailure()
                }
            }

            override fun onFailure(task: HttpTask?, errorMessage: ErrorMessage?) {
                view?.onSubmitFailure()
            }

        }).runPost()
    }
}
