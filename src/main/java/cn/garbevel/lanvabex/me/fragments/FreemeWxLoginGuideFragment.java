/*
 * Shows a four-step guide for logging in by screenshotting a QR code and scanning it in WeChat. It
 * loads the QR code from an API, then polls a ticket-based login check until the check succeeds or
 * times out. initData styles the step texts and calls loadQrcodeFromApi, and startPolling runs an
 * RxJava interval on the main thread; the static onPollTick, onPollComplete and onPollError
 * methods act on the fragment passed to them. onPause records whether polling was active and stops
 * it. onResume re-registers a MediaStore image observer and restarts polling if it had been
 * running.
 */
package cn.garbevel.lanvabex.me.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.ContentObserver;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import app.account.UserSession;
import app.draft.LoginStatisticsUtil;
import app.listeners.TaggedCallback;
import app.net.task.WxQrcodeTask;
import app.net.task.WxTicketLoginTask;

import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.album.EventDispatcher;
import cn.garbevel.lanvabex.album.FolderCallbackDispatcher;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.me.activity.LoginActivity;
import cn.garbevel.lanvabex.me.bean.WxLoginBean;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import view.FragmentHost;

import java.util.concurrent.TimeUnit;

/**
 * 微信扫码登录指引页面（全屏截图版 - 动态二维码 + 轮询检测）
 * 
 * 功能特点：
 * - 展示4步登录流程说明（全屏截图方式）
 * - 调用API动态加载二维码图片
 * - 包含返回按钮
 * - 轮询登录状态，检测是否登录成功
 * - 截屏检测，用户返回App时自动恢复登录轮询
 */
public class FreemeWxLoginGuideFragment extends BaseFragment {

    // 常量
    public static final int DEFAULT_INT = 0;

    // View相关
    private FragmentHost host;
    /**
     * onResume registers a new observer only while this field is null, and the field is reset to
     * null only after a successful unregister.
     */
    private ContentObserver screenshotObserver; // 截屏监听器

    @BindView(R.id.iv_back)
    ImageView ivBack;
    
    @BindView(R.id.tv_title)
    TextView tvTitle;
    
    @BindView(R.id.tv_guide_tip)
    TextView tvGuideTip;
    
    @BindView(R.id.tv_step1)
    TextView tvStep1;
    
    @BindView(R.id.tv_step2)
    TextView tvStep2;
    
    @BindView(R.id.tv_step3)
    TextView tvStep3;
    
    @BindView(R.id.tv_step4)
    TextView tvStep4;
    
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    
    @BindView(R.id.tv_qrcode_tip)
    TextView tvQrcodeTip;
    
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    
    @BindView(R.id.tv_loading_timeout_tip)
    TextView tvLoadingTimeoutTip;

    // 轮询相关变量
    private Disposable pollDisposable; // 轮询订阅
    /**
     * Subscription for the QR image load, kept so onDestroyView can dispose it.
     */
    private LambdaObserver ticketObserver;
    /**
     * One-based count of checks in the current polling session; each startPolling resets it to 0.
     */
    int pollCount = DEFAULT_INT; // 轮询次数计数
    private boolean polling = false; // 是否正在轮询
    /**
     * Snapshot of polling taken in onPause before stopPolling clears it, so onResume knows whether
     * to restart.
     */
    private boolean wasPolling = false; // 暂停前是否正在轮询
    /**
     * Nothing in this class assigns it; startPolling and onResume do nothing while it is null or
     * empty.
     */
    String ticket; // 二维码的ticket，用于轮询

    /**
     * 轮询出错时停止轮询
     */
    public static void onPollError(FreemeWxLoginGuideFragment fragment, Throwable e) {
        Log.e("FreemeWxLoginGuide", "轮询过程中发生错误: " + e.getMessage(), e);
        fragment.stopPolling();
    }

    /**
     * 每次轮询时检查登录状态
     */
    public static void onPollTick(FreemeWxLoginGuideFragment fragment, Long tick) {
        // A zero-based tick becomes a one-based count: tick 0 gives 1 and tick 99 gives 100. Each
        // tick sends a fresh WxTicketLoginTask for the same ticket.
        fragment.pollCount = tick.intValue() + 1;
        Log.i("FreemeWxLoginGuide", "执行第" + fragment.pollCount + "次轮询 (共100次)");
        Log.d("FreemeWxLoginGuide", "检查登录状态 - 第" + fragment.pollCount + "次检查");
        new WxTicketLoginTask(fragment.ticket, new WxTicketLoginCallback(fragment)).runPost();
    }

    /**
     * 轮询结束仍未登录，刷新二维码
     */
    public static void onPollComplete(FreemeWxLoginGuideFragment fragment) {
        Log.i("FreemeWxLoginGuide", "轮询已达到最大次数，停止轮询");
        Log.w("FreemeWxLoginGuide", "轮询超时，5分钟内未检测到登录成功，自动刷新二维码");
        // The subscription is stopped before the reload, so the new QR code starts with polling
        // off until startPolling is called again.
        fragment.stopPolling();
        fragment.llLoading.setVisibility(View.GONE);
        fragment.tvQrcodeTip.setVisibility(View.VISIBLE);
        LoginStatisticsUtil.reportLoginResult(false);
        if (fragment.getContext() != null) {
            Toast.makeText(fragment.getContext(), "登录超时，正在刷新二维码...", Toast.LENGTH_SHORT).show();
        }
        fragment.tvQrcodeTip.setText("登录超时，正在刷新二维码...");
        fragment.tvQrcodeTip.setText("正在加载二维码...");
        fragment.loadQrcodeFromApi();
    }

    /**
     * 二维码生成失败时提示
     */
    public static void onQrcodeError(FreemeWxLoginGuideFragment fragment, Throwable e) {
        // If e.getMessage() is null, string concatenation makes the text end in "null".
        String message = "二维码生成失败：" + e.getMessage();
        fragment.tvQrcodeTip.setText(message);
        if (fragment.getContext() != null) {
            Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 在后台生成二维码图片，并在主线程显示
     */
    static void loadQrcodeImage(FreemeWxLoginGuideFragment fragment, String qrcode) {
        // subscribeOn runs the source on an io thread and observeOn delivers results on the main
        // thread, so QrCodeConsumer can update views. The observer is stored in ticketObserver so
        // onDestroyView can dispose it.
        TaggedCallback source = new TaggedCallback(6, qrcode);
        Observable observable = new ObservableCreate<>(source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        QrCodeConsumer onNext = new QrCodeConsumer(fragment);
        Consumer<Throwable> onError = error -> onQrcodeError(fragment, error);
        Action onComplete = Functions.EMPTY_ACTION;
        Consumer onSubscribe = Functions.emptyConsumer();
        LambdaObserver observer = new LambdaObserver<>(onNext, onError, onComplete, onSubscribe);
        observable.subscribe(observer);
        fragment.ticketObserver = observer;
    }

    /**
     * 显示提示文字并弹出Toast
     */
    static void showQrcodeTip(FreemeWxLoginGuideFragment fragment, String message) {
        fragment.tvQrcodeTip.setText(message);
        if (fragment.getContext() != null) {
            Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 登录成功后保存用户信息并通知刷新
     */
    static void onLoginSuccess(FreemeWxLoginGuideFragment fragment, WxLoginBean.UserInfo info) {
        Log.i("FreemeWxLoginGuide", "处理登录成功 - mid: " + info.getMid());
        // Polling stops first so that no further tick sends another login check after success.
        fragment.stopPolling();
        fragment.llLoading.setVisibility(View.GONE);
        if (fragment.tvLoadingTimeoutTip != null) {
            fragment.tvLoadingTimeoutTip.setVisibility(View.GONE);
        }
        fragment.tvQrcodeTip.setVisibility(View.VISIBLE);
        fragment.tvQrcodeTip.setText("登录成功");
        LoginStatisticsUtil.reportLoginResult(true);
        // The bean only wraps info. The null-data branch shows msg as a toast instead of saving
        // the session, and the progress dialog is dismissed in both branches.
        WxLoginBean bean = new WxLoginBean();
        bean.setData(info);
        bean.setMsg("登录成功");
        Log.w("FreemeWxLoginGuide", "loginFinish " + bean.getMsg() + "....mid: " + info.getMid());
        if (bean.getData() != null) {
            UserSession.saveUserInfo(bean.getData());
            LiveEventBus.get("refreshUserStates").post("wx");
        } else {
            xLog.v("FreemeWxLoginGuide", bean.toString());
            ToastUtils2.showShortToast(bean.getMsg());
        }
        ToastProgressDialog.dismissInstance();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_freeme_wx_login_guide;
    }

    @Override
    protected final String getPageName() {
        return "qrcodeLoginPage";
    }

    @Override
    protected final void initViews() {
        // 初始化时设置状态栏
        SystemBarUtils.setStatusBarDefault(getActivity());
    }

    @Override
    public final boolean shouldSetStatusBar() {
        return true;
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // host stays null when the activity does not implement FragmentHost, and onClick then
        // ignores the back button.
        if (getActivity() instanceof FragmentHost) {
            host = (FragmentHost) getActivity();
        }
    }

    @Override
    protected final void initData() {
        // 设置步骤文字：前缀黑色加粗，关键字红色
        setHighlightedText(tvStep1, "第1步：", "本页面进行全屏截图", "全屏截图");
        setHighlightedText(tvStep2, "第2步：", "打开微信，点击右上角\"+\"，点击\"扫一扫\"，然后识别相册中刚截的图", 
                "打开微信", "\"+\"", "\"扫一扫\"", "识别相册");
        setHighlightedText(tvStep3, "第3步：", "关注【示例相册】公众号", "关注【示例相册】公众号");
        setHighlightedText(tvStep4, "第4步：", "再次返回App，即可成功登录", "再次返回App", "成功登录");

        // 显示加载提示
        tvQrcodeTip.setText("正在加载二维码...");

        // 调用API加载二维码
        loadQrcodeFromApi();
    }

    /**
     * 从API加载二维码图片
     */
    private void loadQrcodeFromApi() {
        WxQrcodeTask task = new WxQrcodeTask(new WxQrcodeCallback(this));
        task.runPost();
    }

    /**
     * 设置高亮文字
     * @param textView 要设置的 TextView
     * @param prefix 前缀文字（如"第1步："）
     * @param content 内容文字
     * @param keywords 需要高亮的关键字
     */
    private static void setHighlightedText(TextView textView, String prefix, String content, String... keywords) {
        // For tvStep1 the prefix "第1步：" is 4 characters, so characters 0 to 4 become black and
        // bold, and "全屏截图" is found at index 9 and coloured red from 9 to 13.
        String fullText = prefix + content;
        SpannableString spannableString = new SpannableString(fullText);

        // 设置前缀为黑色加粗
        spannableString.setSpan(
                new ForegroundColorSpan(Color.parseColor("#000000")),
                DEFAULT_INT, prefix.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        spannableString.setSpan(
                new StyleSpan(Typeface.BOLD),
                DEFAULT_INT, prefix.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        // 设置关键字为红色
        int color = Color.parseColor("#fc2b55");
        // indexOf searches the whole text for each keyword, so only the first occurrence is
        // coloured, and a keyword that is absent (index -1) is skipped.
        for (String keyword : keywords) {
            int start = fullText.indexOf(keyword);
            if (start >= DEFAULT_INT) {
                int end = start + keyword.length();
                spannableString.setSpan(
                        new ForegroundColorSpan(color),
                        start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
        }

        textView.setText(spannableString);
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_back) {
            // 返回按钮，关闭Fragment
            if (host != null) {
                host.closeFragment();
            }
        }
    }

    /**
     * 启动登录状态轮询
     * 每3秒检查一次，最多100次（5分钟）
     */
    @SuppressLint("AutoDispose")
    final void startPolling() {
        // Duplicate starts are ignored, so onResume cannot stack two intervals.
        if (polling) {
            Log.w("FreemeWxLoginGuide", "已在轮询中，跳过重复启动");
            return;
        }

        if (TextUtils.isEmpty(ticket)) {
            Log.e("FreemeWxLoginGuide", "ticket为空，无法开始轮询");
            return;
        }

        polling = true;
        pollCount = DEFAULT_INT;
        // 3 seconds times 100 ticks gives the 300-second window logged below, and an initial delay
        // of 0 makes the first check immediate.
        int intervalSeconds = 3;
        int maxPollCount = 100;
        Log.i("FreemeWxLoginGuide", "开始轮询登录状态 - 间隔:" + intervalSeconds + "秒, 最大次数:" + maxPollCount + ", 总时长:" + (intervalSeconds * maxPollCount) + "秒");
        
        // 使用 RxJava 进行定时轮询
        Observable<Long> interval = Observable.interval(DEFAULT_INT, intervalSeconds, TimeUnit.SECONDS);
        // take(100) completes the stream after the hundredth tick, and observeOn moves every
        // callback to the main thread because the callbacks update views. The three objects passed
        // to LambdaObserver are its onNext, onError and onComplete handlers, in that order.
        Observable observable = interval.take(maxPollCount).observeOn(AndroidSchedulers.mainThread());
        LambdaObserver observer = new LambdaObserver<>(new TaggedCallback(1, this),
                new EventDispatcher(1, this),
                new FolderCallbackDispatcher(4, this),
                Functions.emptyConsumer());
        observable.subscribe(observer);
        // LambdaObserver is itself the Disposable, so it is kept for stopPolling to cancel the
        // interval.
        pollDisposable = observer;
    }

    /**
     * 停止登录状态轮询
     */
    private void stopPolling() {
        // Can be called repeatedly: a missing or already disposed subscription is skipped, and
        // polling is cleared in every case.
        if (pollDisposable != null && !pollDisposable.isDisposed()) {
            pollDisposable.dispose();
            pollDisposable = null;
            Log.i("FreemeWxLoginGuide", "轮询已停止");
        }
        polling = false;
    }

    /**
     * 移除截屏监听器
     */
    private void unregisterScreenshotObserver() {
        // With no context nothing is done and the field keeps its value, so onResume will not
        // register a second observer.
        if (screenshotObserver != null && getContext() != null) {
            try {
                getContext().getContentResolver().unregisterContentObserver(screenshotObserver);
                screenshotObserver = null;
                Log.i("FreemeWxLoginGuide", "截屏监听已停止");
            } catch (Exception e) {
                android.support.v4.media.MediaLogger.error(e, new StringBuilder("停止截屏监听失败: "), "FreemeWxLoginGuide");
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The screenshot observer and polling are torn down first, then the QR image subscription
        // is disposed so it stops delivering to this fragment.
        unregisterScreenshotObserver();
        stopPolling();
        LambdaObserver observer = this.ticketObserver;
        if (observer != null && !observer.isDisposed()) {
            LambdaObserver observer2 = this.ticketObserver;
            DisposableHelper.dispose(observer2);
        }
        // 恢复导航栏显示
        FragmentActivity activity = getActivity();
        // Other host activities are left as they are.
        if (activity instanceof LoginActivity) {
            ((LoginActivity) activity).showNavigationBar();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        unregisterScreenshotObserver();
        // This must be read before stopPolling, which sets polling to false.
        wasPolling = this.polling;
        stopPolling();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The observer is created before the context check, so with no context the field still
        // becomes non-null and later resumes do not retry registration.
        if (screenshotObserver == null) {
            screenshotObserver = new ScreenshotObserver(this, new Handler(Looper.getMainLooper()));
            if (getContext() != null) {
                try {
                    getContext().getContentResolver().registerContentObserver(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            true, screenshotObserver);
                    Log.i("FreemeWxLoginGuide", "截屏监听已启动 - 监听URI: " + MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                } catch (Exception e) {
                    Log.e("FreemeWxLoginGuide", "启动截屏监听失败: " + e.getMessage(), e);
                }
            } else {
                Log.w("FreemeWxLoginGuide", "Context为null，无法启动截屏监听");
            }
        }

        // 暂停前正在轮询，用户返回App时恢复轮询
        if (!TextUtils.isEmpty(ticket) && wasPolling) {
            Log.i("FreemeWxLoginGuide", "用户返回App，恢复登录轮询");
            // 重置轮询相关UI状态
            tvQrcodeTip.setVisibility(View.GONE);
            llLoading.setVisibility(View.VISIBLE);
            if (tvLoadingTimeoutTip != null) {
                tvLoadingTimeoutTip.setVisibility(View.VISIBLE);
            }
            startPolling();
            // Cleared so the flag reflects only the most recent pause.
            wasPolling = false;
        }
    }

}
