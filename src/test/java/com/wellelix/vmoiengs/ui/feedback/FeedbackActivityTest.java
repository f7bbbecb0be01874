/*
 * Tests the feedback screen from typing to the server's stored record. Fields are filled directly,
 * an image is picked through a simulated gallery result, and the upload button sends everything.
 * The server state keeps each submission as a map of fields and each uploaded file by its path.
 * One test arrives from the settings screen as a signed-in user. The other runs without signing in
 * and covers an empty-text refusal on screen, a server refusal after the image was uploaded, and a
 * retry that reuses that upload.
 */
package com.wellelix.vmoiengs.ui.feedback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.wellelix.vmoiengs.AppTestBase;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.ui.setting.SettingActivity;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

public class FeedbackActivityTest extends AppTestBase {
    /**
     * Fixed bytes written as the picked file; the first test compares them byte for byte with what
     * the server stored, so any change to the content in transit fails it.
     */
    private static final byte[] IMAGE = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};

    /** Taps the image and answers the gallery with a picked file. */
    private static void pickImage(FeedbackActivity feedback) throws Exception {
        File picked = new File(feedback.getCacheDir(), "picked.png");
        Files.write(picked.toPath(), IMAGE);
        click(feedback.findViewById(R.id.iv_feedback_img));
        Intent gallery = shadowOf(feedback).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(feedback).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    }

    private static void type(FeedbackActivity feedback, int id, String text) {
        ((EditText) feedback.findViewById(id)).setText(text);
    }

    @Test
    public void feedbackWithContactAndImageReachesTheServer() throws Exception {
        signIn();
        SettingActivity setting = launch(SettingActivity.class);
        click(setting.findViewById(R.id.tv_setting_feedback));
        FeedbackActivity feedback = startedFrom(setting, FeedbackActivity.class);
        type(feedback, R.id.et_feedback_txt, "播放时偶尔卡顿");
        type(feedback, R.id.et_feedback_phone, "13800000001");
        pickImage(feedback);
        click(feedback.findViewById(R.id.tv_feedback_upload));
        waitUntil("the answer", feedback::isFinishing);
        assertEquals("提交成功，感谢您的关注", lastToast());
        Map<String, String> sent = server.state().feedbacks.get(0);
        assertEquals("播放时偶尔卡顿", sent.get("content"));
        assertEquals("13800000001", sent.get("contact"));
        assertEquals("u10001", sent.get("uid"));
        assertEquals("小海", sent.get("name"));
        // The imgs field holds a one-element list with a quoted URL; the regex strips the bracket
        // and quote at each end, leaving the URL whose path keys the stored file.
        String url = sent.get("imgs").replaceAll("^\\[\"|\"]$", "");
        assertArrayEquals(IMAGE, server.state().files.get(Uri.parse(url).getPath()));
    }

    @Test
    public void emptyTextIsRefusedAndAFailedSendKeepsTheUpload() throws Exception {
        FeedbackActivity feedback = launch(FeedbackActivity.class);
        click(feedback.findViewById(R.id.tv_feedback_upload));
        assertEquals("请输入您要反馈的内容", lastToast());

        // Blank text passes the screen; the server refuses it after the image is uploaded.
        type(feedback, R.id.et_feedback_txt, " ");
        pickImage(feedback);
        click(feedback.findViewById(R.id.tv_feedback_upload));
        waitUntil("the refusal", () -> "提交失败，请重试".equals(lastToast()));
        // The button stays clickable after the refusal, so the same screen can send again.
        assertTrue(feedback.findViewById(R.id.tv_feedback_upload).isClickable());
        // One stored file: the image went up before the server refused the blank text.
        assertEquals(1, server.state().files.size());

        type(feedback, R.id.et_feedback_txt, "建议增加夜间模式");
        click(feedback.findViewById(R.id.tv_feedback_upload));
        waitUntil("the answer", feedback::isFinishing);
        // Still one file after the resend, so the retry used the earlier upload instead of sending
        // the image again.
        assertEquals(1, server.state().files.size());
        Map<String, String> sent = server.state().feedbacks.get(0);
        assertEquals("建议增加夜间模式", sent.get("content"));
        assertTrue(sent.get("imgs").contains(server.state().files.keySet().iterator().next()));
        // Not signed in and no contact typed, so uid and contact are absent from the sent fields.
        assertNull(sent.get("uid"));
        assertNull(sent.get("contact"));
    }
}
