/*
 * Stands in for the kotlin-android-extensions plugin (Android synthetic views): the views of layout
 * activity_product_subsection_render, read as activity properties by the id that names them.
 */
package kotlinx.android.synthetic.main.activity_product_subsection_render

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import cn.garbevel.lanvabex.R

val Activity.backIv: ImageView get() = findViewById<ImageView>(R.id.backIv)!!
val Activity.bottomLeftBtn: TextView get() = findViewById<TextView>(R.id.bottomLeftBtn)!!
val Activity.bottomRightBtn: TextView get() = findViewById<TextView>(R.id.bottomRightBtn)!!
val Activity.productionFailCustomerServiceBtn: TextView get() = findViewById<TextView>(R.id.productionFailCustomerServiceBtn)!!
val Activity.topProductionTv: TextView get() = findViewById<TextView>(R.id.topProductionTv)!!
