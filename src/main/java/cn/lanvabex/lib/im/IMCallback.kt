package cn.lanvabex.lib.im

/** Result of an IM call: data on success, code and message on failure. */
interface IMCallback {
    fun onSuccess(data: Any?)
    fun onFail(code: Int, msg: String?)
}
