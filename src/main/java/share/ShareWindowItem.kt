/*
 * Holds one share option: its label, the drawable resource id of its icon, and its click handler.
 */
package share

import android.view.View

data class ShareWindowItem(
    val title: String,
    val icon: Int,
    val onClickListener: View.OnClickListener
)
