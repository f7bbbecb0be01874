// Stand-in for com.luck.picture.lib.PictureSelector (PictureSelector 2): picks images through the
// system's content picker and previews one in a full-screen dialog.
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private final Activity mActivity;

    // What the last picker was opened with: the system picker cannot show a selection or cap
    // its size, so the answer is joined to the earlier selection here.
    private static Context sContext;
    private static List<LocalMedia> sKept = new ArrayList<>();
    private static int sMaxSelectNum = Integer.MAX_VALUE;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity, mimeType);
    }

    /** The preview dialog keeps its own full-screen theme; the style is the app's to name. */
    public PictureSelector themeStyle(int themeStyleId) {
        return this;
    }

    /** Shows the image at position full screen; a tap closes it. */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        Dialog dialog = new Dialog(mActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(mActivity);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(image);
        Glide.with(mActivity).load(medias.get(position).getPath()).into(image);
        dialog.show();
    }

    static void opened(Activity activity, List<LocalMedia> kept, int maxSelectNum) {
        sContext = activity.getApplicationContext();
        sKept = kept;
        sMaxSelectNum = maxSelectNum;
    }

    /**
     * The picker's answer (one uri or a ClipData of several) after the selection the picker was
     * opened with, up to its maximum. A content uri is copied into the cache dir so that each
     * LocalMedia has a file path to upload.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>(sKept);
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            if (result.size() >= sMaxSelectNum) {
                break;
            }
            String path = readablePath(uri);
            if (path != null) {
                LocalMedia media = new LocalMedia();
                media.setPath(path);
                result.add(media);
            }
        }
        return result;
    }

    private static String readablePath(Uri uri) {
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = sContext.getContentResolver();
        String type = null;
        try {
            type = resolver.getType(uri);
        } catch (RuntimeException e) {
            // A provider that cannot tell the type still serves the bytes; the copy goes without
            // an extension.
        }
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File file = new File(sContext.getCacheDir(),
                "picked_" + System.nanoTime() + (ext == null ? "" : "." + ext));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            // An unreadable item is left out of the answer.
            file.delete();
            return null;
        }
    }
}
