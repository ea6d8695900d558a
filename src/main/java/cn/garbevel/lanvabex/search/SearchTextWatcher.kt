/*
 * Keeps the search box within limits as the user types. Text longer than maxKeywordLength is cut
 * back with a toast, and newlines are removed. The clear button and the home view follow whether
 * the trimmed text is empty.
 */
package cn.garbevel.lanvabex.search

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import cn.garbevel.common.widget.ToastUtils2
import cn.garbevel.common.xlog.XngLogger
import kotlinx.android.synthetic.main.activity_search_main.*

class SearchTextWatcher(private val activity: SearchMainActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        s?.let {
            if (s.toString().length > activity.maxKeywordLength) {
                ToastUtils2.showShortToast("缩减一下范围只输入关键词试试")
                // For example, 30 characters become the first 26. Clearing and appending call this
                // callback again, and that call finds the text within the limit.
                val selection = it.toString().substring(0, activity.maxKeywordLength)
                it.clear()
                it.append(selection)
            }
            val text = it.toString()
            if (text.contains("\n")) it.replace(0, it.length, text.replace("\n", ""))
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        XngLogger.e("", "___s=$s;")

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        activity.run {
            // Whitespace-only text counts as empty, so it hides the clear button and resets the
            // page to the home view.
            if (!et_search_key.text.toString().trim().isEmpty()) {
                rl_key_word_clear.visibility = View.VISIBLE
            } else {
                rl_key_word_clear.visibility = View.GONE
                showSearchHome()
            }
        }
    }
}
