package presenter;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

import app.draft2.DraftRepository;
import app.draft2.SelectedMediaList;
import app.permission.PermissionHelper;
import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.album.MyPhotosActivity;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.bean.DownInfoBean;

/**
 * Saves the selected cloud photos and videos to the phone. Storage permission is asked first; the
 * screen's progress shows 0 of n while the files download and n of n when they are done (which also
 * clears the selection), then a toast says whether they were saved.
 */
public final class MyPhotosPresenter {
    private final MyPhotosActivity view;

    public MyPhotosPresenter(MyPhotosActivity view) {
        this.view = view;
    }

    public void checkPermissionAndDownload(Lifecycle lifecycle) {
        PermissionHelper.requestPermissionByActivity(view, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, granted -> {
            if (granted == null || !granted) {
                ToastUtils2.showShortToast("下载素材需要存储权限哦！");
                return;
            }
            ArrayList selected = new ArrayList(SelectedMediaList.getInstance().getSelectedList());
            int total = selected.size();
            view.updateProgress(0, total);
            DraftRepository.downloadMediaList(lifecycle, selected, new RequestListener2<DownInfoBean>() {
                @Override
                public void onSuccess(DownInfoBean info) {
                    view.updateProgress(total, total);
                    if (info != null && info.isSuccess()) {
                        ToastUtils2.showCustomCenterToast(R.layout.fragment_down_toast_layout, R.drawable.me_public_success_icon, "保存成功");
                    } else {
                        ToastUtils2.showCustomCenterToast(R.layout.fragment_down_toast_layout, R.drawable.album_down_fail_toast_icon, "保存失败，请稍后再试");
                    }
                }

                @Override
                public void onError(String message) {
                    view.updateProgress(total, total);
                    ToastUtils2.showShortToast(message);
                }
            });
        });
    }
}
