/*
 * Room type converters that turn a list of FetchDraftData.DraftData.SubjectInfo into a Gson JSON
 * string and back, so the list can be stored as one value.
 */
package cn.garbevel.common.bean;

import androidx.room.TypeConverter;

import cn.garbevel.common.utils.Util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SubjectConverter {

    @TypeConverter
    public static ArrayList<FetchDraftData.DraftData.SubjectInfo> jsonToList(String subjectJson){
        ArrayList<FetchDraftData.DraftData.SubjectInfo> subjectInfoList = new Gson().fromJson(subjectJson, new TypeToken<ArrayList<FetchDraftData.DraftData.SubjectInfo>>(){}.getType());
        // Gson.fromJson gives null for a null or empty string, so the "" that listToJson writes
        // for an empty list comes back as a new empty list rather than null.
        return subjectInfoList != null ? subjectInfoList : new ArrayList<>();
    }

    @TypeConverter
    public static String listToJson(ArrayList<FetchDraftData.DraftData.SubjectInfo> subjectInfoList){
        if(Util.isEmpty(subjectInfoList)){
            return "";
        }
        Type type = new TypeToken<ArrayList<FetchDraftData.DraftData.SubjectInfo>>(){}.getType();
        return new Gson().toJson(subjectInfoList, type);
    }

}
