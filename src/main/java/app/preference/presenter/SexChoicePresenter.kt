/*
 * Shows the sex options in two steps: two built-in choices with ids 1 and 2 are delivered at once,
 * and a network request may then replace them. Submission reuses the preference submit request,
 * carrying only a sex id.
 */
package app.preference.presenter

import app.preference.callback.SexChoiceCallback
import app.preference.request.SexChoiceRequest
import app.preference.request.SubmitPreferenceRequest
import cn.garbevel.library.net.HttpTask
import cn.garbevel.library.net.bean.ErrorMessage
import cn.garbevel.library.net.callbacks.NetCallback
import cn.garbevel.lanvabex.preference.bean.NetResultBean
import cn.garbevel.lanvabex.preference.bean.SexChoiceBean

/* 性别选择逻辑提供 */
class SexChoicePresenter(private val view: SexChoiceCallback?) {
    /* * 加载性别选择数据，根据网络结果决定展示*/
    fun loadSexChoices(){
        /* 先展示默认选择 */
        val list = ArrayList<SexChoiceBean.SexItemBean>()
        list.add(SexChoiceBean.SexItemBean(1,"我是男士","",""))
        list.add(SexChoiceBean.SexItemBean(2,"我是女士","",""))
        // The callback can therefore fire twice; the second call happens only on a successful
        // response carrying at least two items.
        view?.onSexChoicesLoaded(list)

        /* 请求网络，根据网络结果决定是否展示 */
        SexChoiceRequest(object : NetCallback<SexChoiceBean> {
            override fun onSuccess(bean: SexChoiceBean?) {
                if(bean != null && bean.isSuccess){
                    val size = bean.data?.list?.size?:0
                    // With fewer than two server items, an unsuccessful response or a network
                    // failure, the built-in list stays; failures are silently ignored.
                    if(size >= 2){
                        val list = bean.data?.list
                        if(list != null){
                            view?.onSexChoicesLoaded(list)
                        }
                    }
                }
            }

            override fun onFailure(task: HttpTask?, errorMessage: ErrorMessage?) {

            }

        }).runPost()
    }

    /** * 提交选择 */
    fun submitSexChoice(sexId:Int?){
        // A null sexId is passed through unchanged, and no preference ids are sent.
        SubmitPreferenceRequest(sexId,null,object :NetCallback<NetResultBean>{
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
