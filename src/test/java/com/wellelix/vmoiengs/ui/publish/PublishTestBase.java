package com.wellelix.vmoiengs.ui.publish;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.wellelix.vmoiengs.AppTestBase;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.ui.publish.cover.CoverSelectorActivity;
import com.wellelix.vmoiengs.ui.publish.video.PublishActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** What the publishing tests share: picked files, the system pickers' answers, dialogs and rows. */
public abstract class PublishTestBase extends AppTestBase {

    /** A 10 s, 720x1280 video as the device's retriever would read it, with frames at 0, 5 and 10 s. */
    protected static File video(String name) throws IOException {
        File f = file(name, new byte[40000]);
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        for (long ms = 0; ms <= 10000; ms += 5000) {
            Bitmap frame = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.rgb((int) ms / 50, 0, 0));
            ShadowMediaMetadataRetriever.addFrame(f.getPath(), ms * 1000, frame);
        }
        return f;
    }

    protected static File file(String name, byte[] bytes) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
        }
        return f;
    }

    /** The content view of the dialog fragment shown under tag. */
    protected static View dialogView(FragmentActivity activity, String tag) {
        idle();
        DialogFragment f = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("no dialog " + tag, f);
        return f.getView();
    }

    /** Plays the system picker the activity opened last: answers it with the given file. */
    protected static void answerPicker(Activity activity, File picked) {
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    }

    /**
     * From the recorder or chooser stand-in on: picks the video, takes the second frame as cover
     * (playing the crop app, which writes where it is told) and returns the publish screen.
     */
    protected PublishActivity pickVideoAndCover(Activity chooser, File video) throws IOException {
        answerPicker(chooser, video);
        waitUntil("the chooser to hand on", chooser::isFinishing);
        CoverSelectorActivity cover = startedFrom(chooser, CoverSelectorActivity.class);
        RecyclerView frames = cover.findViewById(R.id.rv_cover_horizontal);
        waitUntil("the frames", () -> frames.getAdapter().getItemCount() == 3);
        click(row(frames, 1));
        click(cover.findViewById(R.id.tv_cover_crop));
        waitUntil("the crop", () -> "com.android.camera.action.CROP".equals(
                shadowOf(cover).peekNextStartedActivityForResult().intent.getAction()));
        Intent crop = shadowOf(cover).getNextStartedActivityForResult().intent;
        File out = new File(((Uri) crop.getParcelableExtra("output")).getPath());
        out.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(out)) {
            Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, o);
        }
        shadowOf(cover).receiveResult(crop, Activity.RESULT_OK, new Intent());
        return startedFrom(cover, PublishActivity.class);
    }

    /** Opens the tag picker, taps the tag at index and confirms. */
    protected static void chooseTag(PublishActivity publish, int index) {
        click(publish.findViewById(R.id.tv_publish_label));
        waitUntil("the tags", () -> publish.getSupportFragmentManager().findFragmentByTag("publish_label") != null);
        View labels = dialogView(publish, "publish_label");
        click(((ViewGroup) labels.findViewById(R.id.fl_publish_tag)).getChildAt(index));
        click(labels.findViewById(R.id.tv_label_ok));
    }
}
