/*
 * Stands in for the kotlin-android-extensions plugin (Android synthetic views): the views of layout
 * activity_guild_newcomer, read as activity properties by the id that names them.
 */
package kotlinx.android.synthetic.main.activity_guild_newcomer

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.common.ui.empty.EmptyView
import cn.garbevel.lanvabex.R
import cn.lanvabex.lib.widget.navigation.NavigationBar

val Activity.ev_empty: EmptyView get() = findViewById<EmptyView>(R.id.ev_empty)!!
val Activity.navigation_bar: NavigationBar get() = findViewById<NavigationBar>(R.id.navigation_bar)!!
val Activity.rv_video_list: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_video_list)!!
