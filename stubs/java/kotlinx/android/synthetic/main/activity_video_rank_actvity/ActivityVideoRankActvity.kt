/*
 * Stands in for the kotlin-android-extensions plugin (Android synthetic views): the views of layout
 * activity_video_rank_actvity, read as activity properties by the id that names them.
 */
package kotlinx.android.synthetic.main.activity_video_rank_actvity

import android.app.Activity
import cn.garbevel.lanvabex.R
import cn.lanvabex.lib.widget.navigation.NavigationBar

val Activity.aca_rank_nv: NavigationBar get() = findViewById<NavigationBar>(R.id.aca_rank_nv)!!
