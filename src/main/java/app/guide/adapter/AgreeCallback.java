package app.guide.adapter;

import android.view.View;

import cn.garbevel.lanvabex.XngApplication;
import cn.garbevel.lanvabex.album.adapter.NativePreviewAdapter;
import cn.garbevel.lanvabex.album.fragments.PhotoCutFragment;
import cn.garbevel.lanvabex.album.fragments.ProductSubmitFragment;
import cn.garbevel.lanvabex.me.activity.LoginActivity;
import cn.garbevel.lanvabex.splash.SplashActivity;

import com.talmevo.jsbridge.WebViewBuilder;

/**
 * The click helper made by new AgreeCallback(kind, host): each kind runs its host's handler. 0: the
 * splash goes on after the privacy consent; 1: the preview's video pauses; 2: the crop page leaves
 * without saving; 3: the author line opens its editor; 5: the login page opens the help page.
 */
public final class AgreeCallback implements View.OnClickListener {
    private final int kind;
    private final Object host;

    public AgreeCallback(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                // The consent starts the SDKs before the splash goes on, as the splash does for a returning user.
                XngApplication.getInstance2().initSdks();
                SplashActivity.proceedFromSplash((SplashActivity) host);
                break;
            case 1:
                NativePreviewAdapter.pauseVideo((NativePreviewAdapter) host);
                break;
            case 2:
                PhotoCutFragment.dismissAndFinish((PhotoCutFragment) host);
                break;
            case 3:
                ProductSubmitFragment.onEditAuthorClick((ProductSubmitFragment) host);
                break;
            case 5:
                new WebViewBuilder().from((LoginActivity) host).url("https://static2.guide.example/web/guide/v2/index.html#/app")
                        .title("帮助").extraBusinessInfo("").build();
                break;
            default:
                break;
        }
    }
}
