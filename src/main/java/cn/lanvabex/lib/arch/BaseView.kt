package cn.lanvabex.lib.arch

import android.widget.Toast
import cn.garbevel.common.base.BaseApplication

/** Base of the helper objects that drive one live screen from its binding and view models. */
abstract class BaseView {

    /** Shows a short tip for the given view. */
    fun liveTip(view: Any?, text: String, duration: Int = Toast.LENGTH_SHORT) {
        Toast.makeText(BaseApplication.getApplication(), text, duration).show()
    }
}
