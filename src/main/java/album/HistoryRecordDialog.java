/*
 * Bottom dialog that shows one history record and offers to restore it. The constructor inflates
 * the layout, binds the views and attaches click listeners to the close icon and the restore
 * button. bindRecord then fills the texts, the music list and the photo list from one record, and
 * turns off restoring when the record has no photos.
 */
package album;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.widget.TaggedClickListener;
import cn.garbevel.lanvabex.album.HistoryRecordActivity;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.adapter.HistoryRecordPhotosAdapter;
import cn.garbevel.lanvabex.album.bean.HistoryRecordBean;

import java.util.List;

import dialog.BaseDialog;

public final class HistoryRecordDialog extends BaseDialog {

    private Context context;
    /**
     * Shown in place of any empty or null text field.
     */
    private String placeholder = "---";

    // 标题
    private TextView titleView;
    // 故事
    private TextView storyView;
    // 音乐
    private TextView musicView;
    // 作者
    private TextView authorView;
    // 模板
    private TextView tplView;
    // 照片数量
    private TextView photosNumView;

    private RecyclerView photoRecyclerView;

    private ImageView closeView;

    private Button recoverButton;

    /**
     * Gravity and window setup run before the views are looked up from rootView. The close and
     * restore listeners are built with 2 and 0 and this dialog.
     */
    public HistoryRecordDialog(HistoryRecordActivity activity) {
        super(activity, R.layout.history_record_recover_dialog_layout);
        context = activity;

        setGravity(Gravity.BOTTOM);

        initWindow();

        titleView = rootView.findViewById(R.id.tv_title);
        storyView = rootView.findViewById(R.id.tv_story);
        musicView = rootView.findViewById(R.id.tv_music);
        authorView = rootView.findViewById(R.id.tv_author);
        tplView = rootView.findViewById(R.id.tv_tpl);
        photosNumView = rootView.findViewById(R.id.tv_photos_num);
        photoRecyclerView = rootView.findViewById(R.id.photo_recycleview);
        closeView = rootView.findViewById(R.id.iv_close);
        recoverButton = rootView.findViewById(R.id.btn_recover_history);

        /* 关闭事件 */
        closeView.setOnClickListener(new TaggedClickListener(2, this));
        recoverButton.setOnClickListener(new DiscoverClickListener(0, this));
    }

    /**
     * Expects a non-null record; each text field falls back to the placeholder.
     */
    public void bindRecord(HistoryRecordBean.DataBean.ListBean entity){
        // 标题
        String title = entity.getTitle();
        titleView.setText(TextUtils.isEmpty(title) ? placeholder : title);

        // 故事
        String story = entity.getStory();
        storyView.setText(TextUtils.isEmpty(story) ? placeholder : story);

        // 作者
        String author = entity.getAuthor();
        authorView.setText(TextUtils.isEmpty(author) ? placeholder : author);
        // 模板
        String tpl_title = entity.getTpl_title();
        tplView.setText(TextUtils.isEmpty(tpl_title) ? placeholder : tpl_title);

        String photo_count_txt = entity.getPhoto_count_txt();
        photosNumView.setText(TextUtils.isEmpty(photo_count_txt) ? placeholder : photo_count_txt);

        List<String> music_names = entity.getMusic_names();
        // Music names are joined by line breaks, so two names show as two lines. With a null or
        // empty list, the music text is left as it was.
        if (null != music_names && music_names.size() > 0) { // 有音乐
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < music_names.size(); i++) {
                sb.append(music_names.get(i));
                if (i != music_names.size() - 1) {
                    sb.append("\n");
                }
            }
            CharSequence cs = sb;
            musicView.setText(TextUtils.isEmpty(cs) ? placeholder : cs);
        }

        // With photos, a vertical list adapter shows them and the list is made non-focusable.
        // Without photos, the restore button is greyed and made unclickable.
        if (null != entity.getPhotos() && entity.getPhotos().size() > 0) { // 有照片
            List<HistoryRecordBean.DataBean.ListBean.PhotosBeanX> photos = entity.getPhotos();
            HistoryRecordPhotosAdapter adapter = new HistoryRecordPhotosAdapter(context, photos);
            photoRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            photoRecyclerView.setAdapter(adapter);

            photoRecyclerView.setFocusable(false);
        } else { // 没有照片，置灰恢复按钮并禁止点击
            recoverButton.setBackground(context.getResources().getDrawable(R.drawable.shape_gray_button_unpress));
            recoverButton.setClickable(false);
        }
    }
}
