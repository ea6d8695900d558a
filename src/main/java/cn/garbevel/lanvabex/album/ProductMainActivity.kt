/*
 * Runs the album-making flow as a stack of fragments in one content container, which the
 * presenter's view callbacks push and back presses unwind. initData fills the ProductViewModel
 * from the launch argument bean and the shared DraftDataLiveData draft. It then opens either the
 * album editor or, when editing an album the draft marks with album_info.s == 2, the submit page
 * directly. From initView until onDestroy, a DraftDataManager progress listener forwards upload
 * progress to the album or submit fragment, whichever is visible. Leaving goes through
 * hideLoading, which pops one fragment or confirms the exit, then may send a TransmitModel before
 * finishing.
 */
package cn.garbevel.lanvabex.album

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import analytics.Analytics
import app.draft.DraftManager as DraftCreator
import cn.lanvabex.lib.widget.dialog.ConfirmDialog
import app.draft2.DraftDataManager
import album.presenter.DraftAutoSaver
import album.presenter.ProductPresenter
import album.presenter.ProductSubmitPresenter
import app.rx2.RequestHelper
import app.user.UserRouter
import cn.garbevel.common.base.BaseFragmentActivity
import cn.garbevel.common.bean.FetchDraftData
import cn.garbevel.common.bean.TransmitModel
import cn.garbevel.common.bean.album.ProductAlbumArgBean
import cn.garbevel.common.utils.Util
import cn.garbevel.common.widget.ToastUtils2
import cn.garbevel.common.xlog.xLog
import cn.garbevel.library.net.utils.NetworkUtil
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData
import cn.garbevel.lanvabex.album.bean.ProductViewModel
import cn.garbevel.lanvabex.album.fragments.ProductAlbumFragment
import cn.garbevel.lanvabex.album.fragments.ProductAuthorFragment
import cn.garbevel.lanvabex.album.fragments.ProductStoryFragment
import cn.garbevel.lanvabex.album.fragments.ProductSubmitFragment
import cn.garbevel.lanvabex.album.fragments.ProductSubtitleFragment
import util.CommonUtils2

/**
 * Acts as the ProductView for its own ProductPresenter, so the presenter drives fragment changes
 * through the overrides below.
 */
class ProductMainActivity : BaseFragmentActivity(), ProductPresenter.ProductView {

    /**
     * Argument bean read from the launching intent; null when the activity was started without
     * one.
     */
    private var albumArgs: ProductAlbumArgBean? = null
    private var presenter: ProductPresenter? = null

    /**
     * Each page fragment is kept after being pushed; pages are hidden rather than removed, so
     * onBackPressed uses isVisible to find the top one.
     */
    private var albumFragment: ProductAlbumFragment? = null
    private var subtitleFragment: ProductSubtitleFragment? = null
    private var submitFragment: ProductSubmitFragment? = null
    private var storyFragment: ProductStoryFragment? = null
    private var authorFragment: ProductAuthorFragment? = null

    /**
     * Set in initView; initData reads it, so initView must run first or the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ProductViewModel
    private val TAG = "ProductMainActivity"

    /**
     * Upload callbacks are applied only to visible fragments; finish and error pass -1 as the
     * progress to moveMatter for item pos.
     */
    private val listener = object : DraftDataManager.ProgressListener {
        override fun onProgress(pos: Int, process: Int) {
            albumFragment?.takeIf { it.isVisible }?.moveMatter(pos, process)
            submitFragment?.takeIf { it.isVisible }?.updateProgress()
        }

        override fun onFinished(pos: Int) {
            albumFragment?.takeIf { it.isVisible }?.moveMatter(pos, -1)
            submitFragment?.takeIf { it.isVisible }?.updateProgress()
        }

        override fun onError(pos: Int) {
            albumFragment?.takeIf { it.isVisible }?.moveMatter(pos, -1)
            submitFragment?.takeIf { it.isVisible }?.showUploadFailure(pos)
        }
    }

    /**
     * Passes the submission straight to the presenter; nothing happens if the presenter was never
     * created.
     */
    override fun commitAlbumRequest(subjectId: Long, businessId: Int, musicInfo: String?, albumName: String?, listener: ProductSubmitPresenter.ProductSubmitListener?) {
        presenter?.commitAlbum(subjectId, businessId, musicInfo, albumName, listener)
    }

    override fun getTransmitModel(): TransmitModel {
        return transmitModel
    }

    /**
     * Pushes a fresh submit page over the album editor, which is hidden and not removed.
     * albumFragment must be non-null here or the !! throws.
     */
    override fun showLoading() {
        submitFragment = ProductSubmitFragment()
        val args = albumArgs
        args?.let {
            val bundle = Bundle()
            // The bundle attached here is empty; it is only attached when albumArgs is non-null.
            submitFragment!!.arguments = bundle
        }
        supportFragmentManager.beginTransaction().apply {
            hide(albumFragment!!)
            add(R.id.activity_product_content, submitFragment!!, submitFragment!!.javaClass.simpleName)
            addToBackStack(submitFragment!!.javaClass.simpleName)
            commitAllowingStateLoss()
        }
    }

    /**
     * Besides ending a loading state, this is the fallback exit path. With only the first page on
     * the back stack (count 1), it confirms the exit; with two or more pages, it just pops the top
     * one.
     */
    override fun hideLoading() {
        try {
            if (supportFragmentManager.backStackEntryCount > 1) {
                supportFragmentManager.popBackStack()
            } else {
                // Avoids showing a dialog on an activity that is already closing.
                if (isFinishing) return
                if (viewModel.isEditAlbum) {
                    // When editing an existing album, the dialog only appears if the presenter
                    // reports changes; an unchanged edit exits at once.
                    if (presenter?.isModified() == true) {
                        val dialog = ConfirmDialog(this, "提示", "是否退出做影集？草稿已保存")
                        dialog.setOnConfirmClickListener {
                            dialog.dismiss()
                            launchDraftEntryIfNeeded()
                            finish()
                        }
                        dialog.show()
                    } else {
                        launchDraftEntryIfNeeded()
                        finish()
                    }
                } else {
                    // New albums always ask for confirmation before leaving.
                    val dialog = ConfirmDialog(this, "提示", "是否退出做影集？草稿已保存")
                    dialog.setOnConfirmClickListener {
                        dialog.dismiss()
                        launchDraftEntryIfNeeded()
                        finish()
                    }
                    dialog.show()
                }
            }

        } catch (e: Exception) {
            xLog.e(TAG, "back press error:$e")
        }
    }

    /**
     * After a successful commit, hides the submit page and pushes the author page on top.
     */
    override fun showCommitSuccess() {
        authorFragment = ProductAuthorFragment()
        supportFragmentManager.beginTransaction().apply {
            submitFragment?.let {
                hide(it)
            }
            add(R.id.activity_product_content, authorFragment!!, authorFragment!!.javaClass.simpleName)
            addToBackStack(authorFragment!!.javaClass.simpleName)
            commitAllowingStateLoss()
        }
    }

    /**
     * After a failed commit, hides the submit page and pushes the story page instead.
     */
    override fun showCommitFailure() {
        storyFragment = ProductStoryFragment()
        supportFragmentManager.beginTransaction().apply {
            submitFragment?.let {
                hide(it)
            }
            add(R.id.activity_product_content, storyFragment!!, storyFragment!!.javaClass.simpleName)
            addToBackStack(storyFragment!!.javaClass.simpleName)
            commitAllowingStateLoss()
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_product_entry_layout
    }

    override fun getPageName(): String {
        return ""
    }

    /**
     * Order matters: view-model fields are filled before the first fragment is chosen, and
     * presenter.snapshot is called last with the final isEditAlbum.
     */
    override fun initData(savedInstanceState: Bundle?) {
        presenter = ProductPresenter(this, lifecycle)
        // Same key that Starter.start writes; the cast yields null when the extra is absent.
        albumArgs = intent.getSerializableExtra("intent_key_product_arg") as ProductAlbumArgBean?

        DraftDataLiveData.getInstance().value?.let { draft ->
            viewModel.isEditAlbum = draft.album_id > DEFAULT_INT

            viewModel.isNiceAlbum = (draft.album_info?.s == 2)
        }

        albumArgs?.let {
            viewModel.activityID = it.activityID ?: ""
            viewModel.sourceType = it.sourceType
        }

        // The launch argument wins; otherwise the first draft subject is used. For example,
        // subjectID "" and draft subjects [A, B] give A's id.
        if (!TextUtils.isEmpty(albumArgs?.subjectID)) {
            viewModel.setSubjectId(albumArgs?.subjectID ?: "")
        } else {
            DraftDataLiveData.getInstance().value?.takeIf {
                !Util.isEmpty(it.subjects)
            }?.apply {
                viewModel.setSubjectId(subjects[0].id)
            }
        }

        if (!TextUtils.isEmpty(albumArgs?.subjectName)) {
            viewModel.subjectName = albumArgs?.subjectName ?: ""
        } else {
            DraftDataLiveData.getInstance().value?.takeIf {
                !Util.isEmpty(it.subjects)
            }?.apply {
                viewModel.subjectName = subjects[0].name
            }
        }

        // Edits never start with the subject tag marked modified; for new albums it is false only
        // when ref is "subjectPage".
        viewModel.isModifySubjectTag = if (viewModel.isEditAlbum) {
            false
        } else {
            !(!TextUtils.isEmpty(albumArgs?.ref) && albumArgs!!.ref == "subjectPage")
        }

        viewModel.ref = albumArgs?.ref ?: ""

        viewModel.isJumpDraftEntry = albumArgs?.isJumpDraftEntry ?: false

        // For this case a new draft is created unless the argument carries one, the draft-entry
        // jump is turned off, and an auto-saver is started.
        if (viewModel.isOutsideBusiness) {
            albumArgs?.draftBean ?: DraftDataLiveData.getInstance().setDraftDataValue(DraftCreator.createDraft())
            viewModel.isJumpDraftEntry = false
            if (presenter != null) {
                RequestHelper.subscribe(DraftAutoSaver())
            }

        }

        // Tags later analytics with the campaign id only when one was supplied.
        viewModel.activityID.let {
            if (!TextUtils.isEmpty(it)) Analytics.putCommonParam("activity_id", it)
        }

        // 编辑优质影集时直接进入提交页面
        if (viewModel.isEditAlbum && viewModel.isNiceAlbum) {
            // The submit page becomes the bottom of the back stack, so its back press reaches
            // hideLoading's exit branch.
            submitFragment = ProductSubmitFragment()
            if (albumArgs != null) {
                val bundle = Bundle()
                submitFragment?.arguments = bundle
            }
            supportFragmentManager.beginTransaction().apply {
                add(R.id.activity_product_content, submitFragment!!, submitFragment!!.javaClass.simpleName)
                addToBackStack(submitFragment!!.javaClass.simpleName)
                commitAllowingStateLoss()
            }
        } else {
            // Default path: the album editor receives the launch argument fields, or no arguments
            // when albumArgs is null.
            albumFragment = ProductAlbumFragment()

            albumArgs?.let {
                val bundle = Bundle()
                bundle.putLong("activity_album_id_key", it.activityAlbumId)
                bundle.putSerializable("musicInfoKey", it.musicBean)
                bundle.putSerializable("musicInfoList", it.musicsBeanList)
                bundle.putBoolean("musicInfoUnSel", it.isUnSelectMusic)
                bundle.putSerializable("playinfoKey", it.playerDetail)
                bundle.putSerializable("draftInfoKey", it.draftBean)
                bundle.putBoolean("updateToServer", it.updateToServer)
                bundle.putBoolean("create_draft_key", it.isCreateDraft)
                albumFragment!!.arguments = bundle
            }

            supportFragmentManager.beginTransaction().apply {
                add(R.id.activity_product_content, albumFragment!!, albumFragment!!.javaClass.simpleName)
                addToBackStack(albumFragment!!.javaClass.simpleName)
                commitAllowingStateLoss()
            }
        }

        presenter?.snapshot(viewModel.isEditAlbum)
    }

    /**
     * Only sends the TransmitModel when the launch argument asked for the draft entry; runs before
     * finish() on every exit path.
     */
    private fun launchDraftEntryIfNeeded() {
        if (viewModel.isJumpDraftEntry) {
            val model = TransmitModel().apply {
                setFromPage("")
                setFromPosition("")
            }
            CommonUtils2.sendTransmitModel(this, model)
        }
    }

    /**
     * Registers the progress listener here; onDestroy removes it, so the singleton manager keeps
     * no reference to a destroyed activity.
     */
    override fun initView(savedInstanceState: Bundle?) {
        DraftDataManager.getInstance().addProgressListener(listener)
        viewModel = ViewModelProviders.of(this).get(ProductViewModel::class.java)
    }

    /**
     * Returns true to block a commit when the expected duration exceeds 1,800,000 ms (30 minutes).
     * The view-model value is checked first, then the draft's expected_du; both paths show the
     * same toast and send the same tracking event.
     */
    override fun isCommitting(): Boolean {

        if (viewModel.expectTime != null) {
            val expectTime = viewModel.expectTime.value
            if (expectTime != null && expectTime > 1800000L) {
                // 提示时长超出上限
                ToastUtils2.showCustomLayoutToast(R.layout.toast_max_calculate_layout, Toast.LENGTH_SHORT)
                // 单视频合成时长30m+
                AlbumStatisticsUtil.trackMaterialSpend30("albumMake")
                return true
            }
        }

        DraftDataLiveData.getInstance().value?.let {
            if (it.expected_du > 1800000L) {
                // 提示时长超出上限
                ToastUtils2.showCustomLayoutToast(R.layout.toast_max_calculate_layout, Toast.LENGTH_SHORT)
                // 单视频合成时长30m+
                AlbumStatisticsUtil.trackMaterialSpend30("albumMake")
                return true
            }
        }

        return false
    }

    /**
     * Runs off the caller through RequestHelper, tied to this lifecycle, so the recalculation
     * stops with the activity.
     */
    override fun showCover() {
        // 重新计算草稿的预计时长
        RequestHelper.subscribeWithLifecycle(lifecycle) { syncDraftExpectTime(this) }
    }

    /**
     * Clears the campaign id from common analytics parameters.
     */
    override fun showMusic() {
        Analytics.putCommonParam("activity_id", "")
    }

    /**
     * Pushes the subtitle page for the given album id over the hidden album editor; albumFragment
     * must be non-null.
     */
    override fun showAlbumId(album_id: Long) {
        subtitleFragment = ProductSubtitleFragment()
        val bundle = Bundle()
        bundle.apply {
            putLong("album_id", album_id)
        }

        subtitleFragment!!.arguments = bundle
        supportFragmentManager.beginTransaction().apply {
            hide(albumFragment!!)
            add(R.id.activity_product_content, subtitleFragment!!, subtitleFragment!!.javaClass.simpleName)
            addToBackStack(subtitleFragment!!.javaClass.simpleName)
            commitAllowingStateLoss()
        }
    }

    /**
     * A topic picked under request code 999 replaces the subject id and name and marks the tag as
     * modified. The submit page shows the new tag only if it is currently visible.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            if (requestCode == 999 && resultCode == RESULT_OK) {
                val topicId = data.getStringExtra("topic_id")
                val topicName = data.getStringExtra("topic_name")
                val topIcon = data.getStringExtra("topic_icon")
                xLog.v(TAG, "$topicId->$topicName->$topIcon")
                viewModel.setSubjectId(topicId)
                viewModel.subjectName = topicName
                viewModel.isModifySubjectTag = true
                submitFragment?.let {
                    if (it.isVisible) {
                        it.showTopicTag(topicName)
                    }
                }
            }
        }
    }

    /**
     * Checks pages from the most specific down; each visible page handles its own back action. If
     * none is visible, the activity falls back to hideLoading.
     */
    override fun onBackPressed() {
        when {
            subtitleFragment != null && subtitleFragment!!.isVisible -> {
                subtitleFragment!!.goToNext()
            }
            storyFragment != null && storyFragment!!.isVisible -> {
                storyFragment!!.finishEdit()
            }
            authorFragment != null && authorFragment!!.isVisible -> {
                authorFragment!!.saveAuthor()
            }
            albumFragment != null && albumFragment!!.isVisible -> {
                albumFragment!!.onCloseClick()
            }
            submitFragment != null && submitFragment!!.isVisible -> {
                submitFragment!!.onBackClick()
            }
            else -> hideLoading()
        }
    }

    /**
     * Non-members are sent to login and the activity finishes; this runs after super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!UserRouter.isMember()) {
            UserRouter.navigateToLogin("", "albumMake")
            finish()
        }
    }

    /**
     * Removes the listener before auto-saving, so no progress callback reaches fragments during
     * teardown.
     */
    override fun onDestroy() {
        DraftDataManager.getInstance().removeProgressListener(listener)
        presenter?.autoSave()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        /**
         * album_id values above this mark an existing album being edited.
         */
        const val DEFAULT_INT = 0

        /** Recomputes the draft's expected duration (showCover; ProductActionDispatcher 0). */
        @JvmStatic
        fun syncDraftExpectTime(activity: ProductMainActivity) {
            // Online, the view model first gets the stored duration, then the recomputed one,
            // which is also written to the draft and uploaded by DraftUpdateTask. Offline, only
            // the stored value is published. Without a draft, nothing changes.
            DraftDataLiveData.getInstance().value?.let { draft ->
                if (NetworkUtil.isConnected()) {
                    activity.viewModel.setExpectTime(draft.expected_du)
                    val duration = DraftDataManager.computeDraftDuration(draft)
                    draft.expected_du = duration
                    activity.viewModel.setExpectTime(duration)
                    RequestHelper.subscribe(DraftUpdateTask(draft))
                } else {
                    activity.viewModel.setExpectTime(draft.expected_du)
                }
            }
        }

        /**
         * Delegates to Starter so Java callers and Kotlin callers share one intent builder.
         */
        fun start(context: Context, albumArgs: ProductAlbumArgBean?) = Starter.start(context, albumArgs)

        /** The exit dialog's confirm button (app.click.ActionClickListener kind 1). */
        @JvmStatic
        fun onExitDialogPositive(dialog: ConfirmDialog, activity: ProductMainActivity) {
            dialog.dismiss()
            activity.launchDraftEntryIfNeeded()
            activity.finish()
        }
    }

    /**
     * Builds the launch intent; albumArgs is stored under the key initData reads, and its
     * TransmitModel, when present, is stored separately under "transmit_model".
     */
    object Starter {
        @JvmStatic
        fun start(context: Context, albumArgs: ProductAlbumArgBean?) {
            val intent = Intent(context, ProductMainActivity::class.java)
            albumArgs?.let {
                val transmitModel = it.mTransmitModel
                if (transmitModel != null) {
                    intent.putExtra("transmit_model", transmitModel)
                }
                intent.putExtra("intent_key_product_arg", albumArgs)
            }
            context.startActivity(intent)
        }
    }
}
