/*
 * Tests the fans list reached from an author's page against the stub server. The test signs in,
 * opens author 20001, taps its fan count and waits for the list to load. The helpers find a fan's
 * row by author id in the adapter's data, scroll it into view and read which drawable resource its
 * relation icon was built from. Assertions then compare what the row shows with the relation the
 * server stored. Unfollowing asks first in a dialog tagged my_follow and following back does not,
 * while the signed-in user's own row shows an empty shape and opens nothing.
 */
package com.wellelix.vmoiengs.ui.fans;

import static com.wellelix.vmoiengs.ui.author.AuthorActivityTest.authorIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.wellelix.vmoiengs.AppTestBase;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.bean.FansBean;
import com.wellelix.vmoiengs.ui.author.AuthorActivity;

import org.junit.Test;

import java.util.List;

public class FansActivityTest extends AppTestBase {
    /**
     * Set by the test before any helper runs, since relation, icon and answer all read it; calling
     * them earlier throws NullPointerException.
     */
    private FansActivity fans;

    /**
     * Searches the adapter's data rather than the views, so rows off screen are found too, then
     * scrolls that position in through row; an id not in the data fails with AssertionError
     * instead of returning null.
     */
    private View relation(long authorId) {
        RecyclerView list = fans.findViewById(R.id.rv_fans);
        List<FansBean> data = ((FansAdapter) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).authorId == authorId) return row(list, i).findViewById(R.id.iv_fans_relation);
        }
        throw new AssertionError("no row for " + authorId);
    }

    /**
     * Compares icons by resource id, e.g. R.drawable.ic_follow_both, read from the Robolectric
     * shadow of the drawable.
     */
    private int icon(long authorId) {
        return shadowOf(((ImageView) relation(authorId)).getDrawable()).getCreatedFromResId();
    }

    /** Answers the "unfollow?" question with the left (cancel) or right (confirm) button. */
    private void answer(int button) {
        Fragment dialog = fans.getSupportFragmentManager().findFragmentByTag("my_follow");
        // Checking the title first makes a dialog for the wrong fan fail here, before any button
        // is pressed.
        assertEquals("确定不再关注 “阿木” 吗？", text(dialog.getView(), R.id.tv_dialog_title));
        click(dialog.getView().findViewById(button));
    }

    @Test
    public void unfollowAFanAfterConfirmingAndFollowBack() {
        signIn();
        AuthorActivity author = launch(AuthorActivity.class, authorIntent(20001));
        waitUntil("the author", () -> text(author, R.id.tv_author_fans).length() > 0);
        click(author.findViewById(R.id.tv_author_fans));
        fans = startedFrom(author, FansActivity.class);
        RecyclerView list = fans.findViewById(R.id.rv_fans);
        waitUntil("the fans", () -> list.getAdapter().getItemCount() > 0);
        assertEquals(2, ((FansAdapter) list.getAdapter()).getData().size());
        assertEquals(R.drawable.ic_follow_both, icon(10002));
        // Unfollowing asks first; cancelling sends nothing.
        click(relation(10002));
        answer(R.id.tv_dialog_left);
        // The stored relation is still 2 after the cancel, so no request reached the server.
        assertEquals(2, server.state().relation(10001, 10002));
        click(relation(10002));
        answer(R.id.tv_dialog_right);
        // The icon changes only once the server answers, so the test polls rather than asserting
        // at once.
        waitUntil("the unfollow", () -> icon(10002) == R.drawable.ic_follow_ing);
        assertEquals("取消关注成功", lastToast());
        assertEquals(1, server.state().relation(10001, 10002));
        // Following back needs no question.
        click(relation(10002));
        waitUntil("the follow", () -> icon(10002) == R.drawable.ic_follow_both);
        assertEquals(2, server.state().relation(10001, 10002));
        // My own row takes no tap.
        assertEquals(R.drawable.shape_empty, icon(10001));
        click(relation(10001));
        // No dialog with the my_follow tag exists, which shows the tap on the own row was ignored.
        assertNull(fans.getSupportFragmentManager().findFragmentByTag("my_follow"));
    }
}
