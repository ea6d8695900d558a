package cn.garbevel.lanvabex.widget;

import androidx.lifecycle.Lifecycle;

import cn.garbevel.common.widget.ToastUtils2;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;

import java.io.File;

/** Hears the download of a previewed picture (tagged by its URL) and tells the user how it went. */
final class ShowKeyboardRunnable extends DownloadListener {
    final Lifecycle lifecycle;

    ShowKeyboardRunnable(String url, Lifecycle lifecycle) {
        super(url);
        this.lifecycle = lifecycle;
    }

    @Override
    public void onFinish(File file, Progress progress) {
        ToastUtils2.showShortToast("图片已保存");
    }

    @Override
    public void onError(Progress progress) {
        ToastUtils2.showShortToast("图片保存失败");
    }
}
