package app.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** Parses reply bodies that the feed requests read field by field (fastjson). */
public final class JsonParser {

    private JsonParser() {
    }

    public static JSONObject parseObject(String text) {
        return JSON.parseObject(text);
    }
}
