/*
 * Adapts TopTipWidget.updateProgress to an RxJava Consumer, capturing the widget, the start and
 * end times and the text at construction.
 */
package cn.garbevel.common.widget;

import io.reactivex.functions.Consumer;

public final class TopTipShowAction implements Consumer {
    public final TopTipWidget widget;
    public final long startTime;
    public final long endTime;
    public final String text;

    public TopTipShowAction(TopTipWidget widget, long startTime, long endTime, String text) {
        this.widget = widget;
        this.startTime = startTime;
        this.endTime = endTime;
        this.text = text;
    }

    @Override
    public final void accept(Object o) {
        TopTipWidget widget = this.widget;
        long startTime = this.startTime;
        long endTime = this.endTime;
        String text = this.text;
        TopTipWidget.updateProgress(widget, startTime, endTime, text);
    }
}
