/*
 * Extends ClipInfo with its own id, a list of record ids and an int userMid, and converts to and
 * from JSON with a new Gson on each call.
 */
package cn.lanvabex.lib.voice.bean;

import cn.lanvabex.lib.video.edit.bean.ClipInfo;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RecordToCaptionHistoryBean extends ClipInfo implements Serializable {

    private long id;
    private List<Long> recordIdList;
    private int userMid;

    /**
     * Returns null for a null or empty string, as Gson does, and throws JsonSyntaxException on
     * malformed JSON.
     */
    public static RecordToCaptionHistoryBean fromJson(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, RecordToCaptionHistoryBean.class);
    }

    public long getId() {
        return id;
    }

    public List<Long> getRecordIdList() {
        return recordIdList;
    }

    public int getUserMid() {
        return userMid;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRecordIdList(List<Long> recordIdList) {
        this.recordIdList = recordIdList;
    }

    public void setUserMid(int userMid) {
        this.userMid = userMid;
    }

    @NotNull
    @Override
    public String toString() {
        // Emits the bean as JSON, including inherited ClipInfo fields, so the output can be read
        // back by fromJson.
        return new Gson().toJson(this);
    }
}
