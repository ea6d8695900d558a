/*
 * Handles the use-music button in the collected music list. It first records a "click" analytics
 * event tagged with page, type and button name, then posts the bound music item on the
 * "MUSIC_USE_CLICK" channel.
 */
package album2;

import android.view.View;

import cn.garbevel.lanvabex.album.adapter.MusicCollectViewBinder;
import cn.garbevel.lanvabex.album.bean.MusicItemBean;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;

import cn.lanvabex.lib.collect.EventTracker;

public final class MusicUseClickListener implements View.OnClickListener {
    public final MusicCollectViewBinder binder;
    public final MusicItemBean musicItem;

    public MusicUseClickListener(MusicCollectViewBinder musicCollectViewBinder, MusicItemBean musicItemBean) {
        this.binder = musicCollectViewBinder;
        this.musicItem = musicItemBean;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // An initial capacity of 10 gives a resize threshold of 7 at the default load factor,
        // which covers the three keys put below.
        HashMap map = new HashMap<>(10);
        map.put("page", "myCollectMusicPage");
        map.put("type", "button");
        map.put("name", "useMusicButton");
        EventTracker.track("click", map);
        LiveEventBus.get("MUSIC_USE_CLICK").post(this.musicItem);
    }
}
