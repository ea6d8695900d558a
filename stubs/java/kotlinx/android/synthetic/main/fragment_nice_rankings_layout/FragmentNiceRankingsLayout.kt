/*
 * Stands in for the kotlin-android-extensions plugin (Android synthetic views): the views of layout
 * fragment_nice_rankings_layout, read as fragment properties by the id that names them.
 */
package kotlinx.android.synthetic.main.fragment_nice_rankings_layout

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.lanvabex.R

/**
 * requireView() throws IllegalStateException when the fragment has no view yet or no longer has
 * one, where the plugin's fragment lookup gives null; each read also searches anew instead of
 * using the plugin's cache.
 */
val Fragment.iv_first_header: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_first_header)!!
val Fragment.iv_second_header: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_second_header)!!
val Fragment.iv_third_header: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_third_header)!!
val Fragment.rl_first: RelativeLayout get() = requireView().findViewById<RelativeLayout>(R.id.rl_first)!!
val Fragment.rl_second: RelativeLayout get() = requireView().findViewById<RelativeLayout>(R.id.rl_second)!!
val Fragment.rl_third: RelativeLayout get() = requireView().findViewById<RelativeLayout>(R.id.rl_third)!!
val Fragment.rv_list: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.rv_list)!!
val Fragment.tv_first_nice_count: TextView get() = requireView().findViewById<TextView>(R.id.tv_first_nice_count)!!
val Fragment.tv_first_nike: TextView get() = requireView().findViewById<TextView>(R.id.tv_first_nike)!!
val Fragment.tv_second_nice_count: TextView get() = requireView().findViewById<TextView>(R.id.tv_second_nice_count)!!
val Fragment.tv_second_nike: TextView get() = requireView().findViewById<TextView>(R.id.tv_second_nike)!!
val Fragment.tv_third_nice_count: TextView get() = requireView().findViewById<TextView>(R.id.tv_third_nice_count)!!
val Fragment.tv_third_nike: TextView get() = requireView().findViewById<TextView>(R.id.tv_third_nike)!!
