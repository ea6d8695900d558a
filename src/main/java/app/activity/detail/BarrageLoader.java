/*
 * Runs off the UI thread and feeds one blessing-wall barrage. It walks the blessing users in a
 * loop, posts a BarrageTask for each one to the UI thread, and waits between posts. The adapter,
 * config bean and holder it was built with are passed on to each task.
 */
package app.activity.detail;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.lanvabex.activity.bean.ActDetailNewBean;
import cn.garbevel.lanvabex.activity.bean.BlessingWallBean;

import java.util.List;

import org.webrtc.ali.ThreadUtils;

import xyz.doikki.videoplayer.util.PlayerUtils;

class BarrageLoader implements Runnable {
	final ActDetailAdapter adapter;
	final List users;
	final ActDetailNewBean.DataBeanX.TemplatesBean.DataBean.ConfigBean bean;
	final RecyclerView.ViewHolder holder;

	/**
	 * The holder must be a BlessingWallViewHolder, because each BarrageTask casts it.
	 */
	BarrageLoader(ActDetailAdapter adapter, List blessingUsers, ActDetailNewBean.DataBeanX.TemplatesBean.DataBean.ConfigBean bean, RecyclerView.ViewHolder holder) {
		this.adapter = adapter;
		this.users   = blessingUsers;
		this.bean    = bean;
		this.holder  = holder;
	}

	@Override
	public void run() {
		// shows one blessing every two seconds and starts over at the end so the barrage keeps looping, until the page is destroyed
		Activity page = PlayerUtils.scanForActivity(holder.itemView.getContext());
		for (int pos = 0; !users.isEmpty() && !page.isDestroyed(); pos++) {
			// With three users, pos 0, 1, 2, 3, 4 picks users 0, 1, 2, 0, 1; pos also goes to the
			// task as the barrage index.
			BlessingWallBean.DataBean.BlessingUsersBean usersBean = (BlessingWallBean.DataBean.BlessingUsersBean) users.get(pos % users.size());
			ThreadUtils.runOnUiThread(new BarrageTask(this, usersBean, pos));
			try {
				// An interrupt ends the loop.
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				// The interrupt flag is restored before returning.
				Thread.currentThread().interrupt();
				return;
			}
		}
	}
}
