/*
 * Drives the live room screen under Robolectric against the stub server and checks what it shows
 * and what it sends. Each test edits `server.state()` and then waits for the screen to catch up.
 * Edits are made either before opening the room or between polls, which the tests reach by
 * advancing the clock ten seconds. One `ActivityController` is kept in `room` so that `leave()` or
 * the `@After` hook can pause, stop and destroy it, and a test can then check that the chat room
 * was left. Comment rows are read by data position, so posting a comment or reply shifts the
 * existing rows down by one.
 */
package com.wellelix.vmoiengs.ui.liveinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.flyco.tablayout.SlidingTabLayout;
import com.wellelix.vmoiengs.AppTestBase;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.ui.login.LoginActivity;
import com.wellelix.vmoiengs.ui.main.MainActivity;
import com.wellelix.vmoiengs.widget.MyJzvdStd;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import cn.jpush.im.android.api.ChatRoomManager;
import cn.jpush.im.android.api.JMessageClient;
import stubserver.State;

public class LiveInfoActivityTest extends AppTestBase {
    /**
     * Set by `open(Intent)` and cleared by `leave()`, so at most one room is live per test.
     */
    private ActivityController<LiveInfoActivity> room;

    @After
    public void closeRoom() {
        // The null check covers tests that never opened a room and tests that already called
        // `leave()`, so a controller is not destroyed twice.
        if (room != null) room.pause().stop().destroy();
    }

    /** Opens the room with the live list's extra (live_id), kept here so that a test can close it. */
    private LiveInfoActivity open(String liveId) {
        return open(new Intent().putExtra("live_id", liveId));
    }

    private LiveInfoActivity open(Intent intent) {
        // `setup()` takes the activity through create, start and resume, so the first request is
        // already under way when the wait below begins.
        room = Robolectric.buildActivity(LiveInfoActivity.class, intent).setup();
        LiveInfoActivity a = room.get();
        // Either outcome ends the wait: a state label for a known room, or the network error
        // layout for an id the server does not know, as with 5999.
        waitUntil("the room info", () -> !text(a, R.id.tv_live_state).isEmpty()
                || a.findViewById(R.id.ll_live_net_error).isShown());
        return a;
    }

    private void leave() {
        // Idling after destroy lets the exit callbacks run, so the chat room is gone from
        // `getEnteredRooms()` before the caller checks it.
        room.pause().stop().destroy();
        room = null;
        idle();
    }

    private static String playerUrl(LiveInfoActivity a) {
        // `String.valueOf` turns whatever the data source reports, null included, into text that
        // `assertEquals` can compare.
        return String.valueOf(((MyJzvdStd) a.findViewById(R.id.jz_video)).jzDataSource.getCurrentUrl());
    }

    @Test
    public void roomShowsInfoStateAndPlayerFollowsServerAndChatIsEnteredAndLeft() {
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.tv_main_live));
        RecyclerView list = main.findViewById(R.id.rv_live);
        waitUntil("the live list", () -> list.findViewHolderForAdapterPosition(0) != null);
        // The first row of the main screen's live list is tapped, and the intent it starts is
        // handed to `open`, so the room is opened with the real extras.
        click(list.findViewHolderForAdapterPosition(0).itemView);
        LiveInfoActivity a = open(shadowOf(main).getNextStartedActivity());
        assertEquals("直播中", text(a, R.id.tv_live_state));
        assertEquals("夜市现场直播", text(a, R.id.tv_live_title));
        assertEquals("夜市现场直播，欢迎来到直播间。", text(a, R.id.tv_live_describe));
        assertEquals("城市快讯", text(a, R.id.tv_live_author_name));
        assertEquals("8639次观看", text(a, R.id.tv_live_pv));
        MyJzvdStd player = a.findViewById(R.id.jz_video);
        assertEquals("1234人参与", player.liveJoinNumTextView.getText().toString());
        assertTrue(player.liveJoinNumLayout.getVisibility() == View.VISIBLE);
        // The player URL is built from the stub server's base URL plus the live's id, here 5001.
        assertEquals(server.url() + "/media/live5001.mp4", playerUrl(a));
        assertEquals(View.VISIBLE, player.startButton.getVisibility());
        // Entering the chat is asynchronous, so the test waits for room 880001, the chat room tied
        // to live 5001.
        waitUntil("the chat room", () -> ChatRoomManager.getEnteredRooms().contains(880001L));

        // The room pauses on the server; the next poll, 10 s on, shows it.
        server.state().live(5001).status = 5;
        advance(10000);
        waitUntil("the paused state", () -> text(a, R.id.tv_live_state).equals("暂停"));
        // In the paused state both the start button and the join count are hidden.
        assertEquals(View.GONE, player.startButton.getVisibility());
        assertEquals(View.GONE, player.liveJoinNumLayout.getVisibility());

        click(a.findViewById(R.id.iv_live_back));
        assertTrue(a.isFinishing());
        leave();
        // Only after `leave()` has destroyed the activity and idled is the chat room expected to
        // be left.
        assertFalse(ChatRoomManager.getEnteredRooms().contains(880001L));
    }

    /** The comment row at data position i, laid out. */
    private static View commentRow(LiveInfoActivity a, int i) {
        return row(a.findViewById(R.id.rv_live_comments), i);
    }

    private static String rowText(LiveInfoActivity a, int i, int id) {
        return text(commentRow(a, i), id);
    }

    private static State.Comment lastComment() {
        // Takes the last element of the server's comment list, which is the one just posted, and
        // is only called after a post.
        return server.state().comments.get(server.state().comments.size() - 1);
    }

    @Test
    public void inRoomCommentReplyLikeCommentLikeLiveAndFollowAuthor() {
        signIn();
        // The seeded comment is dated a minute back, so the comment posted below sorts above it at
        // row 0.
        addComment(9001, 5006, 10002, System.currentTimeMillis() - 60000, "好吃");
        LiveInfoActivity a = open("5006");
        // Tab 1 holds the comments and tab 0 the info, as the later switch back for the live like
        // shows.
        click(((SlidingTabLayout) a.findViewById(R.id.stl_live)).getTitleView(1));
        waitUntil("the comments", () -> ((RecyclerView) a.findViewById(R.id.rv_live_comments)).getAdapter().getItemCount() > 0
                && rowText(a, 0, R.id.tv_comment_content_1).equals("好吃"));

        // An empty comment is refused before any request.
        int comments = server.state().comments.size();
        click(a.findViewById(R.id.et_live_comment));
        assertTrue(a.findViewById(R.id.ll_comment_edit).isShown());
        assertEquals("评论", text(a, R.id.tv_live_comment_title));
        click(a.findViewById(R.id.iv_comment_edit_ok));
        assertEquals("评论内容不能为空", lastToast());
        // The unchanged count proves no request reached the server.
        assertEquals(comments, server.state().comments.size());

        ((EditText) a.findViewById(R.id.et_live_comment)).setText("看饿了");
        click(a.findViewById(R.id.iv_comment_edit_ok));
        // The newest comment comes first, so row 0 now shows the text just sent, with the
        // signed-in user's name and id 10001.
        waitUntil("the new comment", () -> rowText(a, 0, R.id.tv_comment_content_1).equals("看饿了"));
        assertEquals("小海", rowText(a, 0, R.id.tv_comment_name_1));
        assertEquals("看饿了", lastComment().content);
        assertEquals(10001, lastComment().by);
        assertEquals(5006, lastComment().iid);
        assertFalse(a.findViewById(R.id.ll_comment_edit).isShown());

        // A reply to the other viewer's comment, now the second row.
        click(commentRow(a, 1).findViewById(R.id.iv_comment_reply));
        assertEquals("@阿木", text(a, R.id.tv_live_comment_title));
        ((EditText) a.findViewById(R.id.et_live_comment)).setText("同感");
        click(a.findViewById(R.id.iv_comment_edit_ok));
        waitUntil("the reply", () -> rowText(a, 0, R.id.tv_comment_content_1).equals("同感"));
        // A reply shows its own text in the first content view and the parent's text in the
        // second.
        assertEquals("好吃", rowText(a, 0, R.id.tv_comment_content_2));
        assertEquals(9001, lastComment().parent);

        // The reply pushed comment 9001 down to row 2, and liking it records a mark for the pair
        // (10001, 9001).
        click(commentRow(a, 2).findViewById(R.id.tv_comment_like_num));
        waitUntil("the comment like", () -> commentRow(a, 2).findViewById(R.id.tv_comment_like_num).isSelected());
        assertEquals("1", rowText(a, 2, R.id.tv_comment_like_num));
        assertNotNull(server.state().mark(server.state().commentUps, 10001, 9001));

        click(((SlidingTabLayout) a.findViewById(R.id.stl_live)).getTitleView(0));
        click(a.findViewById(R.id.tv_live_like));
        waitUntil("the live like", () -> text(a, R.id.tv_live_like).equals("已赞"));
        assertNotNull(server.state().mark(server.state().ups, 10001, 5006));

        click(a.findViewById(R.id.iv_live_author_relation));
        waitUntil("the follow", () -> "关注成功".equals(lastToast()));
        // After a follow, the stub server's relation for 10001 and author 20003 is expected to
        // read 2.
        assertEquals(2, server.state().relation(10001, 20003));
    }

    @Test
    public void eachPollShowsTheStateAndPlayerAndALapsedChatSignInIsRenewed() {
        launch(MainActivity.class);
        idle();
        // The chat sign-in has lapsed: entering answers 871300 and the main screen signs in again.
        JMessageClient.logout();
        LiveInfoActivity a = open("5002");
        MyJzvdStd player = a.findViewById(R.id.jz_video);
        assertEquals("未开始", text(a, R.id.tv_live_state));
        assertEquals(View.GONE, player.startButton.getVisibility());
        waitUntil("the chat room", () -> ChatRoomManager.getEnteredRooms().contains(880002L));

        // The same `State.Live` object is edited between polls, so each ten-second advance shows
        // the next status: 4 live, 6 ended, 8 replay.
        State.Live live = server.state().live(5002);
        live.status = 4;
        live.online = 50;
        advance(10000);
        waitUntil("the live state", () -> text(a, R.id.tv_live_state).equals("直播中"));
        // The join count follows `online`, for example 50 gives "50人参与".
        assertEquals("50人参与", player.liveJoinNumTextView.getText().toString());
        assertEquals(server.url() + "/media/live5002.mp4", playerUrl(a));
        live.online = 60;
        advance(10000);
        waitUntil("the new count", () -> player.liveJoinNumTextView.getText().toString().equals("60人参与"));
        live.status = 6;
        advance(10000);
        waitUntil("the end", () -> text(a, R.id.tv_live_state).equals("已结束"));
        assertEquals(View.GONE, player.startButton.getVisibility());
        live.status = 8;
        advance(10000);
        waitUntil("the replay", () -> text(a, R.id.tv_live_state).equals("回放"));
        // Once the status is 8, the player switches to the replay file and offers the start button
        // again.
        assertEquals(server.url() + "/media/replay5002.mp4", playerUrl(a));
        assertEquals(View.VISIBLE, player.startButton.getVisibility());
    }

    @Test
    public void unknownRoomOffersRetryThatLoadsItAndItsChatOnceThere() {
        launch(MainActivity.class);
        LiveInfoActivity a = open("5999");
        // Id 5999 is not in the server's lives yet, so the room opens on the error layout.
        assertTrue(a.findViewById(R.id.ll_live_net_error).isShown());
        State.Live live = new State.Live();
        live.id = 5999;
        live.by = 20004;
        live.status = 4;
        live.title = "新开的直播";
        live.room = 880099;
        server.state().lives.add(live);
        // Tapping the error layout asks again, and this time the live just added is found.
        click(a.findViewById(R.id.ll_live_net_error));
        waitUntil("the room", () -> text(a, R.id.tv_live_title).equals("新开的直播"));
        assertFalse(a.findViewById(R.id.ll_live_net_error).isShown());
        assertEquals("直播中", text(a, R.id.tv_live_state));
        // The chat room id comes from the new live's `room` field, 880099.
        waitUntil("the chat room", () -> ChatRoomManager.getEnteredRooms().contains(880099L));
    }

    @Test
    public void commentsPageNewestFirstAndSignedOutActionsAskForSignIn() {
        // Twelve comments with times rising one second apart, so newest-first order puts "评论11" at
        // row 0 and "评论2" at row 9 on a first page of ten.
        for (int i = 0; i < 12; i++) addComment(9100 + i, 5003, 10002, 1717000000000L + i * 1000, "评论" + i);
        LiveInfoActivity a = open("5003");
        click(((SlidingTabLayout) a.findViewById(R.id.stl_live)).getTitleView(1));
        RecyclerView rv = a.findViewById(R.id.rv_live_comments);
        waitUntil("the first page", () -> rv.getAdapter().getItemCount() >= 10);
        assertEquals("评论11", rowText(a, 0, R.id.tv_comment_content_1));
        assertEquals("评论2", rowText(a, 9, R.id.tv_comment_content_1));
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        // Scrolling to the bottom loads the remaining two, 评论1 and 评论0, so row 11 is the oldest.
        waitUntil("the second page", () -> rv.getAdapter().getItemCount() >= 12
                && rowText(a, 11, R.id.tv_comment_content_1).equals("评论0"));
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        waitUntil("the end", () -> rv.findViewById(R.id.ll_load_more_end_view) != null
                && rv.findViewById(R.id.ll_load_more_end_view).isShown());
        // 13 items means the 12 comments plus the load-more end view.
        assertEquals(13, rv.getAdapter().getItemCount());

        // Signed out, liking a comment, writing one, liking the live and following open sign-in.
        int marks = server.state().ups.size() + server.state().commentUps.size() + server.state().follows.size();
        click(commentRow(a, 0).findViewById(R.id.tv_comment_like_num));
        assertStarted(a, LoginActivity.class);
        click(a.findViewById(R.id.et_live_comment));
        assertStarted(a, LoginActivity.class);
        assertFalse(a.findViewById(R.id.ll_comment_edit).isShown());
        click(((SlidingTabLayout) a.findViewById(R.id.stl_live)).getTitleView(0));
        click(a.findViewById(R.id.tv_live_like));
        assertStarted(a, LoginActivity.class);
        click(a.findViewById(R.id.iv_live_author_relation));
        assertStarted(a, LoginActivity.class);
        // Idling lets any request that was wrongly sent finish before the mark counts are
        // compared.
        idle();
        assertEquals(marks, server.state().ups.size() + server.state().commentUps.size() + server.state().follows.size());
    }

    private static void assertStarted(LiveInfoActivity a, Class<?> cls) {
        // `getNextStartedActivity` consumes the intent, so each call checks only the launch that
        // followed the last check; no launch gives null and the assertion fails.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), next == null ? null : next.getComponent().getClassName());
    }

    @Test
    public void likesAndFollowUndoAndAnEmptyReplyOrAGoneRoomIsRefused() {
        signIn();
        // The seeded marks make the room open with the live already liked, and comment 7007
        // already liked by user 10001.
        server.state().ups.add(new State.Mark(10001, 5001, 1));
        server.state().commentUps.add(new State.Mark(10001, 7007, 1));
        LiveInfoActivity a = open("5001");
        assertEquals("已赞", text(a, R.id.tv_live_like));
        click(a.findViewById(R.id.tv_live_like));
        waitUntil("the undone like", () -> text(a, R.id.tv_live_like).equals("点赞"));
        assertNull(server.state().mark(server.state().ups, 10001, 5001));
        click(a.findViewById(R.id.iv_live_author_relation));
        waitUntil("the unfollow", () -> "取消关注成功".equals(lastToast()));
        // After the unfollow, the relation for 10001 and author 20001 is expected to read 1.
        assertEquals(1, server.state().relation(10001, 20001));

        click(((SlidingTabLayout) a.findViewById(R.id.stl_live)).getTitleView(1));
        waitUntil("the comment", () -> ((RecyclerView) a.findViewById(R.id.rv_live_comments)).getAdapter().getItemCount() > 0
                && rowText(a, 0, R.id.tv_comment_content_1).equals("主播好"));
        assertTrue(commentRow(a, 0).findViewById(R.id.tv_comment_like_num).isSelected());
        click(commentRow(a, 0).findViewById(R.id.tv_comment_like_num));
        waitUntil("the undone comment like", () -> !commentRow(a, 0).findViewById(R.id.tv_comment_like_num).isSelected());
        // The undone like brings the count on row 0 down to "0" and clears the mark on the server.
        assertEquals("0", rowText(a, 0, R.id.tv_comment_like_num));
        assertNull(server.state().mark(server.state().commentUps, 10001, 7007));

        int comments = server.state().comments.size();
        click(commentRow(a, 0).findViewById(R.id.iv_comment_reply));
        click(a.findViewById(R.id.iv_comment_edit_ok));
        // A reply with no text gets its own message, and nothing is sent.
        assertEquals("回复内容不能为空", lastToast());
        // The room is taken down meanwhile: the server refuses and the box stays open.
        ((EditText) a.findViewById(R.id.et_live_comment)).setText("还在吗");
        // Removing live 5001 from the server's list makes the next post fail on the server side
        // rather than on the screen.
        server.state().lives.remove(server.state().live(5001));
        click(a.findViewById(R.id.iv_comment_edit_ok));
        waitUntil("the refusal", () -> "发送失败请重试".equals(lastToast()));
        assertTrue(a.findViewById(R.id.ll_comment_edit).isShown());
        assertEquals(comments, server.state().comments.size());
    }
}
