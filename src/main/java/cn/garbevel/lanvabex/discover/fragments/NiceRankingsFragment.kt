/*
 * Shows one ranking of users, chosen by the "position" argument, with the top three entries in
 * fixed header slots and the rest in a RecyclerView list. initData sets up the adapter, picks the
 * week, month or total list from the serialized "data" argument and passes it to bindTopThree.
 * bindTopThree fills the slots through bindRankItem and gives the remaining entries to the
 * adapter. Click listeners are attached only afterwards, because they read the first, second and
 * third items that bindTopThree stores; each opens the person page for that entry's mid.
 */
package cn.garbevel.lanvabex.discover.fragments

import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.discover.NiceRankingAdapter
import cn.garbevel.common.base.BaseTrackFragment
import cn.garbevel.common.utils.GlideUtils
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager
import cn.garbevel.common.xlog.xLog
import cn.garbevel.lanvabex.basicbussiness.R
import cn.garbevel.lanvabex.discover.bean.NiceRankingsBean
import cn.garbevel.lanvabex.discover.bean.NiceRankingsSubBean
import cn.garbevel.lanvabex.me.activity.PersonMainActivity
import kotlinx.android.synthetic.main.fragment_nice_rankings_layout.*
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class NiceRankingsFragment : BaseTrackFragment() {
    private val tag = NiceRankingsFragment::class.java.simpleName
    /**
     * The adapter is built on this same Items instance, so clearing and refilling it in
     * bindTopThree changes what the list shows.
     */
    private var items = Items()
    private var adapter = MultiTypeAdapter(items)
    private var position: Int = DEFAULT_INDEX

    /**
     * Set by bindTopThree; one stays null when the list is too short to fill its slot, and then
     * that slot gets no click listener.
     */
    private var firstItem: NiceRankingsSubBean? = null
    private var secondItem: NiceRankingsSubBean? = null
    private var thirdItem: NiceRankingsSubBean? = null


    override fun getLayoutId(): Int {
        return R.layout.fragment_nice_rankings_layout
    }

    override fun initData() {
        rv_list.layoutManager = MyLinearLayoutManager(activity)
        adapter.register(NiceRankingsSubBean::class.java, NiceRankingAdapter(requireContext()))
        rv_list.adapter = adapter
        arguments?.let {
            position = it.getInt("position", 0)
            var bean = it.getSerializable("data") as NiceRankingsBean.DataBean
            // Only 0, 1 and 2 pick a list; any other value binds nothing, leaving the header slots
            // and list as the layout has them.
            when (position) {
                0 -> {
                    var weekList = bean.week_list
                    bindTopThree(weekList)
                }
                1 -> {
                    var monthList = bean.month_list
                    bindTopThree(monthList)
                }
                2 -> {
                    var totalList = bean.total_list
                    bindTopThree(totalList)
                }
            }
        }

        firstItem?.mid?.toLong()?.let {
            rl_first.setOnClickListener(RankingUserClickListener(this, it))
        }
        secondItem?.mid?.toLong()?.let {
            rl_second.setOnClickListener(RankingUserClickListenerCopy(this, it))
        }
        thirdItem?.mid?.toLong()?.let { mid ->
            rl_third.setOnClickListener {
                PersonMainActivity.startWithMid(context, mid)
            }
        }
    }

    override fun initViews() {
        xLog.i(tag, "init view NiceRankingsFragment")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Works on a copy of itemList, dropping its first three entries, so only the remainder goes
     * to the adapter.
     */
    fun bindTopThree(itemList: MutableList<NiceRankingsSubBean>) {
        val itemList = itemList.toMutableList()
        try {
            // All three slots start hidden, and bindRankItem shows only the ones it fills.
            rl_first.visibility = View.INVISIBLE
            rl_second.visibility = View.INVISIBLE
            rl_third.visibility = View.INVISIBLE

            // With fewer than three entries, indexing the emptied copy throws; the catch logs it
            // and the remaining slots stay hidden. For example, two entries fill the first two
            // slots and leave the list empty, while five entries fill all slots and list two.
            firstItem = itemList[0]
            bindRankItem(firstItem, rl_first, iv_first_header, tv_first_nike, tv_first_nice_count)
            itemList.removeAt(0)

            secondItem = itemList[0]
            bindRankItem(
                secondItem,
                rl_second,
                iv_second_header,
                tv_second_nike,
                tv_second_nice_count
            )
            itemList.removeAt(0)

            thirdItem = itemList[0]
            bindRankItem(thirdItem, rl_third, iv_third_header, tv_third_nike, tv_third_nice_count)
            itemList.removeAt(0)

        } catch (e: Exception) {
            xLog.e(tag, e.message)
        } finally {
            // Runs on both paths, so the adapter always gets whatever entries were not taken for
            // the slots.
            items.clear()
            items.addAll(itemList)
            adapter.notifyDataSetChanged()

        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
        fun bindRankItem(
            item: NiceRankingsSubBean?,
            rl_first: RelativeLayout,
            iv_first_header: ImageView,
            tv_first_nike: TextView,
            tv_first_nice_count: TextView
        ) {
            // A null item leaves the slot's views untouched.
            item?.let {
                rl_first?.visibility = View.VISIBLE
                iv_first_header?.let {
                    GlideUtils.loadCircleImage(it, item.hurl)
                }

                tv_first_nike?.text = item.nick

                item.nice_num.toLong()?.let {
                    // The count sits between a two-character prefix and a one-character suffix, so
                    // the digits start at index 2.
                    val text = "佳作" + item.nice_num.toLong() + "个"
                    // For example, nice_num 128 makes the span cover indices 2 to 5, just the
                    // three digits, sized with the system display metrics.
                    val ssh = SpannableStringBuilder(text)
                    //数字部分使用 14sp 字号
                    val absStyle = AbsoluteSizeSpan(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_SP,
                            14f,
                            Resources.getSystem().displayMetrics
                        ).toInt()
                    )

                    /**
                     * 参数1 what：可以为 ImageSpan、ForegroundColorSpan、AbsoluteSizeSpan
                     * 参数2 start：起始位置
                     * 参数3 end：结束位置
                     * 参数4 flags：属性
                     * Spanned.SPAN_EXCLUSIVE_INCLUSIVE ： 前面不包括 后面包括
                     */
                    ssh.setSpan(
                        absStyle,
                        2,
                        2 + item.nice_num.toLong().toString().length,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    tv_first_nice_count?.text = ssh
                }

            }
        }
    }
}
