package com.garvanix.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Accounts (LoginApi): users with their SHA-1 password hashes as the app sends them and the
 * session token (kept on the user's record as "token", which the app sends back in its "token"
 * header), SMS codes that sms/send issues and the code endpoints check once, and the device
 * sign-in records. Other areas find the signed-in
 * user of a request with {@link #signedIn} or {@link #needUser}, and reply with {@link #view}.
 */
public final class Accounts {
    /** How long an SMS code stays usable, as an SMS gateway's codes do. */
    static final long CODE_LIFETIME_MS = 10 * 60 * 1000;

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Set<String> CODE_TYPES = Set.of("loginmobile", "register", "resetpass", "bindmobile");
    private static final Set<String> PROFILE_FIELDS = Set.of("nickName", "profilePicture", "birthday", "sex", "address", "present");
    private static final SecureRandom RANDOM = new SecureRandom();
    /** The birthday a new account starts with (1990-01-01), as the seeded users have one: 我的信息 reads it. */
    private static final long NEW_USER_BIRTHDAY = 631152000000L;

    private Accounts() {
    }

    static void register(StubServer server) {
        Store store = server.store;

        server.on("POST", "api/sms/send", request -> {
            String mobile = mobile(request);
            String type = request.need("type");
            if (!CODE_TYPES.contains(type)) throw new StubServer.Fail(400, "验证码类型不正确");
            JsonObject owner = byMobile(store, mobile);
            switch (type) {
                case "register":
                    if (owner != null) throw new StubServer.Fail(1, "该手机号已注册");
                    break;
                case "bindmobile":
                    JsonObject me = signedIn(store, request);
                    if (owner != null && (me == null || !sameId(owner, me))) throw new StubServer.Fail(1, "该手机号已被其他账号绑定");
                    break;
                default:
                    if (owner == null) throw new StubServer.Fail(1, "该手机号未注册");
            }
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            store.remove("smsCodes", c -> mobile.equals(str(c, "mobile")) && type.equals(str(c, "type")));
            JsonObject sms = new JsonObject();
            sms.addProperty("mobile", mobile);
            sms.addProperty("type", type);
            sms.addProperty("code", code);
            sms.addProperty("time", System.currentTimeMillis());
            store.insert("smsCodes", sms);
            return true;
        });

        // The stand-in for the phone's SMS inbox (no SMS leaves this machine): the last code sent to
        // the phone, so that a test can type it as the user reads it from the message.
        server.on("GET", "stub/sms/inbox", request -> {
            String mobile = request.need("mobile");
            JsonObject sms = store.first("smsCodes", c -> mobile.equals(str(c, "mobile")));
            if (sms == null) throw new StubServer.Fail(404, "没有发往该手机号的短信");
            return str(sms, "code");
        });

        server.on("POST", "api/login", request -> {
            JsonObject user = byMobile(store, mobile(request));
            if (user == null) throw new StubServer.Fail(1, "该手机号未注册");
            if (!request.need("passWord").equalsIgnoreCase(str(user, "passWord"))) throw new StubServer.Fail(1, "密码错误");
            return startSession(user);
        });

        server.on("POST", "api/login/code", request -> {
            String mobile = mobile(request);
            JsonObject user = byMobile(store, mobile);
            if (user == null) throw new StubServer.Fail(1, "该手机号未注册");
            useCode(store, mobile, "loginmobile", request.need("code"), false);
            return startSession(user);
        });

        server.on("POST", "api/login/qq", request -> {
            String openid = request.need("openid");
            JsonObject user = store.first("users", u -> openid.equals(str(u, "qqOpenid")));
            if (user == null) {
                user = new JsonObject();
                user.addProperty("qqOpenid", openid);
                user.addProperty("nickName", request.get("name"));
                user.addProperty("profilePicture", request.get("profileImageUrl"));
                user.addProperty("birthday", NEW_USER_BIRTHDAY);
                store.insert("users", user);
            }
            return startSession(user);
        });

        server.on("POST", "api/register", request -> {
            String mobile = mobile(request);
            String passWord = request.need("passWord");
            String nickName = request.need("nickName");
            if (byMobile(store, mobile) != null) throw new StubServer.Fail(1, "该手机号已注册");
            useCode(store, mobile, "register", request.need("code"), false);
            JsonObject user = new JsonObject();
            user.addProperty("mobile", mobile);
            user.addProperty("passWord", passWord.toLowerCase());
            user.addProperty("nickName", nickName);
            user.addProperty("birthday", NEW_USER_BIRTHDAY);
            store.insert("users", user);
            return true;
        });

        server.on("POST", "api/resetpass", request -> {
            String mobile = mobile(request);
            String passWord = request.need("passWord");
            JsonObject user = byMobile(store, mobile);
            if (user == null) throw new StubServer.Fail(1, "该手机号未注册");
            useCode(store, mobile, "resetpass", request.need("code"), false);
            user.addProperty("passWord", passWord.toLowerCase());
            return true;
        });

        server.on("POST", "api/sms/valid", request -> {
            String mobile = mobile(request);
            useCode(store, mobile, "bindmobile", request.need("code"), true);
            return true;
        });

        server.on("GET", "api/user/info", request -> view(needUser(store, request)));

        server.on("POST", "api/user/edit", request -> {
            JsonObject user = needUser(store, request);
            JsonObject body = request.json;
            if (body == null || body.size() == 0) throw new StubServer.Fail(400, "没有要修改的内容");
            if (body.has("oldPassWord")) {
                if (!request.need("oldPassWord").equalsIgnoreCase(str(user, "passWord"))) {
                    throw new StubServer.Fail(1, "原始密码错误");
                }
                user.addProperty("passWord", request.need("passWord").toLowerCase());
            } else if (body.has("mobile")) {
                String mobile = mobile(request);
                JsonObject owner = byMobile(store, mobile);
                if (owner != null && !sameId(owner, user)) throw new StubServer.Fail(1, "该手机号已被其他账号绑定");
                useCode(store, mobile, "bindmobile", request.need("code"), false);
                user.addProperty("mobile", mobile);
                if (request.get("passWord") != null) user.addProperty("passWord", request.get("passWord").toLowerCase());
            } else {
                for (String field : PROFILE_FIELDS) {
                    if (body.has(field)) user.add(field, body.get(field));
                }
            }
            return true;
        });

        server.on("POST", "api/logout", request -> {
            needUser(store, request).remove("token");
            return true;
        });

        server.on("POST", "api/login/record", request -> {
            JsonObject user = needUser(store, request);
            JsonObject record = new JsonObject();
            record.add("userId", user.get("id"));
            record.addProperty("type", request.getInt("type", 0));
            record.addProperty("platform", request.getInt("platform", 1));
            record.addProperty("registrationId", request.get("registrationId"));
            record.addProperty("time", System.currentTimeMillis());
            store.insert("loginRecords", record);
            return true;
        });
    }

    /** The user whose session token the request carries, or null when it carries none or a stale one. */
    public static JsonObject signedIn(Store store, StubServer.Request request) {
        if (request.token == null || request.token.isEmpty()) return null;
        return store.first("users", u -> request.token.equals(str(u, "token")));
    }

    /** The signed-in user of the request; without one the reply is the error the app shows. */
    public static JsonObject needUser(Store store, StubServer.Request request) {
        JsonObject user = signedIn(store, request);
        if (user == null) throw new StubServer.Fail(401, "请先登录");
        return user;
    }

    /**
     * A user as the app's User bean reads it: the stored record without its password hash, QQ id
     * or token (only the sign-in replies hand out the token).
     */
    public static JsonObject view(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("passWord");
        copy.remove("token");
        copy.remove("qqOpenid");
        return copy;
    }

    /**
     * Signs the user in: the token kept on the user's record, made on the first sign-in after a
     * logout, so that signing in again elsewhere leaves earlier sessions valid.
     */
    private static JsonObject startSession(JsonObject user) {
        if (str(user, "token") == null) user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        JsonObject reply = view(user);
        reply.add("token", user.get("token"));
        return reply;
    }

    /**
     * Checks a code against the last one sent to the phone for that use, and spends it: a code
     * signs in, registers or resets once. hashed: the app sent the SHA-1 hex of what was typed.
     */
    private static void useCode(Store store, String mobile, String type, String given, boolean hashed) {
        JsonObject sms = store.first("smsCodes", c -> mobile.equals(str(c, "mobile")) && type.equals(str(c, "type")));
        String code = sms == null ? null : str(sms, "code");
        if (code == null || !(hashed ? sha1(code).equalsIgnoreCase(given) : code.equals(given))) {
            throw new StubServer.Fail(1, "验证码错误");
        }
        store.remove("smsCodes", c -> c == sms);
        if (System.currentTimeMillis() - sms.get("time").getAsLong() > CODE_LIFETIME_MS) {
            throw new StubServer.Fail(1, "验证码已过期，请重新获取");
        }
    }

    private static String mobile(StubServer.Request request) {
        String mobile = request.need("mobile");
        if (!MOBILE.matcher(mobile).matches()) throw new StubServer.Fail(1, "手机号格式不正确");
        return mobile;
    }

    private static JsonObject byMobile(Store store, String mobile) {
        return store.first("users", u -> mobile.equals(str(u, "mobile")));
    }

    private static boolean sameId(JsonObject a, JsonObject b) {
        return a.get("id").getAsLong() == b.get("id").getAsLong();
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
