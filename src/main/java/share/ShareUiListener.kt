/*
 * Reports the result of a QQ or Qzone share from ShareHelper as a short toast for cancel, success
 * or error, ignoring the response and error details.
 */
package share

import android.content.Context
import android.widget.Toast

import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError

class ShareUiListener(private val context: Context) : IUiListener {
    override fun onCancel() {
        Toast.makeText(context, "取消分享", Toast.LENGTH_SHORT).show()
    }


    override fun onComplete(response: Any?) {
        Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show()
    }

    override fun onError(error: UiError?) {
        Toast.makeText(context, "发生错误", Toast.LENGTH_SHORT).show()
    }
}
