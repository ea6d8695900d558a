/*
 * Drives a two-column grid where the user toggles preference tags before entering the main screen.
 * initData asks the presenter to load items, and they come back through onPreferencesLoaded into
 * the adapter. Each tap flips the item's local flag and adds or removes its id in the presenter.
 * The presenter's selected-id count then decides whether the next button or the skip button is
 * shown. Submitting shows a loading dialog; success, failure and skip all set
 * "is_showed_preference", open the main activity with the "KEY_PAGE_URL" extra and finish.
 */
package cn.garbevel.lanvabex.preference

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.preference.callback.PreferenceCallback
import cn.garbevel.common.base.BaseActivity
import cn.garbevel.common.utils.Util
import cn.garbevel.common.widget.ToastUtils2
import cn.garbevel.lanvabex.basicbussiness.R
import cn.garbevel.lanvabex.preference.bean.PreferenceBean
import cn.lanvabex.lib.widget.progress.ToastProgressDialog
import app.abtest.CollectManager
import decoration.GridSpacingItemDecoration
import app.dialog.PrivacyAgreeDialog
import app.util.TableHelper
import preference.PreferenceAdapter
import app.preference.presenter.PreferencePresenter
import statistics.report.StatisticsReporter
import storage.KeyValueStore
import util.CommonUtils2

class PreferenceChoiceActivity : BaseActivity(), PreferenceCallback,
    PreferenceAdapter.ItemClickListener, View.OnClickListener {
    private var presenter: PreferencePresenter? = null
    private lateinit var preferenceAdapter: PreferenceAdapter

    /**
     * Keeps reportColdLaunch to the first initView call on this instance; 0 means not yet
     * reported.
     */
    private var initDone = 0

    override fun getPageName(): String {
        return "chooseVideoPreference"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_preference_choice
    }

    override fun initData(savedInstanceState: Bundle?) {
        presenter = PreferencePresenter(this)
        presenter!!.loadPreferences()
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (initDone == 0) {
            initDone = 1
            StatisticsReporter.reportColdLaunch()
        }
        findViewById<TextView>(R.id.tv_skip_btn).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_jump_next).setOnClickListener(this)

        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(
            GridSpacingItemDecoration(
            Util.dpToPx(this, 15f)
        ))
        // A zero change duration lets notifyItemChanged redraw a toggled tile at once, without an
        // animated change between the old and new state.
        findViewById<RecyclerView>(R.id.recycler_view).itemAnimator?.changeDuration = 0
        preferenceAdapter = PreferenceAdapter()
        preferenceAdapter.setListener(this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = preferenceAdapter

        // The privacy dialog is shown on this page whenever the stored agreement flag does not
        // read true.
        if (!KeyValueStore.getBoolean("user_agree_key_audit_24")){
            PrivacyAgreeDialog.showAgreeDialog(this)
        }
    }

    /**
     * The local flag always flips, but the presenter is only updated when tag_id is non-null,
     * after converting it to Int.
     */
    override fun onItemClick(itemBean: PreferenceBean.PreferenceItemBean?, position: Int) {
        if (itemBean == null) {
            return
        }
        if (itemBean.local_isSelected == true){
            itemBean.local_isSelected = false
            itemBean.tag_id?.toInt()?.let { presenter?.removeSelected(it) }
        }else{
            itemBean.local_isSelected = true
            itemBean.tag_id?.toInt()?.let { presenter?.addSelected(it) }
        }
        preferenceAdapter.notifyItemChanged(position)
        // For example, after tapping two tiles the size is 2, so the label shows 2, the next
        // layout appears and skip hides; deselecting both brings the size to 0 and restores skip.
        val size = presenter?.getSelectedIds()?.size ?: 0
        if (size > 0) {
            findViewById<TextView>(R.id.tv_jump_next).text = "已喜欢${size}个，进入彩虹相册"
            findViewById<LinearLayout>(R.id.ll_jump_next).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_skip_btn).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.ll_jump_next).visibility = View.GONE
            findViewById<TextView>(R.id.tv_skip_btn).visibility = View.VISIBLE
        }
    }

    override fun onLoadError(msg: String?) {
        ToastUtils2.showShortToast(msg)
    }

    /**
     * Replaces the whole list and redraws every row, so a second load discards the earlier rows.
     */
    override fun onPreferencesLoaded(preferenceItems: java.util.ArrayList<PreferenceBean.PreferenceItemBean>?) {
        preferenceAdapter.setItems(preferenceItems)
        preferenceAdapter.notifyDataSetChanged()
    }

    override fun onSubmitSuccess() {
        KeyValueStore.put("is_showed_preference", true)
        ToastProgressDialog.dismissInstance()
        CommonUtils2.openMainActivityWithParam(intent.getStringExtra("KEY_PAGE_URL"), false)
        finish()
    }

    /**
     * Failure follows the same path as success, so a failed submit still marks the page as shown
     * and leaves it.
     */
    override fun onSubmitFailure() {
        KeyValueStore.put("is_showed_preference", true)
        ToastProgressDialog.dismissInstance()
        CommonUtils2.openMainActivityWithParam(intent.getStringExtra("KEY_PAGE_URL"), false)
        finish()
    }

    /**
     * Buttons are told apart by comparing the clicked view's id with the id of each view found in
     * the layout.
     */
    override fun onClick(v: View) {
        if (v.id == findViewById<TextView>(R.id.tv_skip_btn).id){
            val map = TableHelper.pairsToMap(
                "page",
                "chooseVideoPreference",
                "type",
                "button"
            )
            map.put("name", "skip")
            CollectManager.sendEvent("click", map, null, false)
            KeyValueStore.put("is_showed_preference", true)
            // Skip never calls the presenter; it reuses onSubmitSuccess to leave, which writes the
            // same flag again.
            onSubmitSuccess()
        }else if (v.id == findViewById<LinearLayout>(R.id.ll_jump_next).id){
            val map = TableHelper.pairsToMap(
                "page",
                "chooseVideoPreference",
                "type",
                "button"
            )
            map.put("name", "enter_xng")
            CollectManager.sendEvent("click", map, null, false)
            // The loading dialog stays up until onSubmitSuccess or onSubmitFailure dismisses it.
            ToastProgressDialog.showLoading(this@PreferenceChoiceActivity)
            presenter?.submitPreferences()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Calls clear on the collection the presenter returns for selected ids once the activity
        // is destroyed.
        presenter?.getSelectedIds()?.clear()
    }
}
