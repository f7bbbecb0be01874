/* Part of the stand-in for the app's HTTP server; see StubServer. */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stubserver.State.Article;
import stubserver.State.Comment;
import stubserver.State.Mark;
import stubserver.State.User;
import stubserver.StubServer.Req;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.first;
import static stubserver.StubServer.m;
import static stubserver.StubServer.page;

/** What users do: likes, collects, shares, comments, history, their videos and posts, messages, feedback. */
final class ActivityApi {
    private static final Comparator<Mark> LATEST = Comparator.comparingLong((Mark x) -> x.time).reversed();

    private ActivityApi() {
    }

    static void register(StubServer s) {
        s.on("/behavior/v2/{A}/up", ActivityApi::like);
        s.on("/behavior/v2/{A}/collect", ActivityApi::collect);
        s.on("/behavior/v2/{A}/share", ActivityApi::share);
        s.on("/behavior/v3/{A}/comment", ActivityApi::comment);
        s.on("/behavior/v1/{A}/upcomment", ActivityApi::commentLike);
        s.on("/content/v2/{A}/collect/list", r -> m("items", marked(r, r.st.collects).stream().map(x -> {
            Article a = r.st.article(x.id);
            return m("iid", String.valueOf(a.id), "title", a.title, "media_name", r.st.user(a.by).name,
                    "covers", a.covers, "video_length", a.length);
        }).collect(Collectors.toList())));
        s.on("/content/v1/{A}/content/delete/1", r -> unmark(r, r.st.collects));
        s.on("/content/v2/{A}/click/list", r -> marked(r, r.st.history).stream().map(x -> {
            Article a = r.st.article(x.id);
            return m("mid", String.valueOf(a.id), "title", a.title, "name", r.st.user(a.by).name, "imgs", a.covers,
                    "video_length", a.length, "create_time", x.time);
        }).collect(Collectors.toList()));
        s.on("/content/v1/{A}/content/delete/2", r -> unmark(r, r.st.history));
        s.on("/content/v1/{A}/video/find/me", ActivityApi::myVideos);
        s.on("/content/v1/{A}/del", ActivityApi::deleteVideos);
        s.on("/content/v1/{A}/video/put", r -> publish(r, 2));
        s.on("/content/v1/{A}/content/puts", r -> publish(r, 1));
        s.on("/notice/v1/{A}/notice/hav_news", r -> {
            long since = r.l("news_time", 0);
            List<State.Notice> notices = notices(r);
            return m("num", notices.stream().filter(n -> n.time > since).count(),
                    "last_time", notices.isEmpty() ? 0 : notices.get(0).time);
        });
        s.on("/notice/v1/{A}/notice/get_news", r -> m("notice", page(notices(r), r.i("pn", 1) - 1, r.i("pl", 10)).stream()
                .map(n -> m("id", n.id, "icon", n.icon, "publisher", n.publisher, "title", n.title, "content", n.content,
                        "content_type", n.type, "create_time", n.time)).collect(Collectors.toList())));
        s.on("/comment/v1/{A}/cancel", r -> {
            r.need().commentSeen = System.currentTimeMillis();
            return null;
        });
        s.on("/updown/v2/{A}/cancel/point/up", r -> {
            r.need().upSeen = System.currentTimeMillis();
            return null;
        });
        s.on("/comment/v1/{A}/query/list", ActivityApi::commentMsgs);
        s.on("/updown/v2/{A}/upme", ActivityApi::likeMsgs);
        s.on("/media/v1/{A}/feedback", r -> {
            if (r.s("content", "").trim().isEmpty()) throw fail(400, "请填写反馈内容");
            r.st.feedbacks.add(r.pick("content", "imgs", "contact", "uid", "media_id", "name"));
            return null;
        });
    }

    /** Likes by others on u's articles and comments (marks of State.ups and State.commentUps). */
    static List<Mark> likesOfMine(State st, User u) {
        List<Mark> out = new ArrayList<>();
        for (Mark x : st.ups) {
            Article a = st.article(x.id);
            if (x.who != u.mediaId && a != null && a.by == u.mediaId) out.add(x);
        }
        for (Mark x : st.commentUps) {
            Comment c = st.comment(x.id);
            if (x.who != u.mediaId && c != null && c.by == u.mediaId) out.add(x);
        }
        out.sort(LATEST);
        return out;
    }

    /** Comments by others on u's articles, and replies to u's comments. */
    static List<Comment> commentsOnMine(State st, User u) {
        return st.comments.stream().filter(c -> {
            Comment parent = st.comment(c.parent);
            Article a = st.article(c.iid);
            return c.by != u.mediaId && (parent != null ? parent.by == u.mediaId : a != null && a.by == u.mediaId);
        }).sorted(Comparator.comparingLong((Comment c) -> c.time).reversed()).collect(Collectors.toList());
    }

    private static Object like(Req r) {
        User me = r.need();
        long id = r.l("iid", 0);
        boolean on = r.i("type", 0) == 0;
        Article a = r.st.article(id);
        State.Live l = r.st.live(id);
        if (a == null && l == null) throw fail(404, "内容不存在");
        if (r.st.setMark(r.st.ups, me.mediaId, id, on)) {
            if (a != null) a.ups += on ? 1 : -1;
            else l.ups += on ? 1 : -1;
        }
        return null;
    }

    private static Object collect(Req r) {
        User me = r.need();
        boolean on = r.i("type", 0) == 0;
        Article a = r.st.article(r.l("iid", 0));
        if (a == null) throw fail(404, "内容不存在");
        if (r.st.setMark(r.st.collects, me.mediaId, a.id, on)) a.favors += on ? 1 : -1;
        return null;
    }

    private static Object share(Req r) {
        long id = r.l("iid", 0);
        Article a = r.st.article(id);
        if (a == null && r.st.live(id) == null) throw fail(404, "内容不存在");
        if (a != null) a.shares++;
        return null;
    }

    private static Object comment(Req r) {
        User me = r.need();
        long iid = r.l("iid", 0), parent = r.l("parent_id", 0);
        String content = r.s("content", "").trim();
        Article a = r.st.article(iid);
        if (a == null && r.st.live(iid) == null) throw fail(404, "内容不存在");
        if (a != null && a.commentType != 1) throw fail(403, "该内容暂不支持评论");
        if (content.isEmpty()) throw fail(400, "评论内容不能为空");
        if (parent != 0 && (r.st.comment(parent) == null || r.st.comment(parent).iid != iid)) throw fail(404, "回复的评论不存在");
        Comment c = new Comment();
        c.id = r.st.newId();
        c.iid = iid;
        c.by = me.mediaId;
        c.parent = parent;
        c.content = content;
        c.time = System.currentTimeMillis();
        r.st.comments.add(c);
        return c.id;
    }

    private static Object commentLike(Req r) {
        User me = r.need();
        Comment c = r.st.comment(r.l("comment_id", 0));
        if (c == null) throw fail(404, "评论不存在");
        r.st.setMark(r.st.commentUps, me.mediaId, c.id, r.i("type", 0) == 0);
        return null;
    }

    /** The signed-in user's marks on articles still there, newest first, paged by pn from 0. */
    private static List<Mark> marked(Req r, List<Mark> marks) {
        User me = r.need();
        List<Mark> mine = marks.stream().filter(x -> x.who == me.mediaId && r.st.article(x.id) != null
                && r.st.article(x.id).status != 4).sorted(LATEST).collect(Collectors.toList());
        return page(mine, r.i("pn", 0), r.i("pl", 10));
    }

    /** Removes the signed-in user's marks on mid="a,b," (the app leaves a trailing comma). */
    private static Object unmark(Req r, List<Mark> marks) {
        User me = r.need();
        for (String id : r.s("mid", "").split(",")) {
            Article a = id.trim().matches("\\d+") ? r.st.article(Long.parseLong(id.trim())) : null;
            if (a != null && r.st.setMark(marks, me.mediaId, a.id, false) && marks == r.st.collects) a.favors--;
        }
        return null;
    }

    private static Object myVideos(Req r) {
        User me = r.need();
        List<String> statuses = Arrays.asList(r.s("status", "1,3,5,6,9").split(","));
        List<Article> mine = r.st.articles.stream().filter(a -> a.by == me.mediaId && a.type == 2
                && statuses.contains(String.valueOf(a.status))).sorted(Comparator.comparingLong((Article a) -> a.time).reversed())
                .collect(Collectors.toList());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Article a : page(mine, r.i("page_num", 1) - 1, r.i("page_size", 10))) {
            out.add(m("id", a.id, "mid", String.valueOf(a.id), "title", a.title, "summary", a.summary, "status", a.status,
                    "cover", first(a.covers), "topicInfo", ContentApi.labels(r.st, a),
                    "ext", m("video_task_id", a.task == null ? "" : a.task),
                    "mediaInfo", ContentApi.author(r.st, me, me.mediaId),
                    "content", StubServer.GSON.toJson(m("video_name", a.vname, "url", a.url, "video_length", a.length,
                            "video_width", a.width, "video_height", a.height, "desc", a.vdesc))));
        }
        return m("data", out);
    }

    private static Object deleteVideos(Req r) {
        if (!r.body.has("mids") || r.body.getAsJsonArray("mids").size() == 0) throw fail(400, "请选择要删除的视频");
        for (JsonElement id : r.body.getAsJsonArray("mids")) {
            Article a = id.getAsString().matches("\\d+") ? r.st.article(id.getAsLong()) : null;
            if (a != null) a.status = 4;
        }
        return null;
    }

    /**
     * A video (type 2) or image-text post (type 1) from the app's one-object array body; cover is a
     * JSON array in a string, a video's content a JSON object in a string. With id it re-edits that
     * video. Status 3 keeps a draft, anything else publishes (to the first channel's feed too).
     */
    private static Object publish(Req r, int type) {
        User me = r.need();
        long id = r.l("id", 0);
        Article a = id == 0 ? null : r.st.article(id);
        if (id != 0 && (a == null || a.by != me.mediaId)) throw fail(404, "内容不存在");
        if (a == null) {
            a = new Article();
            a.id = r.st.newId();
            a.by = me.mediaId;
            a.type = type;
            a.ugc = true;
            a.column = r.st.channels.get(0).id;
            r.st.articles.add(a);
        }
        a.summary = r.s("summary", "");
        a.title = type == 1 ? a.summary : r.s("title", "");
        a.covers = strings(r.s("cover", ""));
        a.tags = r.longs("topic");
        a.status = r.i("status", 1) == 3 ? 3 : 1;
        a.time = r.l("pub_time", System.currentTimeMillis());
        if (type == 2) {
            JsonObject v = new JsonParser().parse(r.s("content", "{}")).getAsJsonObject();
            a.url = v.has("url") ? v.get("url").getAsString() : null;
            a.vname = v.has("video_name") ? v.get("video_name").getAsString() : null;
            a.vdesc = v.has("desc") ? v.get("desc").getAsString() : null;
            a.width = v.has("video_width") ? v.get("video_width").getAsInt() : 0;
            a.height = v.has("video_height") ? v.get("video_height").getAsInt() : 0;
            a.length = r.l("video_length", 0);
            a.task = r.s("videoTaskId");
        }
        return Collections.singletonList(String.valueOf(a.id));
    }

    /** A JSON array of strings in a string; a plain non-empty string counts as one. */
    private static List<String> strings(String json) {
        List<String> out = new ArrayList<>();
        if (json.trim().startsWith("[")) {
            for (JsonElement e : new JsonParser().parse(json).getAsJsonArray()) out.add(e.getAsString());
        } else if (!json.isEmpty()) {
            out.add(json);
        }
        return out;
    }

    /** Notices for media_id (0: signed out, the ones to everybody only), newest first. */
    private static List<State.Notice> notices(Req r) {
        long to = r.l("media_id", 0);
        return r.st.notices.stream().filter(n -> n.to == 0 || n.to == to)
                .sorted(Comparator.comparingLong((State.Notice n) -> n.time).reversed()).collect(Collectors.toList());
    }

    private static Object commentMsgs(Req r) {
        User me = r.need();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Comment c : page(commentsOnMine(r.st, me), r.i("pn", 1) - 1, r.i("pl", 10))) {
            User u = r.st.user(c.by);
            Article a = r.st.article(c.iid);
            Comment parent = r.st.comment(c.parent);
            Map<String, Object> o = m("comment_id", c.id, "content", c.content, "comment_time", c.time,
                    "parent_content", parent == null ? null : parent.content,
                    "source_id", u.mediaId, "source_name", u.name, "icon", u.icon, "regist_type", u.type,
                    "my_source_id", me.mediaId, "my_source_name", me.name, "my_icon", me.icon, "my_regist_type", me.type);
            if (a != null) o.putAll(m("mid", String.valueOf(a.id), "title", a.title, "cover", first(a.covers),
                    "content_type", a.type, "video_length", a.length, "utm_source", r.st.channelName(a.column)));
            out.add(o);
        }
        return out;
    }

    private static Object likeMsgs(Req r) {
        User me = r.need();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Mark x : page(likesOfMine(r.st, me), r.i("pn", 0), r.i("pl", 10))) {
            boolean onComment = r.st.commentUps.contains(x);
            Comment c = onComment ? r.st.comment(x.id) : null;
            Article a = r.st.article(onComment ? c.iid : x.id);
            State.Live l = onComment && a == null ? r.st.live(c.iid) : null;
            User from = r.st.user(x.who);
            Map<String, Object> o = m("is_up_comment", onComment ? 0 : 1, "create_time", x.time,
                    "comment_content", c == null ? null : c.content,
                    "from_media_id", from.mediaId, "from_name", from.name, "from_icon", from.icon, "from_regist_type", from.type,
                    "to_media_id", me.mediaId, "to_name", me.name, "to_icon", me.icon, "to_regist_type", me.type);
            if (a != null) {
                State.Topic topic = a.tags.stream().map(r.st::topic).filter(t -> t != null).findFirst().orElse(null);
                o.putAll(m("mid", String.valueOf(a.id), "title", a.title, "cover", first(a.covers), "content_type", a.type,
                        "video_length", a.length, "topic", topic == null ? null : ContentApi.topic(r.st, topic)));
            } else if (l != null) {
                o.putAll(m("mid", String.valueOf(l.id), "title", l.title, "cover", first(l.covers), "content_type", 7));
            }
            out.add(o);
        }
        return out;
    }
}
