/*
 * Holds the anchor's pickable live types as a two-level tree of types and sub-types, all
 * Serializable so the tree can be put in bundles and extras.
 */
package cn.lanvabex.lib.live.bean

import java.io.Serializable

/** The live types an anchor can pick, each with its sub-types. */
class LiveTypeV2Bean(private var list: List<LiveTypeItem>?) : Serializable {
    fun getList(): List<LiveTypeItem>? = list

    class LiveTypeItem(private val id: Int, val name: String?, private var children: List<LiveTypeChildrenBean>?) : Serializable {
        fun getId(): Int = id
        fun getChildren(): List<LiveTypeChildrenBean>? = children
        /**
         * Children are the only mutable part, so a type's sub-type list can be replaced after
         * parsing.
         */
        fun setChildren(value: List<LiveTypeChildrenBean>?) {
            children = value
        }
    }
}

class LiveTypeChildrenBean(private val id: Int, val name: String?) : Serializable {
    fun getId(): Int = id
}
