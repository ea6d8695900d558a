/*
 * Stands in for the kotlin-android-extensions plugin (Android synthetic views): the views of layout
 * activity_daily_nice_list, read as activity properties by the id that names them.
 */
package kotlinx.android.synthetic.main.activity_daily_nice_list

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.lanvabex.R
import cn.lanvabex.lib.widget.navigation.NavigationBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout

val Activity.navigation_bar: NavigationBar get() = findViewById<NavigationBar>(R.id.navigation_bar)!!
val Activity.nice_recycleview: RecyclerView get() = findViewById<RecyclerView>(R.id.nice_recycleview)!!
val Activity.nice_refresh_layout: SmartRefreshLayout get() = findViewById<SmartRefreshLayout>(R.id.nice_refresh_layout)!!
