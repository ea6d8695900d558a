/*
 * Runs as a task that deletes one selected track from the draft data source, using the track's id
 * as the key.
 */
package cn.garbevel.lanvabex.album;

import app.draft.dao.DataSourceChecker;
import app.rx2.Task;
import cn.garbevel.common.bean.FetchDraftData;

class DeleteMusicTask implements Task {
  private final FetchDraftData.DraftData.MusicsBean bean;

  DeleteMusicTask(FetchDraftData.DraftData.MusicsBean bean) {
    this.bean = bean;
  }

  @Override
  public void run() {
    DataSourceChecker.getDataSource().delete(bean.getId());
  }
}
