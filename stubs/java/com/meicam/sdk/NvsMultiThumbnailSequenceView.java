// Stand-in for the Meishe video-editing SDK (com.meicam.sdk, not served): a renderer that keeps what the
// app gives it and reports it back; it renders no frames and exports nothing.
package com.meicam.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;

/** A scrollable strip as wide as its sequences at the set pixels per microsecond; no thumbnails are drawn. */
public class NvsMultiThumbnailSequenceView extends HorizontalScrollView {
    private final View content;
    private ArrayList<ThumbnailSequenceDesc> descs = new ArrayList<>();
    private double pixelPerMicrosecond = 1080 / 20e6;
    private int startPadding;
    private int endPadding;
    private boolean scrollEnabled = true;
    private OnScrollChangeListener scrollListener;

    /**
     * Of these fields only outPoint is read here; the SDK uses the file path, trims and hints to
     * decode the thumbnails it draws.
     */
    public static class ThumbnailSequenceDesc {
        public String mediaFilePath;
        public long inPoint;
        public long outPoint;
        public long trimIn;
        public long trimOut;
        public boolean stillImageHint;
        public boolean onlyDecodeKeyFrame;
    }

    public interface OnScrollChangeListener {
        void onScrollChanged(NvsMultiThumbnailSequenceView view, int x, int oldX);
    }

    public NvsMultiThumbnailSequenceView(Context context) {
        this(context, null);
    }

    public NvsMultiThumbnailSequenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new View(context);
        addView(content, new LayoutParams(0, LayoutParams.MATCH_PARENT));
    }

    private void relayout() {
        long end = 0;
        for (ThumbnailSequenceDesc d : descs) end = Math.max(end, d.outPoint);
        content.getLayoutParams().width = startPadding + (int) Math.round(end * pixelPerMicrosecond) + endPadding;
        content.requestLayout();
    }

    public void setThumbnailSequenceDescArray(ArrayList<ThumbnailSequenceDesc> descArray) {
        descs = descArray == null ? new ArrayList<>() : descArray;
        relayout();
    }

    public void setPixelPerMicrosecond(double pixelPerMicrosecond) {
        this.pixelPerMicrosecond = pixelPerMicrosecond;
        relayout();
    }

    public void setStartPadding(int startPadding) {
        this.startPadding = startPadding;
        relayout();
    }

    public void setEndPadding(int endPadding) {
        this.endPadding = endPadding;
        relayout();
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    public void setOnScrollChangeListenser(OnScrollChangeListener listener) {
        scrollListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) scrollListener.onScrollChanged(this, l, oldl);
    }
}
