/*
 * Full-screen comment input screen opened for a result through start, which packs a
 * CommentExtraInfo into the intent. onCreate copies that info into fields, initView wires the
 * emoticon keyboard, the quick emoji row and the send and dismiss actions, and initData applies
 * the hints and the prefilled text. Send runs submitComment, which posts an AddProfileCommentTask
 * whose CommentSubmitCallback sets RESULT_OK; back, or a tap on the blank area, returns
 * RESULT_CANCELED with the typed text. AppSettings.visible is set to false by start and set back
 * to true in onDestroy and on both early-exit paths of onCreate.
 */
package cn.garbevel.lib.emoji;

import app.clicks.RunnableDispatcher;
import app.clicks.StringTable;

import app.draft.MiscUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.abtest.CollectManager;
import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.statistical.bean.PageConfig;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lib.emoji.bean.CommentExtraInfo;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import app.discover.request.AddProfileCommentTask;

import config.AppSettings;

import emoji.EmojiMap;

import entity.EmojiItem;

import emoji.EmojiAdapter;

import input.EmojiInputFilter;

import keyboard.KeyboardHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sj.keyboard.XhsEmoticonsKeyBoard;
import sj.keyboard.utils.imageloader.ImageBase;
import sj.keyboard.widget.FuncLayout;

import text.input.ResultCallback;

import panel.EmojiPanelListener;

public class EmojiInputActivity extends BaseActivity implements FuncLayout.OnFuncKeyBoardListener, ResultCallback {
    @PageConfig.Page
    String pageName;
    long targetId;
    long targetUserId;
    /**
     * A value above zero means this input replies to an existing comment; it picks the reply hint
     * and the statistics labels.
     */
    long replyCommentId;
    long parentId;
    boolean hasAlbum;
    boolean skipStat;
    String sourceType;
    String sourceId;
    String sourceExtra;
    String sourceName;
    String shareText = "";
    /**
     * Raw map forwarded unchanged to the statistics reporters.
     */
    HashMap extraParams;

    /**
     * Echoed back in the success intent so the caller can tell which list item was commented on.
     */
    int position;
    /**
     * 输入模式，为0时进入页面弹出软键盘
     */
    public int inputMode = 0;
    private String replyHint;

    private String defaultHint;
    private String defaultText;


    @Override
    protected final int getLayoutId() {
        return R.layout.activity_emoji_input;
    }

    @Override
    public final void finish() {
        super.finish();
    }

    private XhsEmoticonsKeyBoard keyBoard;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // super.onCreate must still run before finishing, or Android rejects the Activity; visible
        // is restored here because onCreate exits early.
        if (intent == null) {
            super.onCreate(savedInstanceState);
            setResult(RESULT_CANCELED);
            finish();
            AppSettings.visible = true;
            return;
        }
        CommentExtraInfo commentExtraInfo = intent.getParcelableExtra("extra");
        if (commentExtraInfo == null) {
            super.onCreate(savedInstanceState);
            setResult(RESULT_CANCELED);
            finish();
            AppSettings.visible = true;
            return;
        }
        targetId = commentExtraInfo.targetId;
        targetUserId = commentExtraInfo.targetUserId;
        replyCommentId = commentExtraInfo.replyCommentId;
        parentId = commentExtraInfo.parentId;
        pageName = commentExtraInfo.pageName;
        hasAlbum = commentExtraInfo.hasAlbum;
        skipStat = commentExtraInfo.skipStat;
        sourceType = commentExtraInfo.sourceType;
        sourceId = commentExtraInfo.sourceId;
        sourceExtra = commentExtraInfo.sourceExtra;
        sourceName = commentExtraInfo.sourceName;
        extraParams = commentExtraInfo.extraParams;
        position = commentExtraInfo.position;
        inputMode = commentExtraInfo.inputMode;
        replyHint = commentExtraInfo.replyHint;
        defaultHint = commentExtraInfo.defaultHint;
        defaultText = commentExtraInfo.defaultText;
        // The fields are set before super.onCreate, so any setup that runs inside it sees them
        // already filled.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initView(Bundle savedInstanceState) {
        keyBoard = findViewById(R.id.ek_bar);
        View space = findViewById(R.id.space);

        // The A/B config value is scanned for a bracketed list; the list is split only when it
        // holds a comma, so a single-entry or empty list leaves StringTable.values unchanged.
        String abConfig2Str = CollectManager.getAbConfig2("app_emoji").getConfig();
        if (!TextUtils.isEmpty(abConfig2Str)) {
            int index = abConfig2Str.indexOf("[");
            int end = abConfig2Str.indexOf("]");
            if (index >= 0 && end > index + 1) {
                String text = abConfig2Str.substring(index + 1, end - 1).replace("\"", "");
                if (text.contains(",")) {
                    StringTable.values = text.split(",");
                }
            }
        }

        // The filter is added before any text is set, so initData's prefilled text also passes
        // through it.
        keyBoard.getEtChat().addEmoticonFilter(new EmojiInputFilter());
        keyBoard.p(this, new EmojiPanelListener(1, this));
        keyBoard.addOnFuncKeyBoardListener(this);
        keyBoard.getBtnSend().setOnClickListener(v -> submitComment(this));
        ArrayList<EmojiItem> defEmojiSet = MiscUtils.parseEmojiItems(EmojiMap.emojiFileEntries, ImageBase.Scheme.ASSETS);
        ArrayList<EmojiItem> entities = new ArrayList<>();

        // StringTable.values is static, so a list parsed on an earlier screen stays in effect when
        // this screen's config is empty.
        if (null != StringTable.values && StringTable.values.length != 0) {
            String[] splitStr = StringTable.values;

            for (String s : splitStr) {
                // For each configured string, only the first built-in emoji whose text contains it
                // is taken; two strings matching the same emoji add it twice.
                for (int index = 0; index < defEmojiSet.size(); index++) {
                    if (defEmojiSet.get(index).getText().contains(s)) {
                        entities.add(defEmojiSet.get(index));
                        break;
                    }
                }
            }
        }

        RecyclerView recyclerView = keyBoard.k();
        // An empty match list hides the quick row entirely instead of showing an empty strip.
        if (!entities.isEmpty()) {
            //设置可见
            recyclerView.setVisibility(View.VISIBLE);
            // Caps the quick row at eight entries, e.g. ten matches become the first eight in
            // config order.
            if (entities.size() > 8) {
                List<EmojiItem> items = new ArrayList<>(entities.subList(0, 8));
                entities.clear();
                entities.addAll(items);
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            EmojiAdapter emojiAdapter = new EmojiAdapter(this, entities, this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(emojiAdapter);
        } else {
            recyclerView.setVisibility(View.GONE);
        }

        // Posting defers the dispatcher until the edit view's message queue runs, after initView
        // has returned.
        keyBoard.getEtChat().post(new RunnableDispatcher(0, this));
        //点击空白部分关闭键盘
        space.setOnClickListener(v -> cancelInput(this));

        SystemBarUtils.setStatusBarTransparent(this, false);
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        TextView editText = keyBoard.getEtChat();
        // defaultHint is applied after replyHint, so when both are set the default hint wins.
        if (replyCommentId > 0) {
            editText.setHint(replyHint);
        }
        if (editText != null && !TextUtils.isEmpty(defaultHint)) {
            editText.setHint(defaultHint);
        }
        // A defaultText equal to the add-comment hint string is not prefilled, so it never shows
        // up as typed content.
        if (!TextUtils.isEmpty(defaultText) && !defaultText.equals(getString(R.string.add_comment_hit))) {
            editText.setText(defaultText);
        }
    }

    /**
     * Static so it can be called from the send button's lambda with the activity passed in.
     */
    public static void submitComment(EmojiInputActivity activity) {
        String text = activity.keyBoard.getEtChat().getText().toString();
        boolean in = activity.keyBoard.l();
        // Empty input is rejected with a toast before the IDs are checked.
        if (TextUtils.isEmpty(text)) {
            ToastUtils2.showShortToast("请输入内容");
            return;
        }

        // Bad target IDs only log and return, with no toast and no request sent.
        if (activity.targetId <= 0 || activity.targetUserId <= 0) {
            xLog.v("EmojiInputActivity", "评论参数错误");
            return;
        }

        // The loading dialog stays up until CommentSubmitCallback dismisses it on success or
        // failure.
        ToastProgressDialog.showLoading(activity);
        new AddProfileCommentTask(activity.targetId, in, activity.targetUserId, activity.replyCommentId, text, activity.pageName, new CommentSubmitCallback(activity, text)).runPost();
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // When the keyboard helper asks for it, the keyboard view sees the key first; the activity
        // handles the key only if the keyboard did not consume it.
        if (KeyboardHelper.shouldDispatchToKeyboard(this)) {
            boolean res = keyBoard.dispatchKeyEventInFullScreen(event);
            return res ? res : super.dispatchKeyEvent(event);
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Closes the soft keyboard before finishing, then returns the canceled result with the typed
     * text.
     */
    public static void cancelInput(EmojiInputActivity activity) {
        KeyboardHelper.closeSoftKeyboard(activity.keyBoard);
        activity.setCancelResult();
        activity.finish();
    }

    public static void deleteLastChar(EmojiInputActivity activity) {
        // Sends a DEL key-down to the edit text, so deletion behaves like the delete key at the
        // cursor.
        activity.keyBoard.getEtChat().onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        AppSettings.visible = true;
    }

    @Override
    protected final void onStop() {
        super.onStop();
        // Resets the keyboard panels whenever the screen leaves the foreground.
        keyBoard.reset();
    }

    /**
     * Uses the same result keys as a success, with commitResult false and an empty response, so
     * the caller can read the typed content either way.
     */
    private void setCancelResult() {
        Intent intent = getIntent();
        intent.putExtra("commitResult", false);
        intent.putExtra("content", keyBoard.getEtChat().getText().toString());
        intent.putExtra("response", "");
        setResult(RESULT_CANCELED, intent);
    }

    /**
     * Sets visible to false before launching; onDestroy sets it back to true.
     */
    public static void start(Activity activity, CommentExtraInfo commentExtraInfo, int requestCode) {
        AppSettings.visible = false;
        Intent intent = new Intent(activity, EmojiInputActivity.class);
        intent.putExtra("extra", commentExtraInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void adjustSoftInput(EmojiInputActivity activity) {
        // Mode 0 opens the keyboard and keeps it visible; any other mode keeps it hidden. Both
        // modes resize the window around the input.
        if (activity.inputMode == 0) {
            KeyboardHelper.openSoftKeyboard(activity.keyBoard.getEtChat());
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } else {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    @Override
    public final void OnFuncPop(int height) {
    }

    @Override
    public final void OnFuncClose() {
    }

    @Override
    public final void onBackPressed() {
        // The result must be set before super.onBackPressed, because that call finishes the
        // Activity.
        setCancelResult();
        super.onBackPressed();
    }


    /**
     * Called with picks from the emoji panel and the quick row; only EmojiItem values with
     * non-empty text are inserted, at the cursor position.
     */
    @Override
    public final void onResult(Object object) {
        if (null == object) {
            return;
        }
        String text = null;
        if (object instanceof EmojiItem) {
            text = ((EmojiItem) object).getText();
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        int start = keyBoard.getEtChat().getSelectionStart();
        keyBoard.getEtChat().getText().insert(start, text);
    }
}
