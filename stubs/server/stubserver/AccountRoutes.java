// Stands in for the app server's account side: password login, WeChat and carrier sign-in (plain
// stand-ins), phone binding by SMS code, profile and menu, config/AB/upgrade/how-to video, push device,
// messages and unread counts, customer service and client logs.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import stubserver.AppServer.Fail;
import stubserver.Store.Msg;
import stubserver.Store.User;

import java.util.*;

import static stubserver.Store.m;
import static stubserver.Store.str;

final class AccountRoutes {
    private AccountRoutes() { }

    static void register(AppServer s) {
        Store st = s.store;
        JsonObject cfg = st.data.has("config") ? st.data.getAsJsonObject("config") : new JsonObject();
        for (User u : st.users.values()) welcome(st, u);

        s.on("/v1/account/login", q -> {
            User u = st.byName(q.s("name"));
            // The app sends the password as its lowercase MD5 hex (StringEncrypt.simpleLowEncrypt).
            if (u == null || !CreateRoutes.md5(u.pwd.getBytes(java.nio.charset.StandardCharsets.UTF_8)).equals(q.s("pwd"))) throw new Fail(3, "账号或密码错误");
            return st.loginData(u);
        });
        // WeChat sign-in stand-in: any code signs in; one account per code.
        s.on("/v1/account/wx_login", q -> {
            String code = q.s("code");
            if (code.isEmpty()) throw new Fail(3, "code missing");
            User u = st.byName("wx_" + code);
            if (u == null) u = welcome(st, st.newUser("wx_" + code, null, ""));
            u.wx = u.nick;
            return st.loginData(u);
        });
        s.on("/v1/account/wx_login/qrcode", q -> {
            String ticket = "tk" + st.id();
            st.wxTickets.put(ticket, 0L);
            return m("ticket", ticket, "qr_code_url", st.img("qrcode_" + ticket));
        });
        s.on("/v1/account/wx_login/check_ticket", q -> {
            if (!st.wxTickets.containsKey(q.s("ticket"))) throw new Fail(3, "ticket invalid");
            long mid = st.wxTickets.get(q.s("ticket"));
            // Not scanned yet (AppServer.scanWxTicket): no user data, and the app polls on.
            return mid == 0 ? null : st.loginData(st.users.get(mid));
        });
        s.on("/v1/account/logout", q -> {
            User u = q.user();
            if (u != null) st.revoke(u);
            return m();
        });
        s.on("/v1/account/del", q -> {
            User u = q.me();
            u.deleted = true;
            st.revoke(u);
            return m();
        });
        s.on("/v1/account/refresh_token", q -> st.loginData(q.me()));
        s.on("/v1/account/info", q -> profile(st, q.me(), q.me(), cfg));
        s.on("/v1/account/profile", q -> {
            User u = st.users.get(q.l("visited_mid"));
            if (u == null || u.deleted) throw new Fail(4, "user not found");
            return profile(st, u, q.user(), null);
        });

        // ---- phone binding: the SMS code is printed to the log instead of sent ----
        s.on("/v1/account/binding/get_country_code", q -> st.data.get("country_codes"));
        s.on("/v1/account/binding/send_phone_num_verification_code", q -> {
            q.me();
            String phone = q.s("phone_number");
            if (!phone.matches("\\d{5,15}")) throw new Fail(3, "手机号格式不正确");
            // As long as the code the bind page takes (it submits at the fourth digit).
            String code = String.format("%04d", new Random().nextInt(10000));
            st.smsCodes.put(phone, code);
            AppServer.log("SMS to +" + q.i("country_code", 86) + " " + phone + ": verification code " + code);
            return m("phone_number", phone);
        });
        s.on("/v1/account/binding/binding_phone_num_by_verification_code", q -> {
            User u = q.me();
            String phone = q.s("phone_number");
            if (!q.s("verification_code").equals(st.smsCodes.get(phone))) throw new Fail(3, "验证码错误");
            for (User o : st.users.values()) if (o != u && !o.deleted && phone.equals(o.phone)) throw new Fail(5, "该手机号已绑定其他账号");
            st.smsCodes.remove(phone);
            u.phone = phone;
            u.cc = q.i("country_code", 86);
            return m("mid", u.mid, "phone_num", u.phone);
        });
        // Carrier one-key auth stand-in: the token is accepted and a made-up number bound.
        s.on("/v1/account/binding/binding_phone_num_by_um_token", q -> {
            User u = q.me();
            if (q.s("um_token").isEmpty()) throw new Fail(3, "token missing");
            u.phone = String.format("138%08d", u.mid % 100000000);
            return m("mid", u.mid, "phone_num", u.phone);
        });
        s.on("/v1/account/binding/is_binding_phone_num", q -> m("is_binding", !q.me().phone.isEmpty(), "phone_num", q.me().phone));
        s.on("/v1/account/binding/check_binded_phone_num", q -> {
            boolean same = q.me().phone.equals(q.s("old_phone_num"));
            // A different number is an answer, not a failure: the page shows its message.
            if (!same) return AppServer.raw(200, m("ret", 1, "msg", "与已绑定的手机号不一致", "detail", "", "data", m("is_old_phone_num", false)));
            return m("is_old_phone_num", true);
        });
        s.on("/v1/account/binding/get_account_binding_info", q -> m("mid", q.me().mid, "phone_num", q.me().phone, "wx_name", q.me().wx));

        // ---- onboarding interests ----
        s.on("/v1/interest/get_sex_list", q -> m("list", st.data.get("sex_list")));
        s.on("/v1/interest/get_interest_list", q -> m("list", st.data.get("interests")));
        s.on("/v1/interest/set_interest_list", q -> {
            // The first start's gender page comes before any sign-in: a signed-out phone's picks are kept under its device id.
            User u = q.user() != null || q.deviceId().isEmpty() ? q.me() : st.devices.computeIfAbsent(q.deviceId(), d -> new User());
            if (q.has("sex")) u.sex = q.i("sex", 0);
            // The gender page sends no interests: the stored ones stay.
            if (q.has("interest_ids") || q.has("ids") || q.has("list")) {
                u.interests.clear();
                u.interests.addAll(q.ids(q.has("interest_ids") ? "interest_ids" : q.has("ids") ? "ids" : "list"));
            }
            return m();
        });

        // ---- config ----
        s.on("/v1/config/all", q -> {
            JsonObject c = cfg.has("all") ? Store.copy(cfg.getAsJsonObject("all")) : new JsonObject();
            User u = q.user();
            c.addProperty("is_new_user", u == null || u.newUser);
            return c;
        });
        s.on("/v1/op/upgrade/latest", q -> cfg.get("upgrade"));
        s.on("/v1/video/help", q -> cfg.get("video_help"));
        s.on("/ab-test/abTest/v1/experiment/user/allExps", q -> m("exps", exps(cfg, q.user())));
        s.on("/v1/push/add_device_info", q -> m());
        s.on("/logs/auth/callback/app/split", q -> { st.logs.add(q.p); return m(); });
        s.on("/v1/client_log/write", q -> { st.logs.add(q.p); return m(); });
        // The works list's questionnaire: each send keeps the user's answers; once submitted or cancelled it stays so.
        s.on("/v1/nps/submit_reply", q -> {
            User u = q.me();
            Map<String, JsonObject> replies = st.npsReplies.computeIfAbsent(u.mid, k -> new HashMap<>());
            JsonObject old = replies.get(q.s("id")), r = new JsonObject();
            r.add("answer", q.a("answer"));
            r.addProperty("submit", q.b("submit") || old != null && old.get("submit").getAsBoolean());
            r.addProperty("cancel", q.b("cancel") || old != null && old.get("cancel").getAsBoolean());
            replies.put(q.s("id"), r);
            return m();
        });
        s.on("/v1/nps/get_default_superior_product", q -> m());

        // ---- messages ----
        s.on("/v1/message/unread_count", q -> {
            User u = q.me();
            long com = unread(st, u, 5) + unread(st, u, 8), sys = unread(st, u, 0), praise = unread(st, u, 1) + unread(st, u, 2), cus = 0;
            for (JsonObject f : st.feedback) if (f.get("mid").getAsLong() == u.mid && f.get("u").getAsInt() == 0 && !f.get("read").getAsBoolean()) cus++;
            return m("all", com + sys + praise, "customer", cus, "sys", sys, "com", com, "comment", unread(st, u, 5),
                    "fans", unread(st, u, 8), "praise", praise);
        });
        s.on("/v1/message/catalog", q -> {
            User u = q.me();
            List<Object> a = List.of(cat("评论", 5, unread(st, u, 5), "/lanvabex/message/comment", st),
                    cat("新增关注", 8, unread(st, u, 8), "/lanvabex/message/follow", st));
            List<Object> b = List.of(cat("赞和分享", 1, unread(st, u, 1) + unread(st, u, 2), "/lanvabex/message/praise_share", st),
                    cat("小助手", 0, unread(st, u, 0), "/lanvabex/user/assistant", st));
            return m("sections", List.of(a, b));
        });
        AppServer.Route list = q -> {
            User u = q.me();
            int type = q.i("type", 5);
            return Store.page(msgs(st, u, type), g -> g.ct, q.l("start_t"), q.i("limit", 20), g -> msgJson(st, g, u));
        };
        s.on("/v1/message/list", list);
        s.on("/v1/message/hot", list);
        s.on("/v1/message/praises_and_shares", q -> {
            User u = q.me();
            return Store.page(msgs(st, u, 1, 2), g -> g.ct, q.l("start_t"), q.i("limit", 20), g -> msgJson(st, g, u));
        });
        s.on("/v2/message/sys", q -> {
            User u = q.me();
            return Store.page(msgs(st, u, 0), g -> g.ct, q.l("start_t"), q.i("limit", 20), g -> msgJson(st, g, u));
        });

        // ---- customer service: feedback and the service's automatic reply ----
        s.on("/v1/customer/messages", q -> {
            User u = q.me();
            // The service opens each conversation with its greeting, dated at the account's creation: the app
            // asks for history (comparsion 0, up to its opening time) until some comes, and only then for newer.
            if (st.feedback.stream().noneMatch(f -> f.get("mid").getAsLong() == u.mid)) {
                feedback(st, u.mid, 1, str(cfg, "customer_greeting"), "", 0);
                st.feedback.get(st.feedback.size() - 1).addProperty("ct", u.ct);
            }
            // comparsion 1 (a poll after history came): the service's from start_t on (the app adds the user's
            // own as it sends them); 0 (history on open, older on pull-down): all up to start_t. Newest first, at most limit.
            List<Object> out = new ArrayList<>();
            long start = q.l("start_t");
            boolean newer = q.i("comparsion", 0) == 1;
            for (int i = st.feedback.size() - 1; i >= 0 && out.size() < q.i("limit", 20); i--) {
                JsonObject f = st.feedback.get(i);
                long ct = f.get("ct").getAsLong();
                if (f.get("mid").getAsLong() != u.mid || (newer ? ct < start || f.get("u").getAsInt() == 1 : ct > start)) continue;
                f.addProperty("read", true);
                out.add(m("type", f.get("type").getAsInt(), "txt", str(f, "txt"), "ct", ct, "u", f.get("u").getAsInt(), "url", str(f, "url")));
            }
            return out;
        });
        s.on("/v1/customer/add_feedback", q -> {
            User u = q.me();
            if (q.s("txt").isEmpty()) throw new Fail(3, "内容为空");
            feedback(st, u.mid, 1, q.s("txt"), "", 1);
            feedback(st, u.mid, 1, str(cfg, "customer_reply"), "", 0);
            return m();
        });
        s.on("/cusmsg/post_file_msg", q -> {
            User u = q.me();
            byte[] f = q.files.isEmpty() ? q.body : q.files.values().iterator().next();
            Store.Photo p = CreateRoutes.storeFile(st, u.mid, null, f, 0, "image/jpeg");
            feedback(st, u.mid, 2, "", st.url("/files/" + p.key), 1);
            return m("id", p.id, "qid", p.qid, "url", st.url("/files/" + p.key));
        });
    }

    static User welcome(Store st, User u) {
        st.addMsg(0, u.mid, 0, 0, 0, str(st.data.getAsJsonObject("config"), "welcome"), "");
        return u;
    }

    static void feedback(Store st, long mid, int type, String txt, String url, int fromUser) {
        JsonObject f = new JsonObject();
        f.addProperty("mid", mid);
        f.addProperty("type", type);
        f.addProperty("txt", txt);
        f.addProperty("url", url);
        f.addProperty("u", fromUser);
        f.addProperty("ct", st.now());
        f.addProperty("read", fromUser == 1);
        st.feedback.add(f);
    }

    /** A row of the message centre; page_url opens its page through the app's router (host wx.app.example). */
    static Map<String, Object> cat(String title, int type, long badge, String path, Store st) {
        return m("title", title, "pushType", type, "push_type", type, "badge", badge, "thumb_url", st.img("msg" + type),
                "page_url", "https://wx.app.example" + path);
    }

    static long unread(Store st, User u, int type) {
        return st.msgs.stream().filter(g -> g.toMid == u.mid && g.type == type && !g.read).count();
    }

    /** Messages of the given types for a user, newest first; listing them marks them read. */
    static List<Msg> msgs(Store st, User u, int... types) {
        List<Msg> out = new ArrayList<>();
        for (Msg g : st.msgs) if (g.toMid == u.mid && java.util.Arrays.stream(types).anyMatch(t -> t == g.type)) { out.add(0, g); g.read = true; }
        return out;
    }

    static Map<String, Object> msgJson(Store st, Msg g, User viewer) {
        Store.Album a = st.albums.get(g.albumId);
        Map<String, Object> ext = m("content_type", 0, "comment_show_enabled", true, "comment_show_tip", "",
                "card", m("play_enabled", true, "play_tip", ""));
        Map<String, Object> dyn = a == null ? null : m("id", a.id, "album_id", a.id, "mid", a.mid, "tpl_id", a.tplId, "url", st.coverUrl(a));
        Map<String, Object> user = st.userJson(st.users.get(g.fromMid), viewer);
        if (g.type == 0) {
            JsonObject cfg = st.data.getAsJsonObject("config");
            return m("id", g.id, "tpl", "t1", "ct", g.ct, "data", m("title", str(cfg, "assistant_title"), "pic_url", st.img("assistant"),
                    "msg_time", g.ct, "contents", List.of(m("text", str(cfg, "assistant_title"), "line_limit", 1),
                            m("text", "", "line_limit", 1), m("text", g.txt, "line_limit", 5)),
                    "button", m("title", "", "color", "#333333", "page_url", "")));
        }
        return m("id", g.id, "type", g.type, "ct", g.ct, "mid", a == null ? 0 : a.mid, "album_id", g.albumId,
                "tpl_id", a == null ? 0 : a.tplId, "product_url", a == null ? "" : st.coverUrl(a), "user", user,
                "users", List.of(user), "comment", m("id", g.cid, "text", g.txt, "to_text", g.toTxt, "long", g.cid),
                "dynamic", dyn, "counts", m("favor", a == null ? 0 : a.praises.size(), "share", a == null ? 0 : a.shares),
                "extension", ext);
    }

    static Map<String, Object> profile(Store st, User u, User viewer, JsonObject cfg) {
        long liked = 0;
        for (Store.Album a : st.albums.values()) {
            if (a.deleted) continue;
            if (a.praises.containsKey(u.mid)) liked++;
        }
        long photos = st.photos.values().stream().filter(p -> p.mid == u.mid && !p.deleted).count();
        int albums = (viewer != null && viewer.mid == u.mid ? st.albumsOf(u.mid) : st.publicAlbums(u.mid)).size();
        Map<String, Object> j = st.userJson(u, viewer);
        j.putAll(m("honour", m("pic_url", "", "w", 0, "h", 0), "favor_count", liked, "follow_count", String.valueOf(u.following.size()),
                "follower_count", String.valueOf(st.fans(u.mid).size()), "praise_count", liked, "praise_count_f", String.valueOf(liked),
                "album_contribute", albums, "photo_count", photos, "album_count", albums,
                "music_count", st.userMusic.getOrDefault(u.mid, List.of()).size(), "phone_num", u.phone,
                "honor_map", m("user_rank", List.of(), "vip_honor", List.of(), "activity_honor", List.of())));
        if (cfg != null) j.put("section_a", cfg.get("menu"));
        return j;
    }

    /**
     * The experiments as the AB service hands them to a user: of an experiment with variants, the
     * signed-in account gets the variant whose accounts list it, everyone else the first (control).
     */
    static List<Object> exps(JsonObject cfg, User u) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : Store.arr(cfg, "ab")) {
            JsonObject x = Store.copy(e.getAsJsonObject());
            JsonArray variants = Store.arr(x, "variants");
            if (variants.size() > 0) {
                JsonObject pick = variants.get(0).getAsJsonObject();
                for (JsonElement v : variants)
                    if (u != null && Store.arr(v.getAsJsonObject(), "accounts").contains(new JsonPrimitive(u.name))) pick = v.getAsJsonObject();
                x.remove("variants");
                x.addProperty("version", str(pick, "version"));
                x.addProperty("config", str(pick, "config"));
            }
            out.add(x);
        }
        return out;
    }
}
