/*
 * Shows one list of albums in a RecyclerView. onCreateViewHolder inflates a row and binds its
 * views. onBindViewHolder fills the row with the album title, a cover with rounded corners and the
 * owner's nick and avatar, and then wires up two taps. A tap on the row container reports
 * onAlbumClick, and a tap on the avatar reports onUserClick, both through the listener given to
 * setListener.
 */
package cn.garbevel.lanvabex.discover.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.XngApplication;
import cn.garbevel.lanvabex.discover.bean.NiceBean;
import cn.garbevel.lanvabex.utils.DensityUtil;

import java.util.List;

public class NiceAlbumAdapter extends RecyclerView.Adapter {

	/**
	 * The caller's list is kept by reference and not copied, so later changes to it are seen on
	 * the next bind.
	 */
	private List<NiceBean.DataBean.ListBean.AlbumsBeanX> albums;

	public NiceAlbumAdapter(List<NiceBean.DataBean.ListBean.AlbumsBeanX> albums) {
		this.albums = albums;
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so RecyclerView never calls onBindViewHolder and albums.get
		// is never reached.
		return albums == null? 0: albums.size();
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder , int position) {
		// The cast holds because onCreateViewHolder only ever creates this adapter's ViewHolder.
		ViewHolder viewholder = (ViewHolder)holder;
		//获取现在页数据
		NiceBean.DataBean.ListBean.AlbumsBeanX albumsBeanX = albums.get(position);
		//赋值
		//albumName - 相册名称
		viewholder.tvAlbumTitle.setText(albumsBeanX.getTitle());
		//albumPic - 相册封面图
		GlideUtils.loadRoundImage(viewholder.ivAlbumCover, albumsBeanX.getUrl(),
				(int)DensityUtil.dpToPx(3f));

		//获取用户
		NiceBean.DataBean.ListBean.AlbumsBeanX.UserBean user = albumsBeanX.getUser();

		// With no user, the nick and avatar are cleared so a recycled holder shows none of the
		// previous row's content.
		if(user != null){
			//userName - 相册用户名称
			viewholder.tvNice.setText(user.getNick());
			//userIcon - 相册用户头像
			GlideUtils.loadCircleImage(viewholder.ivUserHeader,user.getHurl());
		} else {
			viewholder.tvNice.setText("");
			viewholder.ivUserHeader.setImageDrawable(null);
		}

		// These lambdas read the listener field at tap time, not at bind time, so setListener may
		// be called after setAdapter as long as it comes before the first tap.
		viewholder.constraintLayout.setOnClickListener(v -> listener.onAlbumClick(albumsBeanX));
		viewholder.ivUserHeader.setOnClickListener(v -> listener.onUserClick(albumsBeanX));

	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent , int viewType) {
		// Inflating with the parent but without attaching lets the row take the parent's layout
		// params, and RecyclerView adds it to the parent itself.
		View view = LayoutInflater.from(XngApplication.getAppContext()).inflate(2131493174, parent, false);
		return new ViewHolder(view);
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		ImageView ivAlbumCover;
		ConstraintLayout constraintLayout;
		TextView tvAlbumTitle;
		ImageView ivUserHeader;
		TextView tvNice;

		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			ButterKnife.bind(this ,itemView);
		}
	}

	/**
	 * Receives the tapped album. Both callbacks get the whole AlbumsBeanX, so an implementation
	 * reads the user from it when needed.
	 */
	public interface AlbumActionListener{
		void onUserClick(NiceBean.DataBean.ListBean.AlbumsBeanX albumsBeanX);
		void onAlbumClick(NiceBean.DataBean.ListBean.AlbumsBeanX albumsBeanX);
	}

	private AlbumActionListener listener;

	public void setListener(AlbumActionListener listener) {
		this.listener = listener;
	}
}
