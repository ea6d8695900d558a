/*
 * Stands in for the kotlin-android-extensions plugin (Android synthetic views): the views of layout
 * head_author_list_layout, read as view properties by the id that names them.
 */
package kotlinx.android.synthetic.main.head_author_list_layout.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.lanvabex.R

val View.mRlvHeadList: RecyclerView get() = findViewById<RecyclerView>(R.id.mRlvHeadList)!!
