// Stands in for the app server's live and money side, which the app reaches through facades that
// are missing from its tree (LiveApi, LiveStateBus, WalletApi and the live request classes): live
// rooms, reservations, joining the mic, gifts, coins, recharge orders (created unpaid; only
// AppServer.markOrderPaid, a test's call, pays one), wallet and withdrawals. RTC and IM tokens are
// made-up stand-ins.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.AppServer.Fail;
import stubserver.Store.Room;
import stubserver.Store.User;
import stubserver.Store.Wallet;

import java.util.*;
import java.util.stream.Collectors;

import static stubserver.Store.m;
import static stubserver.Store.str;

/**
 * Registers handlers on the AppServer for live rooms, reservations, the mic queue, gifts, recharge
 * and the wallet, all sharing one Store and the "live" config object, which is read once when
 * register runs. Each room is a Store.Room keyed by id, with status 0 before start or as a
 * reservation, 1 while living and 2 once stopped; info, tabItem and reservation turn a room into
 * reply maps, and info maps the status to 0, 2 or 4. Each mic entry is a long array of mid, apply
 * time and state. States 3 and 4 are the current guest, and micList hides 2 and 5. A gift takes
 * price times count from the sender's coins and adds a tenth of it, in yuan, to the anchor's
 * income. A withdrawal moves that income into frozen, rounded to cents.
 */
final class LiveRoutes {
    private LiveRoutes() { }

    static void register(AppServer s) {
        Store st = s.store;
        JsonObject live = st.data.has("live") ? st.data.getAsJsonObject("live") : new JsonObject();

        // ---- rooms ----
        s.on("/v1/live/check_limit", q -> m("can_live", true, "msg", ""));
        s.on("/v1/live/types", q -> m("topic_list", live.get("types")));
        s.on("/v1/live/types/v2", q -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement t : live.has("types") ? live.getAsJsonArray("types") : new com.google.gson.JsonArray())
                list.add(m("id", list.size() + 1, "name", t.getAsString())); // no sub-types: no "children"
            return m("list", list);
        });
        s.on("/v1/live/unfinished", q -> {
            User u = q.me();
            Room r = st.rooms.values().stream().filter(x -> x.mid == u.mid && x.status == 1).findFirst().orElse(null);
            return r == null ? m("live_id", "0") : info(st, r, u);
        });
        s.on("/v1/live/create", q -> {
            User u = q.me();
            Room r = q.l("live_id") > 0 ? room(st, q.l("live_id")) : newRoom(st, u);
            if (r.mid != u.mid) throw new Fail(6, "not your room");
            if (q.has("title")) r.title = q.s("title");
            // The pages send the chosen cover's resource id (cover_url is the thumbnail spec to cut it by).
            Store.Photo cover = CreateRoutes.byQid(st, q.l("cover_id"));
            if (cover != null) r.cover = st.url("/files/" + cover.key) + "?" + q.s("cover_url");
            r.pushType = q.i("push_type", r.pushType);
            if (q.has("type")) r.type = q.s("type"); // the theme chosen on the page
            return m("live_id", r.id, "push_url", pushUrl(r), "pull_stream_url", pullUrl(st, r), "title", r.title);
        });
        s.on("/v1/live/push_info", q -> {
            User u = q.me();
            Room r = q.l("room_id") > 0 ? room(st, q.l("room_id")) : newRoom(st, u);
            r.pushType = 1; // an outside encoder pushes to push_url
            return m("live_id", r.id, "push_url", pushUrl(r), "title", r.title, "coverage", r.cover);
        });
        s.on("/v1/live/push_status", q -> {
            Room r = room(st, q.l("room_id"));
            return m("status", r.status == 1 || r.pushing ? 1 : 0, "is_valid", true, "live_id", r.id);
        });
        s.on("/v1/live/start", q -> {
            User u = q.me();
            Room r = q.l("live_id") > 0 ? room(st, q.l("live_id")) : newRoom(st, u);
            if (r.mid != u.mid) throw new Fail(6, "not your room");
            if (r.status == 1) return info(st, r, u);
            r.status = 1;
            r.start = st.now();
            for (long mid : r.reservedBy) st.addMsg(0, mid, u.mid, 0, 0, u.nick + " 开播了：" + r.title, "");
            return info(st, r, u);
        });
        s.on("/v1/live/stop", q -> {
            Room r = room(st, q.l("live_id"));
            if (r.mid != q.me().mid) throw new Fail(6, "not your room");
            r.status = 2;
            r.end = st.now();
            r.online.clear();
            return m("live_id", r.id, "duration", r.end - r.start, "like_count", r.likes, "viewers", r.viewers);
        });
        // state: the first digit 1 a viewer, 0 the anchor; the second 1 enters, 0 leaves.
        s.on("/v1/live/room_state", q -> {
            Room r = room(st, q.l("live_id"));
            if (r.status == 2) throw new Fail(1026, "直播已结束");
            long mid = q.me().mid;
            if (q.s("state").equals("11") && r.online.add(mid)) r.viewers++;
            if (q.s("state").equals("10")) r.online.remove(mid);
            return m("live_id", r.id, "state", q.s("state"), "online_count", r.online.size());
        });
        s.on("/v1/live/info", q -> info(st, room(st, q.l("live_id")), q.user()));
        s.on("/v1/live/join", q -> {
            Room r = room(st, q.l("live_id"));
            if (r.status == 2) throw new Fail(1026, "直播已结束");
            User u = q.user();
            if (u != null && r.online.add(u.mid)) r.viewers++;
            return info(st, r, u);
        });
        s.on("/v1/live/heartbeat", q -> { Room r = room(st, q.l("live_id")); User u = q.user(); if (u != null && r.status == 1) r.online.add(u.mid); return m("live_id", r.id); });
        s.on("/v1/live/like_count", q -> m("count", room(st, q.l("live_id")).likes));
        s.on("/v1/live/room/notice", q -> { room(st, q.l("live_id")); return ""; });
        s.on("/v1/live/bullet/send", q -> {
            Room r = room(st, q.l("live_id"));
            if (r.status != 1) throw new Fail(1026, "直播已结束");
            return m("status", 3, "tips", "");
        });
        s.on("/v1/live/like", q -> { Room r = room(st, q.l("live_id")); r.likes += Math.max(1, q.i("count", 1)); return m("like_count", r.likes); });
        s.on("/v1/live/update_cover", q -> {
            User u = q.me();
            for (Room r : st.rooms.values()) if (r.mid == u.mid && r.status != 2) r.cover = q.s("cover_url");
            return m("cover_id", q.s("cover_id"), "cover_url", q.s("cover_url"));
        });
        s.on("/v1/live/tab_list", q -> {
            List<Room> list = st.rooms.values().stream().filter(r -> r.status == 1 || (r.status == 2 && "playback".equals(q.s("tab"))))
                    .sorted((a, b) -> Long.compare(b.start, a.start)).collect(Collectors.toList());
            int from = list.indexOf(st.rooms.get(q.l("last_id"))) + 1, lim = q.i("limit", 30);
            List<Object> out = list.stream().skip(from).limit(lim).map(r -> tabItem(st, r)).collect(Collectors.toList());
            return m("list", out, "has_more", from + out.size() < list.size(), "last_id", out.isEmpty() ? 0 : list.get(from + out.size() - 1).id);
        });
        s.on("/v1/live/entry_list", q -> {
            List<Room> list = st.rooms.values().stream().filter(r -> r.status != 0)
                    .sorted((a, b) -> a.status != b.status ? Integer.compare(a.status, b.status) : Long.compare(b.start, a.start)).collect(Collectors.toList());
            int from = Math.max(0, (int) q.l("start")), lim = q.i("size", 10);
            List<Object> out = list.stream().skip(from).limit(lim).map(r -> {
                Map<String, Object> j = info(st, r, q.user());
                j.put("total_count", r.viewers);
                j.put("status", r.status); // a card's: 1 living, 2 ended
                return j;
            }).collect(Collectors.toList());
            return m("list", out, "next", m("start", from + out.size(), "last_id", out.isEmpty() ? 0 : list.get(from + out.size() - 1).id));
        });
        s.on("/v1/live/share_info", q -> {
            Room r = room(st, q.l("live_id"));
            return st.shareJson(r.id, r.title, st.users.get(r.mid).nick, r.cover, "/share/live/" + r.id);
        });
        // The anchor's recorded lives (PlaybackBean), newest first, after last_id.
        s.on("/v1/live/playback/list", q -> {
            long mid = q.l("anchor_mid");
            List<Room> ended = st.rooms.values().stream().filter(r -> r.mid == mid && r.status == 2)
                    .sorted((a, b) -> Long.compare(b.start, a.start)).collect(Collectors.toList());
            return ended.stream().skip(ended.indexOf(st.rooms.get(q.l("last_id"))) + 1).limit(q.i("size", 3))
                    .map(r -> m("live_id", String.valueOf(r.id), "title", r.title, "coverage_url", r.cover, "playback_url", pullUrl(st, r),
                            "favor_bingo", false, "favor_count", r.likes, "status", 1)).collect(Collectors.toList());
        });
        // Status 1: the recording of an ended live is ready.
        s.on("/v1/live/playback/status", q -> {
            Room r = room(st, q.l("live_id"));
            return m("status", r.status == 2 ? 1 : 0, "playback_uri", r.status == 2 ? pullUrl(st, r) : "");
        });
        s.on("/v1/live/follow", q -> {
            User u = q.me();
            long mid = q.l("mid");
            boolean follow = !q.has("follow") || q.b("follow");
            if (follow && mid != u.mid && u.following.add(mid)) { u.followedAt.put(mid, st.now()); st.addMsg(8, mid, u.mid, 0, 0, "", ""); }
            if (!follow) u.following.remove(mid);
            return m("follow", follow);
        });
        s.on("/v1/live/rtc_token", q -> {
            User u = q.me();
            Room r = room(st, q.l("live_id"));
            return m("app_id", "stub-rtc", "channel", String.valueOf(r.id), "user_id", String.valueOf(u.mid), "nonce", "n" + st.id(),
                    "timestamp", System.currentTimeMillis() / 1000 + 86400, "token", "rtc-" + r.id + "-" + u.mid, "gslb", List.of());
        });
        s.on("/v1/live/im/user_sig", q -> {
            long mid = q.has("mid") ? q.l("mid") : q.l("user_id");
            return m("user_sig", "sig-" + mid, "sdk_app_id", 0, "mid", mid);
        });
        s.on("/v1/live/verification/info", q -> m("approve_status", q.me().phone.isEmpty() ? 0 : 1, "token", "v" + q.me().mid));

        // ---- joining the mic: {mid, applyTime, state}; states as in JoinMicApply ----
        s.on("/v1/live/mic/apply", q -> {
            User u = q.me();
            Room r = room(st, q.l("live_id"));
            if (r.status != 1) throw new Fail(3, "直播未开始");
            if (mic(r, u.mid) == null) r.micQueue.add(new long[]{u.mid, st.now(), 1});
            return micList(st, r);
        });
        s.on("/v1/live/mic/invite", q -> { // the anchor's sheet sends the anchor's own mid: the first who waits is invited
            Room r = room(st, q.l("live_id"));
            long mid = q.l("mid") != r.mid ? q.l("mid") : r.micQueue.stream().filter(x -> x[2] == 1).map(x -> x[0]).findFirst().orElse(0L);
            setMic(r, mid, 3);
            return micList(st, r);
        });
        s.on("/v1/live/mic/connect", q -> { // the viewer's RTC joined: on the mic once the anchor has invited them
            Room r = room(st, q.l("live_id"));
            long[] x = mic(r, q.me().mid);
            if (x == null || x[2] < 3) throw new Fail(3, "主播尚未同意连麦");
            x[2] = 4;
            return micList(st, r);
        });
        s.on("/v1/live/mic/pause", q -> micList(st, room(st, q.l("live_id"))));
        s.on("/v1/live/mic/leave", q -> { Room r = room(st, q.l("live_id")); setMic(r, q.me().mid, 5); return micList(st, r); });
        s.on("/v1/live/mic/cancel", q -> {
            Room r = room(st, q.l("live_id"));
            setMic(r, q.has("apply_mid") ? q.l("apply_mid") : q.has("mid") ? q.l("mid") : q.me().mid, 2);
            return micList(st, r);
        });
        s.on("/v1/live/mic/list", q -> micList(st, room(st, q.l("live_id"))));

        // ---- reservations ----
        s.on("/v1/live/reservation/create", q -> {
            User u = q.me();
            // The start page sends a reservation's own live_id: that room goes on, no new one.
            Room r = q.l("live_id") > 0 ? room(st, q.l("live_id")) : newRoom(st, u);
            if (r.mid != u.mid) throw new Fail(6, "not your room");
            JsonObject res = q.o("reservation");
            JsonObject src = res.size() > 0 ? res : q.p;
            r.title = str(src, "title");
            r.cover = str(src, "coverage");
            r.type = str(src, "type");
            r.reserveAt = src.has("start_time") ? src.get("start_time").getAsLong() : st.now() + 3600_000L;
            r.pushType = src.has("push_type") ? src.get("push_type").getAsInt() : 0;
            return reservation(st, r, u);
        });
        // The detail page (ReservationInfoBean): infoState 0, 1 or 5 sends it on to the live room;
        // here 1 is a live room, 2 a reservation, 3 an ended live.
        s.on("/v1/live/reservation/info", q -> {
            Room r = room(st, q.l("id"));
            User a = st.users.get(r.mid), v = q.user();
            return m("live_id", r.id, "title", r.title, "coverage", r.cover, "status", r.status, "infoState", r.status == 1 ? 1 : r.status + 2,
                    "start_time", r.reserveAt, "now", System.currentTimeMillis(), "follow", st.follows(v, r.mid),
                    "reservation_status", v != null && r.reservedBy.contains(v.mid), "reservation_count", r.reservedBy.size(),
                    "anchor", m("mid", a.mid, "name", a.nick, "avatar", a.hurl));
        });
        s.on("/v1/live/reservation/status", q -> {
            Room r = room(st, q.l("id"));
            return m("status", r.status, "anchor", "", "reservation_start_time", r.reserveAt);
        });
        s.on("/v1/live/reservation/reserve", q -> {
            User u = q.me();
            Room r = room(st, q.l("id"));
            if (r.status != 0) throw new Fail(3, "直播已开始");
            r.reservedBy.add(u.mid);
            return m("msg", "预约成功", "position", r.reservedBy.size(), "title", r.title);
        });
        s.on("/v1/live/reservation/list", q -> {
            List<Room> list = st.rooms.values().stream().filter(r -> r.status == 0 && r.reserveAt > 0)
                    .sorted(Comparator.comparingLong(r -> r.reserveAt)).collect(Collectors.toList());
            int from = Math.max(0, (int) q.l("start")), lim = q.i("size", 20);
            List<Object> out = list.stream().skip(from).limit(lim).map(r -> reservation(st, r, q.user())).collect(Collectors.toList());
            boolean end = from + out.size() >= list.size();
            return m("list", out.isEmpty() ? null : out, "now", System.currentTimeMillis(), "start", end ? Long.MAX_VALUE : from + out.size());
        });
        s.on("/v1/live/reservation/anchor_list", q -> {
            long mid = q.has("uid") ? q.l("uid") : q.me().mid;
            // A push page's room not yet live (no reserveAt) is no reservation; start is the last page's reserveAt.
            List<Room> rooms = st.rooms.values().stream().filter(r -> r.mid == mid && r.status == 0 && r.reserveAt > q.l("start"))
                    .sorted(Comparator.comparingLong(r -> r.reserveAt)).limit(q.i("limit", 30)).collect(Collectors.toList());
            List<Object> list = rooms.stream().map(r -> reservation(st, r, q.user())).collect(Collectors.toList());
            return m("list", list, "start", rooms.isEmpty() ? q.l("start") : rooms.get(rooms.size() - 1).reserveAt, "now", System.currentTimeMillis());
        });

        // ---- gifts and coins ----
        s.on("/v1/live/gift/list", q -> live.get("gifts"));
        s.on("/v1/live/gift/send", q -> {
            User u = q.me();
            Room r = room(st, q.l("live_id"));
            JsonObject gift = null;
            for (JsonElement e : Store.arr(live, "gifts")) if (e.getAsJsonObject().get("id").getAsLong() == q.l("gift_id")) gift = e.getAsJsonObject();
            if (gift == null) throw new Fail(4, "gift not found");
            long cost = gift.get("price").getAsLong() * Math.max(1, q.i("gift_num", 1));
            Wallet w = st.wallet(u.mid);
            if (w.coins < cost) throw new Fail(1001, "余额不足");
            w.coins -= cost;
            Wallet anchor = st.wallet(r.mid);
            anchor.income = cents(anchor.income + cost / 10.0);
            String no = "g" + st.id();
            anchor.records.add(m("income_code", "gift", "value", cost / 10.0, "t", st.now(), "order_no", no));
            return m("orderNo", no, "coin_balance", w.coins);
        });
        s.on("/v1/live/recharge/options", q -> m("list", live.get("recharge_options"), "pay_agreement_url", str(live, "pay_agreement_url")));
        s.on("/v1/live/recharge/balance", q -> m("coin_balance", st.wallet(q.me().mid).coins));
        // WeChat Pay is billing: the order is created unpaid; nothing the app can call pays it.
        s.on("/v1/live/recharge/create_order", q -> {
            User u = q.me();
            JsonObject opt = null;
            int i = 0;
            for (JsonElement e : Store.arr(live, "recharge_options")) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "coin_code").equals(q.s("product_id")) || i++ == q.i("product_id", -1)) { opt = o; break; }
            }
            if (opt == null) throw new Fail(4, "product not found");
            String no = "o" + st.id();
            JsonObject order = new JsonObject();
            order.addProperty("order_no", no);
            order.addProperty("mid", u.mid);
            order.addProperty("coin_amount", opt.get("coin_amount").getAsLong());
            order.addProperty("amount", opt.get("amount").getAsLong());
            order.addProperty("paid", false);
            st.orders.put(no, order);
            return m("order_no", no, "app", m("appid", "YOUR_WX_APP_ID", "partner_id", "stub-partner", "prepay_id", "prepay_" + no,
                    "package", "Sign=WXPay", "nonce_str", "n" + st.id(), "time_stamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "unsigned"));
        });
        s.on("/v1/live/recharge/order_status", q -> {
            JsonObject o = st.orders.get(q.s("order_no"));
            if (o == null || o.get("mid").getAsLong() != q.me().mid) throw new Fail(4, "order not found");
            return m("order_no", q.s("order_no"), "paid", o.get("paid").getAsBoolean(), "coin_balance", st.wallet(q.me().mid).coins);
        });

        // ---- wallet ----
        s.on("/v1/wallet/balance", q -> {
            Wallet w = st.wallet(q.me().mid);
            return m("income_balance", w.income, "coin_balance", w.coins, "income_detail",
                    List.of(m("income_name", "直播收入", "income_code", "gift", "income_value", w.income, "income_frozen", w.frozen)));
        });
        s.on("/v1/wallet/config", q -> live.get("wallet_config"));
        s.on("/v1/wallet/income_detail", q -> {
            Wallet w = st.wallet(q.me().mid);
            return m("free_balance", w.income, "frozen_balance", Math.round(w.frozen * 100), "have_frozen", w.frozen > 0 ? 1 : 0, "records", w.records,
                    "withdraw_balance", Math.round(w.income * 100));
        });
        s.on("/v1/wallet/withdraw_check", q -> {
            User u = q.me();
            if (u.phone.isEmpty()) throw new Fail(1003, "提现前请先完成实名认证（绑定手机号）");
            return m("can_withdraw", st.wallet(u.mid).income > 0, "bind_wx", !u.wx.isEmpty(), "income_code", q.s("income_code"));
        });
        s.on("/v1/wallet/withdraw", q -> {
            User u = q.me();
            Wallet w = st.wallet(u.mid);
            JsonObject cfg = live.has("wallet_config") ? live.getAsJsonObject("wallet_config") : new JsonObject();
            double amount = q.has("amount") ? q.l("amount") / 100.0 : w.income; // the app sends cents
            if (amount <= 0 || amount > w.income) throw new Fail(3, "可提现余额不足");
            if (cfg.has("cash_apply_min") && amount < cfg.get("cash_apply_min").getAsDouble()) throw new Fail(3, "低于最低提现金额");
            if (cfg.has("cash_apply_max") && amount > cfg.get("cash_apply_max").getAsDouble()) throw new Fail(3, "超过提现上限");
            w.income = cents(w.income - amount);
            w.frozen = cents(w.frozen + amount);
            String no = "w" + st.id();
            w.records.add(m("income_code", q.s("income_code"), "value", -amount, "t", st.now(), "order_no", no, "status", "pending"));
            return m("order_no", no, "amount", amount, "status", "pending");
        });
    }

    /** Money is kept as the app shows it: in yuan, to the cent. */
    static double cents(double yuan) { return Math.round(yuan * 100) / 100.0; }

    static Room newRoom(Store st, User u) {
        Room r = new Room();
        r.id = st.id();
        r.mid = u.mid;
        r.title = u.nick + "的直播";
        r.cover = st.img("live" + r.id);
        st.rooms.put(r.id, r);
        return r;
    }

    static Room room(Store st, long id) {
        Room r = st.rooms.get(id);
        if (r == null) throw new Fail(4, "直播间不存在");
        return r;
    }

    static String pushUrl(Room r) { return "rtmp://127.0.0.1/live/" + r.id; }

    static String pullUrl(Store st, Room r) { return st.url("/files/live/" + r.id + ".flv"); }

    static Map<String, Object> info(Store st, Room r, User viewer) {
        User a = st.users.get(r.mid);
        long[] cur = r.micQueue.stream().filter(x -> x[2] == 3 || x[2] == 4).findFirst().orElse(null);
        User cu = cur == null ? null : st.users.get(cur[0]);
        List<Object> avatars = r.online.stream().limit(3).map(mid -> m("mid", mid, "avatar", st.users.get(mid).hurl)).collect(Collectors.toList());
        // A room's status in LiveInfoBean's codes: 0 not started, 2 living, 4 ended.
        return m("live_id", String.valueOf(r.id), "title", r.title, "coverage", r.cover, "status", r.status == 1 ? 2 : r.status == 2 ? 4 : 0, "start_time", r.start,
                "online_count", r.online.size(), "like_count", r.likes, "anchor", m("mid", a.mid, "name", a.nick, "avatar", a.hurl),
                "follow", st.follows(viewer, r.mid), "subscribe", viewer != null && r.reservedBy.contains(viewer.mid),
                "favor_status", false, "pull_stream_url", pullUrl(st, r), "playback_url", r.status == 2 ? pullUrl(st, r) : "",
                "avatars", avatars, "board_msg", "", "disable_join_mic", false, "lianmai_count", r.micQueue.size(),
                "current_lianmai", cu == null ? null : m("mid", cu.mid, "name", cu.nick, "avatar", cu.hurl),
                "push_status", r.status == 1 ? 1 : 0, "push_type", r.pushType, "open_gift", 1, "visitor_nickname", viewer == null ? "" : viewer.nick);
    }

    static Map<String, Object> tabItem(Store st, Room r) {
        User a = st.users.get(r.mid);
        return m("status", r.status, "live_id", r.id, "title", r.title, "coverage", r.cover, "count", r.viewers, "start", r.start,
                "playback_uri", r.status == 2 ? pullUrl(st, r) : "", "anchorMid", a.mid, "anchorAvatar", a.hurl, "anchorName", a.nick);
    }

    static Map<String, Object> reservation(Store st, Room r, User viewer) {
        return m("live_id", r.id, "id", r.id, "start_time", r.reserveAt, "push_type", r.pushType, "title", r.title, "coverage", r.cover,
                "status", r.status, "type", r.type, "reservation_status", viewer != null && r.reservedBy.contains(viewer.mid) ? 1 : 0,
                "anchor_id", r.mid, "follow", st.follows(viewer, r.mid) ? 1 : 0, "now", System.currentTimeMillis());
    }

    static long[] mic(Room r, long mid) {
        for (long[] x : r.micQueue) if (x[0] == mid && x[2] < 5 && x[2] != 2) return x;
        return null;
    }

    static void setMic(Room r, long mid, int state) {
        long[] x = mic(r, mid);
        if (x == null) throw new Fail(4, "没有连麦申请");
        x[2] = state;
    }

    static Map<String, Object> micList(Store st, Room r) {
        Map<String, Object> current = null;
        List<Object> queue = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (long[] x : r.micQueue) {
            if (x[2] == 2 || x[2] == 5) continue;
            User u = st.users.get(x[0]);
            Map<String, Object> j = m("mid", u.mid, "name", u.nick, "avatar", u.hurl, "is_front", false, "apply_time", x[1],
                    "accept_time", x[2] >= 3 ? x[1] : 0, "success_time", x[2] == 4 ? x[1] : 0, "now", now, "state", x[2]);
            if (x[2] >= 3) current = j; else queue.add(j);
        }
        return m("current", current, "queue_list", queue, "now", now);
    }
}
