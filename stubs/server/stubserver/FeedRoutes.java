// Stands in for the app server's watch side: discover topics and feeds, album detail and plays,
// praises, comments, favourites, follows, profile lists, editor's picks, reports, search,
// subjects (topics) and campaigns.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.AppServer.Fail;
import stubserver.Store.Album;
import stubserver.Store.Comment;
import stubserver.Store.User;

import java.util.*;
import java.util.stream.Collectors;

import static stubserver.Store.m;
import static stubserver.Store.str;

final class FeedRoutes {
    private FeedRoutes() { }

    static void register(AppServer s) {
        Store st = s.store;
        Map<String, Integer> feedPos = new HashMap<>();

        // ---- discover tabs, cities ----
        s.on("/v1/profile/user_topics", q -> {
            List<JsonObject> topics = new ArrayList<>();
            for (JsonElement e : Store.arr(st.data, "topics")) topics.add(e.getAsJsonObject());
            User u = q.user();
            if (u != null && u.topicOrder != null) {
                List<Long> order = new ArrayList<>();
                for (long id : u.topicOrder) order.add(id);
                topics.sort(Comparator.comparingInt(t -> { int i = order.indexOf(t.get("id").getAsLong()); return i < 0 ? 999 : i; }));
            }
            return m("list", topics);
        });
        s.on("/v1/profile/update_topics_order", q -> {
            User u = q.me();
            List<Long> ids = new ArrayList<>();
            for (JsonElement e : q.a("topics")) ids.add(e.isJsonObject() ? e.getAsJsonObject().get("id").getAsLong() : e.getAsLong());
            u.topicOrder = ids.stream().mapToLong(Long::longValue).toArray();
            return m();
        });
        s.on("/v1/profile/cities", q -> m("list", st.data.get("cities")));
        s.on("/v1/profile/topic_by_ip", q -> region(st, q.user() == null ? 0 : q.user().region));
        s.on("/v1/profile/update_region", q -> {
            User u = q.me();
            u.region = q.i("region", 0);
            return region(st, u.region);
        });

        // ---- feeds: the recommend feed has no cursor, so the server keeps each viewer's place ----
        AppServer.Route recommend = q -> {
            User u = q.user();
            String key = q.token() + "/" + q.s("topic_id") + "/" + q.s("tag_id");
            List<Album> all = feed(st, q.i("topic_id", 0), q.has("tag_id") ? q.i("tag_id", 0) : u == null ? 0 : u.region);
            int from = q.b("refresh") ? 0 : feedPos.getOrDefault(key, 0);
            if (from >= all.size()) from = 0;
            List<Object> list = new ArrayList<>();
            for (int i = from; i < all.size() && list.size() < 10; i++) list.add(st.albumJson(all.get(i), u));
            feedPos.put(key, from + list.size());
            return m("list", list, "ab", m());
        };
        s.on("/v2/trends/recommend", recommend);
        s.on("/v1/trends/recommend", recommend);
        s.on("/v1/album/detail", q -> st.albumJson(need(st, q.l("album_id") > 0 ? q.l("album_id") : q.l("id")), q.user()));
        s.on("/v3/album/detail", q -> playerList(st, q, feedPos));
        s.on("/v1/count/play", q -> {
            Album a = need(st, q.l("album_id"));
            a.views++;
            return m("views", a.views);
        });
        s.on("/v1/album/user_trends", q -> {
            User u = q.user();
            long mid = q.has("visited_mid") ? q.l("visited_mid") : q.me().mid;
            return Store.page(trendsOf(st, mid, u), a -> a.t, q.l("start_t"), q.i("limit", 20), a -> st.albumJson(a, u));
        });
        s.on("/v1/favor/user_trends", q -> {
            User u = q.me();
            List<Album> list = st.publicAlbums(0).stream().filter(a -> u.following.contains(a.mid)).collect(Collectors.toList());
            return Store.page(list, a -> a.t, q.l("start_t"), q.i("limit", 20), a -> st.albumJson(a, u));
        });
        s.on("/v1/album/user_public", q -> {
            User u = q.user();
            return Store.page(st.publicAlbums(q.l("visited_mid")), a -> a.t, q.l("start_t"), q.i("limit", 10), a -> st.albumJson(a, u));
        });
        s.on("/v1/album/mine", q -> {
            User u = q.me();
            Map<String, Object> out = Store.page(st.albumsOf(u.mid), a -> a.t, q.l("start_t"), q.i("limit", 10), a -> st.albumJson(a, u));
            // The first page's first album carries the questionnaire, while the user has one.
            List<Map<String, Object>> list = (List<Map<String, Object>>) out.get("list");
            Map<String, Object> qnr = st.questionnaire(u);
            if (q.l("start_t") <= 0 && !list.isEmpty() && qnr != null) list.get(0).put("questionnaire_answer", qnr);
            return out;
        });
        s.on("/v1/album/praise", q -> {
            User u = q.me();
            Map<String, Object> out = Store.page(praised(st, u.mid), a -> a.praises.get(u.mid), q.l("start_t"), q.i("limit", 10), a -> st.albumJson(a, u));
            out.put("praise_count", praised(st, u.mid).size());
            return out;
        });
        s.on("/v1/profile/add_trends", q -> trends(st, q, true));
        s.on("/v1/profile/del_trends", q -> trends(st, q, false));

        // ---- praise ----
        s.on("/v1/praise/add_album", q -> {
            User u = q.me();
            Album a = need(st, q.l("id"));
            if (a.praises.putIfAbsent(u.mid, st.now()) == null) st.addMsg(1, a.mid, u.mid, a.id, 0, "", "");
            return m("total", a.praises.size(), "has_favor", 1);
        });
        s.on("/v1/praise/del_album", q -> {
            Album a = need(st, q.l("id"));
            a.praises.remove(q.me().mid);
            return m("total", a.praises.size(), "has_favor", 0);
        });
        s.on("/v1/praise/add_comment", q -> {
            Comment c = comment(st, q.l("profile_cid"));
            c.praises.add(q.me().mid);
            return m("total", c.praises.size(), "has_favor", 1);
        });
        s.on("/v1/praise/del_comment", q -> {
            Comment c = comment(st, q.l("profile_cid"));
            c.praises.remove(q.me().mid);
            return m("total", c.praises.size(), "has_favor", 0);
        });

        s.on("/v1/album/share", q -> {
            Album a = need(st, q.l("album_id") > 0 ? q.l("album_id") : q.l("id"));
            a.shares++;
            if (q.user() != null) st.addMsg(2, a.mid, q.user().mid, a.id, 0, "", "");
            return m("share", a.shares);
        });

        // ---- comments ----
        s.on("/v1/comment/add", q -> {
            User u = q.me();
            Album a = need(st, q.l("id"));
            if (q.s("txt").trim().isEmpty()) throw new Fail(3, "评论内容为空");
            Comment c = new Comment();
            c.id = st.id();
            c.albumId = a.id;
            c.mid = u.mid;
            c.txt = q.s("txt");
            c.ct = st.now();
            Comment to = q.l("to_profile_cid") > 0 ? comment(st, q.l("to_profile_cid")) : null;
            if (to != null) { c.parent = to.parent == 0 ? to.id : to.parent; c.toCid = to.id; c.toMid = to.mid; }
            st.comments.put(c.id, c);
            st.addMsg(5, a.mid, u.mid, a.id, c.id, c.txt, to == null ? "" : to.txt);
            if (to != null && to.mid != a.mid) st.addMsg(5, to.mid, u.mid, a.id, c.id, c.txt, to.txt);
            return m("profile_cid", c.id, "pcid", c.parent, "comment", st.commentJson(c, u), "comment_count", st.commentCount(a.id));
        });
        s.on("/v1/comment/del", q -> {
            User u = q.me();
            Comment c = comment(st, q.l("profile_cid"));
            Album a = st.albums.get(c.albumId);
            if (c.mid != u.mid && (a == null || a.mid != u.mid)) throw new Fail(6, "无权删除");
            c.deleted = true;
            return m("profile_cid", c.id, "pcid", c.parent);
        });
        s.on("/v1/comment/list_profile_hot_comment", q -> {
            List<Comment> hot = top(st, q.l("id")).stream().filter(c -> c.praises.size() > 0)
                    .sorted((x, y) -> y.praises.size() - x.praises.size()).limit(3).collect(Collectors.toList());
            return m("list", hot.stream().map(c -> st.commentJson(c, q.user())).collect(Collectors.toList()), "next_t", 0);
        });
        s.on("/v1/comment/list_profile_common_comment", q ->
                Store.page(top(st, q.l("id")), c -> c.ct, q.l("start_t"), q.i("limit", 20), c -> st.commentJson(c, q.user())));
        s.on("/v1/comment/list_profile_second_comment", q ->
                Store.page(replies(st, q.l("profile_id")), c -> c.ct, q.l("start_t"), q.i("limit", 20), c -> st.commentJson(c, q.user())));
        s.on("/v1/comment/one_profile_comment_info", q -> m("list", List.of(st.commentJson(comment(st, q.l("cid")), q.user())), "next_t", 0));
        s.on("/v1/comment/by_product_id", q -> {
            long id = q.l("id");
            // An album's comments and replies, newest first; a comment's id gives its replies.
            boolean album = st.album(id) != null;
            List<Comment> list = new ArrayList<>();
            for (Comment c : st.comments.values()) if (!c.deleted && (album ? c.albumId == id : c.parent == id)) list.add(0, c);
            return Store.page(list, c -> c.ct, q.l("start_t"), q.i("limit", 20), c -> st.commentJson(c, q.user()));
        });

        // ---- favourites (collect) ----
        s.on("/v1/favor/add", q -> {
            User u = q.me();
            Album a = need(st, q.l("album_id"));
            long fid = favorId(st, u.mid, a.id);
            if (fid == 0) { fid = st.id(); st.favors.put(fid, new long[]{u.mid, a.id, st.now()}); }
            return m("favorite_id", fid);
        });
        s.on("/v1/favor/is_favor", q -> {
            long fid = q.user() == null ? 0 : favorId(st, q.user().mid, q.l("album_id"));
            return m("favorite_id", fid, "is_favor", fid > 0);
        });
        s.on("/v1/favor/del", q -> {
            User u = q.me();
            List<Long> ids = q.ids("ids");
            st.favors.entrySet().removeIf(e -> e.getValue()[0] == u.mid && (ids.contains(e.getKey()) || ids.contains(e.getValue()[1])));
            return m();
        });
        s.on("/v1/favor/mine", q -> {
            User u = q.me();
            List<long[]> mine = new ArrayList<>();
            st.favors.forEach((id, f) -> { if (f[0] == u.mid && st.album(f[1]) != null) mine.add(0, new long[]{id, f[1], f[2]}); });
            return Store.pageById(mine, q.s("start_id"), q.i("limit", 20), f -> {
                Map<String, Object> j = st.albumJson(st.album(f[1]), u);
                j.put("favorite_id", f[0]);
                j.put("favorite_time", f[2]);
                return j;
            });
        });

        // ---- follows ----
        s.on("/v1/fans/subscribe", q -> {
            User u = q.me();
            long mid = q.l("visited_mid");
            if (mid == u.mid || !st.users.containsKey(mid)) throw new Fail(3, "无法关注");
            if (u.following.add(mid)) { u.followedAt.put(mid, st.now()); st.addMsg(8, mid, u.mid, 0, 0, "", ""); }
            return m("is_follow", 1);
        });
        s.on("/v1/fans/unsubscribe", q -> {
            q.me().following.remove(q.l("visited_mid"));
            return m("is_follow", 0);
        });
        // The profile page's tabs: role 3 (an anchor: a room of LiveRoutes that went live or is reserved; the
        // room a push page opens before it goes live is neither) gets a live tab.
        // AnchorIdentityBean reads role beside ret, not under data.
        s.on("/v1/live/anchor_identity", q -> AppServer.raw(200, m("ret", 1, "msg", "ok", "detail", "", "data", null,
                "role", st.rooms.values().stream().anyMatch(r -> r.mid == q.l("visited_mid") && (r.status != 0 || r.reserveAt > 0)) ? 3 : 0)));
        s.on("/v1/fans/sub_or_fans", q -> {
            User viewer = q.user();
            long mid = q.has("visited_mid") && q.l("visited_mid") > 0 ? q.l("visited_mid") : q.me().mid;
            User who = st.users.get(mid);
            if (who == null) throw new Fail(4, "user not found");
            List<long[]> rows = new ArrayList<>(); // {mid, t}
            if (q.i("type", 1) == 1) {
                for (long f : who.following) rows.add(0, new long[]{f, who.followedAt.getOrDefault(f, 0L)});
            } else for (User f : st.fans(mid)) rows.add(new long[]{f.mid, f.followedAt.getOrDefault(mid, 0L)});
            return Store.page(rows, r -> r[1], q.l("start_t"), q.i("limit", 20), r -> {
                Map<String, Object> j = st.userJson(st.users.get(r[0]), viewer);
                j.put("t", r[1]);
                j.put("honour", m("pic_url", "", "w", 0, "h", 0));
                return j;
            });
        });

        // ---- editor's picks: the most praised public albums ----
        s.on("/v2/album/featured", q -> {
            Map<String, Object> out = Store.page(st.publicAlbums(0), a -> a.t, q.l("start_t"), q.i("limit", 5), a -> st.albumJson(a, q.user()));
            // NiceFragment stops paging at a negative next_t (0 would fetch the first page again).
            if ((long) out.get("next_t") == 0) out.put("next_t", -1L);
            List<Album> best = nice(st);
            // The first page carries one hand-picked group (its "more" opens /v1/album/handpicked_featured).
            List<Object> classic = best.isEmpty() || q.l("start_t") > 0 ? List.of() : List.of(m("title", "", "link", "", "link_title", "",
                    "icon_info", m("url", "", "w", 0, "h", 0), "list", best.stream().limit(4).map(a -> st.albumJson(a, q.user())).collect(Collectors.toList())));
            List<long[]> days = dailyBest(st);
            long yday = java.time.LocalDate.now().minusDays(1).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
            Map<String, Object> yesterday = days.isEmpty() || days.get(0)[1] != yday || q.l("start_t") > 0 ? null : st.albumJson(st.albums.get(days.get(0)[0]), q.user());
            if (yesterday != null) yesterday.put("daily_best_time", yday);
            out.putAll(m("classic", classic, "favor_icon_url", "", "best_nice_icon_url", "", "yesterday_best_feature", yesterday));
            return out;
        });
        s.on("/v1/album/featured_history_best", q -> {
            Map<String, Object> out = Store.page(dailyBest(st), d -> d[1], q.l("start_t"), q.i("limit", 10), d -> {
                Map<String, Object> j = st.albumJson(st.albums.get(d[0]), q.user());
                j.put("daily_best_time", d[1]);
                return j;
            });
            out.put("start_t", out.get("next_t"));
            out.put("top_text", "");
            out.put("best_nice_icon_url", "");
            return out;
        });
        s.on("/v1/album/handpicked_featured", q -> {
            Map<String, Object> out = Store.pageById(nice(st), q.s("start_id"), q.i("limit", 10), a -> st.albumJson(a, q.user()));
            out.put("next_index_id", out.get("next_id"));
            out.put("classic_info", m("title", "", "desc", "", "icon_info", m("url", "", "w", 0, "h", 0)));
            return out;
        });
        s.on("/v1/album/featured_ranking", q -> m("help_url", "", "week_list", ranking(st, 7), "month_list", ranking(st, 30), "total_list", ranking(st, 0)));

        // ---- report ----
        s.on("/v1/report/categories", q -> m("list", st.data.get("report_categories")));
        s.on("/v1/report/add", q -> {
            q.p.addProperty("reporter", q.user() == null ? 0 : q.user().mid);
            st.reports.add(Store.copy(q.p));
            return m();
        });

        // ---- search ----
        s.on("/v1/search/get_search_info", q -> st.data.get("search_info"));
        s.on("/v1/search/album", q -> {
            String k = keyword(q);
            List<Album> hits = st.publicAlbums(0).stream().filter(a -> a.title.contains(k) || a.story.contains(k)).collect(Collectors.toList());
            return Store.page(hits, a -> a.t, q.l("start_t"), q.i("limit", 20), a -> st.albumJson(a, q.user()));
        });
        s.on("/v1/search/user", q -> {
            String k = keyword(q);
            List<User> hits = st.users.values().stream().filter(u -> !u.deleted && u.nick.contains(k)).collect(Collectors.toList());
            Collections.reverse(hits);
            return Store.page(hits, u -> u.ct, q.l("start_t"), q.i("limit", 20), u -> st.userJson(u, q.user()));
        });

        // ---- subjects (topics users tag albums with) ----
        s.on("/v1/subject/hot_list", q -> m("list", subjects(st, ""), "next_t", 0));
        s.on("/v1/subject/search", q -> m("list", subjects(st, keyword(q)), "next_t", 0));
        s.on("/v1/subject/info", q -> {
            for (JsonElement e : Store.arr(st.data, "subjects")) {
                JsonObject t = e.getAsJsonObject();
                String k = first(q, "subject_id", "topic_id", "id", "tag_name", "name");
                if (str(t, "id").equals(k) || str(t, "name").equals(k)) {
                    return m("id", str(t, "id"), "name", str(t, "name"), "instruction", str(t, "instruction"), "pic_url", str(t, "thumb_url"),
                            "share_info", st.shareJson(0, str(t, "name"), str(t, "instruction"), str(t, "thumb_url"), "/share/subject/" + str(t, "id")));
                }
            }
            throw new Fail(4, "subject not found");
        });
        s.on("/v1/subject/albums", q -> {
            String id = first(q, "subject_id", "topic_id", "id");
            List<Album> list = st.publicAlbums(0).stream().filter(a -> a.subjectId.equals(id)).collect(Collectors.toList());
            Map<String, Object> p = Store.page(list, a -> a.t, q.l("score"), q.i("limit", 20),
                    a -> m("album_id", String.valueOf(a.id), "title", a.title, "thumb_url", st.coverUrl(a), "page_url", Store.link("/album/detail?album_id="
                            + a.id + "&id=" + a.id + "&profile_mid=" + a.mid + "&tpl_id=" + a.tplId + "&ref=subject&subject_id=" + id)));
            return m("list", p.get("list"), "score", p.get("next_t"));
        });

        // ---- campaigns ----
        s.on("/v2/activity/detail", q -> {
            JsonObject act = Store.copy(activity(st, q.s("activity_id")));
            List<Album> albums = actAlbums(st, q.s("activity_id"));
            long views = albums.stream().mapToLong(a -> a.views).sum();
            act.add("count_info", AppServer.GSON.toJsonTree(m("album_count", String.valueOf(albums.size()), "total_views", String.valueOf(views))));
            act.add("share_info", AppServer.GSON.toJsonTree(st.shareJson(0, str(act, "name"), str(act, "desc"), str(act, "banner_url"), "/share/activity/" + str(act, "id"))));
            act.remove("teaching");
            for (JsonElement e : Store.arr(act, "templates")) {
                JsonObject t = e.getAsJsonObject();
                String type = str(t, "type");
                List<Object> rank = type.equals("user_rank") ? authorRank(st, q.s("activity_id"))
                        : type.endsWith("_rank") ? albumRank(st, albums, type.equals("share_rank") ? "share" : "praise").stream().limit(10)
                        .map(a -> m("album_id", a.id, "id", a.id, "title", a.title, "pic_url", st.coverUrl(a), "praise_count", String.valueOf(a.praises.size()),
                                "share_count", String.valueOf(a.shares), "uv", String.valueOf(a.views), "created", a.t, "page_url", Store.link("/album/detail?album_id="
                                        + a.id + "&id=" + a.id + "&profile_mid=" + a.mid + "&tpl_id=" + a.tplId + "&ref=activity"))).collect(Collectors.toList()) : null;
                if (rank != null) t.getAsJsonObject("data").add("info", AppServer.GSON.toJsonTree(m(type, rank)));
            }
            return act;
        });
        s.on("/v1/activity/add_album", q -> {
            Album a = need(st, q.l("album_id"));
            if (a.mid != q.me().mid) throw new Fail(6, "not your album");
            activity(st, q.s("activity_id"));
            a.activityId = q.s("activity_id");
            return m();
        });
        s.on("/v1/activity/blessing_wall_info", q -> {
            List<Album> albums = actAlbums(st, q.s("activity_id"));
            LinkedHashMap<Long, Album> first = new LinkedHashMap<>();
            for (int i = albums.size() - 1; i >= 0; i--) first.putIfAbsent(albums.get(i).mid, albums.get(i));
            List<Object> users = new ArrayList<>();
            for (Album a : first.values()) {
                User u = st.users.get(a.mid);
                users.add(0, m("mid", u.mid, "nick", u.nick, "hurl", u.hurl, "ct", a.t));
            }
            User me = q.user();
            int rank = me == null ? 0 : new ArrayList<>(first.keySet()).indexOf(me.mid) + 1;
            return m("join_total", first.size(), "is_join", rank > 0 ? 1 : 0, "first_publish_rank", rank,
                    "blessing_users", users.subList(0, Math.min(users.size(), q.i("fetch_num", 30))));
        });
        s.on("/v1/activity/hot_albums", q -> {
            List<Album> list = actAlbums(st, q.s("activity_id"));
            list.sort((x, y) -> Long.compare(y.views + y.praises.size(), x.views + x.praises.size()));
            int off = q.i("offset", 0), lim = q.i("limit", 10);
            List<Object> out = list.stream().skip(off).limit(lim).map(a -> st.albumJson(a, q.user())).collect(Collectors.toList());
            return m("list", out, "next_offset", off + out.size() < list.size() ? off + out.size() : -1);
        });
        s.on("/v1/activity/latest_albums", q ->
                Store.page(actAlbums(st, q.s("activity_id")), a -> a.t, q.l("start_t"), q.i("limit", 10), a -> st.albumJson(a, q.user())));
        s.on("/v1/activity/album_rank", q -> {
            List<Album> list = albumRank(st, actAlbums(st, q.s("activity_id")), q.s("rank_type"));
            // A rank row (VideoBean) reads the cover, the counts and the album's page as the detail's rank modules carry them.
            return m("list", list.stream().limit(50).map(a -> {
                Map<String, Object> j = st.albumJson(a, q.user());
                j.putAll(m("pic_url", st.coverUrl(a), "praise_count", String.valueOf(a.praises.size()), "share_count", String.valueOf(a.shares),
                        "page_url", Store.link("/album/detail?album_id=" + a.id + "&id=" + a.id + "&profile_mid=" + a.mid + "&tpl_id=" + a.tplId + "&ref=activity")));
                return j;
            }).collect(Collectors.toList()), "tip", "", "next_t", 0);
        });
        s.on("/v1/activity/author_rank", q -> m("list", authorRank(st, q.s("activity_id")), "tip", "", "tip_display_rank", ""));
        s.on("/v1/activity/albums_by_mid", q -> {
            long mid = q.l("mid");
            List<Album> list = actAlbums(st, q.s("activity_id")).stream().filter(a -> a.mid == mid).collect(Collectors.toList());
            Map<String, Object> out = Store.page(list, a -> a.t, q.l("start_t"), q.i("limit", 10), a -> {
                Map<String, Object> j = st.albumJson(a, q.user());
                j.putAll(m("pic_url", st.coverUrl(a), "created", a.t, "duration", String.format("%02d:%02d", a.du / 60000, a.du / 1000 % 60), "praise_count", String.valueOf(a.praises.size()),
                        "share_count", String.valueOf(a.shares), "has_favor", q.user() != null && a.praises.containsKey(q.user().mid) ? 1 : 0));
                return j;
            });
            // The works page's head (AuthorWorksBean): the author, their plays here and the campaign, whose
            // end time goes in "(time.format.pattern)".
            JsonObject act = activity(st, q.s("activity_id"));
            Map<String, Object> author = st.userJson(st.users.get(mid), q.user());
            author.putAll(m("play_uv", list.stream().mapToLong(a -> a.views).sum() + "人看过", "highlight", "", "action", "参加了",
                    "activity_name", str(act, "name"), "user_page", ""));
            if (q.b("return_author_info")) out.put("author_info", author);
            out.put("act_information", "活动截止：(" + str(act, "et") + ".format.yyyy.MM.dd)");
            return out;
        });
        s.on("/v1/activity/get_teaching_info", q -> m("list", activity(st, q.s("activity_id")).get("teaching")));
    }

    static Album need(Store st, long id) {
        Album a = st.album(id);
        if (a == null) throw new Fail(4, "影集不存在");
        return a;
    }

    static Comment comment(Store st, long id) {
        Comment c = st.comments.get(id);
        if (c == null) throw new Fail(4, "评论不存在");
        return c;
    }

    static List<Comment> top(Store st, long albumId) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : st.comments.values()) if (c.albumId == albumId && c.parent == 0 && !c.deleted) out.add(0, c);
        return out;
    }

    static List<Comment> replies(Store st, long cid) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : st.comments.values()) if (c.parent == cid && !c.deleted) out.add(0, c);
        return out;
    }

    static long favorId(Store st, long mid, long albumId) {
        for (Map.Entry<Long, long[]> e : st.favors.entrySet()) if (e.getValue()[0] == mid && e.getValue()[1] == albumId) return e.getKey();
        return 0;
    }

    static List<Album> praised(Store st, long mid) {
        List<Album> out = new ArrayList<>();
        for (Album a : st.albums.values()) if (!a.deleted && a.praises.containsKey(mid)) out.add(a);
        out.sort((x, y) -> Long.compare(y.praises.get(mid), x.praises.get(mid)));
        return out;
    }

    /** An author's trends: their public albums (all of them for the author), minus those taken off. */
    static List<Album> trendsOf(Store st, long mid, User viewer) {
        List<Album> src = viewer != null && viewer.mid == mid ? st.albumsOf(mid) : st.publicAlbums(mid);
        return src.stream().filter(a -> !a.draft.has("hide_trends")).collect(Collectors.toList());
    }

    static Object trends(Store st, AppServer.Req q, boolean add) {
        Album a = need(st, q.l("album_id") > 0 ? q.l("album_id") : q.l("id"));
        if (a.mid != q.me().mid) throw new Fail(6, "not your album");
        if (add) a.draft.remove("hide_trends"); else a.draft.addProperty("hide_trends", true);
        return m("id", a.id, "sub_msg", "");
    }

    static List<Album> nice(Store st) {
        return st.publicAlbums(0).stream().filter(a -> a.praises.size() > 0).collect(Collectors.toList());
    }

    /** Each day before today that has likes, newest first: {the album most liked on that day, the day's start}. */
    static List<long[]> dailyBest(Store st) {
        java.time.ZoneId zone = java.time.ZoneId.systemDefault();
        java.time.LocalDate today = java.time.LocalDate.now(zone);
        TreeMap<java.time.LocalDate, Map<Long, Integer>> likes = new TreeMap<>(Comparator.reverseOrder());
        for (Album a : nice(st)) {
            for (long t : a.praises.values()) {
                java.time.LocalDate day = java.time.Instant.ofEpochMilli(t).atZone(zone).toLocalDate();
                if (day.isBefore(today)) likes.computeIfAbsent(day, k -> new LinkedHashMap<>()).merge(a.id, 1, Integer::sum);
            }
        }
        List<long[]> out = new ArrayList<>();
        likes.forEach((day, n) -> out.add(new long[]{Collections.max(n.entrySet(), Map.Entry.comparingByValue()).getKey(),
                day.atStartOfDay(zone).toInstant().toEpochMilli()}));
        return out;
    }

    /**
     * A discover tab's albums: the city tab's (topic "region") are those of the asked city (the viewer's, else the
     * first), a content tab's those of its topic; the recommend tab (or an unknown topic) has them all.
     */
    static List<Album> feed(Store st, int topicId, int tagId) {
        String name = "";
        for (JsonElement e : Store.arr(st.data, "topics")) if (e.getAsJsonObject().get("id").getAsInt() == topicId) name = str(e.getAsJsonObject(), "name");
        if (name.isEmpty() || name.equals("recommend")) return st.publicAlbums(0);
        int city = (int) region(st, tagId).get("tag_id");
        boolean byCity = name.equals("region");
        return st.publicAlbums(0).stream().filter(a -> byCity ? a.region == city : a.topicId == topicId).collect(Collectors.toList());
    }

    static Map<String, Object> region(Store st, int region) {
        JsonObject cities = st.data.has("cities") ? st.data.getAsJsonObject("cities") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : cities.entrySet())
            for (JsonElement c : e.getValue().getAsJsonArray())
                if (region == 0 || c.getAsJsonObject().get("id").getAsInt() == region)
                    return m("tag_id", c.getAsJsonObject().get("id").getAsInt(), "title", str(c.getAsJsonObject(), "title"), "topic_id", 9);
        return m("tag_id", 0, "title", "", "topic_id", 9);
    }

    static String keyword(AppServer.Req q) { return first(q, "key", "keyword", "kw", "txt", "word", "query", "name"); }

    /** The first of these parameters the request carries (the callers' names are not all known). */
    static String first(AppServer.Req q, String... keys) {
        for (String k : keys) if (q.has(k)) return q.s(k);
        return "";
    }

    static List<Object> subjects(Store st, String k) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : Store.arr(st.data, "subjects")) {
            JsonObject t = e.getAsJsonObject();
            if (str(t, "name").contains(k)) out.add(m("id", str(t, "id"), "name", str(t, "name"), "thumb_url", str(t, "thumb_url")));
        }
        return out;
    }

    static JsonObject activity(Store st, String id) {
        for (JsonElement e : Store.arr(st.data, "activities")) if (id.equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        throw new Fail(4, "活动不存在");
    }

    /** A campaign's authors, most plays of their albums there first. */
    static List<Object> authorRank(Store st, String actId) {
        Map<Long, Long> uv = new HashMap<>();
        for (Album a : actAlbums(st, actId)) uv.merge(a.mid, a.views, Long::sum);
        return uv.entrySet().stream().sorted((x, y) -> Long.compare(y.getValue(), x.getValue())).map(e -> {
            User u = st.users.get(e.getKey());
            return (Object) m("mid", u.mid, "nick", u.nick, "hurl", u.hurl, "play_uv", String.valueOf(e.getValue()), "highlight", "",
                    "user_page", "", "vip", m("w", 0, "h", 0, "pic_url", ""), "user_activity_album_page",
                    Store.link("/activity/user_albums?activity_id=" + actId + "&mid=" + u.mid));
        }).collect(Collectors.toList());
    }

    /** The picks' authors by their albums liked in the last days (0: ever), most first. */
    static List<Object> ranking(Store st, int days) {
        long since = days == 0 ? 0 : System.currentTimeMillis() - days * 86_400_000L;
        Map<Long, Long> byAuthor = new HashMap<>();
        for (Album a : nice(st)) if (a.praises.values().stream().anyMatch(t -> t >= since)) byAuthor.merge(a.mid, 1L, Long::sum);
        return byAuthor.entrySet().stream().sorted((x, y) -> Long.compare(y.getValue(), x.getValue())).map(e -> {
            User u = st.users.get(e.getKey());
            return (Object) m("mid", u.mid, "nick", u.nick, "hurl", u.hurl, "sex", u.sex, "nice_num", e.getValue(), "page_url", "",
                    "honor_map", m("user_rank", List.of()));
        }).collect(Collectors.toList());
    }

    /** A campaign's albums, most shared ("share") or most praised first. */
    static List<Album> albumRank(Store st, List<Album> list, String type) {
        list.sort((x, y) -> "share".equals(type) ? Long.compare(y.shares, x.shares) : y.praises.size() - x.praises.size());
        return list;
    }

    static List<Album> actAlbums(Store st, String id) {
        return st.publicAlbums(0).stream().filter(a -> a.activityId.equals(id)).collect(Collectors.toList());
    }

    /** /v3/album/detail: the asked album first, then a page of the list the player swipes through. */
    static Object playerList(Store st, AppServer.Req q, Map<String, Integer> feedPos) {
        User u = q.user();
        List<Object> list = new ArrayList<>();
        JsonObject detail = q.o("detail");
        long current = detail.has("album_id") && detail.get("album_id").getAsLong() > 0 ? detail.get("album_id").getAsLong()
                : detail.has("id") ? detail.get("id").getAsLong() : 0;
        if (current > 0) list.add(st.albumJson(need(st, current), u));
        List<Album> src;
        String which = "rec";
        for (String k : new String[]{"subscribe", "trends", "public", "mine", "praise"}) if (q.p.has(k)) which = k;
        JsonObject lp = q.o(which);
        long mid = lp.has("visited_mid") ? lp.get("visited_mid").getAsLong() : 0;
        switch (which) {
            case "subscribe": {
                User me = q.me();
                src = st.publicAlbums(0).stream().filter(a -> me.following.contains(a.mid)).collect(Collectors.toList());
                break;
            }
            case "trends": src = trendsOf(st, mid, u); break;
            case "public": src = st.publicAlbums(mid); break;
            case "mine": src = st.albumsOf(q.me().mid); break;
            case "praise": src = praised(st, q.me().mid); break;
            default: {
                // The feed the player was opened from: its topic and tag (a city), as the recommend route takes them.
                int topic = lp.has("topic_id") ? lp.get("topic_id").getAsInt() : 0, tag = lp.has("tag_id") ? lp.get("tag_id").getAsInt() : 0;
                src = feed(st, topic, tag > 0 ? tag : u == null ? 0 : u.region);
                String key = q.token() + "/player/" + topic + "/" + tag;
                int from = feedPos.getOrDefault(key, 0);
                if (from >= src.size()) from = 0;
                // Five albums on, leaving out the one opened and those the app has played (its ext.items: later pages send no detail).
                Set<Long> had = new HashSet<>();
                for (JsonElement e : Store.arr(lp.has("ext") ? lp.getAsJsonObject("ext") : null, "items")) had.add(e.getAsJsonObject().get("id").getAsLong());
                int to = from, n = list.size() + 5;
                for (; to < src.size() && list.size() < n; to++) if (src.get(to).id != current && !had.contains(src.get(to).id)) list.add(st.albumJson(src.get(to), u));
                feedPos.put(key, to);
                // Any next_t but 0 lets the app ask again (its rec block sends none back): 0 once the feed is done.
                return m("list", list, "next_t", to < src.size() ? to : 0, "ab", m());
            }
        }
        long start = lp.has("start_t") ? lp.get("start_t").getAsLong() : -1;
        int limit = lp.has("limit") ? lp.get("limit").getAsInt() : 5;
        Map<String, Object> page = Store.page(src, a -> a.t, start, limit, a -> a);
        for (Object o : (List<?>) page.get("list")) if (((Album) o).id != current) list.add(st.albumJson((Album) o, u));
        return m("list", list, "next_t", page.get("next_t"), "ab", m());
    }
}
