/*
 * Drives the my-videos screen against the stub server's state. Each test goes through open(),
 * which signs in, launches the screen and waits until at least five rows have loaded. The test
 * then taps rows, the edit toggle or the delete button, and checks both the rendered rows and the
 * articles the server stored. rows() reads the adapter's data list, and row() finds the view bound
 * to a position, so assertions can address items by index. The fixture holds five videos of its
 * own, articles 1101 to 1105.
 */
package com.wellelix.vmoiengs.ui.myvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.ui.publish.PublishTestBase;
import com.wellelix.vmoiengs.ui.publish.video.PublishActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import stubserver.State;

public class MyVideoActivityTest extends PublishTestBase {

    /**
     * Signs in first, then waits for five loaded rows, so callers can index rows 0 to 4 without
     * racing the first page load.
     */
    private MyVideoActivity open() {
        signIn();
        MyVideoActivity my = launch(MyVideoActivity.class);
        waitUntil("my videos", () -> rows(my) >= 5);
        return my;
    }

    /**
     * Counts the items in the adapter's data list, which grows as pages arrive, rather than the
     * child views that happen to be laid out.
     */
    private static int rows(MyVideoActivity my) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) my.findViewById(R.id.rv_my_video)).getAdapter()).getData().size();
    }

    private static View row(MyVideoActivity my, int i) {
        return row((RecyclerView) my.findViewById(R.id.rv_my_video), i);
    }

    /**
     * Seeds seven more articles owned by user 10001, with ids 5000 to 5006, times 1000 to 1006 and
     * titles ending in their index. The five fixture videos plus the first five seeded ones fill
     * the first page to 10. Scrolling to the end loads the last two, making 12. With newest-first
     * order, row 11 is the seeded article with index 0.
     */
    @Test
    public void listsMyVideosWithBadgesPageByPage() {
        for (int i = 0; i < 7; i++) {
            State.Article a = new State.Article();
            a.id = 5000 + i;
            a.by = 10001;
            a.title = "旧视频" + i;
            a.time = 1000 + i;
            server.state().articles.add(a);
        }
        MyVideoActivity my = open();
        assertEquals(10, rows(my));
        // Newest first: 1105 transcoding, 1104 rejected, 1103 in review, 1102 draft, 1101 published.
        List<String> badges = Arrays.asList("上传中", "审核不通过", "上传中", "草稿");
        // Rows 0 to 3 match the badge list in order; i % 2 == 1 makes rows 1 and 3 the only ones
        // among them with a visible edit icon.
        for (int i = 0; i < 4; i++) {
            assertEquals(badges.get(i), text(row(my, i), R.id.tv_my_video_state));
            // The edit icon hides while uploading (5) or transcoding (9).
            assertEquals(i % 2 == 1, row(my, i).findViewById(R.id.iv_my_video_edit).getVisibility() == View.VISIBLE);
        }
        // Only the transcoding row shows the transcoding hint. The published row at position 4
        // hides its badge as INVISIBLE, which keeps its space, not GONE.
        assertEquals(View.VISIBLE, row(my, 0).findViewById(R.id.tv_hind_transcoding).getVisibility());
        assertEquals(View.GONE, row(my, 1).findViewById(R.id.tv_hind_transcoding).getVisibility());
        assertEquals(View.INVISIBLE, row(my, 4).findViewById(R.id.tv_my_video_state).getVisibility());
        assertEquals("我的第一个视频", text(row(my, 4), R.id.tv_my_video_title));
        // A transcoding video does not open.
        click(row(my, 0));
        assertNull(shadowOf(my).getNextStartedActivity());

        RecyclerView list = my.findViewById(R.id.rv_my_video);
        // Scrolling to the last adapter position is what asks for the next page; the wait then
        // requires exactly 12 rows.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil("the second page", () -> rows(my) == 12);
        assertEquals("旧视频0", text(row(my, 11), R.id.tv_my_video_title));
    }

    /**
     * The edit button switches into pick mode, and its text changes to the cancel label. With
     * nothing picked, delete opens no dialog under the tag my_video. Rows 0 and 3 (1105
     * transcoding, 1102 draft) are then picked and the delete is confirmed. The list drops from
     * five rows to four and 1102's server status becomes 4, while 1105 keeps status 9, so only the
     * draft was deleted. The button then shows its edit label again.
     */
    @Test
    public void deletesThePickedVideo() {
        MyVideoActivity my = open();
        click(my.findViewById(R.id.tv_my_video_edit));
        assertEquals("取消", text(my.getWindow().getDecorView(), R.id.tv_my_video_edit));
        // Nothing picked: delete asks nothing.
        click(my.findViewById(R.id.tv_my_video_delete));
        assertNull(my.getSupportFragmentManager().findFragmentByTag("my_video"));
        click(row(my, 0));
        click(row(my, 3));
        assertTrue(row(my, 3).findViewById(R.id.iv_my_video_check).isSelected());
        click(my.findViewById(R.id.tv_my_video_delete));
        click(dialogView(my, "my_video").findViewById(R.id.tv_dialog_right));
        waitUntil("the delete", () -> rows(my) == 4);
        assertEquals("删除成功", lastToast());
        assertEquals(4, server.state().article(1102).status);
        assertEquals(9, server.state().article(1105).status);
        assertEquals("编辑", text(my.getWindow().getDecorView(), R.id.tv_my_video_edit));
    }

    /**
     * The edit icon on row 3, the draft 1102, opens the publish screen filled from the draft. 7/50
     * counts the seven characters of the draft title. An empty title blocks publishing with a
     * toast. After the title is restored, publishing finishes, and article 1102 gets the new
     * title, status 1 and tag 105 while keeping its task, video url and cover.
     */
    @Test
    public void reEditsADraftWithoutUploading() {
        MyVideoActivity my = open();
        click(row(my, 3).findViewById(R.id.iv_my_video_edit));
        PublishActivity publish = startedFrom(my, PublishActivity.class);
        assertEquals("草稿：海边散步", text(publish.getWindow().getDecorView(), R.id.et_publish_title));
        assertEquals("草稿：海边散步，欢迎观看。", text(publish.getWindow().getDecorView(), R.id.et_publish_des));
        assertEquals("#生活# ", text(publish.getWindow().getDecorView(), R.id.tv_publish_label));
        assertEquals("7/50", text(publish.getWindow().getDecorView(), R.id.tv_publish_title_num));

        ((EditText) publish.findViewById(R.id.et_publish_title)).setText("");
        click(publish.findViewById(R.id.tv_publish_publish));
        assertEquals("您还没有填写标题", lastToast());
        ((EditText) publish.findViewById(R.id.et_publish_title)).setText("海边散步");
        click(publish.findViewById(R.id.tv_publish_publish));
        waitUntil("the re-edit", publish::isFinishing);

        State.Article a = server.state().article(1102);
        assertEquals(Arrays.asList("海边散步", 1, Arrays.asList(105L), "task-1102", server.url() + "/media/video1102.mp4",
                        Arrays.asList(server.url() + "/media/cover5.png")),
                Arrays.asList(a.title, a.status, a.tags, a.task, a.url, a.covers));
        // Empty files and signatures stores show that re-editing reused the stored media instead
        // of uploading again.
        assertTrue(server.state().files.isEmpty() && server.state().signatures.isEmpty());
        assertEquals("海边散步", text(row(my, 3), R.id.tv_my_video_title));
        assertEquals("上传中", text(row(my, 3), R.id.tv_my_video_state));
    }
}
