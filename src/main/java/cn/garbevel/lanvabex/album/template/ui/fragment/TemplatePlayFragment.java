/*
 * Shows a swipeable pager of templates with title, tip and label views, and turns the select
 * button into a draft choice. A host calls updateTemplates, plus setters such as setFromPosition
 * and setActivityId, to supply the list, start position and origin page. initData then hands that
 * same list to a TemplatePageListener and a TemplateDetailAdapter and applies the starting
 * template. The TemplateView methods (showTemplate, showTip, showOrientation, setEditable,
 * scrollToPage) update currentTpl and the views, and TemplatePageListener receives this fragment
 * as its view. Selecting either starts a new creation flow or saves the template into the draft
 * through the host activity's callback, then posts back to the list and closes.
 */
package cn.garbevel.lanvabex.album.template.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.base.MultiFragmentObserver;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.album.ProductAlbumArgBean;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.widget.NavigationClickListener;
import cn.garbevel.common.widget.NoticeDialog;
import cn.garbevel.lanvabex.album.EventDispatcher;
import cn.garbevel.lanvabex.album.ProductMainActivity;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.album.template.bean.TemplateAllBean.Tpl;
import cn.garbevel.lanvabex.album.template.interfaces.TemplateFragmentCallback;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.jeremyliao.liveeventbus.LiveEventBus;

import adapter.TemplateDetailAdapter;
import app.draft.DraftManager;
import app.draft2.DraftDataManager;
import app.filter.FilterEvent;
import app.util2.CommonHelper;
import album.template.NativeFileScanner;
import app.template.mvp.TemplatePageListener;
import app.template.mvp.TemplateView;
import com.alibaba.android.arouter.launcher.ARouter;
import app.template.settings.TemplateSettingDialog;
import app.abtest.CollectManager;
import transformer.PageTransformer;
import app.user.UserRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 模板播放界面
 */
public class TemplatePlayFragment extends BaseFragment implements TemplateView {

  /**
   * initData falls back to this page when position is zero or negative.
   */
  public static final int INITIAL_PAGE = 0;
  @BindView(R.id.template_play_nv) NavigationBar mNavigationBar;
  @BindView(R.id.template_player_viewpager) public ViewPager mViewPager;
  @BindView(R.id.template_player_title_tv) TextView mTitleTv;
  @BindView(R.id.template_player_subtitle_tv) TextView mSubTitleTv;
  @BindView(R.id.template_player_model_tv) TextView mModelTv;
  @BindView(R.id.template_player_color_tv) TextView mColorlTv;
  @BindView(R.id.template_player_modify_tv) TextView mModifyTv;
  @BindView(R.id.template_player_select_btn) Button mSelectBtn;

  /**
   * The same list instance is given to both the page listener and the adapter, so both read one
   * data set; updateTemplates replaces it wholesale.
   */
  private List<Tpl> tplList;
  private TemplateDetailAdapter pagerAdapter;
  /**
   * Start page index stored by updateTemplates and read by initData.
   */
  private int position;
  /**
   * Analytics from_position value; onClick replaces its local copy with "showLyrics" for the music
   * origin.
   */
  private String fromPosition = "";
  /**
   * Origin tag: "1" means direct-create mode, other values are page class names compared in
   * onClick and postBackEvent; it stays null until updateTemplates runs.
   */
  private String fromPage;
  private String activityId = "";
  private TemplatePageListener pageListener;
  /**
   * Template currently on screen; onClick and refreshAndNotify act on it.
   */
  private Tpl currentTpl;
  /**
   * Host activity, cast in onAttach; used to save drafts and close this fragment.
   */
  private TemplateFragmentCallback callback;
  /**
   * Created lazily on the first modify click and dismissed and released in onDestroyView.
   */
  private TemplateSettingDialog modifyHelper;

  public final void setFromPosition(String string) {
    this.fromPosition = string;
  }

  @Override protected final void initViews() {
    //预加载页数:1
    mViewPager.setOffscreenPageLimit(1);
    //页面间隔
    mViewPager.setPageMargin(Util.dpToPx(getContext(), 20));
    mViewPager.setPageTransformer(true, new PageTransformer());

    mNavigationBar.setLeftClickListener(new NavigationClickListener(7, this));

    // The pager size is derived from the screen width: width is the screen width minus twice the
    // side margin, and height is 1.5 times that width.
    ConstraintLayout.LayoutParams vpLayoutParams =
        (ConstraintLayout.LayoutParams) mViewPager.getLayoutParams();
    int margin = Util.dpToPx(getContext(), 47);
    double widthScreen = (double) CommonHelper.getScreenWidth(context);
    int heightScreen = -1;
    try {
      Context context = this.context;
      Resources resource = context.getResources();
      DisplayMetrics dm = resource.getDisplayMetrics();
      heightScreen = dm.heightPixels;
    } catch (Exception e) {
      e.printStackTrace();
    }

    // A width/height ratio above 0.55 switches to a 65dp margin, which is also set as left and
    // right margins. For example, 1080x1920 gives 0.5625 and takes this branch, while 1080x2340
    // gives about 0.46 and keeps 47dp, which is then used only to compute the width.
    double divideS = widthScreen / heightScreen;
    if (divideS > 0.55) {
      margin = Util.dpToPx(getContext(), 65);
      vpLayoutParams.setMargins(margin, 0, margin, 0);
    }
    vpLayoutParams.width = CommonHelper.getScreenWidth(context) - 2 * margin;
    //高根据宽和宽高比进行计算
    vpLayoutParams.height = (vpLayoutParams.width / 2 * 3);
    mViewPager.setLayoutParams(vpLayoutParams);

    // The title is capped at half the pager width less 15dp.
    int width = vpLayoutParams.width / 2 - Util.dpToPx(getContext(), 15);
    mTitleTv.setMaxWidth(width);

    //设置通知监听
    LiveEventBus.get("SYNCHRONIZE_SETTINGS", Boolean.class)
        .observe(this, new MultiFragmentObserver(this, 2));
  }

  /**
   * The view is shown and filled only when hide is true; false sets it to GONE. colorSelect picks
   * the orange background with #FA6400 text, otherwise the grey background with #4D5566 text.
   */
  private static void updateLabelView(TextView textView, boolean hide, boolean colorSelect,
      String text) {
    if (!hide) {
      textView.setVisibility(View.GONE);
    } else {
      textView.setVisibility(View.VISIBLE);
      textView.setText(text);
      int drawableID = colorSelect ? R.drawable.shape_orange_text_bg : R.drawable.shape_grey_text_bg;
      textView.setBackgroundResource(drawableID);
      int colorID = colorSelect ? Color.parseColor("#FA6400") : Color.parseColor("#4D5566");
      textView.setTextColor(colorID);
    }
  }

  /**
   * These calls can arrive after the views are unbound or the fragment is detached, so a null view
   * or null context makes them a no-op.
   */
  @Override public final void setEditable(boolean edit) {
    if (mModifyTv != null && getContext() != null) {
      mModifyTv.setVisibility(edit ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * Scrolls with animation; the same null-view and null-context guard applies.
   */
  @Override public final void scrollToPage(int page) {
    if (mViewPager != null && getContext() != null) {
      mViewPager.setCurrentItem(page, true);
    }
  }

  /**
   * A null tpl leaves everything unchanged. Otherwise both labels and the modify entry are reset
   * to hidden, so they appear only if showTip, showOrientation or setEditable is called again
   * afterwards.
   */
  @Override public final void showTemplate(Tpl tpl) {
    if (getContext() == null) return;
    if (tpl != null) {
      this.currentTpl = tpl;
      String title = tpl.getTitle();
      if (mTitleTv != null && getContext() != null) {
        mTitleTv.setText(title);
      }
      String tip = tpl.getTip();
      if (mSubTitleTv != null && getContext() != null) {
        mSubTitleTv.setText(tip);
      }
      showTip("", false, false);
      showOrientation("", false, false);
      setEditable(false);

      // The button is selected when this template's id matches the draft's template id. In
      // direct-create mode it is always unselected and labelled "选择".
      boolean select = tpl.getId() == DraftDataManager.getInstance().getTemplateId();

      if (getContext() != null && mSelectBtn != null) {
        if (isDirectCreate()) {
          select = false;
        }
        mSelectBtn.setSelected(select);
        String btnText = select ? "已选择此模板" : "选择";
        mSelectBtn.setText(btnText);
      }
    }
  }

  @Override public final void showOrientation(String orientation, boolean hide, boolean colorSelect) {
    if (mModelTv != null && getContext() != null) {
      updateLabelView(mModelTv, hide, colorSelect, orientation);
    }
  }

  @Override public final void showTip(String tip, boolean hide, boolean colorSelect) {
    if (mColorlTv != null && getContext() != null) {
      updateLabelView(mColorlTv, hide, colorSelect, tip);
    }
  }

  /**
   * True only when fromPage is exactly "1"; null or empty gives false.
   */
  public final boolean isDirectCreate() {
    if (TextUtils.isEmpty(fromPage)) return false;
    return fromPage.equals("1");
  }

  /**
   * Repeat taps are filtered twice, by the debouncing listeners and by Util.isFastDoubleClick. The
   * view id then picks one of four actions.
   */
  @OnClick public void onClick(View view) {
    if (Util.isFastDoubleClick()) return;
    int id = view.getId();
    if (id == R.id.template_player_modify_tv) {
      if (getContext() == null || currentTpl == null) return;
      // The dialog is reused across clicks. Playback is paused only when bindTemplate accepts the
      // template, and onResume skips resuming while the dialog is showing.
      if (modifyHelper == null) {
        modifyHelper = new TemplateSettingDialog(getActivity());
      }
      if (modifyHelper.bindTemplate(currentTpl)) {
        modifyHelper.show();
        if (pagerAdapter != null) pagerAdapter.pause();
      }
    } else if (id == R.id.template_player_left_btn) {
      // The direction flag is true for left and false for right, passed together with the current
      // pager index.
      if (pageListener != null) {
        pageListener.goToAdjacentPage(mViewPager.getCurrentItem(), true);
      }
    } else if (id == R.id.template_template_right_btn) {
      if (pageListener != null) {
        pageListener.goToAdjacentPage(mViewPager.getCurrentItem(), false);
      }
    } else if (id == R.id.template_player_select_btn) {
      // The direct-create path builds a fresh draft and opens the creation screen instead of
      // changing the existing draft.
      if (isDirectCreate()) {
        // 未登录则跳转登录页
        if(!UserRouter.isMember()){
          // Non-members are sent to the login route and nothing else happens.
          ARouter.getInstance().build("/user/login").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
          return;
        }
        // 去创作页面
        if(pageListener != null){
          // 重选颜色
          String color = "";
          if (currentTpl.getColors() != null && currentTpl.getColors().size() > 0 ) {
            if (currentTpl.getColors().get(0) != null) {
              color = currentTpl.getColors().get(0).getColor_value();
            }
          }

          // A null model list keeps 1, and exactly one model uses its num_id. Zero or several
          // models use 1 for the search and music origins, otherwise
          // TemplateAllFragment.getModelType().
          int model = 1;
          // 重选模式
          if (currentTpl.getModel() != null && currentTpl.getModel().size() != 1 ) {
            if ("TemplateSearchFragment".equals(fromPage)
                || "TemplateMusicFragment".equals(fromPage)) {
              model = 1;
            } else {
              model = TemplateAllFragment.getModelType();
            }
          } else if (currentTpl.getModel() != null && currentTpl.getModel().size() == 1 ) {
            // 只有一种模式则用自带的
            model = currentTpl.getModel().get(0).getNum_id();
          }

          // The new draft gets the first color (or ""), the chosen model and the template id. It
          // is published to DraftDataLiveData, then passed to ProductMainActivity with sourceType
          // 1 and activityId before this fragment closes.
          FetchDraftData.DraftData draftData = DraftManager.createDraft();
          if (draftData.getTpl() == null) {
            draftData.setTpl(new FetchDraftData.DraftData.TplBean());
          }
          draftData.getTpl().setColor(color);
          draftData.getTpl().setModel(model);
          draftData.getTpl().setId(currentTpl.getId());
          DraftDataLiveData.getInstance().setDraftDataValue(draftData);

          ProductAlbumArgBean bean = new ProductAlbumArgBean();
          bean.draftBean = draftData;
          bean.sourceType = 1;
          bean.activityID = activityId;
          ProductMainActivity.Starter.start(getContext(),bean);
          // 并关闭该页面
          closeFragment();
        }
        return;
      }
      if (pageListener != null) {
        // The local fromPage declared below shadows the field, so the checks before it read the
        // field and later checks use this.fromPage explicitly.
        String fromPostion = fromPosition;
        boolean isFromAll = fromPage.equals("TemplateAllSecondFragment")
            || fromPage.equals("TemplateAllFragment");
        boolean isSearch = fromPage.equals("TemplateSearchFragment");
        boolean isMusic = fromPage.equals("TemplateMusicFragment");

        // The page tag defaults to "choseTemplatePage". The music origin keeps that default and
        // only changes from_position to "showLyrics".
        String fromPage = "choseTemplatePage";

        if (isFromAll) {
          fromPage = "choseTemplatePage";
        } else if (isSearch) {
          fromPage = "templateSearchPage";
        } else if (isMusic) {
          fromPostion = "showLyrics";
        }

        // The click analytics event is sent only for the all, search and music origins.
        if (isFromAll || isSearch || isMusic) {
          HashMap params = new HashMap(10);
          params.put("page", "templatePreviewPage");
          params.put("from_page", fromPage);
          params.put("from_position", fromPostion);
          params.put("type", "button");
          params.put("name", "choseTemplate");
          CollectManager.sendEvent("click", params, new HashMap<>(10), false);
        }

        // If the template is already the draft's, nothing is saved and the list is told to return
        // to it. Otherwise the first color, font level and font style are taken, with "" as the
        // fallback for a null or empty list or a null first item.
        if (pageListener.canApplyTemplate(currentTpl)) {
          //已选择的就是当前模板，直接返回列表
          if (currentTpl.getId() == DraftDataManager.getInstance().getTemplateId()) {
            FilterEvent filterEvent = new FilterEvent();
            postBackEvent(filterEvent);
          } else {
            String color =
                (currentTpl.getColors() != null && currentTpl.getColors().size() > 0) ?
                    (currentTpl.getColors().get(0) != null ?
                        currentTpl.getColors().get(0).getColor_value() : "") : "";
            String level =
                (currentTpl.getFont_level() != null && currentTpl.getFont_level().size() > 0) ?
                    (currentTpl.getFont_level().get(0) != null ?
                        currentTpl.getFont_level().get(0).getLevel() : "") : "";
            String style =
                (currentTpl.getFont_style() != null && currentTpl.getFont_style().size() > 0) ?
                    (currentTpl.getFont_style().get(0) != null ?
                        currentTpl.getFont_style().get(0).getStyle() : "") : "";

            // Templates with zero or several models save with type 1 for the search and music
            // origins, else TemplateAllFragment.getModelType(), and pass a NativeFileScanner built
            // on this fragment. The music origin also tracks the chosen id.
            if (currentTpl.getModel() != null && currentTpl.getModel().size() != 1) {
              int type;
              if ("TemplateSearchFragment".equals(this.fromPage)
                  || "TemplateMusicFragment".equals(this.fromPage)) {
                type = 1;
              } else {
                type = TemplateAllFragment.getModelType();
              }
              callback.saveTemplateDraft(color, type, level, style, currentTpl.getId(),
                  new NativeFileScanner(this));
              //如果是音频页点击的，通知调用
              if ("TemplateMusicFragment".equals(this.fromPage)) {
                CommonHelper.trackChoseTemplate(currentTpl.getId());
              }
            } else {
              //模板只有一种模式时使用该模式
              int orientation = 1;
              // A null model list keeps orientation 1; a single model uses its num_id. The save
              // then passes an EventDispatcher built on this fragment.
              if (currentTpl.getModel() != null && currentTpl.getModel().size() == 1) {
                orientation = currentTpl.getModel().get(0).getNum_id();
              }
              callback.saveTemplateDraft(color, orientation, level, style, currentTpl.getId(),
                  new EventDispatcher(2, this));
            }
          }
        }
      }
    }
  }

  /**
   * An empty list is created when updateTemplates never supplied one. In that case tplList.get
   * throws for position 0 and the catch logs it, leaving the listener and adapter attached but no
   * template applied.
   */
  @Override protected final void initData() {
    try {
      if (tplList == null) {
        tplList = new ArrayList<>();
      }
      //page 监听器，管理ViewPager效果
      pageListener = new TemplatePageListener(this);
      pageListener.setTemplates(tplList);
      mViewPager.addOnPageChangeListener(pageListener);
      //配置模板容器
      pagerAdapter = new TemplateDetailAdapter(getContext(), tplList);
      mViewPager.setAdapter(pagerAdapter);
      //展示模板位置
      if (position <= 0) {
        position = INITIAL_PAGE;
      }
      currentTpl = tplList.get(position);
      scrollToPage(position);
      //播放控制器切模板
      pageListener.applyTemplate(currentTpl);
    } catch (Exception e) {
      android.support.v4.media.MediaLogger.error(e, new StringBuilder("initData error:"), "TemplatePlayFragment");
    }
  }

  @Override public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // The host activity must implement TemplateFragmentCallback, or the cast throws
    // ClassCastException.
    callback = ((TemplateFragmentCallback) getActivity());
  }

  /**
   * Data for which Util.isEmpty is true is ignored, keeping the previous state. Otherwise the
   * values are stored, but views refresh immediately only when update is true and initData has
   * already created pageListener; in every other case the values take effect when initData runs.
   */
  public final void updateTemplates(String fromPage, int position, List<Tpl> dataSource,
      boolean update) {

    if (Util.isEmpty(dataSource)) {
      return;
    }

    this.fromPage = fromPage;
    this.position = position;
    this.tplList = dataSource;

    if (update && pageListener != null) {
      // An out-of-range position keeps the previous currentTpl and page, but the new list is still
      // pushed and the old template is reapplied.
      if (dataSource != null && position < dataSource.size()) {
        currentTpl = tplList.get(this.position);
        scrollToPage(this.position);
      }

      pageListener.setTemplates(tplList);
      if (pagerAdapter != null) pagerAdapter.setData(tplList);
      pageListener.applyTemplate(currentTpl);
    }
  }

  public final void closeFragment() {
    // This is a no-op until onAttach has set the callback.
    if (callback != null) callback.closeFragment();
  }

  @Override protected final int getLayoutId() {
    return R.layout.fragment_template_play_layout;
  }

  @Override protected final String getPageName() {
    return "TemplatePlayFragment";
  }

  @Override public final void onPause() {
    super.onPause();
    // Playback stops whenever the fragment leaves the foreground.
    if (pagerAdapter != null) pagerAdapter.pause();
  }

  @Override public final void onResume() {
    super.onResume();
    // Resuming is skipped while the settings dialog is open, so playback stays paused under it.
    if (modifyHelper != null && modifyHelper.isShowing()) return;
    if (pagerAdapter != null) pagerAdapter.resume();
  }

  @Override public final void onDestroyView() {
    // The dialog and the adapter's resources are released before super.onDestroyView.
    if (modifyHelper != null) {
      modifyHelper.dismiss();
      modifyHelper.release();
    }
    modifyHelper = null;
    if (pagerAdapter != null) pagerAdapter.release();
    super.onDestroyView();
  }

  public final void setActivityId(String activityId) {
    this.activityId = activityId;
  }

  @Override public final void showToast(final String tips) {
    if (getContext() == null) return;
    NoticeDialog dialog = new NoticeDialog(getContext(), tips);
    dialog.show();
  }

  /**
   * The all and music origins post NOTIFY_LIST_GOTO_CURRENT with the event. Search posts a
   * go-back, then NOTIFY_LIST_GOTO_TAG_ALL. Other origins post nothing, but every call closes the
   * fragment.
   */
  private void postBackEvent(FilterEvent filterEvent) {
    if ("TemplateAllFragment".equals(fromPage) || "TemplateMusicFragment".equals(fromPage)) {
      LiveEventBus.get("NOTIFY_LIST_GOTO_CURRENT").post(filterEvent);
    } else if ("TemplateSearchFragment".equals(fromPage)) {
      //退出搜索界面
      LiveEventBus.get("NOTIFY_SEARCH_GO_BACK_TO_LIST").post(null);
      LiveEventBus.get("NOTIFY_LIST_GOTO_TAG_ALL").post(filterEvent);
    }
    closeFragment();
  }

  /**
   * Lets code holding only the fragment reach the private postBackEvent; returnToTemplateList does
   * exactly the same.
   */
  public static void backToTemplateList(TemplatePlayFragment fragment) {
    fragment.postBackEvent(new FilterEvent());
  }

  public static void returnToTemplateList(TemplatePlayFragment fragment) {
    fragment.postBackEvent(new FilterEvent());
  }

  /**
   * Does nothing after detach. Otherwise it resumes playback and asks the page listener to show
   * draft info for currentTpl.
   */
  public static void refreshAndNotify(final TemplatePlayFragment fragment) {
    if (fragment.getContext() == null) {
      return;
    }
    if (fragment.pagerAdapter != null) {
      fragment.pagerAdapter.resume();
    }
    if (fragment.pageListener != null) {
      fragment.pageListener.showDraftInfo(fragment.currentTpl);
    }
  }
}
