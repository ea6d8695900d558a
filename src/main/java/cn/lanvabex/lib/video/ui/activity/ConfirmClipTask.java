/*
 * Runs as one background step: decode the image, cut out the crop record's rectangle if there is
 * one, write the result to a new cover file, then switch to the main thread to post a
 * CoverClipEvent and close the screen. A failure to decode or save returns quietly, so no event is
 * sent and the screen stays open.
 */
package cn.lanvabex.lib.video.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import cn.garbevel.common.bean.FetchDraftData;
import cn.lanvabex.lib.cover.core.CoverFileUtil;
import cn.lanvabex.lib.cover.model.event.CoverClipEvent;
import cn.lanvabex.lib.cover.ui.fragments.CoverCutFragment;

import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Crops the cover image to the crop box (off the main thread), saves it as a new cover file and
 * hands it back to the cover screen, then closes the crop screen.
 */
public class ConfirmClipTask implements Runnable {
    private final Activity activity;
    private final String imagePath;
    private final CoverCutFragment fragment;

    /**
     * The image path and crop fragment are taken from the activity when the task is built, not
     * when it runs.
     */
    public ConfirmClipTask(CoverClipActivity activity) {
        this(activity, activity.getImagePath(), activity.getCutFragment());
    }

    protected ConfirmClipTask(Activity activity, String imagePath, CoverCutFragment fragment) {
        this.activity = activity;
        this.imagePath = imagePath;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Bitmap source = imagePath == null ? null : BitmapFactory.decodeFile(imagePath);
        if (source == null) {
            return;
        }
        // Without a fragment, a crop record, or a positive width and height, the whole image is
        // saved uncropped.
        FetchDraftData.DraftData.CropShowRecover crop = fragment == null ? null : fragment.getCropRecord();
        Bitmap cover = source;
        if (crop != null && crop.getW() > 0 && crop.getH() > 0) {
            // Crop values are fractions of the image size. Example: a 1000x800 image with x 0.1, y
            // 0.2, w 0.5 and h 0.9 gives x 100, y 160, w min(900, 500) = 500 and h min(640, 720) =
            // 640, so the box stays inside the image.
            int x = clamp(crop.getX() * source.getWidth(), source.getWidth() - 1);
            int y = clamp(crop.getY() * source.getHeight(), source.getHeight() - 1);
            // Width and height are kept at 1 or more, so createBitmap always gets a non-empty
            // rectangle.
            int w = Math.max(1, Math.min(source.getWidth() - x, Math.round(crop.getW() * source.getWidth())));
            int h = Math.max(1, Math.min(source.getHeight() - y, Math.round(crop.getH() * source.getHeight())));
            cover = Bitmap.createBitmap(source, x, y, w, h);
        }
        String path = CoverFileUtil.createCoverFileName().getAbsolutePath();
        if (!CoverFileUtil.saveBitmap(cover, path)) {
            return;
        }
        // The event and finish are posted to the main looper because this task runs off the main
        // thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            LiveEventBus.get(CoverClipEvent.TAG).post(new CoverClipEvent(1, path));
            activity.finish();
        });
    }

    /**
     * Rounds the value, then limits it to the range 0 to max.
     */
    private static int clamp(float value, int max) {
        return Math.max(0, Math.min(max, Math.round(value)));
    }
}
