/*
 * Lists the two sources that a CombinedResult's dataType can name: Remote or Disk.
 */
package cn.garbevel.library.net.rxjava

enum class DataType {
    Remote,
    Disk
}
