// Stands in for the app server's create side: chunked uploads by qetag, cloud photos, music
// library and the user's music, templates, drafts, album publish/edit/history/state, recycle bin,
// watermark removal (answers with the unchanged video) and video frames.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import stubserver.AppServer.Fail;
import stubserver.Store.Album;
import stubserver.Store.Photo;
import stubserver.Store.User;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.*;
import java.util.stream.Collectors;

import static stubserver.Store.m;
import static stubserver.Store.str;

final class CreateRoutes {
    static final int CHUNK = 4 << 20;
    static final long RECYCLE_DAYS = 30;

    private CreateRoutes() { }

    static void register(AppServer s) {
        Store st = s.store;

        // ---- uploads: qetag lookup, chunk layout, part voucher, part PUT, completion callback ----
        AppServer.Route byQetag = q -> {
            Photo p = st.byQetag.get(q.has("etag") ? q.s("etag") : q.s("qetag"));
            User u = q.user();
            return p == null ? m() : m("photo", st.photoJson(u == null ? p : own(st, p, u.mid)));
        };
        s.on("/v1/upload/resource_by_qetag", byQetag);
        s.on("/v2/upload/chunk_info", q -> {
            long mid = q.user() == null ? 0 : q.user().mid; // client logs may be sent signed out
            String qetag = q.s("qetag");
            Photo have = st.byQetag.get(qetag);
            if (have != null) return AppServer.env(8, m("photo", st.photoJson(own(st, have, mid))));
            long size = q.l("size");
            if (qetag.isEmpty() || size <= 0) throw new Fail(3, "qetag and size are required");
            String id = "up" + st.id();
            List<Object> chunks = new ArrayList<>();
            for (long off = 0, n = 1; off < size; off += CHUNK, n++) chunks.add(m("chunk_num", n, "offset", off, "chunk_size", Math.min(CHUNK, size - off), "ready", false));
            JsonObject up = new JsonObject();
            up.addProperty("qetag", qetag);
            up.addProperty("size", size);
            up.addProperty("f_type", q.i("f_type", 1));
            up.addProperty("mid", mid);
            up.addProperty("chunks", chunks.size());
            st.uploads.put(id, up);
            st.parts.put(id, new TreeMap<>());
            return m("chunk_cnt", chunks.size(), "key", "k/" + id, "upload_id", id, "callback_url", st.url("/v1/upload/callback"),
                    "parts", new ArrayList<>(), "chunks", chunks);
        });
        s.on("/v1/upload/chunk_voucher", q -> {
            if (!st.uploads.containsKey(q.s("upload_id"))) throw new Fail(4, "upload_id unknown");
            return m("url", st.url("/upload/part/" + q.s("upload_id") + "/" + q.l("chunk_num")), "method", "PUT",
                    "headers", m("Content-Type", "application/octet-stream", "x-chunk-md5", q.s("chunk_md5")), "expire_sec", 3600);
        });
        s.on("/upload/part/", q -> {
            String[] seg = q.path.split("/");
            Map<Integer, byte[]> parts = st.parts.get(seg[3]);
            AppServer.Raw r = new AppServer.Raw();
            if (parts == null || seg.length < 5) { r.code = 404; return r; }
            parts.put(Integer.parseInt(seg[4]), q.body);
            r.headers.put("ETag", "\"" + md5(q.body) + "\"");
            return r;
        });
        s.on("/v1/upload/callback", q -> {
            JsonObject up = st.uploads.get(q.s("upload_id"));
            Map<Integer, byte[]> parts = st.parts.get(q.s("upload_id"));
            if (up == null) throw new Fail(4, "upload_id unknown");
            if (parts.size() != up.get("chunks").getAsInt()) throw new Fail(7, "parts missing: " + parts.size() + "/" + up.get("chunks"));
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            for (byte[] b : parts.values()) all.write(b, 0, b.length);
            int fType = up.get("f_type").getAsInt();
            String mime = q.has("Content-Type") ? q.s("Content-Type").replace("\\/", "/") : fType == 6 ? "video/mp4" : fType == 15 ? "application/x-gzip" : "image/jpeg";
            Photo p = storeFile(st, up.get("mid").getAsLong(), up.get("qetag").getAsString(), all.toByteArray(), fType == 6 ? 6 : fType == 15 ? 15 : 0, mime);
            JsonObject info = q.o("media_info");
            if (info.has("du")) p.du = info.get("du").getAsLong();
            if (info.has("w")) { p.w = info.get("w").getAsInt(); p.h = info.get("h").getAsInt(); }
            p.hidden = q.has("save_to_user_album") && !q.b("save_to_user_album");
            st.uploads.remove(q.s("upload_id"));
            st.parts.remove(q.s("upload_id"));
            return m("photo", st.photoJson(p));
        });

        // ---- cloud photos ----
        s.on("/v1/photo/uploaded", q -> {
            User u = q.me();
            List<Photo> mine = photosOf(st, u.mid, false);
            Map<String, Object> out = Store.page(mine, p -> p.upt, q.l("start_t"), q.i("limit", 20), st::photoJson);
            out.put("total", mine.size());
            return out;
        });
        s.on("/v1/photo/del", q -> {
            User u = q.me();
            for (long id : q.ids("ids")) { Photo p = st.photos.get(id); if (p != null && p.mid == u.mid) { p.deleted = true; p.deletedAt = st.now(); } }
            return m();
        });
        s.on("/v1/photo/by_album_id", q -> m("list", st.media(FeedRoutes.need(st, q.l("album_id")))));
        s.on("/v1/resource/query_urls", q -> {
            Map<String, Object> photo = new LinkedHashMap<>();
            for (JsonElement e : q.a("photo")) {
                JsonObject o = e.getAsJsonObject();
                Photo p = byQid(st, o.get("qid").getAsLong());
                if (p == null) continue;
                String u = st.url("/files/" + p.key);
                photo.put(String.valueOf(p.qid), m("video_url", p.ty == 6 ? u : "", "urls", Collections.nCopies(Math.max(1, Store.arr(o, "qs_list").size()), p.ty == 6 ? st.img("frame" + p.qid + "_0") : u)));
            }
            return m("music", null, "photo", photo);
        });
        s.on("/v1/video/get_frames", q -> {
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < Math.min(q.i("n_frames", 10), 200); i++) urls.add(st.img("frame" + q.s("qid") + "_" + i));
            return m("id", q.s("qid"), "frame_urls", urls);
        });
        // Short videos and voice-overs: an uploaded video (resource_id) becomes a work; cover_id 0 keeps the cover.
        AppServer.Route publishVideo = q -> {
            User u = q.me();
            Photo v = st.photos.get(q.l("resource_id"));
            if (v == null || v.mid != u.mid || v.ty != 6) throw new Fail(4, "video not uploaded");
            Album a = st.newAlbum(u.mid);
            a.albumType = 1;
            a.du = v.du;
            a.draft.add("media", AppServer.GSON.toJsonTree(Collections.singletonList(st.photoJson(v))));
            return setVideo(st, a, q);
        };
        s.on("/v1/video/publish", publishVideo);
        s.on("/v1/voice/publish", publishVideo);
        s.on("/v1/video/update", q -> setVideo(st, owned(st, q.l("album_id"), q.me()), q));
        // Watermark removal: the engine is "ready" and the result is the unchanged video.
        s.on("/v1/watermark/get_engine_status", q -> m("flag", 1));
        s.on("/v1/watermark/send_batch_watermark", q -> {
            Photo p = byQid(st, q.l("qid"));
            if (p == null) throw new Fail(4, "video not found");
            long tid = st.id();
            JsonObject t = new JsonObject();
            t.addProperty("qid", p.qid);
            st.watermarkTasks.put(String.valueOf(tid), t);
            return m("tid", tid, "deal_time", 1, "flag", 1);
        });
        s.on("/v1/watermark/get_watermark_video", q -> {
            JsonObject t = st.watermarkTasks.get(q.s("tid"));
            if (t == null) return m("flag", 3);
            Photo p = byQid(st, t.get("qid").getAsLong());
            return m("flag", 1, "qid", p.qid, "qetag", p.qetag, "img_id", p.id, "url", st.url("/files/" + p.key));
        });
        s.on("/v1/watermark/cancel_remove_watermark", q -> { st.watermarkTasks.remove(q.s("tid")); return m(); });

        // ---- music ----
        s.on("/v1/music/tag/all", q -> st.data.get("music_tags"));
        s.on("/v1/music/by_tag_id", q -> {
            String tag = q.s("tag_id");
            List<JsonObject> list = library(st).stream().filter(x -> tag.isEmpty() || Store.arr(x, "tags").contains(new JsonPrimitive(tag)))
                    .collect(Collectors.toList());
            Map<String, Object> out = Store.pageById(list, q.s("start_id"), q.i("limit", 20), x -> musicJson(st, x, q.user()));
            if (q.b("return_tags")) out.put("tags", Store.arr(st.data, "music_tags"));
            return out;
        });
        s.on("/v2/music/by_name", q -> {
            String k = q.s("txt");
            List<JsonObject> list = library(st).stream().filter(x -> str(x, "name").contains(k) || str(x, "singer").contains(k)).collect(Collectors.toList());
            return Store.pageById(list, String.valueOf(q.i("offset", 0)), q.i("limit", 20), x -> musicJson(st, x, q.user()));
        });
        s.on("/v1/music/search_suggest", q -> {
            String k = q.s("txt");
            return m("list", library(st).stream().map(x -> str(x, "name")).filter(n -> n.contains(k)).limit(q.i("limit", 20)).collect(Collectors.toList()));
        });
        s.on("/v1/music/mine", q -> {
            List<JsonObject> mine = new ArrayList<>(st.userMusic.getOrDefault(q.me().mid, List.of()));
            Collections.reverse(mine);
            return Store.pageById(mine, String.valueOf(q.i("offset", 0)), q.i("limit", 20), x -> x);
        });
        s.on("/v1/music/collect", q -> {
            User u = q.me();
            JsonObject src = null;
            for (JsonObject x : library(st)) if (x.get("qid").getAsLong() == q.l("music_qid")) src = x;
            if (src == null) for (JsonObject x : st.userMusic.getOrDefault(u.mid, List.of())) if (x.get("qid").getAsLong() == q.l("music_qid")) src = x;
            if (src == null) throw new Fail(4, "music not found");
            return m("music", addMusic(st, u, musicJson(st, src, u), q.s("music_name")));
        });
        s.on("/v1/music/cancel_collect", q -> {
            User u = q.me();
            List<Long> ids = q.ids(q.has("ids") ? "ids" : "id");
            long qid = q.l("music_qid");
            st.userMusic.getOrDefault(u.mid, new ArrayList<>()).removeIf(x -> ids.contains(x.get("id").getAsLong()) || x.get("qid").getAsLong() == qid);
            return m("left_music_num", st.userMusic.getOrDefault(u.mid, List.of()).size());
        });
        s.on("/v1/music/del", q -> {
            User u = q.me();
            List<Long> ids = q.ids("ids");
            st.userMusic.getOrDefault(u.mid, new ArrayList<>()).removeIf(x -> ids.contains(x.get("id").getAsLong()));
            return m("left_music_num", st.userMusic.getOrDefault(u.mid, List.of()).size());
        });
        s.on("/v1/music/cp_to_me", q -> {
            User u = q.me();
            List<Object> out = new ArrayList<>();
            for (JsonElement e : q.a("musics")) out.add(addMusic(st, u, Store.copy(e.getAsJsonObject()), ""));
            return m("list", out);
        });
        s.on("/music/upload", q -> {
            User u = q.me();
            byte[] f = q.files.getOrDefault("file", q.body);
            Photo p = storeFile(st, u.mid, null, f, 15, "audio/mpeg");
            JsonObject x = new JsonObject();
            x.addProperty("qid", p.qid);
            x.addProperty("name", q.has("name") ? q.s("name") : q.fileNames.getOrDefault("file", "music"));
            x.addProperty("singer", q.s("singer"));
            x.addProperty("m_url", st.url("/files/" + p.key));
            x.addProperty("type", 2);
            JsonObject added = addMusic(st, u, x, "");
            return m("id", added.get("id").getAsLong(), "qid", p.qid, "m_url", str(added, "m_url"));
        });

        // ---- templates ----
        s.on("/v1/tpl/all", q -> st.data.get("templates"));

        // ---- drafts ----
        s.on("/v2/draft/save", q -> {
            User u = q.me();
            JsonObject d = q.o("data");
            String id = str(d, "id");
            JsonObject old = st.drafts.get(id);
            if (id.isEmpty() || old == null || old.get("mid").getAsLong() != u.mid) d.addProperty("id", id = String.valueOf(st.id()));
            int ver = old == null ? 1 : old.get("ver").getAsInt() + 1;
            d.addProperty("mid", u.mid);
            d.addProperty("mt", st.now());
            d.addProperty("ver", ver);
            d.addProperty("expected_du", du(d));
            st.drafts.put(id, d);
            return m("draft_id", id, "ok", 1, "ver", ver, "expected_du", du(d));
        });
        s.on("/v2/draft/list", q -> {
            User u = q.me();
            List<JsonObject> mine = st.drafts.values().stream().filter(d -> d.get("mid").getAsLong() == u.mid)
                    .sorted((x, y) -> Long.compare(y.get("mt").getAsLong(), x.get("mt").getAsLong())).collect(Collectors.toList());
            return Store.page(mine, d -> d.get("mt").getAsLong(), q.l("start_t"), q.i("limit", 100), d -> d);
        });
        s.on("/v2/draft/del", q -> {
            User u = q.me();
            List<String> ids = new ArrayList<>();
            for (JsonElement e : q.a("ids")) ids.add(e.getAsString());
            if (q.has("id")) ids.add(q.s("id"));
            for (String id : ids) { JsonObject d = st.drafts.get(id); if (d != null && d.get("mid").getAsLong() == u.mid) st.drafts.remove(id); }
            return m();
        });
        s.on("/v1/draft/calculate_du", q -> du(q.o("data")));
        s.on("/v2/album/commit", q -> {
            User u = q.me();
            JsonObject d = q.o("data");
            if (Store.arr(d, "media").size() == 0) throw new Fail(3, "影集没有素材");
            long albumId = q.l("album_id") > 0 ? q.l("album_id") : d.has("album_id") ? d.get("album_id").getAsLong() : 0;
            Album a = albumId > 0 ? st.album(albumId) : null;
            if (a != null && a.mid != u.mid) throw new Fail(6, "not your album");
            if (a == null) a = st.newAlbum(u.mid);
            else { JsonObject h = Store.copy(a.draft); h.addProperty("ut", a.ut); a.history.add(h); a.ut = st.now(); }
            st.drafts.remove(str(d, "id"));
            d.addProperty("album_id", a.id);
            d.addProperty("mid", u.mid);
            a.draft = d;
            a.title = str(d, "title");
            a.story = str(d, "story");
            a.du = du(d);
            JsonObject tpl = d.has("tpl") && d.get("tpl").isJsonObject() ? d.getAsJsonObject("tpl") : new JsonObject();
            a.tplId = tpl.has("id") ? tpl.get("id").getAsLong() : 0;
            a.tplTitle = templateTitle(st, a.tplId);
            a.isPublic = q.has("is_public") ? q.i("is_public", 1) : 1;
            a.subjectId = q.s("subject_id");
            if (a.subjectId.isEmpty() && Store.arr(d, "subjects").size() > 0) a.subjectId = str(Store.arr(d, "subjects").get(0).getAsJsonObject(), "id");
            a.status = 2;
            return st.albumJson(a, u);
        });
        s.on("/v3/album/edit", q -> {
            User u = q.me();
            JsonObject d = st.drafts.get(q.s("id"));
            if (d != null && d.get("mid").getAsLong() == u.mid) return d;
            return draftOf(st, owned(st, q.l("album_id") > 0 ? q.l("album_id") : q.l("id"), u), false);
        });
        s.on("/v3/album/copy_redo", q -> {
            User u = q.me();
            long id = q.l("album_id") > 0 && st.album(q.l("album_id")) != null ? q.l("album_id") : q.l("id");
            return draftOf(st, owned(st, id, u), true);
        });
        s.on("/v1/draft/histories", q -> {
            User u = q.me();
            // With no id, the top level: the user's albums that have a history, each as it is now, under its album's id.
            if (!q.has("id")) {
                List<Album> edited = st.albumsOf(u.mid).stream().filter(a -> !a.history.isEmpty()).collect(Collectors.toList());
                return Store.pageById(edited, q.s("start_id"), 10, a -> historyRow(st, u, String.valueOf(a.id), a.draft, a.ut, "修改"));
            }
            Album a = owned(st, q.l("id"), u);
            List<JsonObject> hs = new ArrayList<>(a.history);
            Collections.reverse(hs);
            return Store.pageById(hs, q.s("start_id"), 10, h -> historyRow(st, u, String.valueOf(h.get("ut").getAsLong()), h, h.get("ut").getAsLong(),
                    a.history.indexOf(h) == 0 ? "制作" : "修改"));
        });
        // Gives up the album's last change: the version before it comes back.
        s.on("/v1/album/abandon_change", q -> {
            Album a = owned(st, q.l("album_id"), q.me());
            if (!a.history.isEmpty()) {
                a.draft = a.history.remove(a.history.size() - 1);
                a.ut = a.draft.remove("ut").getAsLong();
                a.title = str(a.draft, "title");
                a.story = str(a.draft, "story");
                a.du = du(a.draft);
            }
            return st.albumJson(a, q.me());
        });
        // Paths of our choosing for constants missing from the app (publicSubjectAdd/RemoveUrl, privateAlbumUrl).
        s.on("/v1/album/set_public", q -> publicState(st, q, 1));
        s.on("/v1/album/set_private", q -> publicState(st, q, 0));
        // The public state a new album takes: that of the user's latest album.
        s.on("/v1/album/private_info", q -> {
            List<Album> mine = st.albumsOf(q.me().mid);
            return m("s", mine.isEmpty() ? 1 : mine.get(0).isPublic);
        });
        AppServer.Route state = q -> {
            User u = q.user();
            List<Object> list = new ArrayList<>();
            for (long id : q.ids(q.has("ids") ? "ids" : "id")) { Album a = st.album(id); if (a != null) list.add(st.albumJson(a, u)); }
            return m("list", list, "next_t", 0);
        };
        s.on("/v2/album/state", state);
        s.on("/v1/album/state", state);

        // ---- delete and recycle bin ----
        AppServer.Route del = q -> {
            User u = q.me();
            for (long id : q.ids("ids")) { Album a = st.album(id); if (a != null && a.mid == u.mid) { a.deleted = true; a.deletedAt = st.now(); } }
            return m();
        };
        s.on("/v1/album/del", del);
        s.on("/v1/album/del_graphic", del);
        s.on("/v1/recycle/albums", q -> {
            User u = q.me();
            List<Album> bin = st.albums.values().stream().filter(a -> a.deleted && a.mid == u.mid && a.deletedAt > 0)
                    .sorted((x, y) -> Long.compare(y.deletedAt, x.deletedAt)).collect(Collectors.toList());
            return Store.page(bin, a -> a.deletedAt, q.l("start_t"), q.i("limit", 10),
                    a -> m("album", st.albumJson(a, u), "created", a.deletedAt, "exp", daysLeft(a.deletedAt)));
        });
        s.on("/v1/recycle/restore_albums", q -> recycleAlbums(st, q, true));
        s.on("/v1/recycle/del_albums", q -> recycleAlbums(st, q, false));
        s.on("/v1/recycle/photos", q -> {
            List<Photo> bin = photosOf(st, q.me().mid, true);
            bin.sort((x, y) -> Long.compare(y.deletedAt, x.deletedAt));
            return Store.page(bin, p -> p.deletedAt, q.l("start_t"), q.i("limit", 10), p -> m("photo", st.photoJson(p), "exp", daysLeft(p.deletedAt)));
        });
        s.on("/v1/recycle/restore_photos", q -> {
            User u = q.me();
            for (long id : q.ids("ids")) { Photo p = st.photos.get(id); if (p != null && p.mid == u.mid) { p.deleted = false; p.deletedAt = 0; } }
            return m();
        });
        s.on("/v1/recycle/del_photos", q -> {
            User u = q.me();
            for (long id : q.ids("ids")) { Photo p = st.photos.get(id); if (p != null && p.mid == u.mid && p.deleted) p.deletedAt = -1; }
            return m();
        });
    }

    /** One row of the edit history: a version h of an album, changed at ut by action (制作 the first, 修改 the later), with the template it was made with. */
    static Map<String, Object> historyRow(Store st, User u, String id, JsonObject h, long ut, String action) {
        JsonArray media = Store.arr(h, "media");
        List<Object> photos = new ArrayList<>(), names = new ArrayList<>();
        for (JsonElement e : media) photos.add(m("thumb_url", str(e.getAsJsonObject(), "url"), "subtitle", str(e.getAsJsonObject(), "txt")));
        for (JsonElement e : Store.arr(h, "musics")) names.add(str(e.getAsJsonObject(), "name"));
        long tplId = h.has("tpl") && h.get("tpl").isJsonObject() && h.getAsJsonObject("tpl").has("id") ? h.getAsJsonObject("tpl").get("id").getAsLong() : 0;
        // The page's rows take action_color as hex digits (an empty one fails the row).
        return m("id", id, "title", str(h, "title"), "story", str(h, "story"), "author", u.nick,
                "thumb_url", photos.isEmpty() ? "" : ((Map<?, ?>) photos.get(0)).get("thumb_url"), "photo_count_txt", media.size() + "",
                "ut_txt", new java.text.SimpleDateFormat("yyyy.MM.dd HH:mm").format(new Date(ut)),
                "tpl_id", tplId, "tpl_title", templateTitle(st, tplId), "action", action, "action_color", "999999", "music_names", names, "photos", photos,
                "draft_data", m("ret", 1, "data", h));
    }

    static Object publicState(Store st, AppServer.Req q, int isPublic) {
        Album a = owned(st, q.l("album_id") > 0 ? q.l("album_id") : q.l("id"), q.me());
        a.isPublic = isPublic;
        if (q.has("subject_id") && !"0".equals(q.s("subject_id"))) a.subjectId = isPublic == 1 ? q.s("subject_id") : "";
        return m("id", a.id, "sub_msg", "");
    }

    static Object recycleAlbums(Store st, AppServer.Req q, boolean restore) {
        User u = q.me();
        for (long id : q.ids("ids")) {
            Album a = st.albums.get(id);
            if (a == null || a.mid != u.mid || !a.deleted) continue;
            if (restore) { a.deleted = false; a.deletedAt = 0; } else st.albums.remove(id);
        }
        return m();
    }

    static long daysLeft(long deletedAt) {
        return Math.max(0, RECYCLE_DAYS - (System.currentTimeMillis() - deletedAt) / 86400000L);
    }

    /** Stores uploaded bytes as a resource of the user, found again by its qetag. */
    static Photo storeFile(Store st, long mid, String qetag, byte[] bytes, int ty, String mime) {
        Photo p = new Photo();
        p.id = st.id();
        p.qid = st.id();
        p.mid = mid;
        p.qetag = qetag == null || qetag.isEmpty() ? "md5-" + md5(bytes) : qetag;
        p.ty = ty;
        p.size = bytes.length;
        p.upt = st.now();
        p.mime = mime;
        p.key = "u/" + p.qid + (ty == 6 ? ".mp4" : mime.startsWith("audio") ? ".mp3" : ".jpg");
        try {
            java.awt.image.BufferedImage img = ty == 0 ? javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(bytes)) : null;
            if (img != null) { p.w = img.getWidth(); p.h = img.getHeight(); }
        } catch (Exception ignored) { }
        st.files.put(p.key, bytes);
        st.photos.put(p.id, p);
        st.byQetag.putIfAbsent(p.qetag, p);
        return p;
    }

    /** The same resource uploaded by another user becomes one of theirs too. */
    static Photo own(Store st, Photo p, long mid) {
        if (p.mid == mid && !p.deleted) return p;
        for (Photo x : st.photos.values()) if (x.mid == mid && x.qetag.equals(p.qetag) && !x.deleted) return x;
        if (p.mid == mid) { p.deleted = false; p.deletedAt = 0; return p; }
        Photo c = storeFile(st, mid, p.qetag, st.files.get(p.key), p.ty, p.mime);
        c.du = p.du;
        return c;
    }

    static Photo byQid(Store st, long qid) {
        for (Photo p : st.photos.values()) if (p.qid == qid) return p;
        return null;
    }

    static List<Photo> photosOf(Store st, long mid, boolean deleted) {
        List<Photo> out = new ArrayList<>();
        for (Photo p : st.photos.values()) if (p.mid == mid && p.deleted == deleted && !p.hidden && p.deletedAt >= 0 && (p.ty == 0 || p.ty == 6)) out.add(0, p);
        return out;
    }

    static List<JsonObject> library(Store st) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Store.arr(st.data, "music")) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonObject musicJson(Store st, JsonObject x, User u) {
        JsonObject j = Store.copy(x);
        j.remove("tags");
        long qid = j.get("qid").getAsLong();
        JsonObject mine = null;
        if (u != null) for (JsonObject y : st.userMusic.getOrDefault(u.mid, List.of())) if (y.get("qid").getAsLong() == qid) mine = y;
        j.addProperty("is_collect", mine == null ? 0 : 1);
        j.addProperty("user_music_id", mine == null ? 0 : mine.get("id").getAsLong());
        if (!j.has("id")) j.addProperty("id", qid);
        return j;
    }

    /** Adds a music to the user's list (once per qid); its id there is the user_music_id. */
    static JsonObject addMusic(Store st, User u, JsonObject x, String name) {
        List<JsonObject> mine = st.userMusic.computeIfAbsent(u.mid, k -> new ArrayList<>());
        for (JsonObject y : mine) if (y.get("qid").getAsLong() == x.get("qid").getAsLong()) return y;
        JsonObject j = Store.copy(x);
        long id = st.id();
        j.addProperty("id", id);
        j.addProperty("user_music_id", id);
        j.addProperty("is_collect", 1);
        if (!name.isEmpty()) j.addProperty("name", name);
        for (String k : new String[]{"singer", "song", "fmt", "thumb_image", "lyric_id"}) if (!j.has(k)) j.addProperty(k, "");
        if (!j.has("du")) j.addProperty("du", 0);
        mine.add(j);
        return j;
    }

    /** Expected album length in ms: 3 s per photo, each video's own trimmed length. */
    static long du(JsonObject d) {
        long sum = 0;
        for (JsonElement e : Store.arr(d, "media")) {
            JsonObject m = e.getAsJsonObject();
            boolean video = "6".equals(str(m, "ty"));
            long bmt = m.has("bmt") ? m.get("bmt").getAsLong() : 0, emt = m.has("emt") ? m.get("emt").getAsLong() : 0;
            long du = m.has("du") ? m.get("du").getAsLong() : 0;
            sum += !video ? 3000 : emt > bmt ? emt - bmt : du > 0 ? du : 3000;
        }
        return sum;
    }

    static String templateTitle(Store st, long id) {
        JsonObject t = st.data.has("templates") ? st.data.getAsJsonObject("templates") : new JsonObject();
        for (JsonElement e : Store.arr(t, "tpl")) if (e.getAsJsonObject().get("id").getAsLong() == id) return str(e.getAsJsonObject(), "title");
        return "";
    }

    static Map<String, Object> setVideo(Store st, Album a, AppServer.Req q) throws Exception {
        Photo c = st.photos.get(q.l("cover_id"));
        if (c != null && c.mid == a.mid) a.draft.add("cover", AppServer.GSON.toJsonTree(m("qid", c.qid, "url", st.url("/files/" + c.key))));
        a.title = q.s("title");
        a.story = q.s("story");
        a.isPublic = q.i("is_public", 1);
        a.subjectId = q.s("topic_id");
        a.ut = st.now();
        return st.albumJson(a, st.users.get(a.mid));
    }

    static Album owned(Store st, long id, User u) {
        Album a = FeedRoutes.need(st, id);
        if (a.mid != u.mid) throw new Fail(6, "not your album");
        return a;
    }

    /** The album's published draft; as a copy it becomes a new saved draft that edits the album. */
    static JsonObject draftOf(Store st, Album a, boolean copy) {
        JsonObject d = Store.copy(a.draft);
        d.addProperty("album_id", a.id);
        d.addProperty("mid", a.mid);
        d.add("album_info", AppServer.GSON.toJsonTree(m("s", a.isPublic, "new_aid", 0)));
        if (copy) {
            d.addProperty("id", String.valueOf(st.id()));
            d.addProperty("mt", st.now());
            d.addProperty("ver", 1);
            st.drafts.put(d.get("id").getAsString(), d);
        }
        return d;
    }

    static String md5(byte[] b) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(b)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
