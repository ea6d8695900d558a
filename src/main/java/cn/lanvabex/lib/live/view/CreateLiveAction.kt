/*
 * Builds a no-argument action that asks the start view model to create a live broadcast. It passes
 * the user's suid, the title, the selected type id, the cover id, a 690x385 photo query string and
 * the current liveId.
 */
package cn.lanvabex.lib.live.view

import cn.garbevel.common.arouter.user.LoginUtils
import cn.garbevel.common.utils.QSUtils

import kotlin.jvm.internal.Ref

/**
 * 描述：创建直播
 */
internal class CreateLiveAction(private val owner:StartEventObserver,private val liveTitle: Ref.ObjectRef<String>):()->Unit{
    override fun invoke() {
        // The title is read from the shared Ref when the action runs, so it picks up any change
        // made after the action was built.
        owner.view.startLiveViewModel.startCreateLive(LoginUtils.getSuid(), liveTitle.element,owner.view.liveInfoContainerViewModel.selectedTypeId.toLong(),
            owner.view.liveInfoContainerViewModel.coverId,
                QSUtils.getPhotoQS("690x385"),
                owner.view.startLiveViewModel.liveId)
    }
}
