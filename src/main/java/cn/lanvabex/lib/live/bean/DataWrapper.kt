package cn.lanvabex.lib.live.bean

data class DataWrapper<out T>(val data: T) {
    var hasBeenHandled = false
        private set

    /**
     * The first call returns data and marks it handled; later calls get null, unlike peekContent.
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) null else {
            hasBeenHandled = true
            data
        }
    }

    fun peekContent(): T = data
}
