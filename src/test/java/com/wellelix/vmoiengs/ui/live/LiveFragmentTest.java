package com.wellelix.vmoiengs.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellelix.vmoiengs.AppTestBase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.bean.LiveContentBean;
import com.wellelix.vmoiengs.ui.author.AuthorActivity;
import com.wellelix.vmoiengs.ui.liveinfo.LiveInfoActivity;
import com.wellelix.vmoiengs.ui.main.MainActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import stubserver.State;

public class LiveFragmentTest extends AppTestBase {
    private MainActivity main;
    private RecyclerView rv;

    /** Starts the app's main screen and switches to its second tab, as a user does. */
    private void openLiveTab() {
        main = launch(MainActivity.class);
        click(main.findViewById(R.id.tv_main_live));
        rv = main.findViewById(R.id.rv_live);
        assertTrue(rv.isShown());
    }

    /** What row i shows: "big:title:state:count", "small:title:length" or "title:text". */
    private String row(int i) {
        View v = row(rv, i);
        if (v.findViewById(R.id.tv_live_title) != null) {
            TextView state = v.findViewById(R.id.tv_live_type), count = v.findViewById(R.id.tv_live_join_num);
            return "big:" + text(v, R.id.tv_live_title) + ":" + (state.isShown() ? state.getText() : "")
                    + ":" + (count.isShown() ? count.getText() : "");
        }
        if (v.findViewById(R.id.tv_live_small_title) != null) {
            return "small:" + text(v, R.id.tv_live_small_title) + ":" + text(v, R.id.tv_live_small_video_time);
        }
        return "title:" + ((TextView) v).getText();
    }

    private static State.Live addLive(long id, long begin, boolean top) {
        State.Live l = new State.Live();
        l.id = id;
        l.by = 20004;
        l.begin = begin;
        l.status = 6;
        l.top = top;
        l.title = "直播" + id;
        server.state().lives.add(l);
        return l;
    }

    @Test
    public void liveTabListsPinnedBigOthersSmallAndPagesByCursor() {
        // 8 older rooms make 12 unpinned ones: 10 on the first page, 2 on the next.
        for (int i = 1; i <= 8; i++) addLive(6000 + i, 1716000000000L - i * 1000, false);
        openLiveTab();
        waitUntil("the first page", () -> rv.getAdapter().getItemCount() >= 13);
        assertEquals("big:夜市现场直播:直播中:1234人参与", row(0));
        assertEquals("big:明晚八点新品发布会::未开始", row(1));
        assertEquals("title:往期直播", row(2));
        assertEquals("small:深夜食堂开播:0'00''", row(3));
        assertEquals("small:厨房直播：暂停中:0'00''", row(4));
        assertEquals("small:回放：雪山日出:60'00''", row(6));
        assertEquals("small:直播6001:0'00''", row(7));

        // Scrolling to the end asks for the next page with the cursors of the last row.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        waitUntil("the second page", () -> rows().size() == 14);
        assertEquals("small:直播6007:0'00''", row(13));
        assertEquals("small:直播6008:0'00''", row(14));
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        waitUntil("the end of the list", () -> rv.findViewById(R.id.ll_load_more_end_view) != null
                && rv.findViewById(R.id.ll_load_more_end_view).isShown());
        assertEquals(14, rows().size());

        // A pull-down starts again from the first page and shows a room added meanwhile.
        addLive(6100, 1800000000000L, true);
        ((SmartRefreshLayout) main.findViewById(R.id.rl_live)).autoRefresh();
        waitUntil("the refreshed page", () -> rows().size() == 13 && rows().get(2).equals("直播6100"));
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        waitUntil("the second page again", () -> rows().size() == 15);

        // A big card and a small one open the room with its id; the avatar opens the author.
        rv.scrollToPosition(0);
        idle();
        click(rv.findViewHolderForAdapterPosition(0).itemView);
        Intent room = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveInfoActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("5001", room.getStringExtra("live_id"));
        click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_avatar));
        Intent author = shadowOf(main).getNextStartedActivity();
        assertEquals(AuthorActivity.class.getName(), author.getComponent().getClassName());
        assertEquals(20001L, author.getLongExtra("author_id", 0));
        assertEquals("small:深夜食堂开播:0'00''", row(4));
        click(rv.findViewHolderForAdapterPosition(4).itemView);
        assertEquals("5006", shadowOf(main).getNextStartedActivity().getStringExtra("live_id"));
    }

    @Test
    public void emptyOrFailedListShowsPlaceholderAndRetryReloads() {
        List<State.Live> seeded = new ArrayList<>(server.state().lives);
        server.state().lives.clear();
        openLiveTab();
        waitUntil("the empty view", () -> find(rv, "暂无内容") != null);

        // A room whose author is gone makes the server fail; the list offers a retry.
        addLive(6200, 1800000000000L, false).by = 99999;
        ((SmartRefreshLayout) main.findViewById(R.id.rl_live)).autoRefresh();
        waitUntil("the error view", () -> find(rv, "网络不给力，点击重试") != null);

        // Without pinned rooms the first small card still gets the title row above it.
        server.state().lives.clear();
        seeded.stream().filter(l -> !l.top).forEach(server.state().lives::add);
        click(find(rv, "网络不给力，点击重试"));
        waitUntil("the reloaded list", () -> rows().size() == 4);
        assertEquals("title:往期直播", row(0));
        assertEquals("small:深夜食堂开播:0'00''", row(1));
    }

    /** The shown text view under root with this text, or null. */
    static TextView find(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The titles of the rooms listed, title rows left out. */
    private List<String> rows() {
        List<String> titles = new ArrayList<>();
        for (LiveContentBean bean : ((LiveContentAdapter) rv.getAdapter()).getData()) {
            if (bean.liveTitle != null) titles.add(bean.liveTitle);
        }
        return titles;
    }
}
