/*
 * Hosts the album-making flow as a stack of fragments in one container, choosing the first screen
 * from the launch arguments and the shared draft in DraftDataLiveData. initDate copies intent
 * arguments and draft fields into the ProductViewModel and then adds either the submit screen or
 * the album screen; it needs initView to have created the view model first. Later screens are
 * pushed through the listener callbacks, each hiding the screen beneath it. Back presses go to
 * whichever fragment is visible before falling back to the back stack and an exit dialog. Between
 * initView and onDestroy, CoverManager upload and matter events are forwarded to the visible album
 * or submit screen.
 */
package cn.garbevel.lanvabex.album.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.lifecycle.ViewModelProviders
import cn.garbevel.common.arouter.main.MainRouter
import cn.garbevel.common.arouter.user.UserRouter
import cn.garbevel.common.task.ActionCallback
import cn.garbevel.common.task.AsyncExecutor
import cn.garbevel.common.base.BaseFragmentActivity
import cn.garbevel.common.bean.ProductEntryArgBean
import cn.garbevel.common.bean.TransmitModel
import cn.garbevel.common.bean.album.ProductAlbumArgBean
import cn.garbevel.common.cache.CacheManager
import cn.garbevel.common.utils.Util
import cn.garbevel.common.widget.ToastUtil
import cn.garbevel.common.xlog.xLog
import cn.garbevel.library.net.utils.NetworkUtil
import cn.garbevel.lanvabex.album.R
import cn.garbevel.lanvabex.album.common.bean.DraftDataLiveData
import cn.garbevel.lanvabex.album.common.bean.ProductViewModel
import cn.garbevel.lanvabex.album.db.AlbumDatabase
import cn.garbevel.lanvabex.album.util.TimeUtils
import cn.garbevel.lanvabex.album.manager.CoverManager
import cn.garbevel.lanvabex.album.materialedit.ui.fragment.ProductAlbumFragment
import cn.garbevel.lanvabex.album.presenter.ProductContract
import cn.garbevel.lanvabex.album.presenter.ProductSubmitPresenter
import cn.garbevel.lanvabex.album.ui.fragments.ProductAuthorFragment
import cn.garbevel.lanvabex.album.ui.fragments.ProductStoryFragment
import cn.garbevel.lanvabex.album.ui.fragments.ProductSubmitFragment
import cn.garbevel.lanvabex.album.ui.fragments.ProductSubtitleFragment
import cn.lanvabex.lib.widget.dialog.ConfirmDialog

/**
 * The activity passes itself to ProductContract as its OnEditFinishListener, so the show*Fragment,
 * onAlbumUpdated, refreshExpectTime, isDurationExceeded and clearActivityId overrides are the
 * listener side of that link.
 */
class ProductMainActivity : BaseFragmentActivity(), ProductContract.OnEditFinishListener {

    private val tag = "ProductMainActivity"
    /**
     * Assigned only in initView, yet read by initDate, back handling, onActivityResult and the
     * time checks, so initView has to run before any of them.
     */
    private lateinit var viewModel: ProductViewModel
    /**
     * Launch arguments read from the intent in initDate; stays null when the activity was started
     * without a bean.
     */
    private var albumArgs: ProductAlbumArgBean? = null

    /**
     * Each fragment field holds the latest instance this activity added and stays null until that
     * screen is first shown; back handling and the CoverManager listener use them to find the
     * visible screen.
     */
    private var albumFragment: ProductAlbumFragment? = null
    private var subtitleFragment: ProductSubtitleFragment? = null
    private var submitFragment: ProductSubmitFragment? = null
    private var storyFragment: ProductStoryFragment? = null
    private var authorFragment: ProductAuthorFragment? = null

    private var presenter: ProductContract? = null

    override fun getContentLayout() = R.layout.activity_product_entry_layout

    override fun getPageName() = ""

    override fun initDate(savedInstanceState: Bundle?) {
        // Created first so that the outside-business branch and the final start call below both
        // have a presenter.
        presenter = ProductContract(this, lifecycle)

        // "intent_key_product_arg" is the same key that start() writes the bean under.
        albumArgs = intent.getSerializableExtra("intent_key_product_arg") as ProductAlbumArgBean?
        val draftData = DraftDataLiveData.getInstance().value
        if (draftData != null) {
            // A positive album_id marks an existing album being edited, and an s value of 2 in
            // album_info marks a nice album; together these later decide the first screen.
            viewModel.isEditAlbum = draftData.album_id > 0
            viewModel.isNiceAlbum = draftData.album_info?.s == 2
        }

        // This local copy shadows the field so smart casts work; the this.albumArgs reads below go
        // to the field, which holds the same value.
        val albumArgs = albumArgs
        if (albumArgs != null) {
            val activityID = albumArgs.activityID
            viewModel.activityID = activityID ?: ""
            viewModel.sourceType = albumArgs.sourceType
        }
        // Subject id and name each come from the arguments when non-empty, otherwise from the
        // first entry of the draft's subjects; with neither, the view model keeps whatever value
        // it had.
        if (!TextUtils.isEmpty(this.albumArgs?.subjectID)) {
            viewModel.subjectId = albumArgs?.subjectID ?: ""
        } else {
            DraftDataLiveData.getInstance().value?.let{
                if (!Util.isEmpty(it.subjects)) {
                    viewModel.subjectId = it.subjects[0].id
                }
            }
        }
        if (!TextUtils.isEmpty(this.albumArgs?.subjectName)) {
            viewModel.subjectName = albumArgs?.subjectName ?: ""
        } else {
            DraftDataLiveData.getInstance().value?.let{
                if (!Util.isEmpty(it.subjects)) {
                    viewModel.subjectName = it.subjects[0].name
                }
            }
        }
        // Editing never allows the subject tag to change here; a new album allows it unless opened
        // with ref "subjectPage", e.g. a null or "home" ref gives true and "subjectPage" gives
        // false.
        if (viewModel.isEditAlbum) {
            viewModel.isModifySubjectTag = false
        } else {
            viewModel.isModifySubjectTag = TextUtils.isEmpty(albumArgs?.ref) || albumArgs?.ref != "subjectPage"
        }
        viewModel.ref = albumArgs?.ref ?: ""
        viewModel.isJumpDraftEntry = albumArgs?.isJumpDraftEntry ?: false

        // For outside business, the timer is reset only when no draft bean came in, exiting to the
        // draft entry is switched off, and the presenter prepares the draft on a background
        // thread.
        if (viewModel.isOutsideBusiness) {
            if (albumArgs?.draftBean == null) {
                TimeUtils.reset()
            }
            viewModel.isJumpDraftEntry = false
            val pre = presenter
            pre?.let { AsyncExecutor.runAsync(it::prepareDraft) }
        }

        // The id is cached under "activity_id" only when non-empty, so an empty id leaves any
        // earlier cached value in place; clearActivityId blanks it.
        viewModel.activityID.let {
            if (!TextUtils.isEmpty(it)) {
                CacheManager.put("activity_id", it)
            }
        }

        // Editing a nice album opens straight on the submit screen with an empty argument bundle;
        // every other case opens the album screen with music, player, draft and flag extras from
        // the arguments. Either way the first screen goes on the back stack, so handleBackPress
        // sees a count of 1 at the root.
        if (viewModel.isEditAlbum && viewModel.isNiceAlbum) {
            submitFragment = ProductSubmitFragment()
            albumArgs?.let {
                submitFragment?.arguments = Bundle()
            }
            supportFragmentManager.beginTransaction().apply {
                add(R.id.activity_product_content, submitFragment!!, ProductSubmitFragment::class.java.simpleName)
                addToBackStack(ProductSubmitFragment::class.java.simpleName)
                commitAllowingStateLoss()
            }
        } else {
            albumFragment = ProductAlbumFragment().also {
                albumArgs?.let { arg ->
                    val extras = Bundle()
                    extras.putLong("activity_album_id_key", arg.activityAlbumId)
                    extras.putSerializable("musicInfoKey", arg.musicBean)
                    extras.putSerializable("musicInfoList", arg.musicsBeanList)
                    extras.putBoolean("musicInfoUnSel", arg.isUnSelectMusic)
                    extras.putSerializable("playinfoKey", arg.playerDetail)
                    extras.putSerializable("draftInfoKey", arg.draftBean)
                    extras.putBoolean("updateToServer", arg.updateToServer)
                    extras.putBoolean("create_draft_key", arg.isCreateDraft)
                    it.arguments = extras
                }
            }
            albumFragment?.let {
                supportFragmentManager?.beginTransaction()?.apply {
                    add(R.id.activity_product_content, it, ProductAlbumFragment::class.java.simpleName)
                    addToBackStack(ProductAlbumFragment::class.java.simpleName)
                    commitAllowingStateLoss()
                }
            }
        }
        // Called after the first fragment transaction has been queued, with a flag saying whether
        // an existing album is being edited.
        presenter?.start(viewModel.isEditAlbum)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Registered here and removed in onDestroy, so CoverManager callbacks reach this activity
        // only in between.
        CoverManager.getInstance().addListener(albumListener)
        viewModel = ViewModelProviders.of(this).get(ProductViewModel::class.java)
    }

    /**
     * With more than one back stack entry the top screen is popped. At the root, editing exits
     * directly when the presenter needs no confirmation; otherwise, and always for a new album, a
     * confirm dialog is shown and its listener does the exit. Any exception is logged, not
     * rethrown.
     */
    override fun handleBackPress() {
        try {
            if (supportFragmentManager?.backStackEntryCount!! > 1) {
                supportFragmentManager?.popBackStack()
                return
            }
            if (isFinishing) return
            if (viewModel.isEditAlbum) { //编辑已有影集的情况
                if (presenter != null && presenter!!.needExitConfirm()) {
                    val exitDialog = ConfirmDialog(this@ProductMainActivity, "提示", "是否退出做影集？草稿已保存")
                    exitDialog.setOnConfirmClickListener(ExitDialogListener(this@ProductMainActivity, exitDialog))
                    exitDialog.showDialog()
                } else {
                    jumpToDraftEntry()
                    this@ProductMainActivity.finish()
                }
            } else if (!viewModel.isEditAlbum) {    //新建影集的情况

                val exitDialog = ConfirmDialog(this@ProductMainActivity, "提示", "是否退出做影集？草稿已保存")
                exitDialog.setOnConfirmClickListener(ExitDialogListener(this@ProductMainActivity, exitDialog))
                exitDialog.showDialog()

            }
        } catch (e: Exception) {
            xLog.e(tag, "back press error:" + e.toString())
        }
    }

    override fun getTransmitModel(): TransmitModel {
        return mTransmitModel
    }

    private fun jumpToDraftEntry() {
        // Navigates only when the arguments asked for it, and initDate clears this flag for
        // outside-business launches; the transmit model goes with an empty from-page and position.
        if (viewModel.isJumpDraftEntry) {
            val trans = TransmitModel()
            trans.fromPage = ""
            trans.fromPosition = ""
            MainRouter.toDraftEntry(this@ProductMainActivity, false, trans)
        }
    }

    /**
     * Handles the topic picker result only for request code 999 with RESULT_OK and non-null data.
     * The picked topic becomes the subject, the tag counts as modified, and a visible submit
     * screen shows the new name.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) return
        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            val topicId = data.getStringExtra("topic_id")
            val topicName = data.getStringExtra("topic_name")
            val topicIcon = data.getStringExtra("topic_icon")
            xLog.v(tag, "$topicId->$topicName->$topicIcon")
            viewModel.subjectId = topicId
            viewModel.subjectName = topicName
            viewModel.isModifySubjectTag = true
            submitFragment?.run {
                if (isVisible) {
                    showSelectedTopic(topicName)
                }
            }
        }
    }

    /**
     * Gives the press to the first visible fragment in the order subtitle, story, author, album,
     * submit. The show methods hide the screens below the top, so normally only the top one is
     * visible. That fragment's own handler runs instead of a pop, and handleBackPress runs only
     * when none is visible.
     */
    override fun onBackPressed() {
        subtitleFragment?.run {
            if (isVisible) {
                onNavigationClick(null)
                return
            }
        }
        storyFragment?.run {
            if (isVisible) {
                onBackClick(null)
                return
            }
        }
        authorFragment?.run {
            if (isVisible) {
                onSaveClick(null)
                return
            }
        }
        albumFragment?.run {
            if (isVisible) {
                onCloseClick(null)
                return
            }
        }
        submitFragment?.run {
            if (isVisible) {
                onBackClick(null)
                return
            }
        }
        handleBackPress()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a login the user is sent to the login page with source "albumMake" and this
        // activity finishes; super.onCreate has already run by then.
        if (!UserRouter.isLogin()) {
            UserRouter.toLogin(this@ProductMainActivity, "", "albumMake")
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // The listener is removed and the presenter released before super.onDestroy.
        CoverManager.getInstance().removeListener(albumListener)
        presenter?.release()
        super.onDestroy()
    }

    /**
     * Passes CoverManager events to the album and submit screens only while each is visible. A
     * matter change sends matterUuid and taskId to the album screen and refreshes upload progress
     * on the submit screen. It is initialised with the instance, so it already exists when
     * initView registers it.
     */
    private val albumListener = object : CoverManager.DraftChangeListener {
        override fun onMatterChanged(matterUuid: Int, taskId: Int) {
            albumFragment?.run {
                if (albumFragment?.isVisible!!) {
                    albumFragment?.updateMatterItem(matterUuid, taskId)
                }
            }

            submitFragment?.run {
                if (submitFragment?.isVisible!!) {
                    submitFragment?.updateUploadProgress()
                }
            }
        }

        // Progress sends the task id with -1 to the album screen and refreshes the submit screen's
        // progress.
        override fun onUploadProgress(taskId: Int) {
            albumFragment?.run {
                if (albumFragment?.isVisible!!) {
                    albumFragment?.updateMatterItem(taskId, -1)
                }
            }

            submitFragment?.run {
                if (submitFragment?.isVisible!!) {
                    submitFragment?.updateUploadProgress()
                }
            }
        }

        // An error updates the album item the same way as progress, while the submit screen is
        // told which task failed.
        override fun onUploadError(taskId: Int) {
            albumFragment?.run {
                if (albumFragment?.isVisible!!) {
                    albumFragment?.updateMatterItem(taskId, -1)
                }
            }

            submitFragment?.apply {
                if (submitFragment?.isVisible!!) {
                    submitFragment?.showUploadError(taskId)
                }
            }
        }
    }


    /**
     * Each show method creates a new fragment, hides the screen below it and pushes the new one on
     * the back stack under its class's simple name, so a pop returns to the hidden screen; author
     * and story hide the submit screen when one exists.
     */
    override fun showAuthorFragment() {
        authorFragment = ProductAuthorFragment()
        supportFragmentManager.beginTransaction().apply {
            submitFragment?.let { hide(it) }
            add(R.id.activity_product_content, authorFragment!!, ProductAuthorFragment::class.java.simpleName)
            addToBackStack(ProductAuthorFragment::class.java.simpleName)
            commitAllowingStateLoss()
        }
    }

    /**
     * The album id goes in as "album_id"; albumFragment must already exist because it is hidden
     * with !!, which holds only when the flow opened on the album screen.
     */
    override fun showSubtitleFragment(albumId: Long) {
        subtitleFragment = ProductSubtitleFragment()
        val trans = Bundle()
        trans.putLong("album_id", albumId)
        subtitleFragment?.arguments = trans
        supportFragmentManager.beginTransaction().apply {
            hide(albumFragment!!)
            add(R.id.activity_product_content, subtitleFragment!!, ProductSubtitleFragment::class.java.simpleName)
            addToBackStack(ProductSubtitleFragment::class.java.simpleName)
            commitAllowingStateLoss()
        }
    }

    override fun showStoryFragment() {
        storyFragment = ProductStoryFragment()
        supportFragmentManager.beginTransaction().apply {
            submitFragment?.let { hide(it) }
            add(R.id.activity_product_content, storyFragment!!, ProductStoryFragment::class.java.simpleName)
            addToBackStack(ProductStoryFragment::class.java.simpleName)
            commitAllowingStateLoss()
        }
    }

    /**
     * Replaces any earlier submit fragment; as in initDate, the bundle set when arguments exist is
     * empty.
     */
    override fun showSubmitFragment() {
        submitFragment = ProductSubmitFragment()
        val args = albumArgs
        args?.let {
            val bundle = Bundle()
            submitFragment?.arguments = bundle
        }
        supportFragmentManager.beginTransaction().apply {
            hide(albumFragment!!)
            submitFragment?.let {
                add(R.id.activity_product_content, it, ProductSubmitFragment::class.java.simpleName)
                addToBackStack(ProductSubmitFragment::class.java.simpleName)
            }
            commitAllowingStateLoss()
        }
    }

    /**
     * Forwards every value unchanged to the presenter.
     */
    override fun onAlbumUpdated(albumId: Long, interval: Int, draft: String?, publish: String?, submitView: ProductSubmitPresenter.ProductSubmitView?) {
        presenter?.updateAlbum(albumId, interval, draft, publish, submitView)
    }

    /**
     * Runs tied to the activity lifecycle and does nothing without a draft. Online, the draft's
     * stored expected_du is published first. Then the value recomputed by CoverManager is written
     * into the draft, published and saved to the database in a separate background task. Offline,
     * only the stored value is published.
     */
    override fun refreshExpectTime() {
        AsyncExecutor.runWithLifecycle(lifecycle, object : ActionCallback {
            override fun run() {
                val draftData = DraftDataLiveData.getInstance().value
                draftData?.let {
                    if (NetworkUtil.isConnected()) {
                        val serverTime = it.expected_du
                        viewModel.setExpectTime(serverTime)
                        val freeTime = CoverManager.calculateExpectedDuration(it)
                        it.expected_du = freeTime
                        viewModel.setExpectTime(freeTime)
                        // 刷新本地数据库
                        AsyncExecutor.runAsync(object : ActionCallback {
                            override fun run() {
                                AlbumDatabase.getInstance().updateDraft(draftData)
                            }
                        })
                    } else {
                        val serverTime = it.expected_du
                        viewModel.setExpectTime(serverTime)
                    }
                }
            }
        })
    }

    // 预计时长超过30分钟时提示
    override fun isDurationExceeded(): Boolean {
        // 30 * 60_000 is 1,800,000 ms. The view model's value is checked first, then the draft's
        // expected_du. For example, 1,900,000 ms in either shows the toast, records an "albumMake"
        // click and returns true, while exactly 1,800,000 ms passes.
        if (viewModel.expectTime != null && (viewModel.expectTime.value ?: 0L) > 30 * 60_000L) {
            ToastUtil.showCustomToast(R.layout.toast_max_calculate_layout, 0, Gravity.CENTER, 0, 0, null)
            PageClickTracker.trackClick("albumMake")
            return true
        }
        if (DraftDataLiveData.getInstance().value != null && DraftDataLiveData.getInstance().value?.expected_du!! > 30 * 60_000L) {
            ToastUtil.showCustomToast(R.layout.toast_max_calculate_layout, 0, Gravity.CENTER, 0, 0, null)
            PageClickTracker.trackClick("albumMake")
            return true
        }
        return false
    }

    override fun clearActivityId() {
        // Writes an empty string to the key initDate fills rather than removing it.
        CacheManager.put("activity_id", "")
    }

    /**
     * Nested rather than inner, so it holds the activity explicitly. On confirm it dismisses the
     * dialog, goes to the draft entry when that is enabled, and finishes; with a null dialog the
     * click does nothing.
     */
    class ExitDialogListener internal constructor(private val activity: ProductMainActivity, private val dialog: ConfirmDialog?) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog?.let {
                dialog.dismissDialog()
                activity.jumpToDraftEntry()
                activity.finish()
            }
        }
    }

    companion object {
        /**
         * Stores the bean under the key initDate reads, plus its transmit model when present; a
         * null bean starts the activity with no arguments.
         */
        @JvmStatic
        fun start(context: Context, bean: ProductEntryArgBean?) {
            val intent = Intent(context, ProductMainActivity::class.java)
            bean?.let {
                it.mTransmitModel?.let { model ->
                    BaseFragmentActivity.setTransmitIntent(intent, model)
                }
                intent.putExtra("intent_key_product_arg", it)
            }
            context.startActivity(intent)
        }
    }

}
