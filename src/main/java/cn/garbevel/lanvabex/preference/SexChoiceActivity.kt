/*
 * Shows two gender choices loaded by the presenter and lets the user pick one or neither. The
 * loaded items fill a left slot (male-side views) and a right slot (female-side views), and
 * selectedItem holds the current pick. Clicks swap the header images between selected and default
 * artwork and switch between the skip and next buttons. Tapping the picked side again clears the
 * pick through deselectIfSelected. Next submits the chosen sex value behind a loading dialog;
 * skip, success and failure all set "is_showed_preference", open the main activity with the
 * "INTENT_KEY_PAGE_URL" extra and finish.
 */
package cn.garbevel.lanvabex.preference

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.preference.callback.SexChoiceCallback
import cn.garbevel.common.base.BaseActivity
import cn.garbevel.common.utils.GlideUtils
import cn.garbevel.lanvabex.basicbussiness.R
import cn.garbevel.lanvabex.preference.bean.SexChoiceBean
import cn.lanvabex.lib.widget.progress.ToastProgressDialog
import app.abtest.CollectManager
import app.dialog.PrivacyAgreeDialog
import app.util.TableHelper
import app.preference.presenter.SexChoicePresenter
import statistics.report.StatisticsReporter
import storage.KeyValueStore
import util.CommonUtils2

class SexChoiceActivity : BaseActivity(), SexChoiceCallback, View.OnClickListener {

    private lateinit var presenter: SexChoicePresenter
    /**
     * These two fields are assigned only in onSexChoicesLoaded, yet the layout clicks read them,
     * so the click handling depends on that load having arrived.
     */
    private lateinit var leftSexItemBean: SexChoiceBean.SexItemBean//左边的数据
    private lateinit var rightSexItemBean: SexChoiceBean.SexItemBean//右边的数据
    /**
     * Null means nothing is picked; in that state skip is visible and next is hidden.
     */
    private var selectedItem: SexChoiceBean.SexItemBean? = null
    /**
     * Keeps reportColdLaunch to the first initView call on this instance.
     */
    private var initDone = 0

    override fun getPageName(): String {
        return "chooseGender"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_sex_choice
    }

    override fun initData(savedInstanceState: Bundle?) {
        presenter = SexChoicePresenter(this)
        presenter.loadSexChoices()
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (initDone == 0) {
            initDone = 1
            StatisticsReporter.reportColdLaunch()
        }
        findViewById<LinearLayout>(R.id.ll_male_layout).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_female_layout).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_jump_next).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_skip_btn).setOnClickListener(this)

        if (!KeyValueStore.getBoolean("user_agree_key_audit_24")){
            PrivacyAgreeDialog.showAgreeDialog(this)
        }
    }

    /**
     * After the user has picked, a later load returns early so the chosen item and its images stay
     * in place. The list needs at least two entries: index 0 always fills the male-side views and
     * index 1 the female-side views, whatever the entries hold.
     */
    override fun onSexChoicesLoaded(sexItems: ArrayList<SexChoiceBean.SexItemBean>) {
        //防止重复加载所爱
        if (selectedItem != null) {
            return
        }
        //判断男生和女生 默认是先男生后女生
        leftSexItemBean = sexItems[0]
        rightSexItemBean = sexItems[1]

        findViewById<TextView>(R.id.tv_male_name).text = leftSexItemBean.name
        GlideUtils.loadImage(
            findViewById<ImageView>(R.id.iv_male_header),
            leftSexItemBean.url,
            R.drawable.preference_iv_sex_male_default
        )
        findViewById<TextView>(R.id.tv_female_name).text = rightSexItemBean.name
        GlideUtils.loadImage(
            findViewById<ImageView>(R.id.iv_female_header),
            rightSexItemBean.url,
            R.drawable.preference_iv_sex_female_default
        )
    }

    override fun onSubmitSuccess() {
        KeyValueStore.put("is_showed_preference", true)
        ToastProgressDialog.dismissInstance()
        CommonUtils2.openMainActivityWithParam(intent.getStringExtra("INTENT_KEY_PAGE_URL"), false)
        finish()
    }

    override fun onSubmitFailure() {
        KeyValueStore.put("is_showed_preference", true)
        ToastProgressDialog.dismissInstance()
        CommonUtils2.openMainActivityWithParam(intent.getStringExtra("INTENT_KEY_PAGE_URL"), false)
        finish()
    }

    /**
     * Trace: tapping male sets selectedItem to the left item and shows its selected_url, with the
     * female side on its plain url. Tapping female then switches the pick. Tapping female again
     * clears it, resets both images and brings back skip.
     */
    override fun onClick(v: View) {
        if (v.id == findViewById<LinearLayout>(R.id.ll_male_layout).id) {
            if (deselectIfSelected(leftSexItemBean)) {
                return
            }

            selectedItem = leftSexItemBean
            //控制 内容展示
            findViewById<TextView>(R.id.tv_skip_btn).visibility = View.GONE
            findViewById<TextView>(R.id.tv_jump_next).visibility = View.VISIBLE
            //处理选择内容
            GlideUtils.loadImage(
                findViewById(R.id.iv_male_header),
                leftSexItemBean.selected_url,
                R.drawable.preference_iv_sex_male_selected
            )
            //处理未选择内容
            GlideUtils.loadImage(
                findViewById(R.id.iv_female_header),
                rightSexItemBean.url,
                R.drawable.preference_iv_sex_female_default
            )

        } else if (v.id == findViewById<LinearLayout>(R.id.ll_female_layout).id) {
            if (deselectIfSelected(rightSexItemBean)) {
                return
            }

            selectedItem = rightSexItemBean
            //控制 内容展示
            findViewById<TextView>(R.id.tv_skip_btn).visibility = View.GONE
            findViewById<TextView>(R.id.tv_jump_next).visibility = View.VISIBLE
            //处理选择内容
            GlideUtils.loadImage(
                findViewById(R.id.iv_female_header),
                rightSexItemBean.selected_url,
                R.drawable.preference_iv_sex_female_selected
            )
            GlideUtils.loadImage(
                findViewById(R.id.iv_male_header),
                leftSexItemBean.url,
                R.drawable.preference_iv_sex_male_default
            )

        } else if (v.id == findViewById<TextView>(R.id.tv_jump_next).id) {
            val map = TableHelper.pairsToMap(
                "page",
                "chooseGender",
                "type",
                "button"
            )
            map.put("name", "enter_xng")
            CollectManager.sendEvent("click", map, null, false)
            ToastProgressDialog.showLoading(this@SexChoiceActivity)
            // Sends the pick's sex value. Next only becomes visible after a pick and is hidden
            // again when the pick is cleared.
            presenter.submitSexChoice(selectedItem?.sex)

        } else if (v.id == findViewById<TextView>(R.id.tv_skip_btn).id) {
            val map = TableHelper.pairsToMap(
                "page",
                "chooseGender",
                "type",
                "button"
            )
            map.put("name", "skip")
            CollectManager.sendEvent("click", map, null, false)
            // Skip bypasses the presenter entirely and leaves through onSubmitSuccess, which sets
            // the same flag again.
            KeyValueStore.put("is_showed_preference", true)
            onSubmitSuccess()
        }
    }

    /**
     * When itemBean equals the current pick by ==, this clears the pick, restores skip and resets
     * both headers to their plain urls, then returns true so the caller stops. Otherwise it
     * changes nothing and returns false, letting the caller select the item. Both images are reset
     * because either side may be the one selected.
     */
    private fun deselectIfSelected(itemBean: SexChoiceBean.SexItemBean): Boolean {
        //处理重复对相同人物的选择，重复点击时候 取消选中状态
        if (selectedItem == itemBean) {
            selectedItem = null
            findViewById<TextView>(R.id.tv_skip_btn).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_jump_next).visibility = View.GONE

            GlideUtils.loadImage(
                findViewById(R.id.iv_male_header),
                leftSexItemBean.url,
                R.drawable.preference_iv_sex_male_default
            )
            GlideUtils.loadImage(
                findViewById(R.id.iv_female_header),
                rightSexItemBean.url,
                R.drawable.preference_iv_sex_female_default
            )
            return true
        }
        return false
    }
}
