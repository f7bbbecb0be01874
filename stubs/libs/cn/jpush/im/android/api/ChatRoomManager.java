/*
 * Stand-in for JMessage's ChatRoomManager (see JMessageClient.java): every room is reachable; the
 * user must be signed in, and the rooms entered are kept so that they can be observed.
 */
package cn.jpush.im.android.api;

import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.api.BasicCallback;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class ChatRoomManager {
    // Codes the service answers with; the app re-signs-in on the first and leaves and re-enters
    // on the second.
    static final int NOT_LOGGED_IN = 871300;
    static final int ALREADY_IN_ROOM = 851003;

    static final Set<Long> enteredRooms = new LinkedHashSet<>();

    public static void enterChatRoom(long roomId, RequestCallback<Conversation> callback) {
        int code;
        if (JMessageClient.loggedInUser == null) {
            code = NOT_LOGGED_IN;
        } else {
            code = enteredRooms.add(roomId) ? 0 : ALREADY_IN_ROOM;
        }
        Conversation conversation = code == 0 ? new Conversation() : null;
        new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(code, code == 0 ? "Success" : "failed", conversation));
    }

    public static void leaveChatRoom(long roomId, BasicCallback callback) {
        boolean loggedIn = JMessageClient.loggedInUser != null;
        if (loggedIn) {
            enteredRooms.remove(roomId);
        }
        JMessageClient.post(callback, loggedIn ? 0 : NOT_LOGGED_IN, loggedIn ? "Success" : "not logged in");
    }

    /** The rooms entered and not yet left, for observation. */
    public static Set<Long> getEnteredRooms() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(enteredRooms));
    }
}
