/*
 * Tests the follows list opened by tapping the follow count on an author's page. followsOf
 * launches that page, waits for it, taps through and stores both the author activity and the list
 * in fields. relation and icon then read those fields, so followsOf must run first. The first test
 * unfollows and re-follows from the signed-in user's own list, checking the icon, the server's
 * stored relation and the count on the author page still behind it. The second seeds ten extra
 * follows for another user, then checks paging and that the signed-in user's own row ignores taps.
 */
package com.wellelix.vmoiengs.ui.follow;

import static com.wellelix.vmoiengs.ui.author.AuthorActivityTest.authorIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.wellelix.vmoiengs.AppTestBase;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.bean.FollowBean;
import com.wellelix.vmoiengs.ui.author.AuthorActivity;

import org.junit.Test;

import java.util.List;

import stubserver.State;

public class FollowActivityTest extends AppTestBase {
    private AuthorActivity author;
    private RecyclerView list;

    /** The author's page, then a tap on its follow count. */
    private List<FollowBean> followsOf(long authorId) {
        author = launch(AuthorActivity.class, authorIntent(authorId));
        waitUntil("the author", () -> text(author, R.id.tv_author_follow).length() > 0);
        click(author.findViewById(R.id.tv_author_follow));
        FollowActivity follow = startedFrom(author, FollowActivity.class);
        list = follow.findViewById(R.id.rv_follow);
        waitUntil("the follows", () -> list.getAdapter().getItemCount() > 0);
        return ((FollowAdapter) list.getAdapter()).getData();
    }

    /**
     * Finds the row by author id in the data, not by position, and fails with AssertionError when
     * that id is not listed.
     */
    private View relation(long authorId) {
        List<FollowBean> data = ((FollowAdapter) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).authorId == authorId) return row(list, i).findViewById(R.id.iv_follow_relation);
        }
        throw new AssertionError("no row for " + authorId);
    }

    private int icon(long authorId) {
        return shadowOf(((ImageView) relation(authorId)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void myFollowsUnfollowAndFollowAgainFromTheList() {
        signIn();
        assertEquals(3, followsOf(10001).size());
        assertEquals(View.GONE, author.findViewById(R.id.tv_author_relation).getVisibility());
        assertEquals("3", text(author, R.id.tv_author_follow));
        assertEquals(R.drawable.ic_follow_both, icon(20001));
        assertEquals(R.drawable.ic_follow_ed, icon(20002));
        click(relation(20002));
        waitUntil("the unfollow", () -> icon(20002) == R.drawable.ic_follow_ing);
        assertEquals("取消关注成功", lastToast());
        assertEquals(1, server.state().relation(10001, 20002));
        // My author page behind hears of it.
        assertEquals("2", text(author, R.id.tv_author_follow));
        click(relation(20002));
        waitUntil("the follow", () -> icon(20002) == R.drawable.ic_follow_ed);
        assertEquals(0, server.state().relation(10001, 20002));
        assertEquals("3", text(author, R.id.tv_author_follow));
        // A row opens that author.
        click((View) relation(20002).getParent());
        // The list's context is the FollowActivity, whose shadow records the started intent.
        assertEquals(20002, shadowOf((android.app.Activity) list.getContext()).getNextStartedActivity().getLongExtra("author_id", 0));
    }

    @Test
    public void someoneElsesFollowsPagedAndMyOwnRowTakesNoTap() {
        State st = server.state();
        // Ten new users, media ids 40000 to 40009, each get a mark from 10002 with distinct times;
        // they are added before signing in, so the first request already sees them.
        for (int i = 0; i < 10; i++) {
            State.User u = new State.User();
            u.mediaId = 40000 + i;
            u.uid = "u" + u.mediaId;
            u.name = "新用户" + i;
            st.users.add(u);
            st.follows.add(new State.Mark(10002, u.mediaId, 1600000000000L + i));
        }
        signIn();
        List<FollowBean> data = followsOf(10002);
        // The first page holds 10 rows; bringing the last row into view asks for the next page,
        // which ends at 12.
        assertEquals(10, data.size());
        row(list, list.getAdapter().getItemCount() - 1);
        waitUntil("page 2", () -> data.size() == 12);
        assertEquals(R.drawable.shape_empty, icon(10001));
        click(relation(10001));
        // The follow count is unchanged after tapping the own row, so the tap changed nothing on
        // the server.
        assertEquals(17, st.follows.size());
        // Nor did the tap start any activity.
        assertNull(shadowOf((android.app.Activity) list.getContext()).getNextStartedActivity());
    }
}
