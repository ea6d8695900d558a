/*
 * Text watcher for an album row's NPS comment box that updates a length counter, writes the text
 * into the reply answers and saves the NPS data as JSON through Analytics.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import analytics.Analytics;
import cn.garbevel.common.bean.NpsInfo;

import com.google.gson.Gson;

import java.util.List;

import app.user.UserRouter;

final class NpsInputTextWatcher implements TextWatcher {
    final AlbumViewHolder albumHolder;
    final AlbumViewHolder.ViewHolder viewHolder;

    NpsInputTextWatcher(final AlbumViewHolder albumHolder, final AlbumViewHolder.ViewHolder viewHolder) {
        this.albumHolder = albumHolder;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
        // Counter shows length over 300, e.g. 12 characters gives 12/300.
        this.viewHolder.nps_input_number_tv.setText(editable.length() + "/300");
        final AlbumViewHolder albumHolder = this.albumHolder;
        final List<NpsInfo.NpsDataBean.ReplyBean.AnswerBean> answers = viewHolder.npsData.getReply().getAnswers();
        // The text lives at index 2: with three or more answers that entry is overwritten, else a
        // new answer with question_no 4 is appended, landing at index 2 only if two existed.
        if (answers.size() >= 3) {
            answers.get(2).setMsg(editable.toString());
        } else {
            final NpsInfo.NpsDataBean.ReplyBean.AnswerBean answerBean = new NpsInfo.NpsDataBean.ReplyBean.AnswerBean();
            answerBean.setMsg(editable.toString());
            answerBean.setQuestion_no(4);
            viewHolder.npsData.getReply().getAnswers().add(answerBean);
        }
        // Key is user id, underscore, questionnaire id; the last edited questionnaire id is stored
        // as well.
        Analytics.put(UserRouter.getUserId() + "_" + viewHolder.npsData.getQnr().getId(), new Gson().toJson(viewHolder.npsData));
        Analytics.put("last_edit_qid", viewHolder.npsData.getQnr().getId());
    }

    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }

    @Override
    public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
}
