/*
 * Turns frame descriptions into positioned ImageView tiles and matching ThumbnailClip records,
 * rebuilding both from scratch on each setThumbnails call. The record list is returned by
 * reference, so MYEditorTimeLine reads and edits the same objects the strip holds until the next
 * rebuild. Tile x and width come from EditorSession.timeToPixels applied to each frame's in and
 * out points, offset by the start padding set beforehand.
 */
package cn.lanvabex.lib.video.edit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.lanvabex.lib.video.util.EditorSession;

import java.util.ArrayList;
import java.util.List;

/**
 * The strip of clip thumbnails under the timeline: one tile per clip, as wide as the clip plays
 * at the session zoom, starting after the start padding. Photo clips show their picture.
 */
public class MultiThumbnailSequenceView extends FrameLayout {
    /**
     * Cleared and refilled but never reassigned, so references handed out by getThumbnailClips
     * stay valid.
     */
    private final List<ThumbnailClip> thumbnailClips = new ArrayList<>();
    /**
     * Read only while tiles are built; a change shows at the next setThumbnails.
     */
    private int startPadding;
    private boolean dragging;

    /** A clip as the strip shows it. */
    public static class ThumbnailFrame {
        public String filePath;
        public String mediaFilePath;
        public long trimIn;
        public long trimOut;
        public long inPoint;
        public long outPoint;
        public boolean onlyDecodeKeyFrame;
        public boolean stillImageHint;
        public boolean isImage;
        public boolean isKeyFrame;

        public String path() {
            // filePath wins when both paths are set.
            return filePath != null ? filePath : mediaFilePath;
        }
    }

    /** Where a clip's tile lies on the timeline and which source range it plays. */
    public static class ThumbnailClip {
        public long startPosition;
        public long endPosition;
        public long trimIn;
        public long trimOut;
        public String filePath;
    }

    public MultiThumbnailSequenceView(Context context) {
        super(context);
    }

    public MultiThumbnailSequenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStartPadding(int startPadding) {
        this.startPadding = startPadding;
    }

    /** Lays out one tile per frame description. */
    public void setThumbnails(List<ThumbnailFrame> frames) {
        removeAllViews();
        thumbnailClips.clear();
        for (int i = 0; i < frames.size(); i++) {
            ThumbnailFrame frame = frames.get(i);
            ThumbnailClip clip = new ThumbnailClip();
            clip.startPosition = frame.inPoint;
            clip.endPosition = frame.outPoint;
            clip.trimIn = frame.trimIn;
            clip.trimOut = frame.trimOut;
            clip.filePath = frame.path();
            thumbnailClips.add(clip);
            ImageView tile = new ImageView(getContext());
            tile.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Neighbouring tiles get different greys, which is all that shows when no picture
            // decodes.
            tile.setBackgroundColor(i % 2 == 0 ? Color.DKGRAY : Color.GRAY);
            Bitmap bitmap = decode(clip.filePath);
            if (bitmap != null) {
                tile.setImageBitmap(bitmap);
            }
            // At least 1 px wide, so even a zero-length clip gets a tile.
            LayoutParams params = new LayoutParams(Math.max(1, EditorSession.timeToPixels(frame.outPoint - frame.inPoint)), LayoutParams.MATCH_PARENT);
            // Each tile is placed by its own in point rather than after the previous tile, so gaps
            // and overlaps show as they are.
            params.leftMargin = startPadding + EditorSession.timeToPixels(frame.inPoint);
            addView(tile, params);
        }
    }

    private static Bitmap decode(String path) {
        // Null paths and "assets:" paths are not decoded; such tiles keep their background colour.
        if (path == null || path.startsWith("assets:")) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 8 decodes at one eighth of the width and height. decodeFile returns
        // null for files it cannot decode as images, leaving those tiles plain.
        options.inSampleSize = 8;
        return BitmapFactory.decodeFile(path, options);
    }

    public List<ThumbnailClip> getThumbnailClips() {
        return thumbnailClips;
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }
}
