/* Part of the stand-in for the app's HTTP server; see StubServer. */
package stubserver;

import stubserver.State.User;
import stubserver.StubServer.Part;
import stubserver.StubServer.Raw;
import stubserver.StubServer.Req;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.m;
import static stubserver.StubServer.page;

/** Accounts (verify codes, register, logins, tokens, profile, follows), uploads, wallet, version. */
final class AccountApi {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long CODE_LIFE = 10 * 60 * 1000L, SIGNATURE_LIFE = 30 * 60 * 1000L;

    private AccountApi() {
    }

    static void register(StubServer s) {
        s.on("/auth/v1/{A}/get/code", r -> r.st.countries);
        s.on("/auth/v1/{A}/get/area", r -> r.st.areas);
        s.on("/auth/v1/{A}/captcha", AccountApi::captcha);
        s.on("/auth/v1/{A}/verify", AccountApi::verify);
        s.on("/auth/v2/{A}/register", AccountApi::signUp);
        s.on("/auth/v2/{A}/login", AccountApi::login);
        s.on("/auth/v1/{A}/logout", AccountApi::logout);
        s.on("/auth/v1/{A}/token/refresh", AccountApi::refresh);
        s.on("/auth/v1/{A}/modify", AccountApi::modify);
        s.on("/auth/v1/{A}/retrievePwd", AccountApi::retrievePwd);
        s.on("/media/v1/{A}/media/info/id", r -> author(r, r.l("followed_media_id", 0)));
        s.on("/media/v1/{A}/media/info/update", AccountApi::update);
        s.on("/media/v2/{A}/media/get/follow", r -> m("page_data", people(r, r.l("pn", 0), true)));
        s.on("/media/v1/{A}/media/find/fans", r -> m("page_data", people(r, r.l("page_num", 1) - 1, false)));
        s.on("/behavior/v1/{A}/submedia", AccountApi::follow);
        s.on("/media/v1/{A}/media/info/name", AccountApi::searchAuthor);
        s.on("/upload/v1/{A}/local/stream/image/single", r -> m("url", r.server.store(file(r, "file"))));
        s.on("/upload/v1/tencent/transcode/signature", AccountApi::signature);
        s.on("/vod/v1/upload", AccountApi::vodUpload);
        s.on("/pay/v1/{A}/pay/account/info", r -> m("balance", r.need().balance));
        s.on("/pay/v1/{A}/pay/account/check-withdraw", r -> r.viewer() != null);
        s.on("/pay/v1/{A}/pay/redpackets/list", AccountApi::packets);
        s.on("/pay/v1/{A}/pay/redpackets/accept", AccountApi::accept);
        s.on("/pay/v1/{A}/pay/account/withdraw-list", AccountApi::withdrawals);
        s.on("/auth/v2/{A}/wechat/authorize", AccountApi::wechat);
        s.on("/pay/v1/{A}/pay/account/withdraw", AccountApi::withdraw);
        s.on("/hk-service-self/productVersion/verifyLastVersion", AccountApi::version);
    }

    private static String token() {
        return Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
    }

    private static User byPhone(Req r, String phone) {
        for (User u : r.st.users) if (phone != null && phone.equals(u.mobile)) return u;
        return null;
    }

    private static Object captcha(Req r) {
        String phone = r.s("mobile", ""), type = r.s("type", "");
        if (!phone.matches("\\d{5,15}")) throw fail(400, "请输入正确的手机号");
        if (!type.matches("register|retrieve_pwd|modify_pwd")) throw fail(400, "验证码类型错误");
        if (type.equals("register") && byPhone(r, phone) != null) throw fail(409, "该手机号已注册");
        if (!type.equals("register") && byPhone(r, phone) == null) throw fail(404, "该手机号未注册");
        State.Code code = new State.Code();
        code.code = String.format("%06d", RANDOM.nextInt(1000000));
        code.time = System.currentTimeMillis();
        r.st.codes.put(phone + "|" + type, code);
        System.out.println("[stub-server] verify code for +" + r.s("country_code", "86") + " " + phone + " (" + type + "): " + code.code);
        return null;
    }

    /** The code issued for phone and type, if it matches and is still fresh. */
    private static State.Code checkCode(Req r, String phone, String type, String given) {
        State.Code code = r.st.codes.get(phone + "|" + type);
        if (code == null || !code.code.equals(given)) throw fail(403, "验证码错误");
        if (System.currentTimeMillis() - code.time > CODE_LIFE) throw fail(403, "验证码已过期，请重新获取");
        return code;
    }

    private static Object verify(Req r) {
        checkCode(r, r.s("mobile", ""), r.s("type", ""), r.s("verify_code", "")).verified = true;
        return null;
    }

    private static User newUser(Req r, String name) {
        User u = new User();
        u.mediaId = r.st.newId();
        u.uid = "u" + u.mediaId;
        u.name = name + u.mediaId % 10000;
        u.icon = r.server.url() + "/media/avatar.png";
        u.sex = "n";
        u.mobile = "";
        u.createTime = System.currentTimeMillis();
        r.st.users.add(u);
        return u;
    }

    /** Signs u in with fresh tokens: the LoginInfoBean answer. */
    private static Map<String, Object> session(User u) {
        boolean first = u.lastLogin == 0;
        u.lastLogin = System.currentTimeMillis();
        u.access = token();
        u.refresh = token();
        return m("user_status", u.status, "uid", u.uid, "is_first_login", first, "media_id", String.valueOf(u.mediaId),
                "access_token", u.access, "refresh_token", u.refresh);
    }

    private static Object signUp(Req r) {
        String phone = r.s("mobile", ""), pwd = r.s("pwd", "");
        if (byPhone(r, phone) != null) throw fail(409, "该手机号已注册");
        State.Code code = r.st.codes.get(phone + "|register");
        if (code == null || !code.verified) throw fail(403, "请先验证手机号");
        if (pwd.isEmpty()) throw fail(400, "请输入密码");
        r.st.codes.remove(phone + "|register");
        User u = newUser(r, "用户");
        u.mobile = phone;
        u.countryCode = r.s("country_code", "86");
        u.pwd = pwd;
        return session(u);
    }

    private static Object login(Req r) {
        String type = r.s("type", "");
        User u = null;
        if (type.equals("1")) {
            u = byPhone(r, r.s("id"));
            // A number is registered under its country's dial code.
            if (u == null || !r.s("country_code", "86").equals(u.countryCode)) throw fail(404, "该手机号未注册");
            if (!r.s("pwd", "").equals(u.pwd)) throw fail(403, "密码错误");
        } else if (type.equals("2") || type.equals("6") || type.equals("7")) {
            // No social server here: the code, uid or token names the account, made on first sight.
            String key = r.s(type.equals("2") ? "wechat_code" : type.equals("6") ? "weibo_uid" : "qq_token", "");
            if (key.isEmpty() || (type.equals("6") && r.s("weibo_token", "").isEmpty())) throw fail(403, "授权失败，请重试");
            // On WeChat a sign-in code is single-use, and on QQ the access token is renewed from
            // time to time, while the lasting account id is an openid that the server fetches with
            // them. Here the sent code or token is itself matched against the saved wechat or qq
            // key. So only a repeat of the exact same value returns the same account, and any new
            // code or token makes a new account.
            for (User x : r.st.users) {
                if (key.equals(type.equals("2") ? x.wechat : type.equals("6") ? x.weibo : x.qq)) u = x;
            }
            if (u == null) {
                u = newUser(r, type.equals("2") ? "微信用户" : type.equals("6") ? "微博用户" : "QQ用户");
                if (type.equals("2")) u.wechat = key;
                else if (type.equals("6")) u.weibo = key;
                else u.qq = key;
                if (r.s("icon") != null) u.icon = r.s("icon");
            }
        } else {
            throw fail(400, "不支持的登录方式");
        }
        return session(u);
    }

    /** The account named by uid whose current access token was sent. */
    private static User byToken(Req r) {
        User u = r.st.userByUid(r.s("uid", ""));
        if (u == null || u.access == null || !u.access.equals(r.s("access_token"))) throw fail(401, "登录已失效，请重新登录");
        return u;
    }

    private static Object logout(Req r) {
        byToken(r).access = null;
        return null;
    }

    private static Object refresh(Req r) {
        User u = r.st.userByUid(r.s("uid", ""));
        if (u == null || u.refresh == null || !u.refresh.equals(r.s("refresh_token"))) throw fail(401, "登录已过期，请重新登录");
        // A banned account (status 2 or 4) gets no fresh tokens.
        if (u.status == 2 || u.status == 4) throw fail(403, "账号已被封禁");
        u.access = token();
        u.refresh = token();
        return m("user_status", u.status, "uid", u.uid, "is_first_login", false, "media_id", String.valueOf(u.mediaId),
                "access_token", u.access, "refresh_token", u.refresh);
    }

    private static Object modify(Req r) {
        String pwd = r.s("pwd", "");
        if (pwd.isEmpty()) throw fail(400, "请输入新密码");
        User u = byToken(r);
        // As for register: the phone's modify_pwd code must have been verified first.
        State.Code code = r.st.codes.get(u.mobile + "|modify_pwd");
        if (code == null || !code.verified) throw fail(403, "请先验证手机号");
        r.st.codes.remove(u.mobile + "|modify_pwd");
        u.pwd = pwd;
        return null;
    }

    private static Object retrievePwd(Req r) {
        String phone = r.s("mobile", ""), pwd = r.s("pwd", "");
        User u = byPhone(r, phone);
        if (u == null) throw fail(404, "该手机号未注册");
        checkCode(r, phone, "retrieve_pwd", r.s("verify_code", ""));
        if (pwd.isEmpty()) throw fail(400, "请输入新密码");
        r.st.codes.remove(phone + "|retrieve_pwd");
        u.pwd = pwd;
        return m("uid", u.uid, "media_id", String.valueOf(u.mediaId));
    }

    private static Object author(Req r, long id) {
        User u = r.st.user(id);
        if (u == null) throw fail(404, "用户不存在");
        return ContentApi.author(r.st, u, r.l("media_id", 0));
    }

    private static Object update(Req r) {
        User u = r.st.user(r.l("media_id", 0));
        if (u == null) throw fail(401, "请先登录");
        String name = r.s("name");
        for (User x : r.st.users) {
            if (name != null && x != u && name.equals(x.name)) throw fail(409, "该昵称已被使用");
        }
        if (name != null) u.name = name;
        if (r.s("icon") != null) u.icon = r.s("icon");
        if (r.s("sex") != null) u.sex = r.s("sex");
        if (r.s("birth") != null) u.birth = r.l("birth", 0);
        if (r.s("describe") != null) u.describe = r.s("describe");
        if (r.s("address") != null) u.address = r.s("address");
        if (r.s("email") != null) u.email = r.s("email");
        return null;
    }

    /** Whom media_id follows (following) or who follows media_id, as seen by third_media_id. */
    private static List<Map<String, Object>> people(Req r, long pageIndex, boolean following) {
        long owner = r.l("media_id", 0), me = r.l("third_media_id", 0);
        List<State.Mark> marks = r.st.follows.stream().filter(f -> (following ? f.who : f.id) == owner)
                .sorted(Comparator.comparingLong((State.Mark f) -> f.time).reversed()).collect(Collectors.toList());
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Mark f : page(marks, (int) pageIndex, r.i(following ? "pl" : "page_size", 10))) {
            User u = r.st.user(following ? f.id : f.who);
            if (u != null) out.add(m("media_id", u.mediaId, "regist_type", u.type, "name", u.name, "icon", u.icon,
                    "attention_type", r.st.relation(me, u.mediaId), "describe", u.describe));
        }
        return out;
    }

    private static Object follow(Req r) {
        User me = r.need();
        long target = r.l("target_media_id", 0);
        if (r.st.user(target) == null) throw fail(404, "用户不存在");
        if (target == me.mediaId) throw fail(400, "不能关注自己");
        r.st.setMark(r.st.follows, me.mediaId, target, r.i("type", 0) == 0);
        return r.st.relation(me.mediaId, target);
    }

    private static Object searchAuthor(Req r) {
        String key = r.s("media_name", "").toLowerCase();
        long me = r.l("media_id", 0);
        List<User> found = r.st.users.stream().filter(u -> u.name != null && u.name.toLowerCase().contains(key))
                .collect(Collectors.toList());
        List<Map<String, Object>> out = new ArrayList<>();
        for (User u : page(found, r.i("page_current", 1) - 1, r.i("page_size", 10))) {
            long fans = r.st.follows.stream().filter(f -> f.id == u.mediaId).count();
            out.add(m("ext", m("fans_count", fans), "name", u.name, "media_id", u.mediaId, "regist_type", u.type,
                    "icon", u.icon, "describe", u.describe, "attention_type", r.st.relation(me, u.mediaId)));
        }
        return m("page_data", out);
    }

    private static Part file(Req r, String name) {
        Part part = r.files.get(name);
        if (part == null || part.data.length == 0) throw fail(400, "没有收到文件");
        return part;
    }

    private static Object signature(Req r) {
        // Tencent Cloud VOD expects an upload signature that is an HMAC-SHA1, made with the
        // account's secret key, over the upload parameters, and Tencent checks it. Here it is just
        // two random tokens of up to 64 hex characters in all. Only vodUpload checks it, by
        // looking it up in the signatures map, and the entry lasts thirty minutes.
        String sig = token() + token();
        r.st.signatures.put(sig, System.currentTimeMillis() + SIGNATURE_LIFE);
        return sig;
    }

    /** Stands in for the cloud video upload: checks the signature, stores the video and cover. */
    private static Object vodUpload(Req r) {
        Long expires = r.st.signatures.get(r.s("signature", ""));
        if (expires == null || expires < System.currentTimeMillis()) throw fail(403, "上传签名无效或已过期");
        String video = r.server.store(file(r, "video"));
        Part cover = r.files.get("cover");
        return m("video_id", "v" + r.st.newId(), "video_url", video, "cover_url", cover == null ? "" : r.server.store(cover));
    }

    private static Object packets(Req r) {
        User me = r.need();
        List<State.RedPacket> mine = r.st.packets.stream().filter(p -> p.owner == me.mediaId)
                .sorted(Comparator.comparingLong((State.RedPacket p) -> p.time).reversed()).collect(Collectors.toList());
        return m("records", page(mine, r.i("pn", 0), r.i("pl", 20)).stream().map(AccountApi::packet).collect(Collectors.toList()),
                "count", mine.size());
    }

    private static Map<String, Object> packet(State.RedPacket p) {
        return m("totalPrice", p.money, "num", p.num, "ruleName", p.title, "createTime", p.time, "status", p.status);
    }

    private static Object accept(Req r) {
        User me = r.need();
        for (State.RedPacket p : r.st.packets) {
            if (p.owner == me.mediaId && p.num.equals(r.s("num"))) {
                if (p.status == 1) throw fail(409, "红包已领取");
                p.status = 1;
                me.balance += p.money;
                List<Map<String, Object>> records = new ArrayList<>();
                records.add(packet(p));
                return m("records", records, "count", 1);
            }
        }
        throw fail(404, "红包不存在");
    }

    private static Object withdrawals(Req r) {
        User me = r.need();
        List<State.Withdraw> mine = r.st.withdraws.stream().filter(w -> w.owner == me.mediaId)
                .sorted(Comparator.comparingLong((State.Withdraw w) -> w.time).reversed()).collect(Collectors.toList());
        return page(mine, r.i("pn", 0), r.i("pl", 20)).stream().map(w -> m("totalPrice", w.money, "createTime", w.time,
                "status", w.status, "goods", w.goods, "errorMsg", w.error, "num", w.num)).collect(Collectors.toList());
    }

    /** No WeChat server here: the code names the WeChat account, as in login. */
    private static Object wechat(Req r) {
        String code = r.s("wechat_code", "");
        if (code.isEmpty()) throw fail(403, "微信授权失败");
        // WeChat's OAuth exchanges a one-time code for the user's openid, so a real open_id never
        // comes from the code text. Here the open_id is "openid-" plus the code. Only a code that
        // login (type 2) saved on an account brings back that account's name and icon. Any other
        // code gets the default nickname and the server's avatar.
        for (User u : r.st.users) {
            if (code.equals(u.wechat)) return m("open_id", "openid-" + code, "nick_name", u.name, "icon", u.icon);
        }
        return m("open_id", "openid-" + code, "nick_name", "微信用户", "icon", r.server.url() + "/media/avatar.png");
    }

    private static Object withdraw(Req r) {
        User me = r.need();
        long amount = r.l("amount", 0);
        if (r.s("openid", "").isEmpty()) throw fail(403, "请先完成微信授权");
        if (me.balance <= 0) throw fail(409, "没有可提现的余额");
        if (amount < 100) throw fail(400, "提现金额不能少于1元");
        if (amount > me.balance) throw fail(409, "提现金额不能超过余额");
        if (amount > 20000) throw fail(400, "单次提现不能超过200元");
        me.balance -= amount;
        State.Withdraw w = new State.Withdraw();
        w.num = "W" + r.st.newId();
        w.owner = me.mediaId;
        w.money = amount;
        w.time = System.currentTimeMillis();
        w.status = 1;
        w.goods = "微信提现";
        r.st.withdraws.add(w);
        return m("open_id", r.s("openid"), "nick_name", r.s("nickName"), "icon", r.s("icon"));
    }

    /** The version service's own envelope; haveUpdated false offers the newer version. */
    private static Object version(Req r) {
        State.Version v = r.st.version;
        long code = r.l("versionCode", 0);
        return new Raw(m("code", "0", "status", "success", "message", "ok", "msg", "ok",
                "data", m("appUrl", v.url, "changeLog", v.log, "forceUpgrade", code < v.minCode, "haveUpdated", code >= v.code)));
    }
}
