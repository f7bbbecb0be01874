/*
 * Robolectric tests of the My follows screen, opened from the Mine tab after the stub server is
 * seeded with extra followed authors. The tests page through the list, unfollow after confirming
 * in a dialog, follow again with one tap and open an author. They also check that a cancelled or
 * refused unfollow leaves both the row and the server relation unchanged. openWithExtraFollows
 * must run first, since it assigns screen and list, which data and the tests read.
 */
package com.wellelix.vmoiengs.ui.myfollow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.ui.author.AuthorActivity;
import com.wellelix.vmoiengs.ui.my.MineTestBase;

import org.junit.Test;

import java.util.List;

import stubserver.State;

public class MyFollowActivityTest extends MineTestBase {
    private MyFollowActivity screen;
    private RecyclerView list;

    /** Signs in, follows extra authors (older than the seed's three) and opens My follows from the Mine tab. */
    private void openWithExtraFollows(int extra) {
        signIn();
        State st = server.state();
        for (int i = 0; i < extra; i++) {
            State.User u = new State.User();
            // Ids count up from 40000, so each extra author gets its own id.
            u.mediaId = 40000 + i;
            u.uid = "u" + u.mediaId;
            u.name = "作者" + i;
            st.users.add(u);
            // Each extra follow is one millisecond older than the one before: i=0 gets
            // 1600000000000 and i=11 gets 1599999999989, so in newest-first order they come after
            // the seed's follows.
            st.follows.add(new State.Mark(ME, u.mediaId, 1600000000000L - i));
        }
        screen = open(mineTab(), R.id.tv_my_follow, MyFollowActivity.class);
        list = screen.findViewById(R.id.rv_follow);
        // The first page arrives asynchronously.
        waitUntil("the first page", () -> !data().isEmpty());
    }

    private List<com.wellelix.vmoiengs.bean.MyFollowBean> data() {
        return ((MyFollowAdapter) list.getAdapter()).getData();
    }

    @Test
    public void pagedUnfollowFollowAgainAndOpenAnAuthor() {
        openWithExtraFollows(12);
        // Three seeded follows plus twelve extra make 15; the first page holds 10 of them.
        assertEquals(10, data().size());
        // Scrolling to the last row requests the next page, which brings the remaining 5.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil("the second page", () -> data().size() == 15);
        // Newest first: 阿木 (10002), then 科技前沿 (20002), whom I follow one way.
        assertEquals("科技前沿", text(row(list, 1), R.id.tv_follow_name));
        click(row(list, 1, R.id.iv_follow_relation));
        click(inDialog(screen, "my_follow", R.id.tv_dialog_right));
        // After the unfollow the row's followRelation becomes 1, the same value the server now
        // holds for the pair.
        waitUntil("the unfollow", () -> data().get(1).followRelation == 1);
        assertEquals("取消关注成功", lastToast());
        assertEquals(1, server.state().relation(ME, 20002));
        // Not followed any more: one tap follows again, with no dialog.
        click(row(list, 1, R.id.iv_follow_relation));
        waitUntil("the follow", () -> data().get(1).followRelation == 0);
        assertEquals("关注成功", lastToast());
        assertEquals(0, server.state().relation(ME, 20002));
        // Id 0 taps the whole row, which opens the author.
        click(row(list, 1, 0));
        AuthorActivity author = startedFrom(screen, AuthorActivity.class);
        assertEquals(20002, author.getIntent().getLongExtra("author_id", 0));
    }

    @Test
    public void aCancelledOrRefusedUnfollowKeepsTheAuthor() {
        // No extra follows, so only the seed's three rows are listed.
        openWithExtraFollows(0);
        click(row(list, 1, R.id.iv_follow_relation));
        // The left button cancels, and the dialog closes without a request.
        click(inDialog(screen, "my_follow", R.id.tv_dialog_left));
        assertNull(inDialog(screen, "my_follow", R.id.tv_dialog_left));
        // The author is gone from the server: it refuses, and the row stays followed.
        server.state().users.remove(server.state().user(20002));
        click(row(list, 1, R.id.iv_follow_relation));
        click(inDialog(screen, "my_follow", R.id.tv_dialog_right));
        waitUntil("the refusal", () -> "取消关注失败".equals(lastToast()));
        // Both the row and the server still hold 0, the followed value.
        assertEquals(0, data().get(1).followRelation);
        assertEquals(0, server.state().relation(ME, 20002));
    }
}
