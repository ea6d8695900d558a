/*
 * Bottom-aligned dialog where the user picks a layout mode, colour, font size and font style for
 * the current draft's template. bindTemplate fills the mode buttons and three grid adapters from
 * one template, and onModeClick and the adapters record the user's picks. On dismissal,
 * saveAndClose writes any changes into the shared DraftDataLiveData draft and persists them on an
 * io thread through DraftSaveConsumer and saveDraft. Pending saves sit in disposables so they can
 * be cancelled, and the owning activity hears about closing through CloseCallback.
 */
package app.template.settings;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import clicks.ClickDispatcher;
import app.draft.DraftManager;
import app.draft.dao.DataSourceChecker;
import app.util2.CommonHelper;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.widget.NavigationClickListener;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.album.template.bean.TemplateAllBean;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;

import dialog.BaseDialog;

import adapter.ColorAdapter;
import adapter.FontLevelAdapter;
import adapter.FontStyleAdapter;


/**
 * 模板设置界面，包含版式/颜色设置
 */
public final class TemplateSettingDialog extends BaseDialog {

	/**
	 * 回调接口
	 */
	public interface CloseCallback {
		/**
		 * 窗口关闭时回调
		 */
		void onClose();
	}

	/**
	 * 当前模板
	 */
	private TemplateAllBean.Tpl tpl;
	/**
	 * 当前配置项
	 */
	private int mode = 0;
	/**
	 * 关闭时的回调
	 */
	private WeakReference<CloseCallback> callback;
	/**
	 * Holds the observers of pending async saves so dismiss and release can dispose them; release
	 * sets it to null, after which new saves are no longer tracked.
	 */
	protected CompositeDisposable disposables = new CompositeDisposable();

	//版式
	private ImageView selectIv;
	private ScrollView scrollView;
	private ConstraintLayout modeArea;
	private TextView modePortraitTv;
	private View modeEmptyView;
	private TextView modeLandscapeTv;
	private View segmentView;

	//颜色
	private ConstraintLayout colorArea;
	private GridView colorGv;
	private ColorAdapter colorPicker;

	//字号
	private ConstraintLayout sizeArea;
	private GridView sizeGv;
	private FontLevelAdapter sizePicker;

	//字体
	private ConstraintLayout fontArea;
	private GridView fontGv;
	private FontStyleAdapter fontPicker;
    private boolean modeChanged = false;

	/**
	 * 构造函数
	 *
	 * @param context Context
	 */
	public TemplateSettingDialog(FragmentActivity context) {
		super(context, R.layout.xng_template_setting_dialog_layout);
		initView(context);
	}

	private void initView(final FragmentActivity context) {
		// The activity must implement CloseCallback or this cast throws; the weak reference lets the
		// activity be collected while the dialog lives.
		callback = new WeakReference<>((CloseCallback) context);
		WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
		params.width = CommonHelper.getScreenWidth(mContext);
		mDialog.getWindow().setAttributes(params);

		selectIv = mContentView.findViewById(R.id.select_iv);
		scrollView = mContentView.findViewById(R.id.scroll_view);
		modeArea = mContentView.findViewById(R.id.mode_area);
		modePortraitTv = mContentView.findViewById(R.id.mode_portrait_tv);
		modeEmptyView = mContentView.findViewById(R.id.mode_empty_view);
		modeLandscapeTv = mContentView.findViewById(R.id.mode_landscape_tv);
		segmentView = mContentView.findViewById(R.id.segment_view);
		colorArea = mContentView.findViewById(R.id.color_area);

		colorGv = mContentView.findViewById(R.id.color_gv);
		sizeArea = mContentView.findViewById(R.id.cv_size_area);
		sizeGv = mContentView.findViewById(R.id.gv_size_b);
		fontArea = mContentView.findViewById(R.id.cv_font_area);
		fontGv = mContentView.findViewById(R.id.gv_font_b);

		selectIv.setOnClickListener(new ClickDispatcher(8, this));
		// Cancel by back press or outside touch, enabled in createDialog, also ends in
		// saveAndClose through this listener.
		mDialog.setOnDismissListener(new TemplateDismissListener(this));
	}

	/**
	 * Records a mode button press: the portrait view sets mode 1 and the landscape view mode 2,
	 * each with its matching style; modeChanged becomes true even if v is neither view, which
	 * still makes saveAndClose write the draft.
	 */
	public static void onModeClick(TemplateSettingDialog dialog, View v) {
		dialog.modeChanged = true;
		if (v == dialog.modePortraitTv) {
			dialog.updateModeStyle(true);
			dialog.mode = 1;
		} else if (v == dialog.modeLandscapeTv) {
			dialog.updateModeStyle(false);
			dialog.mode = 2;
		}
	}

	/**
	 * Runs on an io thread from DraftSaveConsumer, and does nothing if no DataSourceChecker
	 * instance exists. It reads the dialog's colour picker, mode and template when it runs, not
	 * when the save was queued.
	 */
	public static void saveDraft(TemplateSettingDialog dialog, FetchDraftData.DraftData draft, long mt) {
		if (DataSourceChecker.getInstance() != null) {
			DataSourceChecker.getInstance().updateDraftTemplate(draft.getId(), dialog.colorPicker.getSelectedColor(),
									dialog.mode, dialog.tpl.getId(), mt);
		}
	}

	/**
	 * True gives the portrait view bold text and the shape_pink_fill_4dp background while the
	 * landscape view gets normal text and shape_white_fill_4dp; false swaps the two.
	 */
	private void updateModeStyle(boolean mobile) {
		if (mobile) {
			modePortraitTv.setBackgroundResource(R.drawable.shape_pink_fill_4dp);
			modePortraitTv.setTextColor(Color.parseColor("#FF2064"));
			modePortraitTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			modeEmptyView.setVisibility(View.VISIBLE);

			modeLandscapeTv.setBackgroundResource(R.drawable.shape_white_fill_4dp);
			modeLandscapeTv.setTextColor(Color.parseColor("#828A99"));
			modeLandscapeTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		} else {
			modePortraitTv.setBackgroundResource(R.drawable.shape_white_fill_4dp);
			modePortraitTv.setTextColor(Color.parseColor("#828A99"));
			modePortraitTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
			modeEmptyView.setVisibility(View.VISIBLE);

			modeLandscapeTv.setBackgroundResource(R.drawable.shape_pink_fill_4dp);
			modeLandscapeTv.setTextColor(Color.parseColor("#FF2064"));
			modeLandscapeTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		}
	}

	/**
	 * Disposing the tracked observers first cancels any save still queued.
	 */
	@Override
	public final void dismiss() {
		if (disposables != null) {
			disposables.clear();
		}
		super.dismiss();
	}

	@Override
	protected final void createDialog() {
		mDialog = new Dialog(mContext, R.style.bottom_dialog_theme);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().setWindowAnimations(R.style.BottomInAndOutStyle);

        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(mContentView);
	}

	/**
	 * 释放对象
	 */
	public final void release() {
		// After release, dismiss and saveAndClose skip the null disposables, and onClose is no
		// longer called.
		if (disposables != null) {
			disposables.clear();
			disposables = null;
		}
		if (callback != null) {
			callback.clear();
			callback = null;
		}
	}

	/**
	 * 保存更改过得配置，并且关闭窗口
	 */
	public final void saveAndClose() {
		// Precondition when any flag is set: bindTemplate has run, since colorPicker and tpl are
		// dereferenced below without null checks.
		boolean hasChanged = false;
		if (modeChanged || (colorPicker != null && colorPicker.isUserSelected())) {
			hasChanged = true;
		}
		if (sizePicker != null && sizePicker.isUserSelected()) {
			hasChanged = true;
		}
		if (fontPicker != null && fontPicker.isUserSelected()) {
			hasChanged = true;
		}

		if (hasChanged) {	//若更新过
			// The draft is edited in place; a null draft means nothing is saved, but the callback
			// and dismissal below still run.
			final FetchDraftData.DraftData draft = DraftDataLiveData.getInstance().getValue();

			if (draft != null) {
				if (draft.getTpl() == null) {
					draft.setTpl(new FetchDraftData.DraftData.TplBean());
				}
				// Stored model 0 counts as mode 1, so crops reset only on a real layout change:
				// stored 2 with mode 1 resets, stored 0 with mode 1 does not, stored 0 with mode 2
				// does.
				if ((draft.getTpl().getModel() != mode && draft.getTpl().getModel() != 0)
						|| (draft.getTpl().getModel() == 0 && mode != 1)) {
					//清除裁剪数据，重新裁剪
					List<FetchDraftData.DraftData.MediaBean> medias = draft.getMedia();
					if (medias != null && medias.size() > 0) {
						for (int i = 0; i < medias.size(); i++) {
							FetchDraftData.DraftData.MediaBean media = medias.get(i);
							if (media != null) {
								FetchDraftData.DraftData.CropShowRecover recover = media.getCrop_show_recover();
								if (recover != null) {
									recover.setModel(0);
								}
							}
						}
					}
				}

				// Colour and mode are always overwritten, while font name and level change only
				// when their pickers hold a non-empty value, so an empty pick keeps the draft's
				// old setting.
				draft.getTpl().setColor(colorPicker.getSelectedColor());
				draft.getTpl().setModel(mode);
				if (fontPicker != null && !TextUtils.isEmpty(fontPicker.getSelectedStyle())) {
					draft.getTpl().setFname(fontPicker.getSelectedStyle());
				}
				if (sizePicker != null && !TextUtils.isEmpty(sizePicker.getSelectedLevel())) {
					draft.getTpl().setFlevel(sizePicker.getSelectedLevel());
				}
				draft.getTpl().setId(tpl.getId());

				int defaultId = DraftManager.DEFAULT_ID;
				// The same mt goes on the draft and into DraftSaveConsumer, so memory and storage
				// carry one modification time.
				long mt = System.currentTimeMillis();
				draft.setMt(mt);
				DraftDataLiveData.getInstance().setDraftDataValue(draft);
				// 异步保存模板设置
				Observable observable = Observable.just(draft)
						.subscribeOn(Schedulers.io())
						.observeOn(Schedulers.io());
				// onNext runs DraftSaveConsumer and onError logs through ErrorLogConsumer(0); the
				// complete and subscribe hooks do nothing.
				LambdaObserver observer = new LambdaObserver<>(new DraftSaveConsumer(this, draft, mt),
						new ErrorLogConsumer(0),
						Functions.EMPTY_ACTION, Functions.emptyConsumer());
				observable.subscribe(observer);

				// Tracked only while disposables is live; after release the save still runs but
				// can no longer be cancelled.
				if (disposables != null && !disposables.isDisposed()) {
					disposables.add(observer);
				}
			}
		}

		if (callback != null && callback.get() != null) {
			callback.get().onClose();
		}
		// Calls BaseDialog's dismiss, skipping this class's override, so the save queued above is
		// not disposed.
		super.dismiss();
	}

	/**
	 * 绑定模板数据展示
	 *
	 * @param tpl 模板数据
	 */
	public final boolean bindTemplate(final TemplateAllBean.Tpl tpl) {
		// A null template returns false and leaves all earlier state, including the previous
		// pickers, unchanged.
		if (tpl == null) {
			return false;
		}
		modeChanged = false;
		this.tpl = tpl;
		// 判断展示版式
		final List<TemplateAllBean.Model> models = tpl.getModel();
		// With no models the mode area is hidden and mode falls back to 1, the value saveAndClose
		// treats like a stored 0.
		if (Util.isEmpty(models)) {
			modeArea.setVisibility(View.GONE);
			segmentView.setVisibility(View.GONE);

			this.mode = 1;
		} else {
			modeArea.setVisibility(View.VISIBLE);
			segmentView.setVisibility(View.VISIBLE);
			//只有一种形式
			if (models.size() == 1) {
				// A single model hides the landscape button and sets no click listeners, so mode
				// stays at that model's num_id and modeChanged stays false.
				modeLandscapeTv.setVisibility(View.GONE);
				modePortraitTv.setBackgroundResource(R.drawable.shape_pink_fill_4dp);

				//保存最新的
				this.mode = models.get(0).getNum_id();
			} else {
				final FetchDraftData.DraftData draft = DraftDataLiveData.getInstance().getValue();

				// The draft's mode is restored only if it belongs to this same template and is
				// above 0; otherwise portrait, mode 1, is preselected.
				if (draft != null
						&& draft.getTpl() != null
						&& draft.getTpl().getId() == this.tpl.getId()
						&& draft.getTpl().getModel() > 0) {
					int inMode = draft.getTpl().getModel();
					updateModeStyle(inMode == 1);
					this.mode = inMode;
				} else {
					updateModeStyle(true);
					this.mode = 1;
				}

				modePortraitTv.setOnClickListener(new NavigationClickListener(6, this));

				modeLandscapeTv.setOnClickListener(new share.ClickDispatcher(4, this));
			}
		}

		//颜色
		colorPicker = new ColorAdapter(mContext);
		// New adapters are built on every bind, replacing those of an earlier template, so
		// saveAndClose reads only this template's pickers.
		colorGv.setAdapter(colorPicker);

		if (Util.isEmpty(this.tpl.getColors())) {
			// segmentView ends up following the colour list, since these calls override the
			// visibility set in the mode section.
			segmentView.setVisibility(View.GONE);
			colorArea.setVisibility(View.GONE);
		} else {
			segmentView.setVisibility(View.VISIBLE);
			colorArea.setVisibility(View.VISIBLE);
			colorPicker.setData(this.tpl.getColors(), this.tpl.getId());
		}

		//大小设置
		sizePicker = new FontLevelAdapter(mContext);
		sizeGv.setAdapter(sizePicker);
		// An empty size or font list only hides its area; the adapter still exists, so the null
		// checks in saveAndClose pass.
		if (Util.isEmpty(this.tpl.getFont_level())) {
			sizeArea.setVisibility(View.GONE);
		} else {
			sizeArea.setVisibility(View.VISIBLE);
			sizePicker.setData(this.tpl.getFont_level(), this.tpl.getId());
		}

		//字体设置
		fontPicker = new FontStyleAdapter(mContext);
		fontGv.setAdapter(fontPicker);
		if (Util.isEmpty(this.tpl.getFont_style())) {
			fontArea.setVisibility(View.GONE);
		} else {
			fontArea.setVisibility(View.VISIBLE);
			fontPicker.setData(this.tpl.getFont_style(), this.tpl.getId());
		}

		scrollView.smoothScrollTo(0, 0);
        return true;
	}

}
