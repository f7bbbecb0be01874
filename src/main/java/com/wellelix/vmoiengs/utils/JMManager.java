/*
 * Enters chat rooms through ChatRoomManager and reacts to the result code. enterChatRoom and
 * leaveChatRoom call each other: a result of 851003 leaves the room and, because enter is true,
 * enters it again, so the cycle repeats for as long as entering keeps returning 851003.
 */
package com.wellelix.vmoiengs.utils;

import cn.jpush.im.android.api.ChatRoomManager;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.api.BasicCallback;

import com.wellelix.vmoiengs.event.RefreshJMLoginEvent;

import org.greenrobot.eventbus.EventBus;

public class JMManager {
    public static void enterChatRoom(final long roomID) {
        ChatRoomManager.enterChatRoom(roomID, new RequestCallback<Conversation>() {
            @Override
            public void gotResult(int i, String s, Conversation conversation) {
                // 871300 posts RefreshJMLoginEvent with the room ID to EventBus; every other code
                // except 851003 is ignored.
                if (i == 871300) {
                    EventBus.getDefault().post(new RefreshJMLoginEvent(roomID));
                }else if(i==851003){
                    // 离开聊天室后重新进入
                    leaveChatRoom(roomID,true);
                }
            }
        });
    }

    public static void leaveChatRoom(final long roomId,final boolean enter) {
        ChatRoomManager.leaveChatRoom(roomId, new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                // The re-entry happens whatever code the leave returns.
                if(enter){
                    enterChatRoom(roomId);
                }
            }
        });

    }
}
