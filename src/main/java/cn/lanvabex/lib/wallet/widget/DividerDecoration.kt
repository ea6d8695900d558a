package cn.lanvabex.lib.wallet.widget

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/** The dividers between the wallet's income rows. */
class DividerDecoration(context: Context, orientation: Int) : DividerItemDecoration(context, orientation)
