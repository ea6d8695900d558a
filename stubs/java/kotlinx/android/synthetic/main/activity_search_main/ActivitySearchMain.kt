/*
 * Stands in for the kotlin-android-extensions plugin (Android synthetic views): the views of layout
 * activity_search_main, read as activity properties by the id that names them.
 */
package kotlinx.android.synthetic.main.activity_search_main

import android.app.Activity
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.lanvabex.R
import cn.garbevel.lanvabex.discover.adapter.ActivityBannerAdapter
import cn.garbevel.lanvabex.discover.bean.BannerBean
import cn.garbevel.lanvabex.search.view.RecentlySearchRecordView
import cn.lanvabex.lib.widget.navigation.NavigationBar
import com.youth.banner.Banner

/**
 * Each property calls findViewById on every read and keeps no view cache, as the plugin does;
 * where the id is missing from the current layout, the !! throws NullPointerException instead of
 * giving null.
 */
val Activity.banner: Banner<BannerBean, ActivityBannerAdapter> get() = findViewById<Banner<BannerBean, ActivityBannerAdapter>>(R.id.banner)!!
val Activity.et_search_key: EditText get() = findViewById<EditText>(R.id.et_search_key)!!
val Activity.navigation_bar: NavigationBar get() = findViewById<NavigationBar>(R.id.navigation_bar)!!
val Activity.rl_key_word_clear: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rl_key_word_clear)!!
val Activity.rl_search_page: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rl_search_page)!!
val Activity.rl_search_paratent: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rl_search_paratent)!!
val Activity.rv_search_hot: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_search_hot)!!
val Activity.tv_hot_search_title: TextView get() = findViewById<TextView>(R.id.tv_hot_search_title)!!
val Activity.tv_search_btn: TextView get() = findViewById<TextView>(R.id.tv_search_btn)!!
val Activity.tv_title_participation: TextView get() = findViewById<TextView>(R.id.tv_title_participation)!!
val Activity.view_recently_search_record: RecentlySearchRecordView get() = findViewById<RecentlySearchRecordView>(R.id.view_recently_search_record)!!
