/*
 * Keeps one shared list of album ids. The list is loaded through Analytics from the
 * CollectRedCircle entry when the singleton is first built, and the whole list is written back
 * after every add, remove or clear. Each change also posts a null event on update_unread_msg_num
 * so observers can refresh, and hasItems tells whether any id remains.
 */
package app.home.util;

import cn.garbevel.lanvabex.me.bean.CollectAlbumSetBean;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.LinkedList;

import analytics.Analytics;

public final class CollectRedCircleManager {
    /**
     * Holds ids in insertion order with no duplicates from addItem, which checks contains before
     * adding.
     */
    private LinkedList collectIds = new LinkedList();

    /**
     * The holder class creates the instance only when getInstance first touches it, and JVM class
     * initialization runs that creation once.
     */
    private static final class InstanceHolder {
        private static final CollectRedCircleManager instance = new CollectRedCircleManager();
    }

    CollectRedCircleManager() {
        CollectAlbumSetBean collectAlbumSetBean = Analytics.getObject("CollectRedCircle", "CollectRedCircleKey", CollectAlbumSetBean.class);
        // A null or empty stored bean leaves the list empty.
        if (collectAlbumSetBean != null && collectAlbumSetBean.getSugStr().size() > 0) {
            this.collectIds.addAll(collectAlbumSetBean.getSugStr());
        }
    }

    public static final CollectRedCircleManager getInstance() {
        return InstanceHolder.instance;
    }

    public final void removeItem(String albumId) {
        if (this.collectIds.contains(albumId)) {
            this.collectIds.remove(albumId);
        }
        // The list is saved and the event posted even when the id was absent, so every call causes
        // one write and one event.
        Analytics.putObject("CollectRedCircle", "CollectRedCircleKey", new CollectAlbumSetBean(this.collectIds));
        LiveEventBus.get("update_unread_msg_num").post(null);
    }

    public final void clear() {
        this.collectIds.clear();
        Analytics.putObject("CollectRedCircle", "CollectRedCircleKey", new CollectAlbumSetBean(this.collectIds));
        LiveEventBus.get("update_unread_msg_num").post(null);
    }

    /**
     * Adding an id that is already present leaves the order unchanged but still saves and posts.
     */
    public final void addItem(String albumId) {
        if (!this.collectIds.contains(albumId)) {
            this.collectIds.add(albumId);
        }
        Analytics.putObject("CollectRedCircle", "CollectRedCircleKey", new CollectAlbumSetBean(this.collectIds));
        LiveEventBus.get("update_unread_msg_num").post(null);
    }

    public final boolean hasItems() {
        return this.collectIds.size() > 0;
    }
}
