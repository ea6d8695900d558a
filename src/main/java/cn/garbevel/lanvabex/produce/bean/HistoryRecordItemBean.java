/*
 * Pairs a history ListBean with a mutable isOpen flag. The boolean-only constructor leaves
 * listBean null until setListBean runs, so getListBean must be checked.
 */
package cn.garbevel.lanvabex.produce.bean;

public class HistoryRecordItemBean {

    private HistoryRecordBean.DataBean.ListBean listBean;
    private boolean isOpen;

    public HistoryRecordItemBean(HistoryRecordBean.DataBean.ListBean listBean, boolean isOpen) {
        this.listBean = listBean;
        this.isOpen = isOpen;
    }

    public HistoryRecordItemBean(boolean isOpen) {
        this.isOpen = isOpen;
    }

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
}
