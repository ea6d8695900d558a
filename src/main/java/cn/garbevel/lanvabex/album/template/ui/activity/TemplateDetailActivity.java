/*
 * Hosts the template screens as fragments stacked in one container. It picks the first fragment
 * from the "from" extra and the lyric setting, then adds play or search fragments on top while
 * hiding the one below. It is the callback for both its fragments and its TemplatePresenter:
 * filtering and name search go to the presenter, lyric templates to TemplateDataManager, and draft
 * saves to a background SaveDraftTask. When launched with from "1", it fetches one template by id,
 * shows a loading dialog and hands the returned list to the play fragment.
 */
package cn.garbevel.lanvabex.album.template.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import cn.garbevel.common.base.BaseFragmentActivity;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.template.bean.TemplateAllBean;
import cn.garbevel.lanvabex.album.template.config.TemplateEventKeys;
import cn.garbevel.lanvabex.album.template.interfaces.TemplateFragmentCallback;
import cn.garbevel.lanvabex.album.template.interfaces.TemplatePresenterCallback;
import cn.garbevel.lanvabex.album.template.ui.fragment.TemplateAllFragment;
import cn.garbevel.lanvabex.album.template.ui.fragment.TemplateMusicFragment;
import cn.garbevel.lanvabex.album.template.ui.fragment.TemplatePlayFragment;
import cn.garbevel.lanvabex.album.template.ui.fragment.TemplateSearchFragment;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.draft.dao.DataSourceChecker;

import editor.view.BooleanResultListener;

import app.draft2.LyricConfig;

import java.util.List;

import app.rx2.RequestHelper;

import app.template.mvp.TemplatePresenter;

import app.template.settings.TemplateSettingDialog;

import template.TemplateDataManager;

@Route(path = "/template/tem_preview")
public class TemplateDetailActivity extends BaseFragmentActivity implements TemplatePresenterCallback, TemplateFragmentCallback, TemplateSettingDialog.CloseCallback {

    @Override
    public void onClose() {
        // Runs when the template settings dialog closes; posting null on SYNCHRONIZE_SETTINGS lets
        // any observer of that key react.
        LiveEventBus.get(TemplateEventKeys.SYNCHRONIZE_SETTINGS).post(null);
    }

    public static final int DEFAULT_MODE = 0;

    private TemplatePresenter presenter;
    /**
     * Launch source from the "from" extra; "main" stays when the extra is absent, and the value
     * selects the root fragment and the single-template flow.
     */
    private String from = "main";
    /**
     * Last tab name reported by getTabNameOfClick, passed to each new play fragment.
     */
    private String tabName = "";
    private long albumId;
    private long albumPid;
    TemplateAllFragment allFragment;
    TemplatePlayFragment playFragment;
    TemplateMusicFragment musicFragment;
    TemplateSearchFragment searchFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_template_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter is built with this activity.
        presenter = new TemplatePresenter(this);
        // Only the from "1" launch loads a single template: a missing or empty template_id, or one
        // that does not parse as a long, finishes the activity; for "42" the index fetch starts
        // with id 42 and this presenter.
        if (from.equals("1")) {
            String activityId = getIntent().getStringExtra("activity_id");
            String template_id = getIntent().getStringExtra("template_id");
            if (TextUtils.isEmpty(template_id)) {
                finish();
            } else {
                // The activity id reaches the play fragment only if that fragment already exists
                // at this point.
                if (playFragment != null) {
                    playFragment.setActivityId(activityId);
                }
                try {
                    long tempId = Long.parseLong(template_id);
                    TemplateDataManager.fetchTemplateIndex(tempId, presenter);
                } catch (Exception e) {
                    finish();
                }
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // On recreation every restored back stack entry is popped at once, so the root fragment
        // below lands on an empty stack rather than on top of old entries.
        if (savedInstanceState != null) {
            //强制清除所有fragment栈
            while (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStackImmediate();
            }
        }
        // With lyrics enabled the music fragment is the root whatever "from" says; otherwise
        // "main" and "1" start on the play fragment and any other value on the all-templates
        // fragment.
        if (LyricConfig.isLyricEnabled()) {
            musicFragment = new TemplateMusicFragment();
            musicFragment.setAlbumAndId(albumId, albumPid);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.activity_template_content, musicFragment, musicFragment.getClass().getSimpleName());
            transaction.addToBackStack(musicFragment.getClass().getSimpleName());
            // commitAllowingStateLoss lets the add go through even after the state has been saved.
            transaction.commitAllowingStateLoss();
        } else {
            if (from.equals("main") || from.equals("1")) {
                playFragment = new TemplatePlayFragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.activity_template_content, playFragment, playFragment.getClass().getSimpleName());
                transaction.addToBackStack(playFragment.getClass().getSimpleName());
                transaction.commitAllowingStateLoss();
                if (from.equals("1")) {
                    // The loading dialog stays up until getTemPlateDataById dismisses it.
                    ToastProgressDialog.show(this, "加载中...", true);
                }
            } else {
                allFragment = new TemplateAllFragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.activity_template_content, allFragment, allFragment.getClass().getSimpleName());
                transaction.addToBackStack(allFragment.getClass().getSimpleName());
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void closeFragment() {
        onBackPressed();
    }

    @Override
    public void fetchData() {
        if (presenter != null) {
            presenter.destroy();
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
    public void getTabNameOfClick(String tabName) {
        this.tabName = tabName;
    }

    @Override
    public void getTemPlateDataById(List<TemplateAllBean.Tpl> tempalteList, int position) {
        // A null list dismisses any loading dialog and ends the activity, whatever the launch
        // source.
        if (tempalteList == null) {
            ToastProgressDialog.dismissInstance();
            finish();
            return;
        }
        // Only the from "1" flow uses the list; other sources ignore it. The play fragment gets
        // source "1", the position and true, while gotoTemplatePlayFragment passes false.
        if (from.equals("1")) {
            ToastProgressDialog.dismissInstance();

            // 通过fragment方法控制播放器模版列表
            if (playFragment != null) {
                playFragment.updateTemplates("1", position, tempalteList, true);
            } else {
                finish();
            }

        }
    }

    @Override
    public TemplatePresenter getTemplatePresenter() {
        return presenter;
    }

    @Override
    public List<TemplateAllBean.Tpl> getTplListForName(String name) {
        return presenter.searchByName(name);
    }

    @Override
    public void gotoTemplatePlayFragment(List<TemplateAllBean.Tpl> tempalteList, String fromId, int position) {
        // A new play fragment is made on each call and tagged with the latest tab name.
        playFragment = new TemplatePlayFragment();

        playFragment.setFromPosition(tabName);
        playFragment.updateTemplates(fromId, position, tempalteList, false);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // fromId is compared with the fragments' simple class names, and the matching fragment is
        // hidden in the same transaction, so popping the play fragment undoes the hide and shows
        // it again; an unmatched fromId hides nothing.
        if (fromId.equals("TemplateMusicFragment")) {
            transaction.hide(musicFragment);
        } else if (fromId.equals("TemplateAllFragment")) {
            transaction.hide(allFragment);
        } else if (fromId.equals("TemplateSearchFragment")) {
            transaction.hide(searchFragment);
        }
        transaction.add(R.id.activity_template_content, playFragment, playFragment.getClass().getSimpleName());
        transaction.addToBackStack(playFragment.getClass().getSimpleName());
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void gotoTemplateSearchFragment() {
        // The search fragment is pushed over the all-templates fragment, which is hidden in the
        // same transaction and shown again when the search entry is popped.
        searchFragment = new TemplateSearchFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(allFragment);
        transaction.add(R.id.activity_template_content, searchFragment, searchFragment.getClass().getSimpleName());
        transaction.addToBackStack(searchFragment.getClass().getSimpleName());
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The activity closes only when both the request code and the result code equal 12.
        if (requestCode == 12 && resultCode == 12) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The first entry is the root fragment. With two entries, such as music and play, back
        // pops play and shows music again; with one entry the activity finishes, and the
        // isFinishing check keeps finish from running twice.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            if (!isFinishing()) {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Extras are read before super.onCreate; "from" keeps "main" unless the extra is set, and
        // both ids fall back to 0.
        if (getIntent() != null) {
            String fromExtra = getIntent().getStringExtra("from");
            if (fromExtra != null) {
                from = fromExtra;
            }
            albumId = getIntent().getLongExtra("albumId", 0);
            albumPid = getIntent().getLongExtra("id", 0);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clearCallback runs on the presenter, which was built with this activity, after the base
        // class's teardown.
        if (presenter != null) {
            presenter.clearCallback();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {

    }

    @Override
    public void onTemplateDataReceived(TemplateAllBean.TemplateDetails templateDetailsData) {

        // 在独立的TemplateAllFragment（即模版选择Tab）生效
        if (allFragment != null) {
            allFragment.loadTemplateClassify(templateDetailsData);
        } else {
            // 在TemplateMusicFragment（歌词模版选择Tab）生效
            if (musicFragment != null) {
                musicFragment.loadMusicTags(templateDetailsData);
            }
        }
    }

    @Override
    public void saveTemplateDraft(String color, int model, String flevel, String fname, long tid, BooleanResultListener listener) {
        // Without a draft DAO no task starts and the listener is never called; otherwise the task
        // is handed to RequestHelper along with this activity's lifecycle.
        if (DataSourceChecker.getDraftDao() != null) {
            RequestHelper.subscribeEmitter(getLifecycle(), new SaveDraftTask(color, model, flevel, fname, tid, listener));
        }
    }

    /**
     * Tag and date filtering go to the presenter, while tagMusic reads lyric templates from
     * TemplateDataManager instead.
     */
    @Override
    public List<TemplateAllBean.Tpl> tagClick(int eventId) {
        return presenter.filterByType(eventId);
    }

    @Override
    public List<TemplateAllBean.Tpl> tagMusic() {
        return TemplateDataManager.getLyricTemplates();
    }

    @Override
    public List<TemplateAllBean.Tpl> tagClick(int year, int month) {
        return presenter.filterByRange(year, month);
    }

}
