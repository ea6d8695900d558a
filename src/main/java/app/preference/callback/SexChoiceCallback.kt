/*
 * Receives sex choice lists, possibly twice per load, and the outcomes of submission.
 */
package app.preference.callback

import cn.garbevel.lanvabex.preference.bean.SexChoiceBean

/* 性别选择回调接口 */
interface SexChoiceCallback{
    fun onSexChoicesLoaded(choices: ArrayList<SexChoiceBean.SexItemBean>)
    fun onSubmitSuccess()
    fun onSubmitFailure()
}
