/*
 * Covers the video publish screen from each way in. It can be reached from my videos through the
 * join chooser, or from a topic through the recorder. fromCover() launches it directly with the
 * extras the cover screen passes. The tests check title and tag validation, the upload progress
 * dialog, and the article and files the server stores. They also check the back dialog's draft
 * choices and the length limits. Further cases are failure when signed out, when the video file is
 * gone, when the cover screen gets no frames and when the signature request fails.
 */
package com.wellelix.vmoiengs.ui.publish.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.liteav.demo.ugccommon.TCVideoJoinChooseActivity;
import com.tencent.liteav.demo.videorecord.TCVideoRecordActivity;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.bean.TopicBean;
import com.wellelix.vmoiengs.ui.login.LoginActivity;
import com.wellelix.vmoiengs.ui.main.MainActivity;
import com.wellelix.vmoiengs.ui.my.MyInfoManager;
import com.wellelix.vmoiengs.ui.myvideo.MyVideoActivity;
import com.wellelix.vmoiengs.ui.publish.PublishTestBase;
import com.wellelix.vmoiengs.ui.publish.cover.CoverSelectorActivity;
import com.wellelix.vmoiengs.ui.topicinfo.TopicInfoActivity;
import com.wellelix.vmoiengs.utils.GsonUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

import stubserver.State;

public class PublishActivityTest extends PublishTestBase {

    private static State.Article newest() {
        return server.state().articles.get(server.state().articles.size() - 1);
    }

    private static void type(PublishActivity publish, String title, String describe) {
        ((EditText) publish.findViewById(R.id.et_publish_title)).setText(title);
        ((EditText) publish.findViewById(R.id.et_publish_des)).setText(describe);
    }

    /** PublishActivity as CoverSelectorActivity opens it. */
    private PublishActivity fromCover(File video) {
        // Describes a 10 s, 720x1280 video with an empty cover path, matching the metadata video()
        // registers, so no retriever call is needed to fill the form.
        Intent intent = new Intent().putExtra("type", 2).putExtra("path", video.getPath())
                .putExtra("duration", 10000L).putExtra("width", 720).putExtra("height", 1280).putExtra("coverpath", "");
        return launch(PublishActivity.class, intent);
    }

    /**
     * MainActivity is launched first so the test can later check that its Mine tab gets selected.
     * tv_select_2 in the selector opens the join chooser, from which pickVideoAndCover reaches the
     * publish screen. A first publish without a title only toasts; tag 0 then shows as its hashtag
     * label.
     */
    @Test
    public void publishesLocalVideoFromMyVideos() throws Exception {
        signIn();
        MainActivity main = launch(MainActivity.class);
        MyVideoActivity my = launch(MyVideoActivity.class);
        click(my.findViewById(R.id.tv_update_video));
        click(dialogView(my, "selector_record").findViewById(R.id.tv_select_2));
        PublishActivity publish = pickVideoAndCover(startedFrom(my, TCVideoJoinChooseActivity.class), video("clip.mp4"));

        click(publish.findViewById(R.id.tv_publish_publish));
        assertEquals("您还没有填写标题", lastToast());
        chooseTag(publish, 0);
        assertEquals("#搞笑# ", text(publish, R.id.tv_publish_label));
        type(publish, "新视频", "第一次上传");
        // The one-element array lets the anonymous callback write a value back, and -1 means no
        // ProgressBar was seen. The callback scans only the direct children of each destroyed
        // fragment's root view, and the last one found wins.
        int[] progress = {-1};
        publish.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
                ViewGroup dialog = (ViewGroup) f.getView();
                for (int i = 0; i < dialog.getChildCount(); i++) {
                    if (dialog.getChildAt(i) instanceof ProgressBar) progress[0] = ((ProgressBar) dialog.getChildAt(i)).getProgress();
                }
            }
        }, false);
        click(publish.findViewById(R.id.tv_publish_publish));
        waitUntil("the publish", () -> publish.getSupportFragmentManager().findFragmentByTag("publish") != null);
        // The upload's progress dialog reached 100 % before it closed.
        assertEquals(100, progress[0]);

        State.Article a = newest();
        // Length 10 is the 10000 ms duration in seconds; 720 and 1280 are the registered width and
        // height, and 101 is the tag at index 0.
        assertEquals(Arrays.asList("新视频", "第一次上传", 1, 10L, 720, 1280, Arrays.asList(101L)),
                Arrays.asList(a.title, a.summary, a.status, a.length, a.width, a.height, a.tags));
        // 40000 is the byte count video() writes, so the whole video was uploaded, and the cover's
        // path is stored too.
        assertEquals(40000, server.state().files.get(a.url.substring(server.url().length())).length);
        assertTrue(server.state().files.containsKey(a.covers.get(0).substring(server.url().length())));

        // Confirming the success dialog finishes the old my-videos screen, selects Mine on the
        // main screen and opens a fresh list. That list holds six rows, the fixture's five plus
        // the new video, with the new one on top.
        click(dialogView(publish, "publish").findViewById(R.id.tv_dialog_middle));
        assertTrue(my.isFinishing());
        assertTrue(main.findViewById(R.id.tv_main_mine).isSelected());
        MyVideoActivity again = startedFrom(publish, MyVideoActivity.class);
        RecyclerView list = again.findViewById(R.id.rv_my_video);
        waitUntil("my videos", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 6);
        assertEquals("新视频", text(row(list, 0), R.id.tv_my_video_title));
    }

    @Test
    public void recordsForATopicAndTellsTheTopic() throws Exception {
        signIn();
        // The topic is built from JSON and passed back as a JSON string extra, which is the form
        // TopicInfoActivity.TOPIC_INFO takes here.
        TopicBean topic = GsonUtils.parse("{\"id\":202,\"topic_name\":\"我的旅行日记\",\"ext\":\"{}\"}", TopicBean.class);
        TopicInfoActivity info = launch(TopicInfoActivity.class,
                new Intent().putExtra(TopicInfoActivity.TOPIC_INFO, GsonUtils.parseString(topic)));
        click(info.findViewById(R.id.tv_topic_join));
        click(dialogView(info, "selector_record").findViewById(R.id.tv_select_3_2));
        // Without the storage permission the tap only asks for it.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(info).getNextStartedActivity().getAction());
        // Granting storage in the shadow application lets the second tap open the recorder instead
        // of the permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(info.findViewById(R.id.tv_topic_join));
        click(dialogView(info, "selector_record").findViewById(R.id.tv_select_3_2));
        PublishActivity publish = pickVideoAndCover(startedFrom(info, TCVideoRecordActivity.class), video("rec.mp4"));

        type(publish, "拉萨", "");
        click(publish.findViewById(R.id.tv_publish_publish));
        // A title with no tag is refused; with tag index 2 the article gets tag 103 followed by
        // the topic's 202.
        assertEquals("您还没有选择标签", lastToast());
        chooseTag(publish, 2);
        click(publish.findViewById(R.id.tv_publish_publish));
        waitUntil("the publish", publish::isFinishing);
        assertEquals(Arrays.asList(103L, 202L), newest().tags);
        // The topic_publish dialog is only looked for after moving the clock on 2000 ms.
        advance(2000);
        assertNotNull(dialogView(info, "topic_publish"));
    }

    /**
     * In the first pass, back then cancel keeps the screen, and back then abandon closes it. The
     * article count taken after that is the baseline. In the second pass, the cancel button opens
     * the same back dialog. Save then adds exactly one article, with the typed title and status 3.
     */
    @Test
    public void backDialogAbandonsOrSavesADraft() throws Exception {
        signIn();
        File video = video("draft.mp4");
        PublishActivity publish = fromCover(video);
        publish.onBackPressed();
        click(dialogView(publish, "publish_back").findViewById(R.id.tv_cancel));
        assertFalse(publish.isFinishing());
        publish.onBackPressed();
        click(dialogView(publish, "publish_back").findViewById(R.id.tv_abandon));
        assertTrue(publish.isFinishing());
        int articles = server.state().articles.size();

        PublishActivity again = fromCover(video);
        type(again, "草稿", "");
        click(again.findViewById(R.id.tv_publish_cancel));
        click(dialogView(again, "publish_back").findViewById(R.id.tv_save));
        waitUntil("the draft", again::isFinishing);
        assertEquals(articles + 1, server.state().articles.size());
        assertEquals(Arrays.asList("草稿", 3), Arrays.asList(newest().title, newest().status));
    }

    @Test
    public void limitsTextAndFailsWithoutLoginOrVideo() throws Exception {
        signIn();
        File video = video("gone.mp4");
        PublishActivity publish = fromCover(video);
        // 250 characters overflow both fields; the counters show the title capped at 50 and the
        // description at 200.
        char[] longText = new char[250];
        Arrays.fill(longText, '字');
        type(publish, new String(longText), new String(longText));
        assertEquals("50/50", text(publish, R.id.tv_publish_title_num));
        assertEquals("200/200", text(publish, R.id.tv_publish_des_num));
        chooseTag(publish, 0);

        // With my info cleared, publish opens login before any request, so no signature is asked
        // for.
        MyInfoManager.setMyInfo(null);
        click(publish.findViewById(R.id.tv_publish_publish));
        startedFrom(publish, LoginActivity.class);
        assertTrue(server.state().signatures.isEmpty());

        signIn();
        // Once signed in again, the deleted video makes the upload fail after one signature
        // request, and no article is created.
        video.delete();
        int articles = server.state().articles.size();
        click(publish.findViewById(R.id.tv_publish_publish));
        waitUntil("the failure", () -> "发布失败请重试".equals(lastToast()));
        assertEquals(1, server.state().signatures.size());
        assertEquals(articles, server.state().articles.size());
    }

    @Test
    public void aVideoWithNoFramesLeavesTheCoverScreenUpAndEmpty() {
        // video() never registered this path, so the retriever has no frames for it. The test
        // waits for the loading dialog to close, then checks the cover screen stays open with no
        // frames.
        File missing = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.mp4");
        CoverSelectorActivity cover = launch(CoverSelectorActivity.class, new Intent().putExtra("type", 2)
                .putExtra("path", missing.getPath()).putExtra("duration", 10000L).putExtra("width", 720).putExtra("height", 1280));
        waitUntil("the frames", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(cover.isFinishing());
        assertEquals(0, ((RecyclerView) cover.findViewById(R.id.rv_cover_horizontal)).getAdapter().getItemCount());
    }

    @Test
    public void aFailedSignatureClosesTheUploadDialog() throws Exception {
        signIn();
        PublishActivity publish = fromCover(video("nosig.mp4"));
        type(publish, "新视频", "");
        chooseTag(publish, 0);
        // The signature handler checks no login: without its store the server answers 500.
        server.state().signatures = null;
        click(publish.findViewById(R.id.tv_publish_publish));
        waitUntil("the failure", () -> "发布失败请重试".equals(lastToast()));
        assertNull(publish.getSupportFragmentManager().findFragmentByTag("progress_dialog"));
    }
}
