/*
 * Stands in for the kotlin-android-extensions plugin (Android synthetic views): the views of layout
 * fragment_nice_layout, read as fragment properties by the id that names them.
 */
package kotlinx.android.synthetic.main.fragment_nice_layout

import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.lanvabex.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

val Fragment.btn_nice_rule: ImageView get() = requireView().findViewById<ImageView>(R.id.btn_nice_rule)!!
val Fragment.nice_recycleview: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.nice_recycleview)!!
val Fragment.nice_refresh_layout: SmartRefreshLayout get() = requireView().findViewById<SmartRefreshLayout>(R.id.nice_refresh_layout)!!
