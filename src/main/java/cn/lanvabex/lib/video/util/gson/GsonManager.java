package cn.lanvabex.lib.video.util.gson;

import cn.lanvabex.lib.video.edit.bean.ClipInfo;
import cn.lanvabex.lib.video.edit.bean.VCAudioClip;
import cn.lanvabex.lib.video.edit.bean.VCCaptionClip;
import cn.lanvabex.lib.video.edit.bean.VCCompoundCaptionClip;
import cn.lanvabex.lib.video.edit.bean.VCStickerClip;
import cn.lanvabex.lib.video.edit.bean.VCTimelineVideoFxClip;
import cn.lanvabex.lib.video.edit.bean.VCVideoClip;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializer;

/**
 * The Gson that reads and writes the timeline data. Track clips are stored under the ClipInfo
 * type, so each is written with all fields of its own class and read back as the class its
 * "type" names; engine objects (transient) are left out.
 */
public class GsonManager {
    private static final GsonManager INSTANCE = new GsonManager();
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(ClipInfo.class, (JsonSerializer<ClipInfo>) (src, type, context) ->
                    context.serialize(src, src.getClass()))
            .registerTypeAdapter(ClipInfo.class, (JsonDeserializer<ClipInfo>) (json, type, context) ->
                    context.deserialize(json, classOf(json)))
            .create();

    private static Class<? extends ClipInfo> classOf(JsonElement json) {
        JsonElement type = json.isJsonObject() ? json.getAsJsonObject().get("type") : null;
        switch (type == null ? "" : type.getAsString()) {
            case "audio":
                return VCAudioClip.class;
            case "caption":
                return VCCaptionClip.class;
            case "compound_caption":
                return VCCompoundCaptionClip.class;
            case "sticker":
                return VCStickerClip.class;
            case "timelineVideoFx":
                return VCTimelineVideoFxClip.class;
            default:
                return VCVideoClip.class;
        }
    }

    public static GsonManager getInstance() {
        return INSTANCE;
    }

    public Gson getGson() {
        return gson;
    }
}
