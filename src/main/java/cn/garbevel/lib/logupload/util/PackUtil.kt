/*
 * Declares an empty class with only an empty companion object.
 */
package cn.garbevel.lib.logupload.util

class PackUtil {
    companion object
}
