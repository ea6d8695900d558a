/*
 * Callable that asks the start-live view model to create a live session from the current user,
 * title, selected type, cover and share setting.
 */
package cn.lanvabex.lib.live.view

import cn.garbevel.common.arouter.user.UserRouter
import cn.garbevel.common.utils.QSUtils
import kotlin.jvm.internal.Ref

internal class StartLiveAction(private val owner: FinishEventObserver, private val liveTitle: Ref.ObjectRef<String>) : () -> Unit {
    override fun invoke() {
        // The title is read from the shared reference only when invoked, so whatever value it
        // holds at that moment is the one sent.
        owner.view.startLiveViewModel.startCreateLive(
                UserRouter.getUserId(),
                liveTitle.element,
                owner.view.liveInfoContainerViewModel.selectedTypeId.toLong(),
                owner.view.liveInfoContainerViewModel.coverId,
                QSUtils.getPhotoQS("690x385"),
                if (owner.view.startLiveViewModel.isShareEnabled()) 1 else 0,
                0
        )
    }
}
