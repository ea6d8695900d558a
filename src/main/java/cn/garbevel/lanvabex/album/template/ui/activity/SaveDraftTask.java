/*
 * Saves a template choice into the current draft off the main thread, updating the draft table and
 * the shared live draft object to the same values.
 */
package cn.garbevel.lanvabex.album.template.ui.activity;

import app.draft.DraftManager;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;

import app.draft.dao.DataSourceChecker;

import editor.view.BooleanResultListener;

import kotlinx.coroutines.scheduling.IoTask;

/**
 * doInBackground() writes the chosen template into the current draft, and onResult() hands doInBackground()'s result to the
 * listener.
 */
final class SaveDraftTask extends IoTask {

    SaveDraftTask(String color, int model, String flevel, String fname, long tid, BooleanResultListener listener) {
        this.color = color;
        this.model = model;
        this.flevel = flevel;
        this.fname = fname;
        this.tid = tid;
        this.listener = listener;
    }

    final String color;
    final int model;
    final String flevel;
    final String fname;
    final long tid;
    final BooleanResultListener listener;

    @Override
    public Object doInBackground() {
        // The current draft comes from the live data singleton; when it is null nothing is
        // written, yet the task still returns true.
        FetchDraftData.DraftData draftData = DraftDataLiveData.getInstance().getValue();
        if (draftData != null) {
            int today = DraftManager.DEFAULT_ID;
            // One timestamp is used for both the stored row and the in-memory draft, so the two
            // agree on mt.
            long mt = System.currentTimeMillis();
            DataSourceChecker.getDraftDao().updateDraftTemplate(
                    draftData.getId(),
                    color,
                    model,
                    flevel,
                    fname,
                    tid,
                    mt
            );
            // A missing template bean is created first so the setters below never run on null.
            if (draftData.getTpl() == null) {
                draftData.setTpl(new FetchDraftData.DraftData.TplBean());
            }
            draftData.getTpl().setColor(color);
            draftData.getTpl().setModel(model);
            draftData.getTpl().setId(tid);
            draftData.getTpl().setFlevel(flevel);
            draftData.getTpl().setFname(fname);
            draftData.setMt(mt);
            // The updated draft is set back on the live data singleton, so anything observing it
            // sees the new template fields.
            DraftDataLiveData.getInstance().setDraftDataValue(draftData);
        }

        return true;
    }

    @Override
    public void onResult(Object result) {
        if (listener != null) {
            // The result is always Boolean true from doInBackground().
            listener.onToggle((Boolean) result);
        }
    }
}
