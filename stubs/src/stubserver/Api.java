// The server stand-in's state and calls (see StubServer): users, SMS sessions, tokens, friends, positions,
// shares, messages, SOS contacts, membership and orders (orders are never paid here); the pages the app
// opens (/page/<name>, texts from settings) and a default avatar for users who have uploaded none.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Api {
    static final Gson G = new Gson();
    static final int PAGE = 10;
    static final String DEFAULT_AVATAR = "/avatar/default.png";
    static final Set<String> PUBLIC = new HashSet<>(Arrays.asList("smsPush", "smsPushPasseord", "login",
            "passwordlogin", "passwordEdit", "getConfig", "appDownload", "getVersion", "getCustomerService",
            "getAppShareConfig", "getProblemList", "getCooperationList", "getMemberMoney"));

    static final class Req {
        String root, token, cookie = "";
        JsonObject body = new JsonObject();
        Map<String, Upload> parts = new HashMap<>();
        User user;
        String msg = "操作成功";

        String s(String k) {
            JsonElement e = body.get(k);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
        }

        int i(String k) {
            try { return (int) Double.parseDouble(s(k)); } catch (NumberFormatException e) { return 0; }
        }
    }

    static final class Refuse extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        Refuse(int code, String msg) { super(msg); this.code = code; }
    }

    static final class Upload { byte[] bytes; String type, name; }
    static final class User { int uid, level; String phone, nickname, avatar = "", pw, openid, token; long until; }
    static final class Fix { String lat, lng, address; long time; }
    static final class Friend { int id, owner, other; String remark; long time; }
    static final class Apply { int id, from, to, status; long time; }
    static final class Msg { int id, to; String title, content; long time; boolean read; }
    static final class Help { int id, owner; String phone; }
    static final class Share { int id, owner, type, status, isRead = 1; String number, message, image, money; long time; }
    static final class Order { int id, uid, payType, status; String no, field; long time; }
    static final class Session { String phone, code; long until; }

    private final JsonObject settings;
    private final SecureRandom rnd = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<Integer, List<Fix>> fixes = new HashMap<>();
    private final List<Friend> friends = new ArrayList<>();
    private final List<Apply> applies = new ArrayList<>();
    private final List<Msg> msgs = new ArrayList<>();
    private final List<Help> helps = new ArrayList<>();
    private final List<Share> shares = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<JsonObject> installs = new ArrayList<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private final List<String> sms = new ArrayList<>();
    private int seq;
    private byte[] defaultAvatarPng;

    Api(JsonObject settings) { this.settings = settings; }

    // ---- test hooks ----
    synchronized String lastCode(String phone) { return codes.get(phone); }

    synchronized List<String> smsLog() { return new ArrayList<>(sms); }

    synchronized List<String> installs() {
        List<String> out = new ArrayList<>();
        for (JsonObject o : installs) out.add(o.toString());
        return out;
    }

    synchronized void reset(JsonObject fresh) { for (String k : fresh.keySet()) settings.add(k, fresh.get(k)); }

    synchronized void set(String section, String key, Object value) {
        settings.getAsJsonObject(section).add(key, G.toJsonTree(value));
    }

    synchronized void markMember(String phone, int level) {
        User u = userFor(phone);
        if (level <= 0) { u.level = 0; u.until = 0; return; }
        JsonObject p = pkg(null, level);
        u.until = Math.max(now(), u.until) + (p == null ? 30 : p.get("days").getAsLong()) * 86400000L;
        u.level = level;
    }

    // ---- dispatch ----
    synchronized JsonObject call(String name, Req r) {
        JsonObject out = new JsonObject();
        try {
            if (!PUBLIC.contains(name)) {
                r.user = byToken(r.token);
                if (r.user == null) throw new Refuse(401, "登录已失效，请重新登录");
            }
            Object data = handle(name, r);
            out.addProperty("code", 1);
            out.addProperty("msg", r.msg);
            if (data != null) out.add("data", G.toJsonTree(data));
        } catch (Refuse e) {
            out.addProperty("code", e.code);
            out.addProperty("msg", e.getMessage());
        }
        return out;
    }

    private Object handle(String name, Req r) {
        User u = r.user;
        switch (name) {
            // ---- users ----
            case "smsPush":
            case "smsPushPasseord": {
                String phone = r.s("phone");
                if (!phoneOk(phone)) throw new Refuse(0, "手机号码格式有误");
                if (name.equals("smsPushPasseord") && !users.containsKey(phone)) throw new Refuse(0, "该手机号未注册");
                Session s = new Session();
                s.phone = phone;
                s.code = String.format("%06d", rnd.nextInt(1000000));
                s.until = now() + 5 * 60000L;
                String sid = hex(13);
                sessions.put(sid, s);
                codes.put(phone, s.code);
                sms(phone, "您的验证码是" + s.code + "，5分钟内有效，请勿泄露。");
                r.msg = "验证码已发送";
                return o("session_id", sid);
            }
            case "login": {
                String phone;
                if (r.i("type") == 2) {
                    String t = r.s("mobile_token");
                    phone = t.startsWith("ONEKEY-") ? t.substring(7) : "";
                    if (!phoneOk(phone)) throw new Refuse(0, "一键登录失败，请使用验证码登录");
                } else {
                    phone = r.s("phone");
                    if (!phoneOk(phone)) throw new Refuse(0, "手机号码格式有误");
                    checkCode(r, phone);
                }
                return login(r, userFor(phone));
            }
            case "passwordlogin": {
                User t = users.get(r.s("phone"));
                if (t == null) throw new Refuse(0, "该手机号未注册");
                if (t.pw == null) throw new Refuse(0, "尚未设置密码，请使用验证码登录");
                if (!t.pw.equals(pwHash(t, r.s("password")))) throw new Refuse(0, "密码错误");
                return login(r, t);
            }
            case "passwordEdit": {
                String p = r.s("password");
                if (p.length() < 6 || p.length() > 20) throw new Refuse(0, "密码长度为6-20位");
                if (!p.equals(r.s("confirm_password"))) throw new Refuse(0, "两次输入的密码不一致");
                User t = users.get(checkCode(r, null).phone);
                if (t == null) throw new Refuse(0, "该手机号未注册");
                t.pw = pwHash(t, p);
                r.msg = "密码设置成功";
                return null;
            }
            case "userOut":
                u.token = null;
                r.msg = "已退出登录";
                return null;
            case "delUser": {
                int id = u.uid;
                users.remove(u.phone);
                fixes.remove(id);
                friends.removeIf(f -> f.owner == id || f.other == id);
                applies.removeIf(a -> a.from == id || a.to == id);
                msgs.removeIf(m -> m.to == id);
                helps.removeIf(h -> h.owner == id);
                shares.removeIf(s -> s.owner == id);
                r.msg = "账号已注销";
                return null;
            }
            // ---- profile ----
            case "getUserInfo":
                return info(r, u);
            case "modUserBind": {
                String nick = r.s("nickname"), avatar = r.s("avatar");
                if (nick.isEmpty() && avatar.isEmpty()) throw new Refuse(0, "请输入昵称");
                if (!nick.isEmpty()) u.nickname = nick;
                if (!avatar.isEmpty()) u.avatar = avatar;
                r.msg = "修改成功";
                return null;
            }
            case "userBind": {
                String id = r.s("openid");
                if (id.isEmpty()) throw new Refuse(0, "微信授权失败");
                for (User o : users.values())
                    if (id.equals(o.openid) && o != u) throw new Refuse(0, "该微信已绑定其他账号");
                u.openid = id;
                r.msg = "绑定成功";
                return null;
            }
            case "uploadImage": {
                Upload f = r.parts.get("file");
                if (f == null || f.bytes.length == 0) throw new Refuse(0, "请选择图片");
                String n = f.name == null ? "" : f.name;
                String ext = n.lastIndexOf('.') >= 0 ? n.substring(n.lastIndexOf('.')).toLowerCase() : ".jpg";
                String path = "/uploads/" + (++seq) + (ext.matches("\\.[a-z0-9]{1,5}") ? ext : ".jpg");
                String t = URLConnection.guessContentTypeFromName(path);
                f.type = t != null ? t : "application/octet-stream";
                uploads.put(path, f);
                r.msg = "上传成功";
                return o("url", Arrays.asList(path));
            }
            // ---- friends ----
            case "setFriendApply": {
                needMember(u);
                int type = r.i("type");
                if (type == 2) {
                    JsonObject sh = settings.getAsJsonObject("app_share");
                    String url = abs(r, sh.get("url").getAsString());
                    return o("title", u.nickname + "邀请你成为关心的好友", "content", sh.get("content").getAsString(),
                            "url", url + (url.contains("?") ? "&" : "?") + "invite=" + u.uid);
                }
                if (type != 1) throw new Refuse(0, "参数错误");
                String phone = r.s("phone");
                if (!phoneOk(phone)) throw new Refuse(0, "手机号码格式有误");
                if (phone.equals(u.phone)) throw new Refuse(0, "不能添加自己为好友");
                User t = users.get(phone);
                if (t == null) throw new Refuse(0, "该用户尚未注册");
                if (friendOf(u, t.uid) != null) throw new Refuse(0, "你们已经是好友了");
                for (Apply a : applies)
                    if (a.from == u.uid && a.to == t.uid && a.status == 0) throw new Refuse(0, "已发送过申请，请等待对方同意");
                Apply a = new Apply();
                a.id = ++seq; a.from = u.uid; a.to = t.uid; a.time = now();
                applies.add(0, a);
                r.msg = "好友申请已发送";
                return o("id", a.id, "title", "好友申请已发送", "content", phone, "url", "");
            }
            case "getFriendsApply":
                for (Apply a : applies)
                    if (a.to == u.uid && a.status == 0) {
                        User f = byUid(a.from);
                        return o("id", a.id, "uid", f.uid, "phone", f.phone, "avatar", avatar(r, f), "nickname", f.nickname,
                                "title", f.nickname, "create_time", fmt(a.time));
                    }
                throw new Refuse(0, "暂无好友申请");
            case "handleFriendsApply": {
                Apply a = null;
                for (Apply x : applies) if (x.id == r.i("id") && x.to == u.uid) a = x;
                if (a == null) throw new Refuse(0, "好友申请不存在");
                if (a.status != 0) throw new Refuse(0, "该申请已处理");
                int type = r.i("type");
                if (type != 1 && type != 2) throw new Refuse(0, "参数错误");
                a.status = type;
                User f = byUid(a.from);
                if (type == 1) {
                    if (friendOf(u, f.uid) == null) { befriend(u, f); befriend(f, u); }
                    msg(f, "好友申请已通过", u.nickname + "已同意您的好友申请，现在可以互相查看位置了");
                    r.msg = "已同意";
                } else {
                    msg(f, "好友申请被拒绝", u.nickname + "拒绝了您的好友申请");
                    r.msg = "已拒绝";
                }
                return null;
            }
            case "getFriendsList": {
                JsonArray out = new JsonArray();
                out.add(friendRow(r, 0, u, "我", 1));
                for (Friend f : friendsOf(u)) out.add(friendRow(r, f.id, byUid(f.other), f.remark, 2));
                return out;
            }
            case "getMoreFriendsList": {
                List<JsonElement> all = new ArrayList<>();
                for (Friend f : friendsOf(u)) all.add(friendRow(r, f.id, byUid(f.other), f.remark, 2));
                return page(all, r);
            }
            case "editFriendsRemarks": {
                Friend f = ownFriend(u, r.i("id"));
                String remark = r.s("remarks");
                if (remark.isEmpty()) throw new Refuse(0, "备注不能为空");
                f.remark = remark;
                r.msg = "修改成功";
                return null;
            }
            case "delFriends": {
                Friend f = ownFriend(u, r.i("id"));
                friends.removeIf(x -> x.owner == u.uid && x.other == f.other || x.owner == f.other && x.other == u.uid);
                r.msg = "已解除关系";
                return null;
            }
            // ---- positions ----
            case "setUserLocation":
                if (!keepFix(u, r)) throw new Refuse(0, "位置信息有误");
                r.msg = "上传成功";
                return null;
            case "getFriendsLocationData": {
                JsonArray out = new JsonArray();
                out.add(locRow(r, u, "我", 1));
                for (Friend f : friendsOf(u)) out.add(locRow(r, byUid(f.other), f.remark, 2));
                return out;
            }
            case "getFriendLocationList":
                return track(u, r);
            // ---- position shares ----
            case "sharePosition": {
                needMember(u);
                Share s = new Share();
                s.type = r.i("type");
                s.number = r.s("number"); s.message = r.s("message"); s.image = r.s("image"); s.money = r.s("money");
                if (s.type < 1 || s.type > 4) throw new Refuse(0, "参数错误");
                if (!s.number.isEmpty() && !phoneOk(s.number)) throw new Refuse(0, "手机号码格式有误");
                if (s.type == 2) {
                    double m;
                    try { m = Double.parseDouble(s.money); } catch (NumberFormatException e) { m = 0; }
                    if (m <= 0) throw new Refuse(0, "请输入红包金额");
                }
                s.id = ++seq; s.owner = u.uid; s.time = now();
                shares.add(0, s);
                r.msg = "分享成功";
                return shareRow(r, s);
            }
            case "getSharePositionList": {
                List<JsonElement> all = new ArrayList<>();
                for (Share s : shares) if (s.owner == u.uid) all.add(shareRow(r, s));
                return o("list", page(all, r), "total", all.size());
            }
            case "getSharePositionInfo": {
                Share s = ownShare(u, r.i("id"));
                s.isRead = 1;
                JsonObject row = shareRow(r, s);
                Fix f = latest(u.uid);
                row.addProperty("latitude", f == null ? "" : f.lat);
                row.addProperty("longitude", f == null ? "" : f.lng);
                row.addProperty("address", f == null ? "" : f.address);
                return row;
            }
            case "getSharePositionReadNum": {
                int unread = 0, total = 0;
                for (Share s : shares) if (s.owner == u.uid) { total++; if (s.isRead == 0) unread++; }
                return o("num", unread, "total", total);
            }
            case "delSharePosition":
                shares.remove(ownShare(u, r.i("id")));
                r.msg = "删除成功";
                return null;
            case "redPaperRefund": {
                Share s = ownShare(u, r.i("id"));
                if (s.type != 2) throw new Refuse(0, "该分享不是红包");
                if (s.status == 2) throw new Refuse(0, "红包已退款");
                if (s.status == 1) throw new Refuse(0, "红包已被领取");
                throw new Refuse(0, "红包未支付，无需退款");
            }
            case "shareDefine": {
                Share s = ownShare(u, r.i("id"));
                if (s.number.isEmpty()) throw new Refuse(0, "未填写对方手机号");
                String text = u.nickname + "向您分享了位置，查看：" + r.root + "/share/" + s.id;
                sms(s.number, text);
                User t = users.get(s.number);
                if (t != null) msg(t, "位置分享", text);
                r.msg = "分享已发送";
                return null;
            }
            // ---- messages ----
            case "getNewsCount": {
                int sys = 0, user = 0;
                for (Msg m : msgs) if (m.to == u.uid && !m.read) sys++;
                for (Apply a : applies) if (a.to == u.uid && a.status == 0) user++;
                return o("totalNum", sys + user, "systemNum", sys, "userNum", user);
            }
            case "getSystemNewsList":
                return o("list", page(msgRows(u), r));
            case "getUserNewsList":
                return o("list", page(applyRows(r, u), r));
            case "getNewsList":
                return page(r.i("type") == 2 ? applyRows(r, u) : msgRows(u), r);
            case "getNewsInfo":
                for (Msg m : msgs)
                    if (m.id == r.i("id") && m.to == u.uid) {
                        m.read = true;
                        return msgRow(m);
                    }
                throw new Refuse(0, "消息不存在");
            // ---- SOS ----
            case "getHelpFriendList": {
                JsonArray out = new JsonArray();
                for (Help h : helps)
                    if (h.owner == u.uid) {
                        User t = users.get(h.phone);
                        Friend f = t == null ? null : friendOf(u, t.uid);
                        out.add(o("id", h.id, "phone", h.phone, "uid", t == null ? 0 : t.uid,
                                "nickname", f != null ? f.remark : t != null ? t.nickname : ""));
                    }
                return out;
            }
            case "setHelpFriend": {
                String type = r.s("type"), phone;
                if (type.equals("1")) {
                    Friend f = friendOf(u, r.i("uid"));
                    if (f == null) throw new Refuse(0, "该用户不是您关心的好友");
                    phone = byUid(f.other).phone;
                } else if (type.equals("2")) {
                    phone = r.s("phone");
                    if (!phoneOk(phone)) throw new Refuse(0, "手机号格式不正确");
                } else throw new Refuse(0, "参数错误");
                if (phone.equals(u.phone)) throw new Refuse(0, "不能添加自己为紧急联系人");
                for (Help h : helps) if (h.owner == u.uid && h.phone.equals(phone)) throw new Refuse(0, "该联系人已添加");
                Help h = new Help();
                h.id = ++seq; h.owner = u.uid; h.phone = phone;
                helps.add(h);
                r.msg = "添加成功";
                return null;
            }
            case "delHelpFriend":
                if (!helps.removeIf(h -> h.owner == u.uid && h.id == r.i("id"))) throw new Refuse(0, "联系人不存在");
                r.msg = "删除成功";
                return null;
            case "sendHelp": {
                needMember(u);
                Fix f = latest(u.uid);
                String text = u.nickname + "（" + u.phone + "）向您发出紧急求助，最后位置："
                        + (f == null ? "未知" : f.address + "（" + f.lat + "," + f.lng + "） " + fmt(f.time));
                int n = 0;
                for (Help h : helps)
                    if (h.owner == u.uid) {
                        n++;
                        sms(h.phone, "【紧急求助】" + text);
                        User t = users.get(h.phone);
                        if (t != null) msg(t, "紧急求助", text);
                    }
                if (n == 0) throw new Refuse(0, "请先添加紧急联系人");
                r.msg = "求助信息已发送";
                return null;
            }
            // ---- membership ----
            case "getMemberMoney":
                return settings.get("packages");
            case "setUserMember":
                return order(u, r);
            // ---- app ----
            case "getConfig":
                return settings.get("config");
            case "appDownload":
                installs.add(r.body);
                return null;
            case "getVersion":
                return settings.get("version");
            case "getCustomerService":
                return settings.get("customer_service");
            case "getAppShareConfig": {
                JsonObject sh = settings.getAsJsonObject("app_share").deepCopy();
                sh.addProperty("url", abs(r, sh.get("url").getAsString()));
                return sh;
            }
            case "getProblemList":
                return settings.get("problems");
            case "getCooperationList": {
                JsonArray out = settings.getAsJsonArray("cooperation").deepCopy();
                for (JsonElement e : out) e.getAsJsonObject().addProperty("url", abs(r, e.getAsJsonObject().get("url").getAsString()));
                return out;
            }
            default:
                throw new Refuse(0, "接口不存在");
        }
    }

    // ---- files and pages (GET) ----
    synchronized Upload file(String path, Req r) throws IOException {
        if (uploads.containsKey(path)) return uploads.get(path);
        if (path.equals(DEFAULT_AVATAR)) {
            Upload a = new Upload();
            a.type = "image/png";
            if (defaultAvatarPng == null) defaultAvatarPng = avatarPng();
            a.bytes = defaultAvatarPng;
            return a;
        }
        String html = null, title = null;
        JsonObject pages = settings.getAsJsonObject("pages");
        if (path.equals("/page/vip")) {
            title = "会员";
            User u = byToken(r.s("token"));
            JsonObject i = u == null ? null : info(r, u);
            StringBuilder b = new StringBuilder(u == null ? "<p>登录已失效，请重新登录</p>"
                    : "<p>手机号：" + u.phone + "</p><p>当前等级：" + esc(i.get("level_text").getAsString())
                    + (member(u) ? "（" + i.get("member_time").getAsString() + "到期）" : "") + "</p>");
            b.append("<ul>");
            for (JsonElement e : settings.getAsJsonArray("packages")) {
                JsonObject p = e.getAsJsonObject();
                b.append("<li>").append(esc(p.get("title").getAsString())).append(" ￥").append(p.get("price").getAsString())
                        .append("（原价￥").append(p.get("originalPrice").getAsString()).append("） ")
                        .append(esc(p.get("vipInfo").getAsString())).append("</li>");
            }
            html = b.append("</ul>").toString();
        } else if (path.startsWith("/page/") && pages.has(path.substring(6))) {
            JsonArray p = pages.getAsJsonArray(path.substring(6));
            title = esc(p.get(0).getAsString());
            html = "<p>" + esc(p.get(1).getAsString()) + "</p>";
        } else if (path.equals("/download")) {
            html = "<p><a href=\"" + settings.getAsJsonObject("version").get("url").getAsString() + "\">下载安装</a></p>";
        } else if (path.matches("/share/\\d+")) {
            Share s = null;
            for (Share x : shares) if (x.id == Integer.parseInt(path.substring(7))) s = x;
            if (s == null) return null;
            User o = byUid(s.owner);
            Fix f = latest(s.owner);
            if (s.type != 2 && s.status == 0) { s.status = 1; s.isRead = 0; }
            html = "<h3>" + esc(o.nickname) + "的位置</h3><p>" + esc(s.message) + "</p><p>"
                    + (f == null ? "暂无位置" : esc(f.address) + "（" + f.lat + "," + f.lng + "） " + fmt(f.time)) + "</p>"
                    + (s.type == 2 ? "<p>红包未支付，暂不可领取</p>" : "");
        }
        if (html == null) return null;
        Upload u = new Upload();
        u.type = "text/html; charset=utf-8";
        u.bytes = ("<!DOCTYPE html><meta charset=\"utf-8\">"
                + (title == null ? "" : "<title>" + title + "</title><h3>" + title + "</h3>") + html).getBytes(StandardCharsets.UTF_8);
        return u;
    }

    /** The default avatar: a plain grey-blue disc (file() draws it once and keeps it). */
    private static byte[] avatarPng() throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x7A8BA6));
        g.fillOval(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Parts of a multipart/form-data body by field name (file name kept). */
    static Map<String, Upload> multipart(String contentType, byte[] raw) {
        Map<String, Upload> out = new HashMap<>();
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!bm.find()) return out;
        String all = new String(raw, StandardCharsets.ISO_8859_1), sep = "--" + bm.group(1);
        for (int at = all.indexOf(sep); at >= 0; ) {
            int next = all.indexOf("\r\n" + sep, at + sep.length());
            int head = all.indexOf("\r\n\r\n", at);
            if (next < 0 || head < 0 || head > next) break;
            String h = new String(all.substring(at, head).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(h), fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(h);
            if (n.find()) {
                Upload u = new Upload();
                u.bytes = Arrays.copyOfRange(raw, head + 4, next);
                u.name = fn.find() ? fn.group(1) : null;
                out.put(n.group(1), u);
            }
            at = next + 2;
        }
        return out;
    }

    // ---- helpers ----
    private Object login(Req r, User u) {
        u.token = hex(16);
        keepFix(u, r);
        r.msg = "登录成功";
        return o("token", u.token, "avatar", avatar(r, u), "is_vip", 0, "uid", u.uid, "phone", u.phone, "nickname", u.nickname);
    }

    private Session checkCode(Req r, String phone) {
        Matcher m = Pattern.compile("PHPSESSID=([^;\\s]+)").matcher(r.cookie);
        String sid = m.find() ? m.group(1) : "";
        Session s = sessions.get(sid);
        if (r.s("code").isEmpty()) throw new Refuse(0, "请输入验证码");
        if (s == null || s.until < now()) throw new Refuse(0, "验证码已失效，请重新获取");
        if (phone != null && !phone.equals(s.phone) || !s.code.equals(r.s("code"))) throw new Refuse(0, "验证码错误");
        sessions.remove(sid);
        return s;
    }

    private User userFor(String phone) {
        User u = users.get(phone);
        if (u == null) {
            u = new User();
            u.uid = ++seq;
            u.phone = phone;
            u.nickname = phone.substring(0, 3) + "****" + phone.substring(7);
            users.put(phone, u);
        }
        return u;
    }

    /** The user logged in with this token, or null (also for a missing token). */
    private User byToken(String token) {
        User out = null;
        if (token != null && !token.isEmpty()) for (User u : users.values()) if (token.equals(u.token)) out = u;
        return out;
    }

    private User byUid(int uid) {
        for (User u : users.values()) if (u.uid == uid) return u;
        throw new Refuse(0, "用户不存在");
    }

    private static boolean member(User u) { return u.level > 0 && u.until > now(); }

    private static void needMember(User u) {
        if (!member(u)) throw new Refuse(402, "该功能需开通会员后使用");
    }

    private JsonObject pkg(String field, int level) {
        for (JsonElement e : settings.getAsJsonArray("packages")) {
            JsonObject p = e.getAsJsonObject();
            if (field != null ? p.get("field").getAsString().equals(field) : p.get("level").getAsInt() == level) return p;
        }
        return null;
    }

    private JsonObject info(Req r, User u) {
        boolean m = member(u);
        JsonObject p = m ? pkg(null, u.level) : null;
        return o("uid", u.uid, "phone", u.phone, "nickname", u.nickname, "avatar", avatar(r, u), "level", m ? u.level : 0,
                "level_text", p != null ? p.get("title").getAsString() : m ? "会员" : "普通用户",
                "member_status", m ? 1 : 0, "member_time", m ? fmt(u.until) : "", "is_vip", 0,
                "is_password", u.pw == null ? 0 : 1, "is_weixin", u.openid == null ? 0 : 1);
    }

    private Object order(User u, Req r) {
        JsonObject p = pkg(r.s("field"), -1);
        if (p == null) throw new Refuse(0, "套餐不存在");
        int type = r.i("pay_type");
        if (type != 1 && type != 2) throw new Refuse(0, "请选择支付方式");
        Order o = new Order();
        o.id = ++seq; o.uid = u.uid; o.payType = type; o.field = r.s("field"); o.time = now();
        o.no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(o.time)) + o.id;
        orders.add(o);
        JsonObject pay = settings.getAsJsonObject("pay");
        String key = pay.get("key").getAsString();
        TreeMap<String, String> q = new TreeMap<>();
        r.msg = "订单已创建";
        if (type == 1) {
            q.put("appid", pay.get("wx_appid").getAsString());
            q.put("partnerid", pay.get("wx_partnerid").getAsString());
            // Made up from the order number, where a real prepay id comes from WeChat Pay's order
            // call.
            q.put("prepayid", "wx" + o.no);
            q.put("noncestr", hex(16));
            q.put("timestamp", String.valueOf(o.time / 1000));
            q.put("package", "Sign=WXPay");
            q.put("sign", sign(q, key));
            return o("jpConfig", q, "order_no", o.no);
        }
        q.put("app_id", pay.get("ali_app_id").getAsString());
        q.put("method", "alipay.trade.app.pay");
        q.put("charset", "utf-8");
        q.put("timestamp", fmt(o.time));
        q.put("version", "1.0");
        q.put("biz_content", o("out_trade_no", o.no, "total_amount", p.get("price").getAsString(),
                "subject", p.get("title").getAsString(), "product_code", "QUICK_MSECURITY_PAY").toString());
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> e : q.entrySet())
            b.append(e.getKey()).append('=').append(java.net.URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8)).append('&');
        // Signed with the MD5 helper and with no sign_type, whereas Alipay's app payment expects
        // an RSA or RSA2 signature named by sign_type.
        return o("sign", b.append("sign=").append(sign(q, key)).toString(), "order_no", o.no);
    }

    private static String sign(Map<String, String> q, String key) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> e : q.entrySet()) b.append(e.getKey()).append('=').append(e.getValue()).append('&');
        return digest("MD5", b.append("key=").append(key).toString()).toUpperCase();
    }

    private List<Friend> friendsOf(User u) {
        List<Friend> out = new ArrayList<>();
        for (Friend f : friends) if (f.owner == u.uid) out.add(f);
        return out;
    }

    private Friend friendOf(User u, int other) {
        for (Friend f : friends) if (f.owner == u.uid && f.other == other) return f;
        return null;
    }

    private Friend ownFriend(User u, int id) {
        for (Friend f : friends) if (f.owner == u.uid && f.id == id) return f;
        throw new Refuse(0, "好友不存在");
    }

    private void befriend(User a, User b) {
        Friend f = new Friend();
        f.id = ++seq; f.owner = a.uid; f.other = b.uid; f.remark = b.nickname; f.time = now();
        friends.add(f);
    }

    private JsonObject friendRow(Req r, int id, User t, String remark, int type) {
        Fix f = latest(t.uid);
        return o("id", id, "uid", t.uid, "avatar", avatar(r, t), "remark", remark, "nickname", t.nickname, "phone", t.phone,
                "type", type, "address", f == null ? "" : f.address, "create_time", f == null ? "" : fmt(f.time));
    }

    private JsonObject locRow(Req r, User t, String remark, int type) {
        JsonObject o = friendRow(r, 0, t, remark, type);
        Fix f = latest(t.uid);
        o.remove("id");
        o.addProperty("avatar_url", avatar(r, t));
        o.addProperty("latitude", f == null ? "" : f.lat);
        o.addProperty("longitude", f == null ? "" : f.lng);
        return o;
    }

    private boolean keepFix(User u, Req r) {
        try {
            double lat = Double.parseDouble(r.s("latitude")), lng = Double.parseDouble(r.s("longitude"));
            if (lat == 0 && lng == 0 || Math.abs(lat) > 90 || Math.abs(lng) > 180) return false;
            Fix f = new Fix();
            f.lat = String.valueOf(lat); f.lng = String.valueOf(lng); f.address = r.s("address"); f.time = now();
            fixes.computeIfAbsent(u.uid, k -> new ArrayList<>()).add(f);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private Fix latest(int uid) {
        List<Fix> l = fixes.get(uid);
        return l == null || l.isEmpty() ? null : l.get(l.size() - 1);
    }

    private Object track(User u, Req r) {
        User t = u;
        int id = r.i("uid");
        if (id != 0 && id != u.uid) {
            Friend f = friendOf(u, id);
            if (f == null) throw new Refuse(0, "对方不是您关心的好友");
            t = byUid(f.other);
        }
        boolean m = member(u);
        Calendar c = Calendar.getInstance();
        long to = c.getTimeInMillis();
        c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
        long from = c.getTimeInMillis();
        if (m) {
            Long a = date(r.s("start_date"), false), b = date(r.s("end_date"), true);
            if (a != null) from = a;
            if (b != null) to = b;
            if (from > to) throw new Refuse(0, "开始时间不能晚于结束时间");
        }
        JsonArray list = new JsonArray();
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (Fix f : fixes.getOrDefault(t.uid, new ArrayList<>()))
            if (f.time >= from && f.time <= to) {
                list.add(o("latitude", f.lat, "longitude", f.lng, "address", f.address, "create_time", fmt(f.time)));
                double la = Double.parseDouble(f.lat), ln = Double.parseDouble(f.lng);
                minLat = Math.min(minLat, la); maxLat = Math.max(maxLat, la);
                minLng = Math.min(minLng, ln); maxLng = Math.max(maxLng, ln);
            }
        boolean any = list.size() > 0;
        double span = any ? Math.max(maxLat - minLat, maxLng - minLng) : 0;
        float zoom = span <= 0.0005 ? 17f : (float) Math.max(3, Math.min(19, Math.floor(Math.log(180 / span) / Math.log(2))));
        SimpleDateFormat d = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return o("uid", t.uid, "is_select", m ? 1 : 2, "zoom", zoom, "list", list,
                "central_point", o("latitude", any ? (minLat + maxLat) / 2 : 0.0, "longitude", any ? (minLng + maxLng) / 2 : 0.0),
                "start_date", d.format(new Date(from)), "end_date", d.format(new Date(to)));
    }

    /** "Y-M-D[ H:m[:s]]", padded or not; a bare end date means the end of that day. */
    private static Long date(String s, boolean end) {
        Matcher m = Pattern.compile("(\\d{4})\\D(\\d{1,2})\\D(\\d{1,2})(?:\\D+(\\d{1,2}):(\\d{1,2})(?::(\\d{1,2}))?)?").matcher(s);
        if (!m.find()) return null;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)) - 1, Integer.parseInt(m.group(3)));
        if (m.group(4) == null) return c.getTimeInMillis() + (end ? 86399999L : 0);
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(m.group(4)));
        c.set(Calendar.MINUTE, Integer.parseInt(m.group(5)));
        if (m.group(6) != null) return c.getTimeInMillis() + Integer.parseInt(m.group(6)) * 1000L + (end ? 999 : 0);
        return c.getTimeInMillis() + (end ? 59999 : 0);
    }

    private Share ownShare(User u, int id) {
        for (Share s : shares) if (s.owner == u.uid && s.id == id) return s;
        throw new Refuse(0, "分享记录不存在");
    }

    private JsonObject shareRow(Req r, Share s) {
        String title = s.type == 2 ? "位置红包 ￥" + s.money : "位置分享" + (s.number.isEmpty() ? "" : "给" + s.number);
        return o("id", s.id, "type", s.type, "title", title, "status", s.status, "is_read", s.isRead,
                "number", s.number, "message", s.message, "image", s.image, "money", s.money, "pay_status", 0,
                "url", r.root + "/share/" + s.id, "create_time", fmt(s.time));
    }

    private void msg(User to, String title, String content) {
        Msg m = new Msg();
        m.id = ++seq; m.to = to.uid; m.title = title; m.content = content; m.time = now();
        msgs.add(0, m);
    }

    private JsonObject msgRow(Msg m) {
        return o("id", m.id, "title", m.title, "content", m.content, "create_time", fmt(m.time), "is_read", m.read ? 1 : 0);
    }

    private List<JsonElement> msgRows(User u) {
        List<JsonElement> out = new ArrayList<>();
        for (Msg m : msgs) if (m.to == u.uid) out.add(msgRow(m));
        return out;
    }

    private List<JsonElement> applyRows(Req r, User u) {
        List<JsonElement> out = new ArrayList<>();
        for (Apply a : applies)
            if (a.to == u.uid) {
                User f = byUid(a.from);
                out.add(o("id", a.id, "uid", f.uid, "avatar", avatar(r, f), "nickname", f.nickname, "phone", f.phone,
                        "title", "请求添加您为好友", "status", a.status, "create_time", fmt(a.time)));
            }
        return out;
    }

    private static JsonArray page(List<JsonElement> all, Req r) {
        JsonArray out = new JsonArray();
        int from = (Math.max(1, r.i("page")) - 1) * PAGE;
        for (int i = from; i < Math.min(all.size(), from + PAGE); i++) out.add(all.get(i));
        return out;
    }

    private void sms(String phone, String text) {
        sms.add(phone + ": " + text);
        System.out.println("[sms] " + phone + ": " + text);
    }

    /** The user's own avatar, or the server's default one while none has been uploaded. */
    private static String avatar(Req r, User u) { return u.avatar.isEmpty() ? r.root + DEFAULT_AVATAR : u.avatar; }

    private static String abs(Req r, String url) { return url.startsWith("/") ? r.root + url : url; }

    private static boolean phoneOk(String p) { return p.matches("1\\d{10}"); }

    private static String pwHash(User u, String pw) { return digest("SHA-256", u.uid + ":" + pw); }

    private static String digest(String alg, String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance(alg).digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String hex(int bytes) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < bytes; i++) b.append(String.format("%02x", rnd.nextInt(256)));
        return b.toString();
    }

    private static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    private static long now() { return System.currentTimeMillis(); }

    private static String fmt(long t) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t)); }

    private static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            o.add((String) kv[i], kv[i + 1] == null ? JsonNull.INSTANCE : G.toJsonTree(kv[i + 1]));
        return o;
    }
}
