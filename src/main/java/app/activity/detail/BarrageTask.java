/*
 * Builds one barrage line on the UI thread from a blessing user and adds it, with the user's
 * avatar URL, to the blessing wall's barrage view.
 */
package app.activity.detail;

import cn.garbevel.lanvabex.activity.adapter.holder.BlessingWallViewHolder;
import cn.garbevel.lanvabex.activity.bean.BlessingWallBean;
import cn.garbevel.lanvabex.activity.view.BarrageView;

class BarrageTask implements Runnable {
	final int index;
	final BlessingWallBean.DataBean.BlessingUsersBean user;
	final BarrageLoader loader;

	BarrageTask(BarrageLoader loader, BlessingWallBean.DataBean.BlessingUsersBean usersBean, int i) {
		this.loader = loader;
		this.user   = usersBean;
		this.index  = i;
	}

	@Override
	public void run() {
		// A null entry in the users list adds no barrage.
		if (user != null) {
			ActDetailAdapter adapter = this.loader.adapter;
			String ableTime = adapter.getAbleTime(user.getCt());
			String nick = user.getNick();
			// Joins the nick, a space, the relative time label and the config's bullet text, with
			// no separator after the time.
			String content = nick + " " + ableTime + loader.bean.getBullet_txt();
			BarrageView barrageView = ((BlessingWallViewHolder) loader.holder).mActBlessingWallBv;
			String hurl = user.getHurl();
			barrageView.addBarrage(index, content, hurl);
		}
	}

}
