/*
 * Stands in for the kotlin-android-extensions plugin (Android synthetic views): the views of layout
 * activity_author_list_layout, read as activity properties by the id that names them.
 */
package kotlinx.android.synthetic.main.activity_author_list_layout

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.lanvabex.R
import cn.lanvabex.lib.widget.navigation.NavigationBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout

val Activity.mNbTitleBar: NavigationBar get() = findViewById<NavigationBar>(R.id.mNbTitleBar)!!
val Activity.mRlvList: RecyclerView get() = findViewById<RecyclerView>(R.id.mRlvList)!!
val Activity.mSmlRefreshContainer: SmartRefreshLayout get() = findViewById<SmartRefreshLayout>(R.id.mSmlRefreshContainer)!!
