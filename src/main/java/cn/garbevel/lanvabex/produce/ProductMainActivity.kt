/*
 * Runs the album-making flow. It reads the launch arguments and the current draft into a shared
 * ProductViewModel, then stacks one fragment at a time (album, subtitle, submit, story, author) in
 * a single container, adding each one to the back stack. A ProduceState presenter drives the flow
 * through the ProductPresenterView callbacks. A SubtitleManager listener forwards upload progress
 * to whichever album or submit fragment is visible. Back presses go first to the visible fragment,
 * then pop the stack, and at the root ask for confirmation before finishing. initView must run
 * before initDate because initDate reads the lateinit viewModel.
 */
package cn.garbevel.lanvabex.produce

import cn.lanvabex.lib.collect.EventTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.ViewModelProviders

import cn.garbevel.common.base.BaseFragmentActivity
import cn.garbevel.common.bean.ProductEntryArgBean
import cn.garbevel.common.bean.TransmitModel
import analytics.Analytics
import cn.garbevel.common.task.LifecycleTaskRunner
import cn.garbevel.common.task.Task
import cn.garbevel.common.widget.ToastUtil
import cn.garbevel.common.utils.Util
import cn.garbevel.common.xlog.xLog
import cn.garbevel.library.net.utils.NetworkUtil
import cn.garbevel.lanvabex.R
import cn.garbevel.lanvabex.db.DraftDatabase
import cn.garbevel.lanvabex.me.LoginActivity
import app.account.UserSession
import cn.garbevel.lanvabex.produce.bean.DraftDataLiveData
import cn.garbevel.lanvabex.produce.bean.ProductAlbumArgBean
import cn.garbevel.lanvabex.produce.bean.ProductViewModel
import cn.garbevel.lanvabex.produce.manager.SubtitleManager
import cn.garbevel.lanvabex.produce.presenter.ProduceState
import cn.garbevel.lanvabex.produce.presenter.ProductContract
import cn.garbevel.lanvabex.produce.utils.DraftCacheUtil
import cn.lanvabex.lib.widget.dialog.ConfirmDialog

import com.bonree.agent.android.engine.external.ActivityInfo
import com.bonree.agent.android.engine.external.MethodInfo

/**
 * 制作影集入口 Activity
 * Product Main Entrance Page
 */
class ProductMainActivity : BaseFragmentActivity(), ProduceState.ProductPresenterView {
    /**
     * Tag used for every xLog call in this activity.
     */
    private val tag = "ProductMainActivity"
    /**
     * Read from the intent in initDate; when the activity is launched without a bean it stays null
     * and every argument-driven branch falls back to draft data or defaults.
     */
    private var mArgs: ProductAlbumArgBean? = null//制作参数实体类

    //view
    private var mAlbumFragment: ProductAlbumFragment? = null
    /**
     * Fragment references are kept so onBackPressed and mAlbumListener can check which one is
     * visible; each show method overwrites its reference with a fresh instance.
     */
    private var mSubtitleFragment: ProductSubtitleFragment? = null
    private var mSubmitFragment: ProductSubmitFragment? = null
    private var mStoryFragment: ProductStoryFragment? = null
    private var mAuthorFragment: ProductAuthorFragment? = null

    //viewModel
    private lateinit var viewModel: ProductViewModel
    //presenter
    private var mPresenter: ProduceState? = null

    override fun getContentLayout(): Int {
        return R.layout.product_activity_main
    }

    /**
     * The empty name is also what jumpToDraftEntry passes on as the from-page.
     */
    override fun getPageName(): String {
        return ""
    }

    //初始化参数
    override fun initDate(savedInstanceState: Bundle?) {
        // The presenter is created first because the outside-business branch and the final
        // initData call below both use it.
        mPresenter = ProduceState(this, lifecycle)
        // The key must match the one Launcher.start writes; a missing extra gives null rather than
        // an exception.
        mArgs = intent.getSerializableExtra("intent_key_product_arg") as ProductAlbumArgBean?
        val data = DraftDataLiveData.getInstance().value
        if (null != data) {
            // A positive album_id means an existing album is being edited; for example, 0 marks a
            // new album.
            viewModel.setEditAlbum(data.album_id > 0L)
            val albumInfo = data.album_info
            // The album counts as nice only when album_info is present and its s field equals 2.
            viewModel.setNiceAlbum(null != albumInfo && 2 == albumInfo.s)
        }

        val args = mArgs
        if (null != args) {
            viewModel.setActivityID(args.activityID ?: "")
            viewModel.sourceType = args.sourceType
        }
        // Subject id comes from the arguments if non-empty, else from the draft's first subject,
        // else it is left unchanged.
        if (!TextUtils.isEmpty(mArgs?.subjectID)) {
            viewModel.setSubjectId(mArgs?.subjectID ?: "")
        } else {
            val draftData = DraftDataLiveData.getInstance().value
            if (null != draftData) {
                if (!Util.isEmpty(draftData.subjects)) {
                    val info = draftData.subjects[0]
                    viewModel.setSubjectId(info.id)
                }
            }
        }
        // The name is resolved independently of the id, so the id and the name can come from
        // different sources.
        if (!TextUtils.isEmpty(mArgs?.subjectName)) {
            viewModel.setSubjectName(mArgs?.subjectName ?: "")
        } else {
            val draftData = DraftDataLiveData.getInstance().value
            if (null != draftData) {
                if (!Util.isEmpty(draftData.subjects)) {
                    val info = draftData.subjects[0]
                    viewModel.setSubjectName(info.name)
                }
            }
        }
        // Tag editing is disabled when editing an album or when the ref is "subjectPage", and
        // enabled in every other case.
        if (viewModel.isEditAlbum()) {
            viewModel.setModifySubjectTag(false)
        } else if (!TextUtils.isEmpty(mArgs?.ref) && mArgs!!.ref == "subjectPage") {
            viewModel.setModifySubjectTag(false)//标签由主题页进入过来的都不能修改标签
        } else {
            viewModel.setModifySubjectTag(true)
        }
        viewModel.setRef(mArgs?.ref ?: "")
        //开始编辑的时候记录一下当时是否跳到草稿箱
        viewModel.setJumpDraftEntry(mArgs?.isJumpDraftEntry ?: false)
        //副业务过来做契合
        if (viewModel.isOutsideBusiness()) {
            // Without a draft bean the local draft cache is cleared before prepareDraft runs on
            // the task runner.
            if (null == mArgs?.draftBean) {
                DraftCacheUtil.clear()
            }
            // This path overrides the draft-entry flag read just above, so jumpToDraftEntry does
            // nothing for outside business.
            viewModel.setJumpDraftEntry(false)
            val presenter = mPresenter
            if (null != presenter) {
                LifecycleTaskRunner.execute(presenter::prepareDraft)
            }
        }

        val activityID = viewModel.getActivityID()
        if (!TextUtils.isEmpty(activityID)) {
            // Stored in Analytics until clearActivityId overwrites it with an empty string.
            Analytics.put("activity_id", activityID)
        }
        // When editing a nice album, the flow opens straight on the submit page, so mAlbumFragment
        // stays null.
        if (viewModel.isEditAlbum() && viewModel.isNiceAlbum()) {
            //如果是精品影集进去直接进入发布页
            val submitFragment = ProductSubmitFragment()
            if (null != mArgs) {
                // The submit fragment gets an empty Bundle only when launch arguments exist; no
                // fields are copied into it.
                submitFragment.arguments = Bundle()
            }
            mSubmitFragment = submitFragment
            val fm = supportFragmentManager
            val ft = fm.beginTransaction()
            ft.add(R.id.contentContainLayout, submitFragment, ProductSubmitFragment::class.java.simpleName)
            ft.addToBackStack(ProductSubmitFragment::class.java.simpleName)
            // commitAllowingStateLoss lets the transaction go through even after the state is
            // saved, at the cost of it being absent from the saved state.
            ft.commitAllowingStateLoss()
        } else {
            val albumArgs = mArgs
            val albumFragment = ProductAlbumFragment()
            if (null != albumArgs) {
                val albumBundle = Bundle()
                // These keys are the argument contract with ProductAlbumFragment; renaming one
                // here requires the same change where the fragment reads it.
                albumBundle.putLong("activity_album_id_key", albumArgs.activityAlbumId)
                albumBundle.putSerializable("musicInfoKey", albumArgs.musicBean)
                albumBundle.putSerializable("musicInfoList", albumArgs.musicsBeanList)
                albumBundle.putBoolean("musicInfoUnSel", albumArgs.isUnSelectMusic)
                albumBundle.putSerializable("playinfoKey", albumArgs.playerDetail)
                albumBundle.putSerializable("draftInfoKey", albumArgs.draftBean)
                albumBundle.putBoolean("updateToServer", albumArgs.updateToServer)
                albumBundle.putBoolean("create_draft_key", albumArgs.isCreateDraft)
                albumFragment.arguments = albumBundle
            }
            mAlbumFragment = albumFragment
            val fm = supportFragmentManager
            val ft = fm.beginTransaction()
            ft.add(R.id.contentContainLayout, albumFragment, ProductAlbumFragment::class.java.simpleName)
            ft.addToBackStack(ProductAlbumFragment::class.java.simpleName)
            ft.commitAllowingStateLoss()
        }
        // The presenter is initialised only after the first fragment transaction has been queued.
        mPresenter?.initData(viewModel.isEditAlbum())
    }

    //初始化View
    override fun initView(savedInstanceState: Bundle?) {
        //添加监听
        SubtitleManager.getInstance().addListener(mAlbumListener)
        // viewModel is lateinit, so initDate throws UninitializedPropertyAccessException if it
        // runs before this line.
        viewModel = ViewModelProviders.of(this).get(ProductViewModel::class.java)
    }

    override fun isOverTimeLimit(): Boolean {
        // Besides returning the result, the check shows a toast and records an event when the
        // limit is exceeded.
        return isExpectTimeExceeded()
    }

    override fun updateExpectTime() {
        // Runs under the activity lifecycle; without a draft it does nothing, and when offline it
        // only republishes the cached expected_du.
        LifecycleTaskRunner.execute(lifecycle, object : Task {
            override fun run() {
                // 更新预期时长
                val data = DraftDataLiveData.getInstance().value ?: return
                // 检查网络
                if (!NetworkUtil.isConnected()) {
                    // 没网显示上次的预期时长.
                    val expectTime = data.expected_du
                    viewModel.setExpectTime(expectTime)
                    return
                }
                // 更新.
                val expectTime = data.expected_du
                // The cached value is published first, then the recalculated duration is written
                // into the draft and published again.
                viewModel.setExpectTime(expectTime)
                val expectDu = SubtitleManager.calculateExpectDuration(data)
                data.expected_du = expectDu
                viewModel.setExpectTime(expectDu)

                // The draft is saved on a separate task that is not bound to the lifecycle, so the
                // save is not tied to the activity staying alive.
                LifecycleTaskRunner.execute(object : Task {
                    override fun run() {
                        // 缓存预期时长到本地.
                        DraftDatabase.getInstance().saveDraft(data)
                    }
                })
            }
        })
    }

    override fun clearActivityId() {
        Analytics.put("activity_id", "")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null intent ends handling even for a matching request code.
        if (null == data) {
            return
        }
        //tag标签选择返回
        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            // For request 999 with RESULT_OK, the returned topic replaces the subject and
            // re-enables tag editing, even in edit mode where initDate disabled it.
            val id = data.getStringExtra("topic_id")
            val name = data.getStringExtra("topic_name")
            val url = data.getStringExtra("topic_icon")
            xLog.v(tag, "$id->$name->$url")
            viewModel.setSubjectId(id)
            viewModel.setSubjectName(name)
            viewModel.setModifySubjectTag(true)
            val submitFragment = mSubmitFragment
            // Only a visible submit fragment shows the new tag; a hidden one is not updated here.
            if (null != submitFragment && submitFragment.isVisible) {
                submitFragment.showTopicTag(name)
            }
        }
    }

    override fun onBackPressed() {
        val subtitleFragment = mSubtitleFragment
        val storyFragment = mStoryFragment
        val authorFragment = mAuthorFragment
        val albumFragment = mAlbumFragment
        val submitFragment = mSubmitFragment
        // The first visible fragment in this order handles the press: subtitle, story, author,
        // album, submit.
        if (null != subtitleFragment && subtitleFragment.isVisible) {
            subtitleFragment.onBackClick(null)
        } else if (null != storyFragment && storyFragment.isVisible) {
            storyFragment.onBackClick(null)
        } else if (null != authorFragment && authorFragment.isVisible) {
            // For the author page, back means saving the author.
            authorFragment.saveAuthor(null)
        } else if (null != albumFragment && albumFragment.isVisible) {
            albumFragment.onCloseClick(null)
        } else if (null != submitFragment && submitFragment.isVisible) {
            submitFragment.onBackClick(null)
        } else {
            // Reached when no tracked fragment is visible.
            handleBackPress()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityInfo.startTraceActivity(ProductMainActivity::class.java.name)
        super.onCreate(savedInstanceState)

        // Users who are not logged in are sent to login with source "albumMake", and the activity
        // finishes before any further setup.
        if (!UserSession.isLogin()) {
            LoginActivity.startWithSource(this, "", "albumMake")
            finish()
            // The trace is ended on both paths so each start has a matching end.
            ActivityInfo.endTraceActivity(ProductMainActivity::class.java.name)
            return
        }
        ActivityInfo.endTraceActivity(ProductMainActivity::class.java.name)
    }

    override fun onDestroy() {
        //清除监听
        SubtitleManager.getInstance().removeListener(mAlbumListener)
        mPresenter?.release()
        super.onDestroy()
    }

    override fun onResume() {
        ActivityInfo.resumeActivity(ProductMainActivity::class.java.name)
        super.onResume()
        ActivityInfo.endResumeTrace(ProductMainActivity::class.java.name)
    }

    /**
     * 监听各个碎片跳转操作
     **/
    override fun showSubmitFragment() {
        // Mirrors the submit branch of initDate: it uses an empty Bundle only when arguments
        // exist.
        val bean = mArgs
        val submitFragment = ProductSubmitFragment()
        if (null != bean) {
            submitFragment.arguments = Bundle()
        }
        mSubmitFragment = submitFragment
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        // The !! requires that the album fragment was created, which happens only on the non-nice
        // path of initDate.
        ft.hide(mAlbumFragment!!)
        ft.add(R.id.contentContainLayout, submitFragment, ProductSubmitFragment::class.java.simpleName)
        ft.addToBackStack(ProductSubmitFragment::class.java.simpleName)
        ft.commitAllowingStateLoss()
    }

    override fun showAuthorFragment() {
        val authorFragment = ProductAuthorFragment()
        mAuthorFragment = authorFragment
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        val submitFragment = mSubmitFragment
        // The author page stacks on top of the submit page and hides it only if one exists.
        if (submitFragment != null) {
            ft.hide(submitFragment)
        }
        ft.add(R.id.contentContainLayout, authorFragment, ProductAuthorFragment::class.java.simpleName)
        ft.addToBackStack(ProductAuthorFragment::class.java.simpleName)
        ft.commitAllowingStateLoss()
    }

    override fun showStoryFragment() {
        val storyFragment = ProductStoryFragment()
        mStoryFragment = storyFragment
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        val submitFragment = mSubmitFragment
        // The story page hides the submit page the same way the author page does.
        if (submitFragment != null) {
            ft.hide(submitFragment)
        }
        ft.add(R.id.contentContainLayout, storyFragment, ProductStoryFragment::class.java.simpleName)
        ft.addToBackStack(ProductStoryFragment::class.java.simpleName)
        ft.commitAllowingStateLoss()
    }

    override fun showSubtitleFragment(albumId: Long) {
        val subtitleFragment = ProductSubtitleFragment()
        mSubtitleFragment = subtitleFragment
        val bundle = Bundle()
        // The album id reaches the subtitle fragment only through this argument.
        bundle.putLong("album_id", albumId)
        subtitleFragment.arguments = bundle
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        ft.hide(mAlbumFragment!!)
        ft.add(R.id.contentContainLayout, subtitleFragment, ProductSubtitleFragment::class.java.simpleName)
        ft.addToBackStack(ProductSubtitleFragment::class.java.simpleName)
        ft.commitAllowingStateLoss()
    }

    //退出判定
    override fun handleBackPress() {
        try {
            //判断退出
            val fm = supportFragmentManager
            // With entries for the album and submit pages the count is 2 and the stack pops back
            // to the album page; with only the root entry the exit flow runs instead.
            val bsCount = fm.backStackEntryCount
            if (bsCount > 1) {
                supportFragmentManager.popBackStack()
            } else {
                // This guard prevents a second dialog or finish while the activity is already
                // closing.
                if (this.isFinishing) {
                    return
                }
                //退出业务
                if (viewModel.isEditAlbum()) {
                    val presenter = mPresenter
                    if (null != presenter && presenter.needConfirmExit()) {
                        // Confirming dismisses the dialog, may open the draft entry, and finishes;
                        // dismissing it any other way leaves the activity open.
                        val dialog = ConfirmDialog(this, "提示", "是否退出做影集？草稿已保存")
                        dialog.setOnConfirmListener(object : View.OnClickListener {
                            override fun onClick(view: View) {
                                MethodInfo.onClickEventEnter(view, ProductMainActivity::class.java)
                                dialog.dismissDialog()
                                jumpToDraftEntry()
                                finish()
                                MethodInfo.onClickEventEnd()
                            }
                        })
                        dialog.showDialog()
                    } else {
                        jumpToDraftEntry()
                        finish()
                    }
                } else {
                    val dialog = ConfirmDialog(this, "提示", "是否退出做影集？草稿已保存")
                    dialog.setOnConfirmListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            MethodInfo.onClickEventEnter(view, ProductMainActivity::class.java)
                            dialog.dismissDialog()
                            jumpToDraftEntry()
                            finish()
                            MethodInfo.onClickEventEnd()
                        }
                    })
                    dialog.showDialog()
                }
            }
        } catch (e: Exception) {
            // Any exception in the back handling is logged and the press is ignored.
            xLog.e(tag, "back press error:" + e.message)
        }
    }

    //监听处理
    override fun onPresenterResult(durability: Long, count: Int, amount: String?, usedTime: String?, result: ProductContract.Callback?) {
        // The view callback forwards the values straight to the presenter's fetchResult.
        mPresenter?.fetchResult(durability, count, amount, usedTime, result)
    }

    override fun getTransmitModel(): TransmitModel {
        // mTransmitModel comes from the base activity, filled from the intent that Launcher.start
        // prepared.
        return mTransmitModel
    }

    //是否超过了30min一下
    fun isExpectTimeExceeded(): Boolean {
        // The view model's value is checked first and the draft's expected_du second. The first
        // value above 1800000 shows the toast, tracks "albumMake" and returns true; exactly
        // 1800000 passes.
        if (null != viewModel.getExpectTime()) {
            val expTime = viewModel.getExpectTime().value
            if (expTime != null && expTime > 1800000L) {
                ToastUtil.show(R.layout.can_not_make_over_time, 0, 17, 0, 0)
                EventTracker.trackOverTime("albumMake")
                return true
            }
        }
        // The draft fallback catches the case where the view model has not been given an expect
        // time yet.
        if (null != DraftDataLiveData.getInstance().value) {
            val expTime = DraftDataLiveData.getInstance().value!!.expected_du
            if (expTime > 1800000L) {
                ToastUtil.show(R.layout.can_not_make_over_time, 0, 17, 0, 0)
                EventTracker.trackOverTime("albumMake")
                return true
            }
        }
        return false
    }

    /**
     * 监听器
     */
    private val mAlbumListener = object : SubtitleManager.MaterialListener {
        // Upload progress for item index goes to the album list and refreshes the submit page's
        // overall progress.
        override fun onProgress(index: Int, progress: Int) {
            //更新Album上面的进度
            val albumFragment = mAlbumFragment
            if (null != albumFragment && albumFragment.isVisible) {
                albumFragment.notifyMatterItemChanged(index, progress)
            }
            val submitFragment = mSubmitFragment
            if (submitFragment != null && submitFragment.isVisible) {
                submitFragment.refreshUploadProgress()
            }
        }

        // A failed upload clears the item's progress with -1 and, on the submit page, reports
        // which index failed.
        override fun onFailed(index: Int) {
            //上传失败了，提示异常
            val albumFragment = mAlbumFragment
            if (null != albumFragment && albumFragment.isVisible) {
                albumFragment.notifyMatterItemChanged(index, -1)
            }
            val submitFragment = mSubmitFragment
            if (null != submitFragment && submitFragment.isVisible) {
                submitFragment.showUploadError(index)
            }
        }

        // Success also passes -1, so the album item shows no progress value; the submit page only
        // refreshes its total.
        override fun onSuccess(index: Int) {
            val albumFragment = mAlbumFragment
            if (null != albumFragment && albumFragment.isVisible) {
                albumFragment.notifyMatterItemChanged(index, -1)
            }
            val submitFragment = mSubmitFragment
            if (submitFragment != null && submitFragment.isVisible) {
                submitFragment.refreshUploadProgress()
            }
        }
    }

    /**
     * 制作影集页面跳转入口
     **/
    companion object Launcher {
        /**
         * The bean is stored under the key that initDate reads, and its transmit model, if any, is
         * attached through the base activity helper.
         */
        fun start(context: Context, bean: ProductEntryArgBean?) {
            val intent = Intent(context, ProductMainActivity::class.java)
            if (null != bean) {
                val transmitModel = bean.mTransmitModel
                if (null != transmitModel) {
                    BaseFragmentActivity.setTransmitIntent(intent, transmitModel)
                }
                intent.putExtra("intent_key_product_arg", bean)
            }
            context.startActivity(intent)
        }
    }

    /**
     * 跳转草稿箱
     **/
    private fun jumpToDraftEntry() {
        //跳转草稿箱
        if (viewModel.isJumpDraftEntry()) {
            // Opens the draft entry only when the flag set in initDate is true; the
            // outside-business path always sets it to false.
            val transmitModel = TransmitModel()
            transmitModel.setFromPage(pageName)
            transmitModel.setFromPosition("")
            ProductEntryActivity.startWithTransmit(this, false, transmitModel)
        }
    }
}
