/*
 * Runs after every edit of the text box. It updates the counter and writes the text into the
 * reply's answer list. It then stores the whole questionnaire as JSON under a key built from the
 * user id and the questionnaire id, and records that id as the last edited one. So each keystroke
 * rewrites the saved draft.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import analytics.Analytics;
import app.account.UserSession;
import cn.garbevel.common.bean.NpsInfo;

import com.google.gson.Gson;

import java.util.List;

/**
 * The watcher of the questionnaire's text box: shows the length against 300, keeps the text as the
 * third answer and saves the questionnaire as bindNps does.
 */
final class NpsInputWatcher implements TextWatcher {
    final AlbumViewHolder binder;
    final AlbumViewHolder.ViewHolder viewHolder;

    NpsInputWatcher(AlbumViewHolder binder, AlbumViewHolder.ViewHolder viewHolder) {
        this.binder = binder;
        this.viewHolder = viewHolder;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        viewHolder.nps_input_number_tv.setText(editable.length() + "/300");
        NpsInfo.NpsDataBean npsData = viewHolder.npsData;
        List<NpsInfo.NpsDataBean.ReplyBean.AnswerBean> answers = npsData.getReply().getAnswers();
        // With three or more answers, the slot at index 2 is overwritten. With fewer, a new answer
        // for question 4 is appended. E.g. with two answers, the first edit appends the text as
        // answer three, and later edits take the first branch.
        if (answers.size() >= 3) {
            answers.get(2).setMsg(editable.toString());
        } else {
            NpsInfo.NpsDataBean.ReplyBean.AnswerBean answerBean = new NpsInfo.NpsDataBean.ReplyBean.AnswerBean();
            answerBean.setMsg(editable.toString());
            answerBean.setQuestion_no(4);
            answers.add(answerBean);
        }
        // Key example: user 42 and questionnaire 7 give "42_7".
        Analytics.put(UserSession.getUserId() + "_" + npsData.getQnr().getId(), (Object) new Gson().toJson(npsData));
        Analytics.put("last_edit_qid", (Object) npsData.getQnr().getId());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
