/*
 * Stand-in for JMessage's JMessageClient (the chat service is not reachable here), written from
 * the app's calls. It plays the service for the accounts of this process: register adds a user
 * name with its password, login needs a registered one and its password. Answers are posted on
 * the main thread, as the SDK's are.
 */
package cn.jpush.im.android.api;

import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.api.BasicCallback;

import java.util.HashMap;
import java.util.Map;

public class JMessageClient {
    // Codes the service answers with (the app reacts to 801003 by registering).
    static final int USER_NOT_EXIST = 801003;
    static final int USER_EXIST = 898001;
    static final int WRONG_PASSWORD = 801004;

    /** Passwords by user name. */
    private static final Map<String, String> users = new HashMap<>();
    /** The signed-in user name, null when signed out. */
    static String loggedInUser;

    public static void register(String userName, String password, BasicCallback callback) {
        boolean added = users.putIfAbsent(userName, password) == null;
        post(callback, added ? 0 : USER_EXIST, added ? "Success" : "user exist");
    }

    public static void login(String userName, String password, BasicCallback callback) {
        String known = users.get(userName);
        if (known == null) {
            post(callback, USER_NOT_EXIST, "user not exist");
        } else if (!known.equals(password)) {
            post(callback, WRONG_PASSWORD, "invalid password");
        } else {
            loggedInUser = userName;
            post(callback, 0, "Success");
        }
    }

    /** Signing out also leaves the chat rooms. */
    public static void logout() {
        loggedInUser = null;
        ChatRoomManager.enteredRooms.clear();
    }

    static void post(BasicCallback callback, int code, String message) {
        new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(code, message));
    }
}
