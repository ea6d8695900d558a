/*
 * Edits the title and type of a live through LiveInfoContainerViewModel. A submitSignal opens a
 * title input dialog and stamps startTime, which the cancel path turns into a leave-page duration
 * report. Submitted or cancelled text goes into titleField, and a blank title is replaced by
 * buildLiveTitle(4). Type data from the view model opens a two-level options picker, and the
 * chosen indices go back through onTypeSelected. mode picks the stats channel: 0 uses
 * StatReporter, 1 uses LiveStaticUtil, and any other value reports nothing.
 */
package cn.lanvabex.lib.live.view

import android.content.DialogInterface
import android.graphics.Color
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.databinding.ViewDataBinding
import cn.garbevel.common.stat.StatReporter
import cn.garbevel.live.R
import cn.garbevel.live.databinding.IncludeLiveInfoContainerBinding
import cn.lanvabex.lib.arch.BaseView
import cn.lanvabex.lib.arch.LiveBaseActivity
import cn.lanvabex.lib.live.bean.LiveTypeV2Bean
import cn.lanvabex.lib.live.dialog.CustomDialog
import cn.lanvabex.lib.live.dialog.LiveHostTypeDialog
import cn.lanvabex.lib.live.utils.LiveStaticUtil
import cn.lanvabex.lib.live.viewmodel.LiveInfoContainerViewModel
import com.bigkoo.pickerview.builder.OptionsPickerBuilder

class StartLiveInfoContainerView(
	private val activity: LiveBaseActivity<out ViewDataBinding>,
	private val binding: IncludeLiveInfoContainerBinding,
	private val mode: Int
) : BaseView() {
	private val viewModel by lazy { activity.createViewModel(LiveInfoContainerViewModel::class.java) }
	/**
	 * Stamped when the title dialog opens; reportLeavePage measures elapsed time from it.
	 */
	private var startTime = 0L
	/**
	 * Created on first show, so its preset text is tvTitle as it was at that moment.
	 */
	private val titleDialog: CustomDialog by lazy { createTitleDialog() }

	private val keyListener: DialogInterface.OnKeyListener =
		DialogInterface.OnKeyListener { di, keyCode, _ ->
			Log.i("TAG", "键盘code---" + keyCode)
			when {
				// Back dismisses the dialog and returns false, leaving the event unconsumed.
				keyCode == KeyEvent.KEYCODE_BACK -> {
					di.dismiss()
					return@OnKeyListener false
				}
				// Enter submits the input and closes the dialog, but only while it is showing.
				keyCode == KeyEvent.KEYCODE_ENTER -> {
					if (titleDialog.isShowing) {
						titleDialog.submit()
						titleDialog.dismiss()
					}
					false
				}
				// Returning false lets delete reach the input. Every other key returns true and is
				// treated as handled by this listener.
				keyCode == KeyEvent.KEYCODE_DEL -> {
					false
				}
				else -> {
					true
				}
			}
		}

	/**
	 * Reused each time the picker opens; showTypePicker clears both lists before refilling them.
	 */
	private var typeNames = ArrayList<String?>()
	private var childTypeNames = ArrayList<ArrayList<String?>>()

	private val typeDialog: LiveHostTypeDialog by lazy { createTypeDialog() }

	init {
		with(viewModel) {
			coverState.observe(activity, {
				// A null cover is none yet or a failed upload, which the view model has already toasted.
				when (it.peekContent() != null) {
					true -> {
						binding.tvTitle.visibility = View.VISIBLE
					}
					false -> (activity as LiveBaseActivity<*>).apply {
					}
				}
			})
			submitSignal.observe(activity, {
				// A tap on the title asks for a new one.
				startTime = System.currentTimeMillis()
				titleDialog.show()
				// 显示标题区域
				binding.tvTitle.visibility = View.VISIBLE
			})
			selectedTypeData.observe(activity, {
				// A tap on the type row hands the type list here; the label follows typeField.
				if (it != null) {
					showTypePicker(it)
				}
			})
			typeListData.observe(activity, {
				// Loading the list opens the picker only once the type row has asked for it.
				if (it != null && selectedTypeData.value != null) showTypePicker(it)
			})
		}

		// 初始化标题区域
		setTitleText("")
	}

	private fun createTypeDialog() = LiveHostTypeDialog(activity).apply {
		setListener { type -> viewModel.typeField.set(type) }
	}

	private fun createTitleDialog() = CustomDialog(activity, R.style.customdialogstyle).apply {
		// 让dialog处理键盘事件
		setOnKeyListener(keyListener)
		// 设置输入框提交逻辑
		setSendText("确认")
		// 设置输入框预输入标题文字
		setPresetText(binding.tvTitle.text.toString())
		// 提交回调
		setCallback(object : CustomDialog.SendCallback {
			override fun onSend(text: String) {
				setTitleText(text)
				// Reads back tvTitle rather than text, so a blank submission stores the generated
				// title that setTitleText put there.
				viewModel.titleField.set(binding.tvTitle.text.toString())
			}

			override fun createTextWatcher(editText: EditText): TextWatcher? = null
		})
		setOnCancelListener { dialog ->
			reportLeavePage()
			(dialog as CustomDialog).apply {
				// A null input leaves titleField as it was, and the dismiss listener then fills it
				// if it is still blank.
				inputStr?.apply {
					viewModel.titleField.set(this)
				}
				dismiss()
			}
		}
		setOnDismissListener {
			// Whatever path closed the dialog, a blank titleField is replaced here by a generated
			// title.
			if (viewModel.titleField.get().isNullOrBlank()) viewModel.titleField.set(viewModel.buildLiveTitle(4))
		}
	}

	private fun showTypePicker(bean: LiveTypeV2Bean) {
		typeNames.clear()
		childTypeNames.clear()
		// options1 and option2 are the parent and child positions in typeNames and childTypeNames.
		val pickerView = OptionsPickerBuilder(activity) { options1, option2, _, _ ->
			viewModel.onTypeSelected(options1, option2)
		}.setTitleText("直播主题").setSubmitColor(Color.BLACK).setCancelColor(Color.BLACK).setContentTextSize(20).build<String>()
		bean.getList()?.apply {
			for (i in indices) {
				typeNames.add(this[i].name)
				val values = ArrayList<String?>()
				// Only a parent with a non-null children list adds an inner list to
				// childTypeNames.
				this[i].getChildren()?.apply {
					for (j in indices) {
						values.add(this[j].name)
					}
					childTypeNames.add(values)
				}
			}
		}
		pickerView.setPicker(typeNames, childTypeNames)
		pickerView.show()
	}

	private fun reportChangeTypeClick() {
		if (mode == 0) {
			StatReporter.report("click", "broadcastSettingPage", 0L, "changeLiveType", "button")
		} else if (mode == 1) {
			LiveStaticUtil.reportPushLive(
				"click",
				LiveStaticUtil.PushLiveStaticBean("liveStreamingPage", "changeLiveType", null, "button", null)
			)
		}
	}

	private fun reportLeavePage() {
		// Counts whole seconds by integer division, and under one second nothing is sent. For
		// example, 2500 ms gives 2, sent as 2000 to StatReporter in mode 0 and as "2" to
		// LiveStaticUtil in mode 1.
		val duration = (System.currentTimeMillis() - startTime) / 1000
		if (duration > 0) {
			if (mode == 0) {
				StatReporter.report("leave_page", "changeBroadcastTitlePage", (duration * 1000), "",
					"")
			} else if (mode == 1) {
				LiveStaticUtil.reportPushLive(
					"leave_page",
					LiveStaticUtil.PushLiveStaticBean("editTitleInLiveStreamingPage", null, "${duration}", null, null)
				)
			}
		}
	}

	private fun reportChangeTitleClick() {
		if (mode == 0) {
			StatReporter.report("click", "broadcastSettingPage", 0L, "changeTitle", "button")
		} else if (mode == 1) {
			LiveStaticUtil.reportPushLive(
				"click",
				LiveStaticUtil.PushLiveStaticBean("liveStreamingPage", "changeTitle", null, "button", null)
			)
		}
	}

	private fun setTitleText(title: String?) {
		var text = title
		var start = 0
		var end = text!!.length - 1
		var startChar = false
		// Moves start past leading characters and end before trailing characters at or below ' ',
		// as trim() would. For example, "  ab " ends with start 2 and end 3.
		while (start <= end) {
			val c = text[if (startChar) end else start] <= ' '
			if (!startChar) {
				if (!c) {
					startChar = true
				} else {
					start++
				}
			} else {
				if (!c) {
					break
				}
				end--
			}
		}
		// Only the trimmed part's emptiness is tested, and a non-blank title is shown untrimmed. A
		// blank or empty title, such as the "" passed from init, becomes buildLiveTitle(4).
		text = if (TextUtils.isEmpty(text.subSequence(start, end + 1).toString())) {
			viewModel.buildLiveTitle(4)
		} else {
			title
		}
		binding.tvTitle.text = text
	}

}
