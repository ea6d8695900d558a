/*
 * Starts a search from the keyboard: the IME search action or an Enter key-down hides the soft
 * keyboard and calls performSearch, and returning true marks the event as consumed.
 */
package cn.garbevel.lanvabex.search

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import kotlinx.android.synthetic.main.activity_search_main.*

class SearchEditorActionListener(private val activity: SearchMainActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // react to the search action or the enter key
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
            (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)) {
            val systemService = activity.et_search_key?.context?.getSystemService(Context.INPUT_METHOD_SERVICE)
            (systemService as InputMethodManager)
                .hideSoftInputFromWindow(activity.et_search_key.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            activity.performSearch()
            return true
        }
        // Other actions, including the Enter key-up, return false so the TextView handles them as
        // usual; counting only key-down keeps one press to one search.
        return false
    }
}
