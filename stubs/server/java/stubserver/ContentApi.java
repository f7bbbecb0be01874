/* Part of the stand-in for the app's HTTP server; see StubServer. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.State.Article;
import stubserver.State.Live;
import stubserver.State.User;
import stubserver.StubServer.Req;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stubserver.StubServer.GSON;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.first;
import static stubserver.StubServer.m;
import static stubserver.StubServer.page;

/** What the app shows: splash, channels, feeds, lists, search, details, comments, report reasons. */
final class ContentApi {
    private static final Comparator<Article> NEWEST = Comparator.comparingLong((Article a) -> a.time).reversed()
            .thenComparing(Comparator.comparingLong((Article a) -> a.id).reversed());

    private ContentApi() {
    }

    static void register(StubServer s) {
        s.on("/start/v1/{A}/start/link", ContentApi::splash);
        s.on("/config/v1/{A}", r -> m("columns", r.st.channels,
                "search_config", m("hint_word", r.st.hintWord, "hot_words", r.st.hotWords)));
        s.on("/rec/v1/{A}/operate", ContentApi::operate);
        s.on("/rec/v1/{A}/time", ContentApi::feed);
        s.on("/rec/v1/{A}/live", ContentApi::lives);
        s.on("/rec/v1/{A}/media", ContentApi::authorArticles);
        s.on("/rec/v1/{A}/topic", ContentApi::topicArticles);
        s.on("/topic/v1/{A}/topic/list", ContentApi::topics);
        s.on("/topic/v1/{A}/topic/detail", r -> topic(r.st, r.st.topic(r.l("id", 0))));
        s.on("/subject/v2/{A}/list", r -> page(r.st.subjects.stream().filter(x -> has(x.name, r.s("keyword")))
                .collect(Collectors.toList()), r.i("pn", 0), r.i("pl", 10)));
        s.on("/content/v1/{A}/video/find", ContentApi::searchVideo);
        s.on("/content/v1/{A}/live/management/list", ContentApi::searchLive);
        s.on("/view/v2/{A}/article/*", ContentApi::articleInfo);
        s.on("/content/v1/{A}/live/management/detail", ContentApi::liveInfo);
        s.on("/live-telecast/v1/{A}/live_telecast", r -> {
            Live l = live(r);
            return m("has_live_telecast", l.room != 0, "room_id", l.room, "status", l.status == 4 || l.status == 5 ? 1 : 0);
        });
        s.on("/rec/v1/{A}/update", r -> m("content_status", live(r).status, "online_count", live(r).online));
        s.on("/live-telecast/v1/{A}/history_msg", ContentApi::liveMsgs);
        s.on("/comment/v1/{A}/list", ContentApi::comments);
        s.on("/prosecute/v2/{A}/set/find/type", r -> r.st.reasons.stream().filter(x -> x.type == r.i("type", 1))
                .collect(Collectors.toList()));
        s.on("/prosecute/v2/{A}/info/insert", ContentApi::report);
        s.on("/topic/v1/{A}/tag/get", r -> r.st.tags);
    }

    /** Case-blind "text contains key"; a missing or empty key matches everything. */
    static boolean has(String text, String key) {
        return key == null || key.isEmpty() || (text != null && text.toLowerCase().contains(key.toLowerCase()));
    }

    static List<Article> published(State st, Predicate<Article> filter) {
        return st.articles.stream().filter(a -> a.status == 1 && filter.test(a)).sorted(NEWEST).collect(Collectors.toList());
    }

    /** AuthorInfoBean of u as seen by viewer: the phone and badges only for the account itself. */
    static Map<String, Object> author(State st, User u, long viewer) {
        boolean self = u.mediaId == viewer;
        User p = u.pending == null ? u : u.pending;
        long pv = 0, videos = 0;
        for (Article a : st.articles) {
            if (a.by == u.mediaId && a.status == 1) {
                pv += a.pv;
                videos += a.type == 2 ? 1 : 0;
            }
        }
        Map<String, Object> info = m("media_id", u.mediaId, "regist_type", u.type, "name", u.name, "icon", u.icon,
                "attention_type", st.relation(viewer, u.mediaId), "describe", u.describe, "address", u.address,
                "cover", u.cover, "status", u.status, "birth", u.birth, "sex", u.sex, "create_time", u.createTime);
        if (self) {
            info.putAll(m("mobile", u.mobile == null ? "" : u.mobile, "country_code", u.countryCode, "email", u.email));
        }
        info.put("ext", m("pub_video_count", videos,
                "sub_count", st.follows.stream().filter(f -> f.who == u.mediaId).count(),
                "fans_count", st.follows.stream().filter(f -> f.id == u.mediaId).count(), "view_count", pv,
                "has_up", self && ActivityApi.likesOfMine(st, u).stream().anyMatch(x -> x.time > u.upSeen) ? 1 : 0,
                "has_comment", self && ActivityApi.commentsOnMine(st, u).stream().anyMatch(c -> c.time > u.commentSeen) ? 1 : 0,
                "new_info", u.status == 0 ? m("name", p.name, "icon", p.icon, "describe", p.describe, "sex", p.sex,
                        "birth", p.birth, "address", p.address, "email", p.email) : null));
        return info;
    }

    /** ChannelContentBean of a published article (feed rows, operate rows, banners). */
    static Map<String, Object> card(State st, Article a) {
        User u = st.user(a.by);
        return m("operate_type", 1, "iid", String.valueOf(a.id), "title", a.title, "covers", a.covers,
                "video_length", a.length, "media_id", String.valueOf(a.by), "media_name", u.name, "media_icon", u.icon,
                "media_company_type", u.type, "view_count", a.pv, "stream_url", a.url, "video_width", a.width,
                "video_height", a.height, "app_channel", st.channelName(a.column), "describe", a.summary,
                "link_type", 3);
    }

    /** TopicBean; ext is a JSON string, as the client parses it itself. */
    static Map<String, Object> topic(State st, State.Topic t) {
        if (t == null) throw fail(404, "话题不存在");
        long joined = st.articles.stream().filter(a -> a.status == 1 && a.tags.contains(t.id)).count();
        return m("id", t.id, "number", joined, "topic_name", t.name, "desc", t.desc, "icon", t.icon,
                "ext", GSON.toJson(m("participate_status", t.join)));
    }

    /** The tags and topics of an article as [{id, name}]. */
    static List<Map<String, Object>> labels(State st, Article a) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (long id : a.tags) {
            for (State.Label l : st.tags) if (l.id == id) out.add(m("id", id, "name", l.name));
            State.Topic t = st.topic(id);
            if (t != null) out.add(m("id", id, "name", t.name));
        }
        return out;
    }

    private static Object splash(Req r) {
        State.Splash sp = r.st.splash;
        List<Map<String, Object>> items = new ArrayList<>();
        for (State.SplashItem i : sp.items) {
            Article a = r.st.article(i.iid);
            items.add(m("content_url", i.url, "link_type", i.linkType, "link_content", i.link,
                    "link_partcle", a == null ? null : m("mid", String.valueOf(a.id), "name", a.title)));
        }
        return m("content_type", sp.type, "stay_time", sp.stay, "contents", items);
    }

    private static Object operate(Req r) {
        int column = r.i("column_id", 0);
        long me = r.viewerId();
        List<Map<String, Object>> blocks = new ArrayList<>();
        for (State.Operate o : r.st.operates) {
            if (o.column != column) continue;
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject item : o.items) items.add(expand(r.st, item, me));
            blocks.add(m("operate_position_title", o.title, "operate_position_tag", o.tag, "operate_position_content", items));
        }
        return m("items", blocks);
    }

    /** Fills an operate item from the state: the article (iid, next), topic, subject and authors it names. */
    private static JsonObject expand(State st, JsonObject item, long me) {
        JsonObject o = item.deepCopy();
        Article a = o.has("iid") ? st.article(o.get("iid").getAsLong()) : null;
        if (a != null) merge(o, card(st, a));
        if (o.has("next") && st.article(o.get("next").getAsLong()) != null) {
            o.add("next", GSON.toJsonTree(card(st, st.article(o.get("next").getAsLong()))));
        }
        if (o.has("topic_id")) {
            State.Topic t = st.topic(o.get("topic_id").getAsLong());
            if (t != null) merge(o, m("title", t.name, "covers", Collections.singletonList(t.icon)));
        }
        if (o.has("subject_id")) {
            for (State.Subject s : st.subjects) {
                if (s.id == o.get("subject_id").getAsLong()) merge(o, m("name", s.name, "covers", Collections.singletonList(s.cover)));
            }
        }
        for (String list : Arrays.asList("banner_list", "word_list")) {
            if (!o.has(list)) continue;
            JsonArray out = new JsonArray();
            for (JsonElement e : o.getAsJsonArray(list)) out.add(expand(st, e.getAsJsonObject(), me));
            o.add(list, out);
        }
        if (o.has("media_list")) {
            JsonArray out = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("media_list")) {
                User u = st.user(e.getAsLong());
                if (u == null) continue;
                List<Article> videos = page(published(st, x -> x.by == u.mediaId && x.type == 2), 0, 2);
                // user_relation: 0 not following, 1 following, 3 mutual, 2 no button (oneself).
                int rel = st.relation(me, u.mediaId);
                out.add(GSON.toJsonTree(m("id", u.mediaId, "name", u.name, "logo", u.icon, "media_desc", u.describe,
                        "company_type", u.type, "user_relation", u.mediaId == me ? 2 : rel == 0 ? 1 : rel == 2 ? 3 : 0,
                        "content", videos.stream().map(v -> card(st, v)).collect(Collectors.toList()),
                        "covers", videos.stream().map(v -> first(v.covers)).collect(Collectors.toList()))));
            }
            o.add("media_list", out);
        }
        return o;
    }

    private static void merge(JsonObject o, Map<String, Object> values) {
        for (Map.Entry<String, Object> e : values.entrySet()) {
            if (!o.has(e.getKey()) && e.getValue() != null) o.add(e.getKey(), GSON.toJsonTree(e.getValue()));
        }
    }

    /**
     * The channel's videos by time. action 1 (or none) gives the newest page, 2 what is newer than
     * refresh_cursor, 3 what is older than load_cursor. Pinned videos lead every refresh.
     */
    private static Object feed(Req r) {
        int column = r.i("column_id", 0), ct = r.i("ct", 10), action = r.i("action", 1);
        long rc = r.l("refresh_cursor", 0), lc = r.l("load_cursor", 0);
        List<Article> all = published(r.st, a -> a.type == 2 && a.column == column);
        List<Article> normal = all.stream().filter(a -> !a.top && (action == 3 ? a.time < lc : action != 2 || a.time > rc))
                .limit(ct).collect(Collectors.toList());
        List<Map<String, Object>> items = new ArrayList<>();
        if (action != 3) {
            // algs "top" marks them, so the app drops the old pinned rows when new ones arrive.
            all.stream().filter(a -> a.top).forEach(a -> {
                items.add(card(r.st, a));
                items.get(items.size() - 1).put("algs", Collections.singletonList("top"));
            });
        }
        normal.forEach(a -> items.add(card(r.st, a)));
        long refresh = normal.isEmpty() ? rc : Math.max(rc, normal.get(0).time);
        long load = normal.isEmpty() || (action == 2 && lc > 0) ? lc : normal.get(normal.size() - 1).time;
        return m("time_param", m("refresh_cursor", refresh, "load_cursor", load), "items", items);
    }

    /** Live rooms: pinned ones lead the first page, the rest by start time with a (time, id) cursor. */
    private static Object lives(Req r) {
        int ct = r.i("ct", 10), action = r.i("action", 1);
        long lc = r.l("load_cursor", Long.MAX_VALUE), ic = r.l("id_cursor", Long.MAX_VALUE), rc = r.l("refresh_cursor", 0);
        List<Live> normal = r.st.lives.stream().filter(l -> !l.top && (action != 3 || l.begin < lc || (l.begin == lc && l.id < ic)))
                .sorted(Comparator.comparingLong((Live l) -> l.begin).thenComparingLong(l -> l.id).reversed())
                .limit(ct).collect(Collectors.toList());
        List<Live> out = new ArrayList<>();
        if (action != 3) r.st.lives.stream().filter(l -> l.top).forEach(out::add);
        out.addAll(normal);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Live l : out) {
            User u = r.st.user(l.by);
            items.add(m("mid", String.valueOf(l.id), "title", l.title, "algs", l.top ? Collections.singletonList("top") : null,
                    "media_name", u.name, "media_id", u.mediaId, "media_icon", u.icon, "mediaType", u.type, "covers", l.covers,
                    "video_length", l.length, "content_status", l.status, "view_count", l.pv, "online_count", l.online));
        }
        Live last = normal.isEmpty() ? null : normal.get(normal.size() - 1);
        return m("time_param", m("refresh_cursor", normal.isEmpty() ? rc : Math.max(rc, normal.get(0).begin),
                "load_cursor", last == null ? (action == 3 ? lc : 0) : last.begin,
                "id_cursor", last == null ? (action == 3 ? ic : 0) : last.id, "clean", false), "items", items);
    }

    /** An author's videos; order 1 recommended (likes), 2 newest, 3 most viewed. */
    private static Object authorArticles(Req r) {
        long author = r.l("third_media_id", 0);
        int order = r.i("order", 2);
        List<Article> list = published(r.st, a -> a.by == author && a.type == 2);
        if (order != 2) list.sort(Comparator.comparingLong((Article a) -> order == 1 ? a.ups : a.pv).reversed());
        return m("items", page(list, r.i("st", 0), r.i("ct", 10)).stream().map(a -> m("iid", String.valueOf(a.id),
                "covers", a.covers, "video_length", a.length, "pub_time", a.time, "view_count", a.pv, "title", a.title))
                .collect(Collectors.toList()));
    }

    /** Posts of a tag (type 0) or a topic: 1 editorial, 2 users' by time, 3 users' by views. */
    private static Object topicArticles(Req r) {
        long id = r.l("topic_id", 0), me = r.viewerId();
        int type = r.i("type", 0);
        List<Article> list = published(r.st, a -> a.tags.contains(id) && (type == 0 || a.ugc == (type != 1)));
        if (type == 3) list.sort(Comparator.comparingLong((Article a) -> a.pv).reversed());
        List<Map<String, Object>> items = new ArrayList<>();
        for (Article a : page(list, r.i("st", 0), r.i("ct", 10))) {
            User u = r.st.user(a.by);
            items.add(m("type", a.type, "iid", String.valueOf(a.id), "title", a.title, "summary", a.summary, "covers", a.covers,
                    "stream_url", a.url, "video_width", String.valueOf(a.width), "video_height", String.valueOf(a.height),
                    "video_length", a.length, "up_count", a.ups, "has_up", r.st.mark(r.st.ups, me, a.id) != null,
                    "pub_time", a.time, "view_count", a.pv, "app_channel", r.st.channelName(a.column),
                    "media_id", String.valueOf(u.mediaId), "media_name", u.name, "media_icon", u.icon,
                    "media_desc", u.describe, "media_company_type", u.type));
        }
        return m("items", items);
    }

    private static Object topics(Req r) {
        List<State.Topic> list = r.st.topics.stream().filter(t -> has(t.name, r.s("keyword"))).collect(Collectors.toList());
        return page(list, r.i("pn", 0), r.i("pl", 10)).stream().map(t -> topic(r.st, t)).collect(Collectors.toList());
    }

    /** Videos whose title, author name or labels contain like.title (the app sends one keyword thrice). */
    private static Object searchVideo(Req r) {
        JsonObject like = r.body.has("like") ? r.body.getAsJsonObject("like") : new JsonObject();
        String key = like.has("title") ? like.get("title").getAsString() : "";
        List<Article> found = published(r.st, a -> a.type == 2 && (has(a.title, key) || has(r.st.user(a.by).name, key)
                || labels(r.st, a).stream().anyMatch(l -> has((String) l.get("name"), key))));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Article a : page(found, r.i("pageNum", 1) - 1, r.i("pageSize", 10))) {
            User u = r.st.user(a.by);
            out.add(m("mid", String.valueOf(a.id), "title", a.title, "summary", a.summary, "contentType", a.type,
                    "viewCount", a.pv, "beautifyMultiple", 1, "app_channel", r.st.channelName(a.column),
                    "cover", first(a.covers), "imgs", a.covers, "videoLength", a.length,
                    "mediaInfo", m("name", u.name, "media_id", u.mediaId, "regist_type", u.type, "icon", u.icon),
                    "content", GSON.toJson(m("url", a.url, "video_width", String.valueOf(a.width), "video_height", String.valueOf(a.height)))));
        }
        return m("data", out);
    }

    /** Live rooms by title; content_status 9 (what the app sends) means any status. */
    private static Object searchLive(Req r) {
        int status = r.i("content_status", 9);
        List<Live> found = r.st.lives.stream().filter(l -> (status == 9 || l.status == status) && has(l.title, r.s("keyword")))
                .collect(Collectors.toList());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Live l : page(found, r.i("pn", 1) - 1, r.i("pl", 10))) {
            User u = r.st.user(l.by);
            out.add(m("mid", String.valueOf(l.id), "title", l.title, "covers", l.covers, "view_count", l.pv,
                    "beautify_multiple", 1, "creator", u.name, "media_id", u.mediaId, "mediaType", u.type, "icon", u.icon,
                    "online_count", l.online, "content_status", l.status));
        }
        return m("data", out);
    }

    /** An article's detail; a signed-in view of a published one goes into the viewer's history. */
    private static Object articleInfo(Req r) {
        String id = r.path.substring(r.path.lastIndexOf('/') + 1);
        Article a = id.matches("\\d+") ? r.st.article(Long.parseLong(id)) : null;
        if (a == null) throw fail(404, "内容不存在");
        User me = r.viewer();
        long viewer = me == null ? 0 : me.mediaId;
        a.pv++;
        if (me != null && a.status == 1) {
            r.st.setMark(r.st.history, viewer, a.id, false);
            r.st.setMark(r.st.history, viewer, a.id, true);
        }
        String channel = r.st.channelName(a.column);
        return m("item", m("mid", String.valueOf(a.id), "title", a.title, "channel", channel, "columns", "[" + channel + "]",
                "imgs", GSON.toJson(a.covers), "content_type", a.type, "summary", a.summary, "topic", GSON.toJson(labels(r.st, a)),
                "pub_time", a.time, "favor_count", a.favors, "share_count", a.shares, "up_count", a.ups,
                "comment_count", r.st.comments.stream().filter(c -> c.iid == a.id).count(), "status", a.status,
                "video_length", a.length, "user_is_collect", r.st.mark(r.st.collects, viewer, a.id) != null,
                "user_is_up", r.st.mark(r.st.ups, viewer, a.id) != null, "comment_type", a.commentType,
                "media", author(r.st, r.st.user(a.by), viewer),
                "content", m("url", a.url, "video_width", a.width, "video_height", a.height),
                "view_count", a.pv, "beautify_multiple", 1));
    }

    private static Live live(Req r) {
        Live l = r.st.live(r.l("mid", 0));
        if (l == null) throw fail(404, "直播不存在");
        return l;
    }

    private static Object liveInfo(Req r) {
        Live l = live(r);
        long viewer = r.viewerId();
        l.pv++;
        return m("mid", String.valueOf(l.id), "title", l.title, "summary", l.summary, "content_status", l.status,
                "has_up", r.st.mark(r.st.ups, viewer, l.id) != null, "beautify_multiple", 1, "view_count", l.pv,
                "media", author(r.st, r.st.user(l.by), viewer), "pub_time", l.begin, "begin_time", l.begin,
                "screen_type", l.screen, "comment_type", 1, "covers", l.covers, "joinNum", l.online,
                "channel", r.st.channelName(l.column), "content", m("video", m("url", l.url, "width", l.width, "height", l.height),
                        "live", m("url", l.stream, "width", l.width, "height", l.height)));
    }

    /** Chat messages of a live room older than min_create_time (0: the newest), ten at a time. */
    private static Object liveMsgs(Req r) {
        long before = r.l("min_create_time", 0);
        List<State.LiveMsg> msgs = live(r).msgs.stream().filter(x -> before == 0 || x.time < before)
                .sorted(Comparator.comparingLong((State.LiveMsg x) -> x.time).reversed()).limit(10).collect(Collectors.toList());
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.LiveMsg x : msgs) {
            User u = r.st.user(x.by);
            out.add(m("msg_id", x.id, "type", x.type, "text", x.text, "img_url", x.img, "create_time", x.time,
                    "media_id", u.mediaId, "user_name", u.name, "icon_url", u.icon, "user_type", u.type));
        }
        return m("min_create_time", msgs.isEmpty() ? before : msgs.get(msgs.size() - 1).time, "history", out);
    }

    private static Object comments(Req r) {
        long iid = r.l("iid", 0), me = r.l("media_id", 0);
        List<State.Comment> all = r.st.comments.stream().filter(c -> c.iid == iid)
                .sorted(Comparator.comparingLong((State.Comment c) -> c.time).reversed()).collect(Collectors.toList());
        return m("comments", page(all, r.i("page", 1) - 1, r.i("page_size", 10)).stream()
                .map(c -> comment(r.st, c, me, true)).collect(Collectors.toList()), "length", all.size());
    }

    private static Map<String, Object> comment(State st, State.Comment c, long me, boolean withParent) {
        User u = st.user(c.by);
        State.Comment parent = withParent ? st.comment(c.parent) : null;
        return m("id", c.id, "media_id", c.by, "regist_type", u.type, "user_name", u.name, "icon", u.icon,
                "content", c.content, "comment_time", c.time, "mine", c.by == me,
                "is_up", st.mark(st.commentUps, me, c.id) != null, "up_count", st.commentUps.stream().filter(x -> x.id == c.id).count(),
                "parent", parent == null ? null : comment(st, parent, me, false));
    }

    private static Object report(Req r) {
        if (r.s("reason", "").isEmpty()) throw fail(400, "请选择举报原因");
        if (r.s("source_id", "").isEmpty()) throw fail(400, "举报对象不存在");
        r.st.reports.add(r.pick("type", "reason", "source_id", "user_id"));
        return null;
    }
}
