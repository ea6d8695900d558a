/*
 * Stands in for the kotlin-android-extensions plugin (Android synthetic views): the views of layout
 * activity_nice_rankings_layout, read as activity properties by the id that names them.
 */
package kotlinx.android.synthetic.main.activity_nice_rankings_layout

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.garbevel.lanvabex.R

val Activity.app_bar: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.app_bar)!!
val Activity.iv_back: ImageView get() = findViewById<ImageView>(R.id.iv_back)!!
val Activity.iv_help_icon: ImageView get() = findViewById<ImageView>(R.id.iv_help_icon)!!
val Activity.rl_btn: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rl_btn)!!
val Activity.tv_indicator: TextView get() = findViewById<TextView>(R.id.tv_indicator)!!
val Activity.tv_rankings_month: TextView get() = findViewById<TextView>(R.id.tv_rankings_month)!!
val Activity.tv_rankings_total: TextView get() = findViewById<TextView>(R.id.tv_rankings_total)!!
val Activity.tv_rankings_weekly: TextView get() = findViewById<TextView>(R.id.tv_rankings_weekly)!!
