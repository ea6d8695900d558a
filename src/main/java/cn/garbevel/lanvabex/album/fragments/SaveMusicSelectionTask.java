/*
 * Persists the music chosen in the music-select sheet into a draft. The constructor snapshots the
 * selection, and doInBackground sets the lyric flag from lyricMode. With lyrics on it swaps in a
 * random lyric template, then writes the musics or the no-music state and republishes the draft.
 * onResult posts MUSIC_SELECT_SAVE_BACK. The draft passed in is changed in place.
 */
package cn.garbevel.lanvabex.album.fragments;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.album.bean.MusicItemBean;
import cn.garbevel.lanvabex.album.template.bean.TemplateAllBean;
import app.draft.dao.DataSourceChecker;
import app.draft.DraftManager;
import app.draft.VideoViewPool;
import template.TemplateDataManager;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

final class SaveMusicSelectionTask extends kotlinx.coroutines.scheduling.IoTask<Boolean> {
    final MusicSelectBottomFragment fragment;
    final FetchDraftData.DraftData draftData;
    // Copied on the main thread, so the background save does not iterate the list the UI edits.
    final ArrayList<MusicItemBean> selectedSnapshot;

    SaveMusicSelectionTask(MusicSelectBottomFragment musicSelectBottomFragment, FetchDraftData.DraftData draftData) {
        this.fragment = musicSelectBottomFragment;
        this.draftData = draftData;
        this.selectedSnapshot = new ArrayList<>(musicSelectBottomFragment.selectedList);
    }

    @Override // kotlinx.coroutines.scheduling.IoTask
    public final Boolean doInBackground() {
        FetchDraftData.DraftData.MusicConfig music_config;
        boolean z = false;
        // A music config is created when missing so enable_lyric can always be written; a null
        // draftData skips this step.
        if (this.fragment.lyricMode) {
            FetchDraftData.DraftData draftData = this.draftData;
            if (draftData != null) {
                music_config = draftData.getMusic_config();
                if (music_config == null) {
                    music_config = new FetchDraftData.DraftData.MusicConfig();
                    draftData.setMusic_config(music_config);
                }
                music_config.setEnable_lyric(1);
            }
        } else {
            FetchDraftData.DraftData draftData2 = this.draftData;
            if (draftData2 != null) {
                music_config = draftData2.getMusic_config();
                if (music_config == null) {
                    music_config = new FetchDraftData.DraftData.MusicConfig();
                    draftData2.setMusic_config(music_config);
                }
                music_config.setEnable_lyric(0);
            }
        }
        FetchDraftData.DraftData draftData3 = this.draftData;
        // With lyrics enabled the template must be a lyric template; otherwise a random lyric template replaces it
        if (draftData3 != null && draftData3.getMusic_config() != null && this.draftData.getMusic_config().getEnable_lyric() != 0 && this.draftData.getTpl() != null && this.draftData.getTpl().getId() != 100000) {
            ArrayList<TemplateAllBean.Tpl> currentLyricTemplates = TemplateDataManager.getLyricTemplates();
            int i = VideoViewPool.DEFAULT_INT;
            // With no lyric templates available the current template stays as it is.
            if (!Util.isEmpty(currentLyricTemplates)) {
                Iterator<TemplateAllBean.Tpl> it = currentLyricTemplates.iterator();
                boolean z2 = false;
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else if (it.next().getId() == this.draftData.getTpl().getId()) {
                        z2 = true;
                        break;
                    }
                }
                if (!z2) {
                    // nextInt(size) yields an index from 0 to size-1; e.g. with 3 lyric templates
                    // it picks 0, 1 or 2.
                    TemplateAllBean.Tpl tpl = currentLyricTemplates.get(new Random().nextInt(currentLyricTemplates.size()));
                    FetchDraftData.DraftData.TplBean tplBean = new FetchDraftData.DraftData.TplBean();
                    tplBean.setId(tpl.getId());
                    // The new template takes the first model, colour, font level and font style of
                    // the chosen one, each only when that list is non-empty; otherwise the field
                    // keeps the TplBean default.
                    if (!Util.isEmpty(tpl.getModel())) {
                        tplBean.setModel(((TemplateAllBean.Model) tpl.getModel().get(0)).getNum_id());
                    }
                    if (!Util.isEmpty(tpl.getColors())) {
                        tplBean.setColor(((TemplateAllBean.Colors) tpl.getColors().get(0)).getColor_value());
                    }
                    if (!Util.isEmpty(tpl.getFont_level()) && tpl.getFont_level().size() >= 1) {
                        tplBean.setFlevel(((TemplateAllBean.FontLevel) tpl.getFont_level().get(0)).getLevel());
                    }
                    if (!Util.isEmpty(tpl.getFont_style()) && tpl.getFont_style().size() >= 1) {
                        tplBean.setFname(((TemplateAllBean.FontStyle) tpl.getFont_style().get(0)).getStyle());
                    }
                    this.draftData.setTpl(tplBean);
                    z = true;
                }
            }
        }
        // z becomes true only when the template was replaced, which triggers the toast and the
        // report.
        if (z) {
            ToastUtils2.showShortResToast(R.string.music_select_lyric_replace_tpl);
            MusicSelectBottomFragment.reportShowLyricAutoMatch(this.fragment);
        }
        ArrayList<FetchDraftData.DraftData.MusicsBean> arrayList = new ArrayList<>();
        MusicSelectBottomFragment musicSelectBottomFragment = this.fragment;
        // When randomDeleted is set the draft is saved as having no music and its stored musics
        // are deleted, leaving the music list empty.
        if (musicSelectBottomFragment.randomDeleted) {
            this.draftData.setIs_no_music(1);
            DataSourceChecker.getInstance().updateDraft(this.draftData);
            DataSourceChecker.getInstance().deleteMusics(this.draftData.getId());
        } else {
            // Otherwise the snapshot's music beans are collected in snapshot order, and the old
            // rows are deleted before they are inserted.
            Iterator it2 = this.selectedSnapshot.iterator();
            while (it2.hasNext()) {
                arrayList.add(((MusicItemBean) it2.next()).getMusicBean());
            }
            DataSourceChecker.getInstance().deleteMusics(this.draftData.getId());
            DataSourceChecker.getInstance().insertMusics(this.draftData.getId(), arrayList);
            DataSourceChecker.getInstance().updateDraft(this.draftData);
        }
        this.draftData.setMusics(arrayList);
        // mt is stamped with the current time in milliseconds before the draft is republished to
        // observers.
        this.draftData.setMt(System.currentTimeMillis());
        DraftDataLiveData.getInstance().setDraftDataValue(this.draftData);
        return Boolean.TRUE;
    }

    @Override // kotlinx.coroutines.scheduling.IoTask
    public final void onResult(Boolean bool) {
        // Posted with a null value, so listeners get only the event itself.
        LiveEventBus.get("MUSIC_SELECT_SAVE_BACK").post(null);
    }
}
