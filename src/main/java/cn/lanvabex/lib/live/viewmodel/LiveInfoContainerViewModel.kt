/*
 * Holds the cover, title and category chosen before or during a broadcast, and turns clicks into
 * one-shot LiveEvent signals for the view. At construction the cover is restored from a per-user
 * preference stored as "id;url". uploadCover writes that same key, emits the new URL and sends it
 * to the server. loadTypeList fills typeListData and a default selectedTypeId, which
 * onTypeSelected later changes by list index. Setting reservation copies its cover, title and type
 * into the fields; after that, cover changes, refreshSelectedType and emitSubmit all return early.
 */
package cn.lanvabex.lib.live.viewmodel

import android.app.Activity
import android.text.TextUtils
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import cn.garbevel.common.arouter.user.UserManager
import cn.garbevel.common.base.BaseApplication
import cn.garbevel.common.base.ResultCallback
import cn.garbevel.common.stat.StatisticsUtil
import cn.garbevel.common.utils.FileUploadUtil
import cn.garbevel.common.utils.StringUtil
import cn.lanvabex.lib.arch.LiveBaseViewModel
import cn.lanvabex.lib.arch.LiveEvent
import cn.lanvabex.lib.live.bean.AnchorReservation
import cn.lanvabex.lib.live.bean.LiveTypeChildrenBean
import cn.lanvabex.lib.live.bean.LiveTypeV2Bean
import cn.lanvabex.lib.live.manage.LiveApi
import cn.lanvabex.lib.live.manage.LiveSpUtils
import cn.lanvabex.lib.live.utils.LiveStaticUtil
import io.reactivex.functions.Consumer

// 直播间信息容器 ViewModel: 管理封面、标题、分区的状态。
class LiveInfoContainerViewModel : LiveBaseViewModel() {

    // --- 业务状态 ---

    /** 页面类型: 0=开播设置页, 1=直播中页面 */
    var pageType = 0

    /** 主播预约信息, 设置后封面、标题、分区取自预约且不可修改 */
    var reservation: AnchorReservation? = null
        set(value) {
            // Assigning null only clears this field; the cover, title and type keep whatever an
            // earlier reservation set.
            field = value
            if (value != null) {
                coverState.value = LiveEvent(value.coverage)
                coverUrl = value.coverage.orEmpty()
                titleField.set(value.title)
                typeField.set(value.type)
                isNewLive.set(false)
            }
        }

    // --- 双向绑定字段 ---

    val titleField = ObservableField(buildLiveTitle(4))
    val typeField = ObservableField("综合")
    val isNewLive = ObservableBoolean(true)

    /** 当前封面 URL */
    var coverUrl: String = ""

    // --- 事件 LiveData ---

    /**
     * 封面更新事件: 新封面 URL, 无封面或上传失败时为 null。
     */
    val coverState = MutableLiveData<LiveEvent<String?>>()

    /**
     * 封面选择信号: 请求打开封面选择时发射。
     */
    val changeCoverSignal = MutableLiveData<LiveEvent<Unit>>()

    /**
     * 提交信号。
     */
    val submitSignal = MutableLiveData<LiveEvent<Unit>>()

    // --- 状态 LiveData ---

    /**
     * 由 refreshSelectedType 从分区列表复制而来的分区数据。
     */
    val selectedTypeData = MutableLiveData<LiveTypeV2Bean?>()

    /**
     * 所有分区列表。
     */
    val typeListData = MutableLiveData<LiveTypeV2Bean?>()

    /**
     * 当前选中的分区 ID, -1 表示未选。
     */
    var selectedTypeId: Int = 0

    /** 封面 ID */
    var coverId: Long = 0

    // --- 初始化加载 ---

    init {
        coverUrl = ""
        // Property initializers run before this block, so -1 replaces the declared 0 before any
        // caller sees it. loadTypeList later overwrites it.
        selectedTypeId = -1

        // 读取本地缓存的封面, 格式为 "id;url"
        val prefs = LiveSpUtils.getPrefs(BaseApplication.getApplication())
        val coverStr = prefs.getString("Live_Coverage_" + UserManager.getMid(), "")
        // A missing or empty entry still emits an event, carrying null.
        if ((coverStr?.length ?: 0) <= 0) {
            coverState.value = LiveEvent(null)
        } else {
            val arr = coverStr?.split(";".toRegex())?.toTypedArray()
            // Only the first two pieces are used: "12;a.jpg" gives coverId 12 and coverUrl
            // "a.jpg". Text with no semicolon emits null, the same as an empty entry.
            if ((arr?.size ?: 0) < 2) {
                coverState.value = LiveEvent(null)
            } else {
                coverId = arr?.get(0)?.toLong() ?: 0
                coverUrl = arr?.get(1) ?: ""
                coverState.value = LiveEvent(coverUrl)
            }
        }
    }

    /**
     * 封面点击处理。
     * 处理预约检查和埋点, 然后发射 changeCoverSignal。
     */
    fun onCoverClick() {
        // 已有预约时不可修改封面
        if (reservation != null) return

        // 埋点上报
        if (pageType == 0) {
            // Only pageType 0 and 1 are reported. Any other value skips reporting but still
            // reaches changeCoverSignal below.
            StatisticsUtil.onEvent("click", "broadcastSettingPage", 0L, "changeCover", "button")
        } else if (pageType == 1) {
            LiveStaticUtil.reportPushLive("click",
                LiveStaticUtil.PushLiveStaticBean(
                    "liveStreamingPage",
                    "changeCover",
                    null,
                    "button",
                    null
                )
            )
        }

        // 请求打开封面选择
        changeCoverSignal.value = LiveEvent(Unit)
    }

    /**
     * 不埋点, 直接请求打开封面选择。
     */
    fun emitCoverChange() {
        // 已有预约时不可修改封面
        if (reservation != null) return
        changeCoverSignal.value = LiveEvent(Unit)
    }

    // --- 数据转换方法 ---

    /** 构建直播间标题, 昵称超过 maxLimit 时截断 */
    fun buildLiveTitle(maxLimit: Int): String {
        var name = ""
        // The length check counts String.length. With maxLimit 4, a six-character nickname becomes
        // StringUtil.getSubStringByUnicodeUnit(name, 4) plus "..." before " 正在直播". An empty
        // nickname leaves only a leading space before 正在直播.
        if (!TextUtils.isEmpty(UserManager.getNickName())) {
            name = UserManager.getNickName()
            var subName = name
            if (name.length > maxLimit) subName =
                StringUtil.getSubStringByUnicodeUnit(name, maxLimit) + "..."
            name = subName
        }
        return "$name 正在直播"
    }

    /** 上传封面, 成功后写入本地缓存并同步到服务端 */
    fun uploadCover(filePath: String) {
        FileUploadUtil.uploadMaterial(0, filePath).subscribe(
            Consumer { item ->
                if (item != null && !item.isNativePhoto) {
                    coverId = item.qid
                    coverUrl = item.url ?: ""
                    // The "id;url" text matches the format init parses, so the next instance
                    // restores this cover.
                    val txt = "$coverId;$coverUrl"
                    val prefs = LiveSpUtils.getPrefs(BaseApplication.getApplication())
                    val editor = prefs.edit()
                    editor.putString("Live_Coverage_" + UserManager.getMid(), txt)
                    editor.apply()
                    coverState.value = LiveEvent(coverUrl)
                    // No callback is given, so nothing here observes the outcome of the server
                    // sync.
                    LiveApi.updateCover(UserManager.getMid(), coverId, coverUrl, null)
                } else {
                    showToast("上传失败，请重试")
                    coverState.value = LiveEvent(null)
                }
            },
            Consumer {
                showToast("上传失败,请重试")
                coverState.value = LiveEvent(null)
            }
        )
    }

    /** 加载分区列表并设置默认选中, 失败时结束页面 */
    fun loadTypeList(activity: Activity) {
        LiveApi.fetchLiveTypes(object : ResultCallback<Any?> {
            override fun onSuccess(data: Any?) {
                // A null result returns without posting, leaving typeListData and selectedTypeId
                // unchanged.
                val typeData = data as LiveTypeV2Bean? ?: return
                val typeList = typeData.getList()
                if (typeList != null) {
                    val n = typeList.size
                    for (i in 0 until n) {
                        if (typeList[i].getChildren() == null) {
                            // Parents without children get one placeholder child with id -1. This
                            // gives every parent an index 0 for onTypeSelected and for the default
                            // below.
                            val children = ArrayList<LiveTypeChildrenBean>()
                            children.add(LiveTypeChildrenBean(-1, ""))
                            typeList[i].setChildren(children)
                        }
                    }
                }
                typeListData.value = typeData
                val list = typeData.getList()
                if (list != null && list.isNotEmpty()) {
                    // The default is the first parent's id, replaced by its first child's id
                    // unless that child is the placeholder. Example: a first parent 3 with null
                    // children gets the placeholder, so 3 is chosen; with children [7, 8], 7 is
                    // chosen. typeField is not changed here.
                    selectedTypeId = list[0].getId()
                    val child = list[0].getChildren()
                    if (child != null && child.isNotEmpty() && child[0].getId() != -1) {
                        selectedTypeId = child[0].getId()
                    }
                }
            }

            override fun onFailure(msg: String?) {
                msg?.let { showToast(it) }
                // Any failure finishes the passed activity after the optional toast.
                activity.finish()
            }
        })
    }

    /** 分区选择: 父分区与子分区下标; 子分区为占位(-1)时选父分区。 */
    fun onTypeSelected(parent: Int, child: Int) {
        // An out-of-range parent index returns with nothing changed. An out-of-range child, or the
        // placeholder, falls back to the parent's id and name.
        val item = typeListData.value?.getList()?.getOrNull(parent) ?: return
        val sub = item.getChildren()?.getOrNull(child)?.takeIf { it.getId() != -1 }
        selectedTypeId = sub?.getId() ?: item.getId()
        typeField.set(sub?.name ?: item.name)
    }

    fun refreshSelectedType() {
        if (reservation != null) return
        // Assigns the same LiveTypeV2Bean instance, so both LiveData hold one object and an edit
        // through either shows in both.
        selectedTypeData.value = typeListData.value
    }

    fun emitSubmit() {
        if (reservation != null) return
        submitSignal.value = LiveEvent(Unit)
    }
}
