/*
 * Robolectric tests of the message centre against the stub server. Each test signs in, opens
 * MsgActivity either from the Mine tab or with an intent carrying all three badge flags, then taps
 * a row to show one of three dialog-fragment pages: system notices, comments or likes. It then
 * checks that page's list, the badges, what the server state recorded and which screen a tap
 * starts. The open and page helpers share the screen field, so a launch must assign it before page
 * is called.
 */
package com.wellelix.vmoiengs.ui.msg;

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

import com.blankj.utilcode.util.SPUtils;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.bean.TopicBean;
import com.wellelix.vmoiengs.ui.article.ArticleInfoActivity;
import com.wellelix.vmoiengs.ui.liveinfo.LiveInfoActivity;
import com.wellelix.vmoiengs.ui.main.MainActivity;
import com.wellelix.vmoiengs.ui.my.MineTestBase;
import com.wellelix.vmoiengs.ui.topicinfo.TopicInfoActivity;
import com.wellelix.vmoiengs.utils.GsonUtils;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import stubserver.State;

public class MsgActivityTest extends MineTestBase {
    /**
     * The activity under test; page and the assertions read it, so it is replaced whenever the
     * activity is relaunched or recreated.
     */
    private MsgActivity screen;

    /** Signs in and opens the message centre the way the Mine tab does, with every badge lit. */
    private MsgActivity open() {
        signIn();
        // All three flags are true here, matching what the Mine tab sends when notices, comments
        // and likes are all new for the seed account.
        Intent intent = new Intent().putExtra(MsgActivity.SYS_MSG_FLAG, true)
                .putExtra(MsgActivity.COMMENT_MSG_FLAG, true).putExtra(MsgActivity.LIKE_MSG_FLAG, true);
        return screen = launch(MsgActivity.class, intent);
    }

    /** Taps a row of the message centre and returns the list of the page it shows under tag. */
    private RecyclerView page(int entry, String tag, int listId) {
        click(screen.findViewById(entry));
        // The page is a dialog fragment registered under tag, and inDialog looks its list up by id
        // inside that fragment's view.
        RecyclerView list = (RecyclerView) inDialog(screen, tag, listId);
        // More than one item is required; every page checked here holds at least three rows, so a
        // partial load does not pass.
        waitUntil("the " + tag + " list", () -> list.getAdapter().getItemCount() > 1);
        return list;
    }

    @Test
    public void systemNoticesFromTheMineTabStoreTheReadTime() {
        signIn();
        MainActivity main = mineTab();
        // The Mine tab lights its red dot and message entry asynchronously, so both are awaited
        // before tapping.
        waitUntil("the red dot", () -> main.findViewById(R.id.iv_main_mine_red).getVisibility() == View.VISIBLE);
        waitUntil("the badges", () -> main.findViewById(R.id.tv_my_msg).isSelected());
        // The Mine tab's own notice check answers before the notices are read.
        settle();
        // Opening through the tab means the badge flags come from the tab's own check, not from a
        // hand-built intent.
        screen = open(main, R.id.tv_my_msg, MsgActivity.class);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_msg_tip_system).getVisibility());
        // The time is taken just before the tap, so the stored read time can only fall inside the
        // range if opening the page wrote it.
        long before = System.currentTimeMillis();
        RecyclerView list = page(R.id.ll_msg_system, "msg_system", R.id.rv_msg_system);
        // The read time lives in the SPUtils file "last_time" under the same key; the default 0
        // would fail the range check below.
        long readAt = SPUtils.getInstance("last_time").getLong("last_time", 0);
        assertTrue(readAt >= before && readAt <= System.currentTimeMillis());
        // Newest first: the red-packet notice (type 5), then the two review notices (type 1).
        assertEquals(5, ((com.wellelix.vmoiengs.ui.msg.system.MsgSysAdapter) list.getAdapter()).getData().size());
        // Id 0 makes row return the row view itself.
        View first = row(list, 0, 0);
        assertEquals("红包通知", text(first, R.id.tv_msg_sys_title));
        assertEquals("钱包助手", text(first, R.id.tv_msg_sys_name));
        assertEquals("内容审核通知", text(row(list, 1, 0), R.id.tv_msg_sys_title));
        // Reading the notices clears both this screen's system badge and the red dot on the
        // MainActivity still alive underneath.
        assertEquals(View.GONE, screen.findViewById(R.id.iv_msg_tip_system).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_main_mine_red).getVisibility());
        // The comment and like badges stay until their pages are opened.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_msg_tip_comment).getVisibility());
        assertTrue(main.findViewById(R.id.tv_my_msg).isSelected());
    }

    @Test
    public void commentsOnMineClearTheirBadgeAndTakeAReply() {
        open();
        RecyclerView list = page(R.id.ll_msg_comment, "msg_comment", R.id.rv_msg_comment);
        // The badge is cleared asynchronously, after the page has loaded.
        waitUntil("the badge cleared", () -> screen.findViewById(R.id.iv_msg_tip_comment).getVisibility() == View.GONE);
        // A positive commentSeen shows that the server stored a seen time for ME.
        assertTrue(server.state().user(ME).commentSeen > 0);
        // Newest first: 阿木's reply to my comment on 1001, a comment on my post 1302, two on my video 1101.
        View reply = row(list, 0, 0);
        // In a reply row, content_1 holds the reply text and content_2 holds my comment it
        // answers.
        assertEquals("回复了我", text(reply, R.id.tv_msg_comment_tag));
        assertEquals("同感", text(reply, R.id.tv_msg_comment_content_1));
        assertEquals("夜景太美了", text(reply, R.id.tv_msg_comment_content_2));
        assertEquals("评论了我的视频", text(row(list, 2, 0), R.id.tv_msg_comment_tag));
        assertEquals("我的第一个视频", text(row(list, 2, 0), R.id.tv_msg_comment_article_title));
        // The video duration is shown as minutes followed by ' and seconds followed by ''.
        assertEquals("2'14''", text(row(list, 2, 0), R.id.tv_msg_comment_article_video_time));
        click(row(list, 2, R.id.ll_msg_comment_article));
        // The article id travels as a string extra, not a number.
        assertEquals("1101", startedFrom(screen, ArticleInfoActivity.class).getIntent().getStringExtra("article_id"));
        click(row(list, 0, R.id.tv_msg_comment_name_1));
        // Tapping the commenter's name passes their id as a long author_id.
        assertEquals(10002, shadowOf(screen).getNextStartedActivity().getLongExtra("author_id", 0));
        click(row(list, 0, R.id.iv_msg_comment_reply));
        EditText box = (EditText) inDialog(screen, "comment_reply", R.id.et_msg_reply);
        // The hint names the person being replied to.
        assertEquals("回复阿木", box.getHint().toString());
        box.setText("谢谢");
        click(inDialog(screen, "comment_reply", R.id.tv_msg_reply_send));
        // The dialog closing, so that inDialog finds nothing, is the sign that the reply was
        // accepted.
        waitUntil("the reply sent", () -> inDialog(screen, "comment_reply", R.id.et_msg_reply) == null);
        // The reply just sent is the last entry of the server's comment list.
        State.Comment sent = server.state().comments.get(server.state().comments.size() - 1);
        assertEquals("谢谢", sent.content);
        // The reply hangs under comment 7004 and belongs to article 1001, the article of row 0.
        assertEquals(7004, sent.parent);
        assertEquals(1001, sent.iid);
        assertEquals(ME, sent.by);
    }

    @Test
    public void anEmptyReplyIsRefusedAndAFailedOneCanBeSentAgain() {
        open();
        RecyclerView list = page(R.id.ll_msg_comment, "msg_comment", R.id.rv_msg_comment);
        // Row 2 is a comment on video 1101, which is removed below so the server refuses.
        click(row(list, 2, R.id.iv_msg_comment_reply));
        View send = inDialog(screen, "comment_reply", R.id.tv_msg_reply_send);
        // The count is taken before both sends, so the final check covers both the empty and the
        // refused reply.
        int comments = server.state().comments.size();
        click(send);
        // The empty reply is refused locally and at once, with no waiting on the server.
        assertEquals("回复内容不能为空", lastToast());
        // The video was taken down meanwhile: the server refuses, the text stays for another try.
        server.state().articles.remove(server.state().article(1101));
        ((EditText) inDialog(screen, "comment_reply", R.id.et_msg_reply)).setText("加油");
        click(send);
        waitUntil("the refusal", () -> "发送失败请重试".equals(lastToast()));
        // The send button becomes clickable again after the failure, so the same text can be
        // resent.
        assertTrue(send.isClickable());
        assertEquals("加油", ((EditText) inDialog(screen, "comment_reply", R.id.et_msg_reply)).getText().toString());
        assertEquals(comments, server.state().comments.size());
    }

    @Test
    public void likesOnMineClearTheirBadgeAndOpenWhatWasLiked() {
        open();
        RecyclerView list = page(R.id.ll_msg_like, "msg_like", R.id.rv_msg_like);
        waitUntil("the badge cleared", () -> screen.findViewById(R.id.iv_msg_tip_like).getVisibility() == View.GONE);
        // A positive upSeen shows the server stored when the likes were seen.
        assertTrue(server.state().user(ME).upSeen > 0);
        // Newest first: 阿木 liked my comment, 城市快讯 my topic post, 阿木 my video.
        assertEquals("赞了我的评论", text(row(list, 0, 0), R.id.tv_msg_like_tag));
        assertEquals("夜景太美了", text(row(list, 0, 0), R.id.tv_msg_like_content_2));
        assertEquals("#早餐打卡#", text(row(list, 1, 0), R.id.tv_msg_like_img_txt_title));
        assertEquals("赞了我的视频", text(row(list, 2, 0), R.id.tv_msg_like_tag));
        click(row(list, 2, R.id.ll_msg_like_article));
        assertEquals("1101", startedFrom(screen, ArticleInfoActivity.class).getIntent().getStringExtra("article_id"));
        click(row(list, 0, R.id.ll_msg_like_comment));
        // A liked comment opens its article 1001 directly, with the id as a string.
        assertEquals("1001", shadowOf(screen).getNextStartedActivity().getStringExtra("article_id"));
        // A topic post opens its topic once the topic's details have arrived.
        click(row(list, 1, R.id.ll_msg_like_img_txt));
        // The topic screen starts only after a server round trip, so the test waits for it to be
        // queued.
        waitUntil("the topic", () -> shadowOf(screen).peekNextStartedActivity() != null);
        TopicInfoActivity topic = startedFrom(screen, TopicInfoActivity.class);
        // The topic arrives as JSON in topic_info and is parsed back with GsonUtils to check its
        // id.
        assertEquals(201, GsonUtils.parse(topic.getIntent().getStringExtra("topic_info"), TopicBean.class).topicId);
        // The tap started no second screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(topic.isFinishing());
    }

    @Test
    public void aLikeOnMyLiveRoomCommentOpensThatRoom() {
        // A comment 9101 by ME on live room 5001, timestamped now so that its like becomes the
        // newest row.
        addComment(9101, 5001, ME, System.currentTimeMillis(), "主播好");
        // User 10002 likes comment 9101 through the server's commentUps marks.
        server.state().setMark(server.state().commentUps, 10002, 9101, true);
        open();
        RecyclerView list = page(R.id.ll_msg_like, "msg_like", R.id.rv_msg_like);
        assertEquals("主播好", text(row(list, 0, 0), R.id.tv_msg_like_content_2));
        click(row(list, 0, R.id.ll_msg_like_comment));
        Intent next = shadowOf(screen).getNextStartedActivity();
        // A liked comment in a live room opens LiveInfoActivity rather than the article screen,
        // with the room id as a string.
        assertEquals(LiveInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5001", next.getStringExtra(LiveInfoActivity.LIVE_ID));
    }

    @Test
    public void anOpenReplyDialogClosesWhenTheScreenIsRecreated() {
        signIn();
        // A controller is kept so the activity can be recreated; the intent carries no badge
        // flags.
        ActivityController<MsgActivity> controller = launchController(MsgActivity.class, new Intent());
        screen = controller.get();
        RecyclerView list = page(R.id.ll_msg_comment, "msg_comment", R.id.rv_msg_comment);
        click(row(list, 0, R.id.iv_msg_comment_reply));
        assertNotNull(inDialog(screen, "comment_reply", R.id.et_msg_reply));
        // Recreation yields a new activity instance, so screen must be replaced before page and
        // inDialog look inside it.
        screen = controller.recreate().get();
        // Idling lets the recreated activity finish restoring its fragments before the check.
        idle();
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("comment_reply"));
        // The comments page still opens and loads in the new instance.
        RecyclerView again = page(R.id.ll_msg_comment, "msg_comment", R.id.rv_msg_comment);
        assertEquals("回复了我", text(row(again, 0, 0), R.id.tv_msg_comment_tag));
    }
}
