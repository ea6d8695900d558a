/*
 * Renders one day of the discover list in a multitype list: a date heading followed by a nested
 * RecyclerView of that day's albums. Each bind builds a new NiceAlbumAdapter over the entry's
 * albums, gives it a linear layout manager and hands on the album listener from the constructor.
 * Taps are therefore reported through that listener rather than handled here.
 */
package cn.garbevel.lanvabex.discover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.garbevel.lanvabex.discover.bean.NiceBean;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.drakeet.multitype.ItemViewBinder;

public class NiceViewHolder extends ItemViewBinder<NiceBean.DataBean.ListBean, NiceViewHolder.ViewHolder> {

	private Context context;

	private NiceAlbumAdapter.AlbumActionListener listener;

	public NiceViewHolder(Context context , NiceAlbumAdapter.AlbumActionListener listener) {
		new ArrayMap<>();
		this.context = context;
		this.listener = listener;
	}

	@Override
	protected void onBindViewHolder(@NonNull NiceViewHolder.ViewHolder holder , @NonNull NiceBean.DataBean.ListBean niceBean) {

		NiceAlbumAdapter albumAdapter = new NiceAlbumAdapter(niceBean.getAlbums());
		// Each bind installs a new layout manager and adapter, replacing the ones left by the
		// previous entry on a reused holder.
		holder.recycleview.setLayoutManager(new MyLinearLayoutManager(context));
		holder.recycleview.setAdapter(albumAdapter);
		// Setting the listener after setAdapter is enough, because the album adapter only reads it
		// when a row is tapped.
		albumAdapter.setListener(listener);

		// Dl_t is taken as epoch milliseconds and formatted in the device's default time zone. For
		// example, 0 in a UTC zone gives 1970年01月01日.
		holder.tvDateTitle.setText(new SimpleDateFormat("yyyy年MM月dd日").format(new Date(niceBean.getDl_t())));
	}

	@NonNull
	@Override
	protected NiceViewHolder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater , @NonNull ViewGroup parent) {
		View view = inflater.inflate(2131493177, parent, false);
		return new ViewHolder(view);
	}
	static class ViewHolder extends RecyclerView.ViewHolder {
		TextView tvDateTitle;
		RecyclerView recycleview;

		public ViewHolder(@NonNull View itemView) {
			super(itemView);

			ButterKnife.bind(this,itemView);
		}
	}
}
