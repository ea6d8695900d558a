/*
 * Hosts the template screens in one container and picks the first one from the launch extras:
 * music mode wins, then "main" or "1" open the play screen, and any other source opens the
 * all-templates list. Fragments navigate through TemplateFragmentCallback; each move hides the
 * current screen and pushes a new one on the back stack, so back shows the hidden screen again.
 * TemplatePresenter loads data and answers through TemplatePresenterCallback. For source "1", one
 * template is loaded by id and handed to the play screen. Extras are read before super.onCreate,
 * so they are set before the base class runs.
 */
package cn.garbevel.lanvabex.produce.template.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import cn.garbevel.common.base.BaseFragmentActivity;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.task.LifecycleTaskRunner;
import cn.garbevel.common.task.LifecycleCallback;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.db.DraftDatabase;
import cn.garbevel.lanvabex.produce.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.produce.callback.DraftSaveCallback;
import cn.garbevel.lanvabex.produce.templatecore.presenter.TemplatePresenter;
import cn.garbevel.lanvabex.produce.templatecore.ui.helper.TemplateDraftHelper;
import cn.garbevel.lanvabex.produce.manager.DurationFormatter;
import cn.garbevel.lanvabex.produce.template.bean.TemplateAllBean;
import cn.garbevel.lanvabex.produce.template.config.TemplateEventKeys;
import cn.garbevel.lanvabex.produce.template.interfaces.TemplateFragmentCallback;
import cn.garbevel.lanvabex.produce.template.interfaces.TemplatePresenterCallback;
import cn.garbevel.lanvabex.produce.template.ui.fragment.TemplateAllFragment;
import cn.garbevel.lanvabex.produce.template.ui.fragment.TemplateMusicFragment;
import cn.garbevel.lanvabex.produce.template.ui.fragment.TemplatePlayFragment;
import cn.garbevel.lanvabex.produce.template.ui.fragment.TemplateSearchFragment;
import cn.garbevel.lanvabex.produce.utils.DraftCacheUtil;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bonree.agent.android.engine.external.ActivityInfo;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

/**
 * Registered under this route path, so it can be opened by route as well as through launch.
 */
@Route(path = "/template/tem_preview")
public class TemplateDetailActivity extends BaseFragmentActivity implements
    TemplatePresenterCallback, TemplateFragmentCallback, TemplateDraftHelper.SettingsSyncListener {

  /**
   * Each fragment field stays null until its screen is created; onTemplateDataReceived tests them
   * to decide where the data goes.
   */
  TemplateAllFragment allFragment;
  TemplateSearchFragment searchFragment;
  TemplatePlayFragment playFragment;
  TemplateMusicFragment musicFragment;

  private TemplatePresenter presenter;

  /**
   * Both come from the launch extras and default to 0 when absent.
   */
  private long albumId;
  private long albumPid;
  /**
   * Overwritten from the "from" extra in onCreate when present.
   */
  private String sourceFrom = "main";
  /**
   * Last tab reported by getTabNameOfClick, given to every new play fragment through
   * setFromPosition.
   */
  private String tabName = "";

  /**
   * The "id" extra becomes albumPid in onCreate; "from" selects the first screen.
   */
  public static void launch(Context ctx, String from, long id, long pid) {
    Intent intent = new Intent(ctx, TemplateDetailActivity.class);
    intent.putExtra("from", from);
    intent.putExtra("albumId", id);//相册id
    intent.putExtra("id", pid);
    ctx.startActivity(intent);
  }

  @Override
  protected int getContentLayout() {
    return R.layout.activity_template_detail;
  }

  /**
   * Because super is skipped, fragment state is not written to outState, and initView builds the
   * screens afresh.
   */
  @Override
  protected void onSaveInstanceState(@NonNull Bundle outState) {
    // 不调用 super，不保存实例状态
  }

  @Override
  public void closeFragment() {
    // Goes through onBackPressed so the same stack-depth rule decides between popping and
    // finishing.
    onBackPressed();
  }

  @Override
  public void fetchData() {
    // The presenter only exists once initDate has run.
    if (presenter != null) {
      presenter.loadTemplates();
    }
  }

  @Override
  public long getAlbumId() {
    return albumId;
  }

  @Override
  public long getAlbumPid() {
    return albumPid;
  }

  @Override
  public void getTabNameOfClick(String tab) {
    tabName = tab;
  }

  @Override
  public void getTemPlateDataById(List<TemplateAllBean.Tpl> tpls, int position) {
    // 拿到数据之后
    if (tpls == null) {
      ToastProgressDialog.dismiss();
      finish();
      return;
    }
    // Only source "1" uses this result; any other source ignores it.
    if (sourceFrom.equals("1")) {
      ToastProgressDialog.dismiss();
      if (playFragment != null) {
        playFragment.setTemplates("1", position, tpls, true);
      } else {
        // Without a play screen the loaded list has nowhere to go.
        finish();
      }
    }
  }

  @Override
  public TemplatePresenter getTemplatePresenter() {
    return presenter;
  }

  @Override
  public List<TemplateAllBean.Tpl> getTplListForName(String fragName) {
    return presenter.getTplListForName(fragName);
  }

  @Override
  public void gotoTemplatePlayFragment(List<TemplateAllBean.Tpl> tpls, String fragment, int position) {
    // A new play fragment is made on every call; the previous one stays on the back stack.
    playFragment = new TemplatePlayFragment();
    playFragment.setFromPosition(tabName);
    playFragment.setTemplates(fragment, position, tpls, false);

    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    //fits for a press of back
    if (fragment.equals(TemplateMusicFragment.class.getSimpleName())) {
      ft.hide(musicFragment);
    } else if (fragment.equals(TemplateAllFragment.class.getSimpleName())) {
      ft.hide(allFragment);
    } else if (fragment.equals(TemplateSearchFragment.class.getSimpleName())) {
      ft.hide(searchFragment);
    }
    ft.add(R.id.layout_content, playFragment, playFragment.getClass().getSimpleName());
    ft.addToBackStack(playFragment.getClass().getSimpleName());
    // commitAllowingStateLoss lets the commit go through even after state saving, where commit
    // would throw.
    ft.commitAllowingStateLoss();
  }

  @Override
  public void gotoTemplateSearchFragment() {
    searchFragment = new TemplateSearchFragment();

    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    //fits for a press of back
    ft.hide(allFragment);
    ft.add(R.id.layout_content, searchFragment, searchFragment.getClass().getSimpleName());
    ft.addToBackStack(searchFragment.getClass().getSimpleName());
    ft.commitAllowingStateLoss();
  }

  @Override
  protected void initDate(Bundle savedInstanceState) {
    presenter = new TemplatePresenter(this);
    // Source "1" needs a numeric template_id: "42" loads template 42, while an empty value or
    // "abc" (NumberFormatException) finishes the activity.
    if (sourceFrom.equals("1")) {
      String activityId = getIntent().getStringExtra("activity_id");
      String templateId = getIntent().getStringExtra("template_id");
      if (TextUtils.isEmpty(templateId)) {
        finish();
        return;
      }
      // The activity id reaches the play screen only if that fragment already exists.
      if (playFragment != null) {
        playFragment.setActivityId(activityId);
      }
      try {
        long tempId = Long.parseLong(templateId);
        presenter.loadTemplateById(tempId);
      } catch (Exception e) {
        finish();
      }
    }
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    // On recreation every back-stack entry is popped at once, so old entries do not pile up under
    // the new screen.
    if (savedInstanceState != null) {
      //fragment 恢复时调用，清栈
      while (getSupportFragmentManager().getBackStackEntryCount() > 0) {
        getSupportFragmentManager().popBackStackImmediate();
      }
    }
    // Music mode overrides sourceFrom, and the return keeps any other screen from being added.
    if (DurationFormatter.isMusicMode()) {
      musicFragment = new TemplateMusicFragment();
      musicFragment.setIds(albumId, albumPid);
      FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
      ft.add(R.id.layout_content, musicFragment, musicFragment.getClass().getSimpleName());
      ft.addToBackStack(musicFragment.getClass().getSimpleName());
      ft.commitAllowingStateLoss();
      return;
    }

    // Every first screen is added to the back stack, so the count starts at 1, which onBackPressed
    // treats as the root.
    if (sourceFrom.equals("main") || sourceFrom.equals("1")) {
      playFragment = new TemplatePlayFragment();
      FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
      ft.add(R.id.layout_content, playFragment, playFragment.getClass().getSimpleName());
      ft.addToBackStack(playFragment.getClass().getSimpleName());
      ft.commitAllowingStateLoss();
      if (sourceFrom.equals("1")) {
        // Stays up until getTemPlateDataById dismisses it.
        ToastProgressDialog.show(this, "加载中...", true);
      }
      return;
    }

    allFragment = new TemplateAllFragment();
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    ft.add(R.id.layout_content, allFragment, allFragment.getClass().getSimpleName());
    ft.addToBackStack(allFragment.getClass().getSimpleName());
    ft.commitAllowingStateLoss();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the pair of request code 12 and result code 12 closes this screen.
    if (requestCode == 12
        && resultCode == 12) {
      finish();
    }
  }

  @Override
  public void onBackPressed() {
    // Example: list, search, play gives 3 entries; back pops to 2 and the hidden search shows
    // again. At 1 only the root is left, so the activity finishes instead of emptying the
    // container.
    if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
      getSupportFragmentManager().popBackStack();
    } else {
      if (!this.isFinishing()) {
        finish();
      }
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    ActivityInfo.startTraceActivity(TemplateDetailActivity.class.getName());
    // Extras are read before super.onCreate so sourceFrom and the ids are set first; a missing
    // "from" keeps "main".
    if (getIntent() != null) {
      String from = getIntent().getStringExtra("from");
      if (from != null) {
        sourceFrom = from;
      }
      albumId = getIntent().getLongExtra("albumId", 0);
      albumPid = getIntent().getLongExtra("id", 0);
    }
    super.onCreate(savedInstanceState);
    ActivityInfo.endTraceActivity(TemplateDetailActivity.class.getName());
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The null check covers the case where the presenter was never created.
    if (presenter != null) {
      presenter.release();
    }
  }

  @Override
  public void onTemplateDataReceived(TemplateAllBean.TemplateDetails data) {
    // Details go to the list screen if it exists, otherwise the music screen is told to load; with
    // only a play screen they are dropped.
    if (allFragment != null) {
      allFragment.loadClassifies(data);
    } else if (musicFragment != null) {
      musicFragment.requestDataWhenReady();
    }
  }

  @Override
  public void saveTemplateDraft(String color, int model, String id, String name,
      long trackId, DraftSaveCallback callback) {
    // Without a database instance the method returns and the callback is never called.
    if (DraftDatabase.getInstance() == null) {
      return;
    }

    // The value doInBackground returns is handed to onResult, and the task is tied to this
    // activity's lifecycle.
    LifecycleTaskRunner.run(getLifecycle(), new LifecycleCallback() {
      @Override
      public Object doInBackground() {
        FetchDraftData.DraftData draftData = DraftDataLiveData.getInstance().getValue();
        // With no current draft nothing is written, yet the result is still true.
        if (draftData != null) {
          // One timestamp is used for both the database row and the in-memory draft, so they
          // match.
          long mt = DraftCacheUtil.getCurrentTime();
          DraftDatabase.getInstance().updateTemplate(draftData.getId(), color, model, id, name, trackId, mt);
          // The template bean is created on first save so the setters below have a target.
          if (draftData.getTpl() == null) {
            draftData.setTpl(new FetchDraftData.DraftData.TplBean());
          }
          draftData.getTpl().setColor(color);
          draftData.getTpl().setModel(model);
          // trackId goes into the bean's id, while the template id string goes into flevel and the
          // name into fname.
          draftData.getTpl().setId(trackId);
          draftData.getTpl().setFlevel(id);
          draftData.getTpl().setFname(name);
          draftData.setMt(mt);
          // Publishes the changed draft to observers of DraftDataLiveData.
          DraftDataLiveData.getInstance().setDraftDataValue(draftData);
        }
        return true;
      }

      @Override
      public void onResult(Object value) {
        // The background step always returns a Boolean, so this cast holds.
        Boolean result = (Boolean) value;
        if (callback != null) {
          callback.onResult(result);
        }
      }
    });
  }

  @Override
  public List<TemplateAllBean.Tpl> tagClick(int position) {
    return presenter.getTplListForTag(position);
  }

  @Override
  public List<TemplateAllBean.Tpl> tagMusic() {
    return presenter.getMusicTplList();
  }

  @Override
  public void synchronizeSettings() {
    // Posts a null payload; listeners react to the event itself.
    LiveEventBus.get(TemplateEventKeys.SYNCHRONIZE_SETTINGS).post(null);
  }

  @Override
  public List<TemplateAllBean.Tpl> tagClick(int tabPosition, int position) {
    // Two-level lookup: a tab first, then a tag position within it.
    return presenter.getTplListForTag(tabPosition, position);
  }
}
