// Stand-in for Android-PickerView's OptionsPickerBuilder (not served), with the short names one build
// gave its setters: a(title), b(submit colour), c(cancel colour), a(text size).
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private String title;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder a(String title) {
        this.title = title;
        return this;
    }

    public OptionsPickerBuilder b(int submitColor) {
        return this;
    }

    public OptionsPickerBuilder c(int cancelColor) {
        return this;
    }

    public OptionsPickerBuilder a(int textSize) {
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(context, title, listener);
    }
}
