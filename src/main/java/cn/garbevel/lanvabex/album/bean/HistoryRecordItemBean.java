/*
 * Wraps a history ListBean with an isOpen flag; both are set through the constructors or the
 * setters.
 */
package cn.garbevel.lanvabex.album.bean;

public class HistoryRecordItemBean {

    private HistoryRecordBean.DataBean.ListBean listBean;
    private boolean isOpen;


    public HistoryRecordBean.DataBean.ListBean getListBean() {
        return listBean;
    }

    public void setListBean(HistoryRecordBean.DataBean.ListBean listBean) {
        this.listBean = listBean;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public HistoryRecordItemBean(HistoryRecordBean.DataBean.ListBean listBean, boolean isOpen) {
        this.listBean = listBean;
        this.isOpen = isOpen;
    }

    /**
     * This constructor leaves listBean null, so callers of getListBean must handle an item with no
     * record.
     */
    public HistoryRecordItemBean(boolean isOpen){
        this.isOpen = isOpen;
    }

}
