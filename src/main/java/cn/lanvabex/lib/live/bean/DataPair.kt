/*
 * Immutable pair of two independently typed values, not marked Serializable.
 */
package cn.lanvabex.lib.live.bean

data class DataPair<T, V>(val arg1: T, val arg2: V)
