/*
 * Shows the caption clips from CaptionClipHolder as one editable row each and records what the
 * user types in editedTexts, keyed by row position. Save copies every recorded text onto its clip,
 * hands the clip list to DraftEditActivity.captionClips and returns RESULT_OK with isChanged and
 * isCaptionEditCancel=false. Cancel returns RESULT_OK with isCaptionEditCancel=true and applies
 * none of the recorded texts. initData writes into adapter.clips, so initView must have created
 * the adapter first.
 */
package cn.lanvabex.lib.voice.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.base.BaseFragmentActivity;
import cn.garbevel.common.utils.SoftKeyboardUtil;
import cn.garbevel.common.widget.ToastUtil;
import cn.lanvabex.lib.voice.R;
import cn.lanvabex.lib.voice.data.clip.CaptionClipHolder;
import cn.lanvabex.lib.video.edit.bean.ClipInfo;
import cn.lanvabex.lib.video.edit.bean.VCCaptionClip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 编辑页，配音文字列表修改页
 */
public class CaptionListActivity extends BaseFragmentActivity {
    
    private RecyclerView recyclerView;
    
    private CaptionAdapter adapter;
    
    private ImageView cancelButton;
    
    private ImageView saveButton;
    
    /**
     * Set to true by any afterTextChanged callback; the new text is never compared with the
     * original.
     */
    private boolean textChanged = false;
    
    /**
     * Holds only the non-null clips, in source order. Save changes these same objects because
     * adapter.clips holds the same references.
     */
    private List<VCCaptionClip> captionClips =new ArrayList<>();
    
    /**
     * 保存编辑后的文字
     */
    SparseArray<String> editedTexts = new SparseArray<>();
    
    
    /**
     * Adds "page" every time, but adds from_page and from_position only when they are non-empty.
     */
    private Map<String, String> getCollectParams() {
        Map<String, String> params = new HashMap<>();
        params.put("page", getPageName());
        if (!TextUtils.isEmpty(transmitModel.getFromPage())) {
            params.put("from_page", transmitModel.getFromPage());
        }
        if (!TextUtils.isEmpty(transmitModel.getFromPosition())) {
            params.put("from_position", transmitModel.getFromPosition());
        }
        return params;
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_captionlist;
    }
    
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Reset on each load so that isChanged reflects only edits made since this load.
        textChanged = false;
        List<VCCaptionClip> captionClipList = CaptionClipHolder.getCaptionClips();

        // Cleared first so that a repeated initData does not append the clips a second time.
        this.captionClips.clear();
        if(captionClipList != null && captionClipList.size() > 0) {
            // Keyed by source index and including null entries, so that adapter positions match
            // source indices. For example, [a, null, b] gives 3 rows, captionClips [a, b] and
            // editedTexts keys 0 and 2.
            SparseArray<ClipInfo> data = new SparseArray<>();
            for(int i=0; i<captionClipList.size(); i++){
                data.put(i, captionClipList.get(i));
    
                VCCaptionClip clipInfo = captionClipList.get(i);
                if(clipInfo!=null){
                    this.captionClips.add(clipInfo);
                    // Seeded with every original text, so save later rewrites each clip even when
                    // its row was never edited.
                    editedTexts.put(i,clipInfo.getText());
                }
            }
            adapter.clips = data;
            adapter.notifyDataSetChanged();
        }
    }
    
    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView = findViewById(R.id.rv_captionlist);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CaptionAdapter();
        recyclerView.setAdapter(adapter);
        cancelButton = findViewById(R.id.iv_caption_cancel);
        saveButton = findViewById(R.id.iv_caption_save);
        // The clip objects are passed back untouched here, because editedTexts is only applied by
        // the save handler.
        cancelButton.setOnClickListener(v -> {
            DraftEditActivity.captionClips = captionClips;
            Intent intent = new Intent();
            intent.putExtra("isCaptionEditCancel", true);
            setResult(RESULT_OK,intent);
            finish();
        });
        saveButton.setOnClickListener(v -> {
            // Each key is a row position. If a key has no clip, including null rows and the key
            // -1, nothing is written for it. The texts are stored as typed and are not passed
            // through stripLineBreak.
            SparseArray<String> texts = adapter.outerActivity().editedTexts;
            if(texts!=null && texts.size()>0){
                for(int i=0; i<texts.size(); i++){
                    String text = texts.valueAt(i);
                    VCCaptionClip clipInfo = (VCCaptionClip) adapter.clips.get(texts.keyAt(i));
                    if(clipInfo!=null){
                        clipInfo.setText(text);
                    }
                }
            }
            DraftEditActivity.captionClips = captionClips;
            Intent intent = new Intent();
            intent.putExtra("isChanged", textChanged);
            intent.putExtra("isCaptionEditCancel", false);
            setResult(RESULT_OK,intent);
            finish();
        });
    }
    
    @Override
    protected Map<String, String> getResumeParams() {
        return getCollectParams();
    }
    
    @Override
    protected Map<String, String> getPauseParams() {
        return getCollectParams();
    }
    
    /**
     * Raw-typed adapter over clips, a SparseArray whose keys are the row positions. One
     * TextWatcher is shared by all rows and routes every edit through focusedPosition.
     */
    private class CaptionAdapter extends RecyclerView.Adapter{
        
        SparseArray<ClipInfo> clips =new SparseArray<>();
        
        /**
         * Obtained once from the enclosing activity when initView creates the adapter.
         */
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        
        /**
         * -1 means that no row has gained focus yet. The value is used to attribute text edits and
         * to restore focus after a row is recycled.
         */
        int focusedPosition = -1;

        @Override
        public int getItemCount() {
            if(clips == null) return 0;
            return clips.size();
        }
    
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final EditViewHolder editHolder = (EditViewHolder) holder;

            // Any "\r\n" is removed before display. A null clip or empty text shows an empty
            // field.
            VCCaptionClip clipInfo = (VCCaptionClip) clips.get(position);
            if(clipInfo!=null && !TextUtils.isEmpty(clipInfo.getText())) {
                String text = clipInfo.getText();
                editHolder.editText.setText(stripLineBreak(text));
            } else {
                editHolder.editText.setText("");
            }
            // The listener captures the position that was bound. Gaining focus marks the row as
            // focused, applies the highlighted style and opens the keyboard. Losing focus restores
            // the normal style but keeps focusedPosition.
            editHolder.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if(b){ //获取焦点
                        focusedPosition = position;
                        editHolder.editText.setTextColor(Color.parseColor("#ffffff"));
                        editHolder.editText.setBackgroundColor(Color.parseColor("#0E121A"));
                        editHolder.editText.setTextSize(18);
                        SoftKeyboardUtil.showInput(CaptionListActivity.this,editHolder.editText);
                    }else{
                        editHolder.editText.setTextColor(Color.parseColor("#B4BCCC"));
                        editHolder.editText.setBackgroundColor(Color.parseColor("#202023"));
                        editHolder.editText.setTextSize(16);

                    }
                }
            });
        }
    
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(CaptionListActivity.this)
                                          .inflate(R.layout.item_captionlist_edit, parent, false);
            return new EditViewHolder(itemView);
        }
    
        @Override
        public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            EditViewHolder h = (EditViewHolder) holder;
            // The watcher is attached only while the row is on screen. Because it is shared, any
            // edit is credited to focusedPosition, not to the row that owns this EditText.
            h.editText.addTextChangedListener(textWatcher);
            //对于刚添加到窗口的ViewHolder，如果之前获得过焦点，则还原焦点状态
            if (focusedPosition == holder.getAdapterPosition()) {
                h.editText.requestFocus();
                // Places the cursor at the end of the restored text.
                h.editText.setSelection(h.editText.getText().length());
            }
        }
    
        @Override
        public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            EditViewHolder h = (EditViewHolder) holder;
            // The watcher is removed before clearFocus runs below, so changes to a detached row
            // are not recorded.
            h.editText.removeTextChangedListener(textWatcher);
            //如果视图滑出屏外时EditText正好处于编辑状态，则清除焦点，以免state错乱
            h.editText.clearFocus();
            //对于滑出屏外的ViewHolder，如果其持有焦点，则隐藏输入法.
            if (focusedPosition == holder.getAdapterPosition()) {
                inputMethodManager.hideSoftInputFromWindow(((EditViewHolder) holder).editText.getWindowToken(), 0);
            }
        }
        
        class EditViewHolder extends RecyclerView.ViewHolder{
            
            private final EditText editText;
    
            public EditViewHolder(@NonNull View itemView) {
                super(itemView);
                editText = itemView.findViewById(R.id.et);
            }
        }
        
        /**
         * Lets the save handler reach editedTexts through the adapter.
         */
        final CaptionListActivity outerActivity() {
            return CaptionListActivity.this;
        }
        
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            
            }
    
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The toast only warns, once for every change while the text is 32 characters or
                // longer. Input is neither blocked nor trimmed.
                if (!TextUtils.isEmpty(s) && s.length()>31) {
                    ToastUtil.show("字数不能大于32");
                }
            }
        
            @Override
            public void afterTextChanged(Editable fullText) {
                String text = fullText.toString();

                // If no row has been focused, focusedPosition is -1 and the text is stored under
                // key -1, which has no clip at save time.
                textChanged = true;
                // This reads and stores back the same clip, so clips does not change. The new text
                // exists only in editedTexts until save.
                VCCaptionClip clip = (VCCaptionClip) clips.get(focusedPosition);
                clips.put(focusedPosition,clip);
                outerActivity().editedTexts.put(focusedPosition, text);
            }
        };

        /**
         * Carries the result between recursive calls of stripLineBreak.
         */
        private String lastText =null;
        /**
         * Removes one "\r\n" per call and recurses while more remain. The recursive calls' return
         * values are ignored, and the shared lastText holds the final string. For "a\r\nb\r\nc"
         * the first pass gives "ab\r\nc", the next gives "abc", and "abc" is returned. Empty input
         * returns null.
         */
        private String stripLineBreak(String text){
            if(TextUtils.isEmpty(text)) return null;
            if(!text.contains("\r\n")) return text;
            if(text.contains("\r\n")){
                int index = text.indexOf("\r\n");
                lastText = text.substring(0, index) + text.substring(index+ "\r\n".length());
            }
            if(text.contains("\r\n")){
                stripLineBreak(lastText);
            }
            return lastText;
        }
    
    }
    
    @Override
    protected String getPageName() {
        return "captionListEdit";
    }
}
