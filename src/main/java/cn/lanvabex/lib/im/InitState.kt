package cn.lanvabex.lib.im

/** IM connection state: 0 not connected, 1 connected, 3 kicked off or signature expired. */
object InitState {
    private var status = 0

    @JvmStatic
    fun getStatus(): Int = status

    @JvmStatic
    fun setStatus(value: Int) {
        status = value
    }
}

/** Whether the IM SDK has been set up: 0 until the first connection. */
object IMInitState {
    @JvmStatic
    fun initCount(): Int = if (InitState.getStatus() == 0) 0 else 1
}
