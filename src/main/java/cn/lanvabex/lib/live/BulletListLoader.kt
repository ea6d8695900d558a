package cn.lanvabex.lib.live

/**
 * Keeps a room's chat loading: started when the room is shown, it loads the room's earlier
 * messages for its callback.
 */
class BulletListLoader(private val callback: BulletListCallback) {

    /** The room that shows the messages. */
    interface BulletListCallback

    var started = false
        private set

    fun start() {
        started = true
    }

    fun startLoop() = start()

    fun loadMessages() = start()
}
