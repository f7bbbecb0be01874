/*
 * Robolectric tests for the signed-in user's collect list, opened from the mine tab. The list
 * pages by 10 and has an edit mode in which rows are selected and deleted after a confirm dialog.
 * Outside edit mode, tapping a row opens the article. The tests check the adapter data, the row
 * views and the stub server's collect marks and favor counts, plus the error and empty
 * placeholders that replace the rows.
 */
package com.wellelix.vmoiengs.ui.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.bean.MyCollectBean;
import com.wellelix.vmoiengs.ui.article.ArticleInfoActivity;
import com.wellelix.vmoiengs.ui.login.LoginManager;
import com.wellelix.vmoiengs.ui.main.MainActivity;
import com.wellelix.vmoiengs.ui.my.MineTestBase;

import org.junit.Test;

import java.util.List;

import stubserver.State;

public class CollectActivityTest extends MineTestBase {
    private CollectActivity screen;
    private RecyclerView list;

    private void open() {
        signIn();
        screen = open(mineTab(), R.id.tv_my_collect, CollectActivity.class);
        list = screen.findViewById(R.id.rv_collect);
        waitUntil("the first page", () -> !data().isEmpty());
    }

    /** The text of the view standing in for the rows (error or empty), if one is shown. */
    private String placeholder() {
        // A placeholder is taken to be the list's only child whose first child is a TextView, and
        // its text is returned. Otherwise the method returns null.
        View frame = list.getChildCount() == 1 ? list.getChildAt(0) : null;
        return frame instanceof ViewGroup && ((ViewGroup) frame).getChildAt(0) instanceof TextView
                ? ((TextView) ((ViewGroup) frame).getChildAt(0)).getText().toString() : null;
    }

    private List<MyCollectBean> data() {
        return ((CollectAdapter) list.getAdapter()).getData();
    }

    @Test
    public void pagedListThenSelectAndDeleteSeveral() {
        // Ten older collects after the seed's three (1004, 1003, 1002, newest first).
        for (long id = 1005; id < 1015; id++) server.state().collects.add(new State.Mark(ME, id, 1600000000000L - id));
        open();
        assertEquals(10, data().size());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // 10 rows come first, and scrolling to the end loads the remaining 3, for 13 in all.
        waitUntil("the second page", () -> data().size() == 13);
        assertEquals("海边日落航拍", text(row(list, 0), R.id.tv_collect_title));
        click(screen.findViewById(R.id.tv_collect_edit));
        assertEquals("取消", text(screen, R.id.tv_collect_edit));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fl_delete).getVisibility());
        // Rows 0 and 2 are the seed collects 1004 and 1002 in newest-first order, so row 1003
        // stays.
        click(row(list, 0, 0));
        click(row(list, 2, 0));
        assertTrue(row(list, 2, R.id.iv_collect_check).isSelected());
        // The favor count is read before the delete so the test can check the later drop of
        // exactly one.
        long favors = server.state().article(1004).favors;
        click(screen.findViewById(R.id.tv_collect_delete));
        click(inDialog(screen, "my_follow", R.id.tv_dialog_right));
        // Deleting two of the 13 leaves 11. Edit mode then ends, the button label resets and the
        // delete bar hides.
        waitUntil("the deletion", () -> data().size() == 11);
        assertEquals("删除成功", lastToast());
        assertEquals("十分钟做一碗葱油面", data().get(0).articleTitle);
        assertEquals("编辑", text(screen, R.id.tv_collect_edit));
        assertEquals(View.GONE, screen.findViewById(R.id.fl_delete).getVisibility());
        State st = server.state();
        assertNull(st.mark(st.collects, ME, 1004));
        assertNull(st.mark(st.collects, ME, 1002));
        assertEquals(favors - 1, st.article(1004).favors);
        // Only the marks of user ME are counted, since other users' collects are also in the
        // store.
        assertEquals(11, st.collects.stream().filter(m -> m.who == ME).count());
    }

    @Test
    public void deleteNeedsASelectionAndOutsideEditARowOpensTheArticle() {
        open();
        click(screen.findViewById(R.id.tv_collect_edit));
        click(screen.findViewById(R.id.tv_collect_delete));
        // With no row selected, delete opens no confirm dialog.
        assertNull(inDialog(screen, "my_follow", R.id.tv_dialog_right));
        // A second tap takes the row out of the selection again.
        click(row(list, 1, 0));
        click(row(list, 1, 0));
        assertFalse(data().get(1).isSelected);
        click(screen.findViewById(R.id.tv_collect_delete));
        assertNull(inDialog(screen, "my_follow", R.id.tv_dialog_right));
        click(screen.findViewById(R.id.tv_collect_edit));
        // Leaving edit mode hides the check views, and a row tap then opens its article instead of
        // selecting it.
        assertEquals(View.GONE, row(list, 1, R.id.iv_collect_check).getVisibility());
        click(row(list, 1, 0));
        ArticleInfoActivity article = startedFrom(screen, ArticleInfoActivity.class);
        assertEquals("1003", article.getIntent().getStringExtra("article_id"));
        // Nothing was deleted, so ME still has the seed's three collects.
        assertEquals(3, server.state().collects.stream().filter(m -> m.who == ME).count());
    }

    @Test
    public void aFailedFirstPageOffersARetryAndNothingCollectedShowsTheEmptyView() {
        String token = signIn().access_token;
        MainActivity main = mineTab();
        // MainActivity's token refresh answers first: it expects a login to refresh.
        waitUntil("the token refresh", () -> !token.equals(LoginManager.getLoginInfo().access_token));
        click(main.findViewById(R.id.tv_my_collect));
        // The session is gone by the time the list asks: the server refuses the page.
        LoginManager.setLoginInfo(null);
        screen = startedFrom(main, CollectActivity.class);
        list = screen.findViewById(R.id.rv_collect);
        waitUntil("the error view", () -> "网络不给力，点击重试".equals(placeholder()));
        // Signed in again as an account that collected nothing, the retry shows the empty view.
        signIn("13800000002", "654321");
        // The placeholder's text view is tapped to retry, now as an account with no collects, so
        // the empty placeholder replaces the error one.
        click(((ViewGroup) list.getChildAt(0)).getChildAt(0));
        waitUntil("the empty view", () -> "暂无内容".equals(placeholder()));
        assertTrue(data().isEmpty());
    }

    @Test
    public void cancellingEditModeClearsTheSelection() {
        open();
        View edit = screen.findViewById(R.id.tv_collect_edit);
        click(edit);
        click(row(list, 1, 0));
        // Turning edit mode off and on again must clear the earlier selection. Row 1 is then
        // selected fresh, and deleting it, which is 1003, leaves 2 of the 3 rows.
        click(edit);
        click(edit);
        assertFalse(row(list, 1, R.id.iv_collect_check).isSelected());
        click(row(list, 1, 0));
        click(screen.findViewById(R.id.tv_collect_delete));
        click(inDialog(screen, "my_follow", R.id.tv_dialog_right));
        waitUntil("the deletion", () -> data().size() == 2);
        assertNull(server.state().mark(server.state().collects, ME, 1003));
    }
}
