/* Part of the stand-in for the app's HTTP server; see StubServer. */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stub server's whole state: loaded from seed.json at start (and on reset), then changed by the
 * requests. Plain public fields so tests in the same JVM can read what a request did.
 */
public class State {
    public List<Channel> channels = new ArrayList<>();
    public String hintWord;
    public List<String> hotWords = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public List<Article> articles = new ArrayList<>();
    /** Recommend blocks of each channel; their items are server-style JSON that may name articles, topics, subjects or authors by id. */
    public List<Operate> operates = new ArrayList<>();
    public List<Topic> topics = new ArrayList<>();
    /** Publish tags; articles list tag and topic ids together in Article.tags. */
    public List<Label> tags = new ArrayList<>();
    public List<Subject> subjects = new ArrayList<>();
    public List<Live> lives = new ArrayList<>();
    public Splash splash;
    public List<CountryGroup> countries = new ArrayList<>();
    public List<Area> areas = new ArrayList<>();
    public List<Reason> reasons = new ArrayList<>();
    public List<RedPacket> packets = new ArrayList<>();
    public List<Withdraw> withdraws = new ArrayList<>();
    public List<Notice> notices = new ArrayList<>();
    public List<Comment> comments = new ArrayList<>();
    /** who follows id; who liked article/live id; who liked comment id; who collected / viewed article id. */
    public List<Mark> follows = new ArrayList<>(), ups = new ArrayList<>(), commentUps = new ArrayList<>(),
            collects = new ArrayList<>(), history = new ArrayList<>();
    public Version version;
    public long nextId = 100000;

    // Made only by requests.
    /** Verify codes by "phone|type". */
    public Map<String, Code> codes = new HashMap<>();
    /** Upload signatures and the time (ms) each expires. */
    public Map<String, Long> signatures = new HashMap<>();
    /** Uploaded files by their path ("/files/..."). */
    public Map<String, byte[]> files = new HashMap<>();
    public List<Map<String, String>> feedbacks = new ArrayList<>();
    public List<Map<String, String>> reports = new ArrayList<>();

    public static class Channel { public int id; public String name; public int order; }
    public static class User {
        public long mediaId;
        public String uid, name, icon, describe, address, cover, sex, email, mobile, countryCode, pwd;
        /** regist_type: 1 and 2 carry a badge. status: 0 edit in review, 1 normal, 2 or 4 banned. */
        public int type, status = 1;
        public Long birth;
        public long createTime, lastLogin, balance, commentSeen, upSeen;
        /** Social accounts: the WeChat code, Weibo uid or QQ token that names this account. */
        public String wechat, weibo, qq;
        public String access, refresh;
        /** While status is 0: the edited profile under review (ext.new_info); null means the stored one. */
        public User pending;
    }
    public static class Article {
        public long id, by, time, length, pv, ups, favors, shares;
        /** type 1 image-text post, 2 video. status 1 published, 3 draft, 4 deleted, 5 review, 6 rejected, 9 transcoding. */
        public int type = 2, status = 1, column = 1, width, height, commentType = 1;
        public String title, summary, url, task, vname, vdesc;
        public List<String> covers = new ArrayList<>();
        public List<Long> tags = new ArrayList<>();
        /** ugc: posted by a user (a topic's UGC list), else editorial (PGC). top: pinned in the feed. */
        public boolean ugc, top;
    }
    public static class Operate {
        public int column;
        public String title, tag;
        public List<JsonObject> items = new ArrayList<>();
    }
    public static class Topic { public long id; public String name, desc, icon; public int join = 1; }
    public static class Label { public long id; public String name; }
    public static class Subject { public long id; public String name, cover; }
    public static class Live {
        public long id, by, begin, pv, online, ups, room, length;
        /** status: 3 not started, 4 live, 5 paused, 6 ended, 8 replay. */
        public int status, column = 1, width, height, screen;
        public String title, summary, url, stream;
        public List<String> covers = new ArrayList<>();
        public boolean top;
        public List<LiveMsg> msgs = new ArrayList<>();
    }
    public static class LiveMsg { public long id, by, time; public int type; public String text, img; }
    public static class Splash {
        public int type, stay;
        public List<SplashItem> items = new ArrayList<>();
    }
    public static class SplashItem { public String url, link; public int linkType; public long iid; }
    // These three are sent as they are, so their fields carry the wire names.
    public static class CountryGroup { public String capital; public List<Country> countries = new ArrayList<>(); }
    public static class Country { public String phone_code, chinese_name; }
    public static class Area { public String first_level_name; public List<String> second_level_names = new ArrayList<>(); }
    public static class Reason { public int id, type; public String name; }
    public static class RedPacket { public String num, title; public long owner, money, time; public int status; }
    public static class Withdraw { public String num, goods, error; public long owner, money, time; public int status; }
    /** to 0 reaches every account. type: 1 review, 2 verification, 3 business, 5 red packet. */
    public static class Notice { public long id, to, time; public int type; public String icon, publisher, title, content; }
    public static class Comment { public long id, iid, by, time, parent; public String content; }
    public static class Mark {
        public long who, id, time;
        public Mark(long who, long id, long time) { this.who = who; this.id = id; this.time = time; }
    }
    public static class Version { public String name, url, log; public int code, minCode; }
    public static class Code { public String code; public long time; public boolean verified; }

    public User user(long mediaId) {
        for (User u : users) if (u.mediaId == mediaId) return u;
        return null;
    }

    public User userByUid(String uid) {
        for (User u : users) if (u.uid.equals(uid)) return u;
        return null;
    }

    public Article article(long id) {
        for (Article a : articles) if (a.id == id) return a;
        return null;
    }

    public Live live(long id) {
        for (Live l : lives) if (l.id == id) return l;
        return null;
    }

    public Topic topic(long id) {
        for (Topic t : topics) if (t.id == id) return t;
        return null;
    }

    public Comment comment(long id) {
        for (Comment c : comments) if (c.id == id) return c;
        return null;
    }

    public String channelName(int id) {
        for (Channel c : channels) if (c.id == id) return c.name;
        return "";
    }

    public Mark mark(List<Mark> marks, long who, long id) {
        for (Mark m : marks) if (m.who == who && m.id == id) return m;
        return null;
    }

    /** Sets or clears who's mark on id; true when that changed anything. */
    public boolean setMark(List<Mark> marks, long who, long id, boolean on) {
        Mark m = mark(marks, who, id);
        if (on == (m != null)) return false;
        if (on) marks.add(new Mark(who, id, System.currentTimeMillis()));
        else marks.remove(m);
        return true;
    }

    /** The client's attention_type of other as seen by me: 0 following, 1 not following, 2 mutual. */
    public int relation(long me, long other) {
        boolean to = mark(follows, me, other) != null, from = mark(follows, other, me) != null;
        return to && from ? 2 : to ? 0 : 1;
    }

    public long newId() {
        return ++nextId;
    }
}
