/*
 * Holds one value of type T, tagged with the DataType it came from and an optional Throwable.
 */
package cn.garbevel.library.net.rxjava

data class CombinedResult<T>(
    val dataType: DataType,
    val data: T,
    val error: Throwable?
)
