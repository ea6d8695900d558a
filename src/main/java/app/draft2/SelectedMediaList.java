/*
 * Holds a lazily created singleton with a media list and a pending selection. toggleSelected flips
 * an item's membership by id. commitSelection drops the selected items from mediaList and moves
 * them into removedList. setMediaList keeps the replaced list so that restorePrevious can swap it
 * back. reset() discards the instance, so the next getInstance() starts with empty lists.
 */
package app.draft2;

import cn.garbevel.common.bean.FetchDraftData.DraftData.MediaBean;

import java.util.ArrayList;
import java.util.List;

public final class SelectedMediaList {
    private static SelectedMediaList instance = null;
    private List<MediaBean> mediaList = new ArrayList();
    private ArrayList removedList = new ArrayList();
    private ArrayList selectedList = new ArrayList();
    private List<MediaBean> previousList;

    private SelectedMediaList() {
    }

    public static SelectedMediaList getInstance() {
        if (instance == null) {
            instance = new SelectedMediaList();
        }
        return instance;
    }

    public static void reset() {
        instance = null;
    }

    public final void addMedia(List<MediaBean> list) {
        this.mediaList.addAll(list);
    }

    public final void clearSelected() {
        this.selectedList.clear();
    }

    public final List<MediaBean> getMediaList() {
        return this.mediaList;
    }

    public final ArrayList getRemovedList() {
        return this.removedList;
    }

    public final ArrayList getSelectedList() {
        return this.selectedList;
    }

    /**
     * Matches by getId() rather than by object identity and returns the first matching index, or
     * -1; indexOfSelected does the same over selectedList.
     */
    public final int indexOfMedia(MediaBean mediaBean) {
        for (int i = 0; i < this.mediaList.size(); i++) {
            if (this.mediaList.get(i).getId() == mediaBean.getId()) {
                return i;
            }
        }
        return -1;
    }

    public final int indexOfSelected(MediaBean mediaBean) {
        for (int i = 0; i < this.selectedList.size(); i++) {
            if (((MediaBean) this.selectedList.get(i)).getId() == mediaBean.getId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Only one earlier list is remembered; if setMediaList was never called, previousList is null
     * and mediaList becomes null.
     */
    public final void restorePrevious() {
        this.mediaList = this.previousList;
    }

    public final void setMediaList(List<MediaBean> list) {
        this.previousList = this.mediaList;
        this.mediaList = list;
    }

    public final void toggleSelected(MediaBean mediaBean) {
        int iIndexOfSelected = indexOfSelected(mediaBean);
        if (iIndexOfSelected == -1) {
            this.selectedList.add(mediaBean);
        } else {
            this.selectedList.remove(iIndexOfSelected);
        }
    }

    /**
     * Example: mediaList [A,B,C] with B selected gives mediaList [A,C] and removedList [B].
     * removedList is replaced rather than appended to, and the selection is emptied.
     */
    public final void commitSelection() {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < this.mediaList.size(); i++) {
            if (indexOfSelected(this.mediaList.get(i)) == -1) {
                arrayList.add(this.mediaList.get(i));
            }
        }
        this.removedList.clear();
        this.removedList.addAll(this.selectedList);
        clearSelected();
        this.mediaList = arrayList;
    }
}
