/*
 * One listener class serving two owners through an untyped target. As a permission callback it
 * expects a CoverEditor and, when access is granted, configures an image picker with Matisse. As a
 * refresh listener it expects a MessageFollowActivity and calls its static refresh. Each entry
 * point casts target, so the wrong owner type throws ClassCastException.
 */
package zenvario;

import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.me.activity.MessageFollowActivity;
import cn.lanvabex.lib.cover.R;

import cover.CoverEditor;
import app.draft.MiscUtils;
import app.permission.PermissionHelper;

import com.zhihu.matisse.Matisse;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import java.util.EnumSet;

public final class MatissePermissionListener implements OnRefreshListener, PermissionHelper.PermissionCallback {
    public final Object target;

    public MatissePermissionListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onResult(Boolean result) {
        CoverEditor editor = (CoverEditor) target;
        int value;
        value = CoverEditor.DEFAULT_VALUE;
        if (result) {
            Matisse matisse = Matisse.from(editor);
            MimeType[] types = {MimeType.JPEG, MimeType.PNG, MimeType.GIF, MimeType.BMP, MimeType.WEBP};
            EnumSet<MimeType> mimeTypes = EnumSet.of(types[0], types[1], types[2], types[3], types[4]);
            // choose limits the picker to the five image MIME types in the set above.
            SelectionCreator config = matisse.choose(mimeTypes);
            config.theme(R.style.Matisse_Dracula);
            config.a();
            config.d();
            config.e();
            config.f();
            config.c(new MiscUtils());
            config.b(1);
        } else {
            // A denied permission only shows a short toast from a string resource; no picker is
            // opened.
            ToastUtils2.showShortResToast(R.string.cover_str_read_write_permission_tips);
        }
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        MessageFollowActivity.refresh((MessageFollowActivity) target);
    }
}
