package com.garvanix.login;

import static org.junit.Assert.assertTrue;

import com.garvanix.App;
import com.garvanix.apis.Api;
import com.garvanix.apis.LoginApi;
import com.garvanix.bean.Model;
import com.garvanix.bean.User;
import com.google.gson.reflect.TypeToken;
import com.library.base.security.SHA1Util;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Accounts for tests of any area, against the stub server: the seeded user (stubs/server/seed.json,
 * user 1), signing in the way LoginFragment does, fresh accounts made through the app's own
 * endpoints, and the SMS codes the stub server sent (read from its stand-in SMS inbox).
 */
public final class TestAccounts {
    /** The seeded user's phone and password (the app sends the password SHA-1 hashed). */
    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "123456";
    /** The seeded user's nickname, as App.getUser() reads it after signIn(). */
    public static final String NICK_NAME = "测试用户";

    /**
     * Keeps phones made in one run apart even when their time part repeats.
     */
    private static final AtomicInteger NEXT_PHONE = new AtomicInteger();

    private TestAccounts() {
    }

    /** Signs the seeded user in: App.isLogin() is then true and App.getUser() is that user. */
    public static User signIn() {
        return signIn(PHONE, PASSWORD);
    }

    /** Signs in with phone and password as LoginFragment does, keeping token and user in App. */
    public static User signIn(String phone, String password) {
        // Hashed as LoginFragment sends it; blockingFirst waits on this thread for the server's
        // answer.
        Model<User> model = Api.create(LoginApi.class).login(phone, SHA1Util.encode(password)).blockingFirst();
        assertTrue("sign-in of " + phone + ": " + model.getMessage(), model.isSuccess());
        // Token first, then user, the order in which App.isLogin() and App.getUser() are read.
        App.login(model.getData().getToken());
        App.setUser(model.getData());
        return model.getData();
    }

    /**
     * A phone number no test has used in this run (the stub server keeps its accounts for the
     * whole run), from a range the seed does not use.
     */
    public static String newPhone() {
        // The prefix 199, then microseconds mod 10000 and the counter, each padded to four digits:
        // 123456789 µs and count 7 give 19967890007. Past 9999 calls the number grows to 12
        // digits.
        return String.format("199%04d%04d", (int) (System.nanoTime() / 1000 % 10000), NEXT_PHONE.incrementAndGet());
    }

    /** Registers a new account through the app's endpoints: a "register" code, then register. */
    public static void register(String phone, String password, String nickName) {
        LoginApi api = Api.create(LoginApi.class);
        // register accepts only a code sent with the purpose "register", so one is asked for
        // first.
        assertTrue(api.shortMsgSend(phone, "register").blockingFirst().isSuccess());
        Model<Object> model = api.register(phone, SHA1Util.encode(password), smsCode(phone), nickName).blockingFirst();
        assertTrue("register " + phone + ": " + model.getMessage(), model.isSuccess());
    }

    /** The last SMS code the stub server sent to the phone, as the user reads it on the phone. */
    public static String smsCode(String phone) {
        // The stub server's inbox is served from the same base URL as the API.
        Request request = new Request.Builder().url(Api.getBaseUrl() + "stub/sms/inbox?mobile=" + phone).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Parsed with the app's own Gson as a Model whose data is the code.
            Model<String> model = Api.getGson().fromJson(response.body().string(),
                    new TypeToken<Model<String>>() { }.getType());
            assertTrue("no SMS to " + phone + ": " + model.getMessage(), model.isSuccess());
            return model.getData();
        } catch (IOException e) {
            // A network failure fails the test instead of being thrown on as a checked exception.
            throw new AssertionError(e);
        }
    }
}
