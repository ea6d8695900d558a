/*
 * Shows one system message in a list: a picture, the time, a title, up to three lines of content
 * text and a colored action button. onBindViewHolder writes these from the message data, first
 * resetting the content views because holders are reused. The button listener is built with this
 * binder and the item, the same pair onPlayClick takes. onPlayClick uses the host given to the
 * constructor to open a page or show a tip, and then logs the click.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.abtest.CollectManager;
import app.activity.detail.DispatchClickListener;
import app.pageforward.PageForwardHelper;
import app.util.TableHelper;
import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.basicbussiness.R2;
import cn.garbevel.lanvabex.me.activity.SysMessageActivity;
import cn.garbevel.lanvabex.me.bean.SysMessageListBean;

import java.util.HashMap;
import java.util.List;

public final class MessageSysViewBinder extends me.drakeet.multitype.ItemViewBinder<SysMessageListBean.DataBean.Message, RecyclerView.ViewHolder> {
  /**
   * Host screen; onPlayClick does nothing while it is null.
   */
  private SysMessageHost                   listener;

  public MessageSysViewBinder(SysMessageHost listener) {
    this.listener = listener;
  }

  /** Handles the message button: shows its tip or opens its page, then reports the click. */
  public static void onPlayClick(MessageSysViewBinder binder, SysMessageListBean.DataBean.Message item) {
    SysMessageHost listener = binder.listener;
    if (listener != null) {
      // The host must be a SysMessageActivity, or this cast throws ClassCastException. The message
      // data and its button must also be non-null here.
      SysMessageActivity activity = (SysMessageActivity) listener;
      SysMessageListBean.DataBean.Message.MessageDataBean.ButtonBean.PopMsgBean popMsg = item.getData()
          .getButton().getPop_msg();
      // Without a pop message the button opens its page_url. With one, only the tip is shown and
      // no page opens.
      if (popMsg == null) {
        PageForwardHelper.forwardPage(activity, item.getData().getButton().getPage_url());
      } else {
        ToastUtils2.showToastWithDuration(5, popMsg.getTip());
      }
      // Logging runs after either branch and is skipped only when log_data is absent. The event
      // map carries page, type, name and msg_id.
      SysMessageListBean.DataBean.Message.MessageDataBean.LogData logData = item.getData().log_data;
      if (logData != null) {
        String type = logData.type;
        String name = logData.name;
        String msgId = logData.msg_id;
        HashMap map = TableHelper.pairsToMap("page", "xngAssistant", "type", type);
        map.put("name", name);
        map.put("msg_id", msgId);
        CollectManager.trackEvent("click", map);
      }
    }
  }

  @Override
  protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull SysMessageListBean.DataBean.Message item) {

    MessageSysViewBinder.ViewHolder viewHolder = (MessageSysViewBinder.ViewHolder) holder;

    GlideUtils.loadRoundImage(viewHolder.mAlbumImgIv, item.getData().getPic_url(), 5);
    viewHolder.mMsgTimeTv.setText(DataUtils.stampToDateForSample(item.getData().getMsg_time()));
    viewHolder.mAlbumTitleTv.setText(item.getData().getTitle());

    List<SysMessageListBean.DataBean.Message.MessageDataBean.ContentBean> contentsList = item.getData().getContents();
    // A null or empty contents list clears all three text views and hides the second and third.
    viewHolder.mMsgContentTitle.setText("");
    viewHolder.mMsgContent.setText("");
    viewHolder.mMsgContent.setVisibility(View.GONE);
    viewHolder.mMsgContentData.setText("");
    viewHolder.mMsgContentData.setVisibility(View.GONE);
    // Example: three entries fill all three views. Two entries fill the title and content and
    // leave the third view hidden. One entry fills the title only.
    if (contentsList != null && contentsList.size() > 0) {
      SysMessageListBean.DataBean.Message.MessageDataBean.ContentBean firstTitleBean = contentsList.get(0);
      //第一层title
      if (firstTitleBean != null) {
        // Only the first two entries apply their line_limit. The third view keeps the line setting
        // from its layout.
        viewHolder.mMsgContentTitle.setMaxLines(firstTitleBean.getLine_limit());
        viewHolder.mMsgContentTitle.setText(DataUtils.getRegexDataReplace(firstTitleBean.getText()));
      }

      // The second and third views are shown only when the list is that long. A null entry keeps
      // the view visible with empty text.
      if (contentsList.size() >= 2) {
        viewHolder.mMsgContent.setVisibility(View.VISIBLE);
        //第二层title
        SysMessageListBean.DataBean.Message.MessageDataBean.ContentBean secondTitleBean = contentsList.get(1);
        if (secondTitleBean != null) {
          viewHolder.mMsgContent.setMaxLines(secondTitleBean.getLine_limit());
          viewHolder.mMsgContent.setText(DataUtils.getRegexDataReplace(secondTitleBean.getText()));
        }
      } else {
        viewHolder.mMsgContent.setVisibility(View.GONE);
      }
      if (contentsList.size() >= 3) {
        viewHolder.mMsgContentData.setVisibility(View.VISIBLE);
        SysMessageListBean.DataBean.Message.MessageDataBean.ContentBean contentBean = contentsList.get(2);
        if (contentBean != null) {
          viewHolder.mMsgContentData.setText(DataUtils.getRegexDataReplace(contentBean.getText()));
        }
      } else {
        viewHolder.mMsgContentData.setVisibility(View.GONE);
      }

    }

    viewHolder.mPlayTv.setText(item.getData().getButton().getTitle());
    // parseColor throws IllegalArgumentException when the color string cannot be parsed, so the
    // button color must be a valid color value.
    viewHolder.mPlayTv.setTextColor(Color.parseColor(item.getData().getButton().getColor()));
    // The listener is given this binder and the item, the same arguments onPlayClick takes.
    viewHolder.mPlayTv.setOnClickListener(new DispatchClickListener(4, this, item));

    // Each bind resets the exposed tag to false and stores the holder's adapter position. Both
    // tags then describe the item just bound, not one an earlier bind left on this reused view.
    viewHolder.itemView.setTag(R.id.id_exposed, false);
    viewHolder.itemView.setTag(R.id.id_position, viewHolder.getAdapterPosition());
  }

  @NonNull
  @Override
  protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_message_sys_holder, parent, false);
    return new MessageSysViewBinder.ViewHolder(root);
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R2.id.sys_message_album_iv)
    ImageView mAlbumImgIv;
    @BindView(R2.id.sys_message_time_tv)
    TextView mMsgTimeTv;
    @BindView(R2.id.sys_message_content_title)
    TextView mMsgContentTitle;
    @BindView(R2.id.sys_message_content_content)
    TextView mMsgContent;
    @BindView(R2.id.sys_message_content_data)
    TextView mMsgContentData;
    @BindView(R2.id.sys_message_title_tv)
    TextView mAlbumTitleTv;
    @BindView(R2.id.sys_message_album_play_tv)
    TextView mPlayTv;

    ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }


  /**
   * Declares no methods, yet onPlayClick still needs the host instance to be a SysMessageActivity.
   */
  public interface SysMessageHost{

  }

}
