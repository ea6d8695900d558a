/*
 * Writes a producer name and hide flag into the draft held by DraftDataLiveData, then saves that
 * draft through the DAO. It does nothing when there is no DAO or no draft.
 */
package album.presenter;

import cn.garbevel.common.bean.FetchDraftData.DraftData;
import cn.garbevel.common.bean.FetchDraftData.DraftData.ProducerBean;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;

import app.rx2.Task;
import app.draft.dao.DataSourceChecker;

public final class SetProducerTask implements Task {
    public final boolean isHide;
    public final String producerName;

    /**
     * who is stored as the hide flag and what as the producer name.
     */
    public SetProducerTask(boolean who, String what) {
        this.isHide = who;
        this.producerName = what;
    }

    @Override
    public final void run() {
        if (DataSourceChecker.getDraftDao() != null) {
            DraftData data = DraftDataLiveData.getInstance().getValue();
            if (data != null) {
                ProducerBean producer = data.getProducer();
                // A draft without a producer gets a new ProducerBean so the name and flag have
                // somewhere to go; live data is updated before the DAO write.
                if (producer == null) {
                    producer = new ProducerBean();
                }

                producer.setIs_hide(this.isHide);
                producer.setName(this.producerName);
                data.setProducer(producer);
                DraftDataLiveData.getInstance().setDraftDataValue(data);
                DataSourceChecker.getDraftDao().updateDraft(data);
            }

        }
    }
}
