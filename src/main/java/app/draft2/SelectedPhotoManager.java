/*
 * Tracks the media chosen for a draft in two parallel synchronized lists, selectedMedia and
 * selectedIds, along with registered etags and items refused earlier. toggleSelect either
 * deselects an item by its position in selectedIds or runs count, type, size, duration and image
 * checks. Each refusal is reported to the ResultConsumer as TRUE, and an accepted item goes to
 * SelectPhotoTask, which appends it to both lists in the background. getSelectedMedia prunes stale
 * entries before returning the list itself, and clear() empties all four collections.
 */
package app.draft2;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import analytics.Analytics;
import app.rx2.RequestHelper;
import cn.garbevel.common.base.ResultConsumer;
import cn.garbevel.common.bean.FetchDraftData.DraftData.MediaBean;
import cn.garbevel.common.utils.FileUtil;
import cn.garbevel.common.widget.NoticeDialog;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.album.R;
import config.AppSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SelectedPhotoManager {
    /**
     * These are compared case-insensitively with the decoder's MIME subtype; the scan in
     * toggleSelect runs over exactly 8 entries, matching this array's length.
     */
    private static final String[] IMAGE_SUFFIXES = {"jpg", "png", "bmp", "gif", "webp", "tiff", "jpeg", "tif"};
    /**
     * Etags registered by addTag; SelectPhotoTask checks them to decide whether a stored draft
     * copy can be reused.
     */
    private ArrayList selectedTags = new ArrayList();
    private List<MediaBean> rejectedMedia = Collections.synchronizedList(new ArrayList());
    /**
     * Removals use a single index for both lists, so the lists must stay in step; each add in
     * SelectPhotoTask appends to both.
     */
    List<Long> selectedIds = Collections.synchronizedList(new ArrayList());
    List<MediaBean> selectedMedia = Collections.synchronizedList(new ArrayList());

    static final class InstanceHolder {
        static final SelectedPhotoManager instance = new SelectedPhotoManager();
    }

    /**
     * Every construction sends the analytics event, including the shared instance built when
     * InstanceHolder is first used.
     */
    public SelectedPhotoManager() {
        Analytics.track("originalimage_config");
    }

    public static SelectedPhotoManager getInstance() {
        return InstanceHolder.instance;
    }

    public final void addTag(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        this.selectedTags.add(str);
    }

    public final void clear() {
        this.selectedMedia.clear();
        this.selectedIds.clear();
        this.selectedTags.clear();
        this.rejectedMedia.clear();
    }

    public final boolean containsTag(String str) {
        // When no tags are registered, the method returns false without searching.
        if (this.selectedTags.size() > 0) {
            return this.selectedTags.contains(str);
        }
        return false;
    }

    public final List<MediaBean> getSelectedMedia() {
        if (this.selectedMedia == null) {
            return null;
        }
        for (int i = 0; i < this.selectedMedia.size(); i++) {
            MediaBean mediaBean = this.selectedMedia.get(i);
            // A null entry is removed and i is stepped back, so the item that shifts into slot i
            // is not skipped.
            if (mediaBean == null && this.selectedMedia.size() > i) {
                this.selectedMedia.remove(i);
                i--;
            } else if (mediaBean.isNativePhoto()) {
                String v_url = mediaBean.getV_url();
                // A native photo whose v_url is empty or missing on disk is dropped. Example: with
                // ids [5,7,9] and id 7's file gone, index 1 is removed from both lists.
                if (TextUtils.isEmpty(v_url) || !FileUtil.isFileExists(v_url)) {
                    if (this.selectedMedia.size() > i) {
                        this.selectedMedia.remove(i);
                    }
                    i--;
                    int indexOfMedia = indexOfMedia(mediaBean);
                    List<Long> list = this.selectedIds;
                    if (list != null && indexOfMedia != -1 && list.size() > indexOfMedia) {
                        this.selectedIds.remove(indexOfMedia);
                    }
                }
            }
        }
        return this.selectedMedia;
    }

    public final int indexOfMedia(MediaBean mediaBean) {
        // getId() is boxed to Long, so indexOf compares ids by value against the stored Longs.
        return this.selectedIds.indexOf(mediaBean.getId());
    }

    /**
     * An item counts as rejected only if some refused entry has both the same etag and the same
     * url; the loop stops at the first match.
     */
    public final boolean isRejected(MediaBean mediaBean) {
        if (this.rejectedMedia.size() <= 0) {
            return false;
        }
        boolean zEquals = false;
        for (MediaBean mediaBean2 : this.rejectedMedia) {
            zEquals = TextUtils.equals(mediaBean.getQetag(), mediaBean2.getQetag()) && TextUtils.equals(mediaBean.getUrl(), mediaBean2.getUrl());
            if (zEquals) {
                break;
            }
        }
        return zEquals;
    }

    /**
     * When z is true, type 6 items are allowed; when false, they are refused with a notice. The
     * consumer gets FALSE after a deselect and TRUE for any refusal; an accepted item gets its
     * result later from SelectPhotoTask.
     */
    public final void toggleSelect(Context context, Lifecycle lifecycle, final MediaBean mediaBean, boolean z, final ResultConsumer resultConsumer) {
        int iIndexOfMedia = indexOfMedia(mediaBean);
        boolean z2 = true;
        if (iIndexOfMedia != -1) {
            List<Long> list = this.selectedIds;
            if (list != null && list.size() > iIndexOfMedia) {
                this.selectedIds.remove(iIndexOfMedia);
            }
            List<MediaBean> list2 = this.selectedMedia;
            if (list2 != null && list2.size() > iIndexOfMedia) {
                this.selectedMedia.remove(iIndexOfMedia);
            }
            resultConsumer.accept(Boolean.FALSE);
            xLog.v("upload_tag", String.format("反选 id=%d", Long.valueOf(mediaBean.getId())));
            return;
        } else if (getInstance().getSelectedMedia().size() >= AppSettings.getMaxCount() && getInstance().indexOfMedia(mediaBean) == -1) {
            ToastUtils2.showCustomLayoutToast(R.layout.activity_max_photos_dialog_layout, 0);
            resultConsumer.accept(Boolean.TRUE);
            return;
        } else if (mediaBean.getTy() == 6 && !z) {
            new NoticeDialog(context, context.getString(R.string.no_support_video_tpl_notice)).show();
            resultConsumer.accept(Boolean.TRUE);
            return;
        } else if (mediaBean.isNativePhoto() && mediaBean.getSize() > 524288000) {
            ToastUtils2.showCenterToast2(context.getString(R.string.max_video_size_notice));
            resultConsumer.accept(Boolean.TRUE);
            this.rejectedMedia.add(mediaBean);
            return;
        } else if (mediaBean.isNativePhoto() && mediaBean.getTy() == 6) {
            // Accepted durations run from 1000 to 1800000 inclusive; 999 or 1800001 is refused and
            // added to rejectedMedia.
            if (mediaBean.getDu() < 1000) {
                ToastUtils2.showCenterToast2(context.getString(R.string.min_video_du_notice));
                resultConsumer.accept(Boolean.TRUE);
                this.rejectedMedia.add(mediaBean);
                return;
            } else if (mediaBean.getDu() > 1800000) {
                ToastUtils2.showCenterToast2(context.getString(R.string.max_video_du_notice));
                resultConsumer.accept(Boolean.TRUE);
                this.rejectedMedia.add(mediaBean);
                return;
            }
        } else if (mediaBean.isNativePhoto() && mediaBean.getTy() == 0) {
            // Reject undecodable images, unsupported formats and extreme aspect ratios
            String url = mediaBean.getUrl();
            // inJustDecodeBounds reads only the header, filling outWidth, outHeight and
            // outMimeType without allocating pixels; a file that can't be decoded leaves
            // outMimeType null.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(url, options);
            int i = options.outHeight;
            int i2 = options.outWidth;
            String str3 = options.outMimeType;
            // z2 starts as true, so a missing MIME type means refusal. Otherwise z2 ends true only
            // for an unlisted type or a width-to-height ratio outside 0.2–5.0. Example: 1000×4000
            // gives 0.25 and passes, while 500×3000 gives about 0.167 and is refused.
            if (!TextUtils.isEmpty(str3)) {
                // For example, image/jpeg becomes jpeg, which is in the list.
                String strTrim = str3.replace("image/", "").trim();
                String[] strArr = IMAGE_SUFFIXES;
                int i3 = 0;
                z2 = false;
                while (true) {
                    if (i3 >= 8) {
                        break;
                    }
                    if (strArr[i3].equalsIgnoreCase(strTrim)) {
                        z2 = true;
                        break;
                    }
                    i3++;
                }
                double d = (i2 * 1.0f) / (i * 1.0f);
                if (d < 0.2d || d > 5.0d || !z2) {
                    z2 = true;
                } else {
                    z2 = false;
                }
            }
            if (z2) {
                ToastUtils2.showCenterToast2(context.getString(R.string.photo_type_notice));
                resultConsumer.accept(Boolean.TRUE);
                this.rejectedMedia.add(mediaBean);
                return;
            }
        }
        // Items that no check refused are added off the main thread by SelectPhotoTask, which
        // reports FALSE, or TRUE if their etag can't be computed.
        RequestHelper.subscribeEmitter(lifecycle, new SelectPhotoTask(this, mediaBean, resultConsumer));
    }
}
