/*
 * Wraps Glide image loading into ImageViews with fixed placeholder and error drawables. Each
 * helper builds RequestOptions, picks a model (the URL, or a local drawable when the URL is empty)
 * and hands the request to Glide.with(context), which ties it to that context's lifecycle.
 * Circular variants use circleCrop, and rounded variants use GlideRoundTransform, which
 * centre-crops and then draws into a rounded rectangle. loadOneImg applies no transform and
 * instead resizes the view to the image's aspect ratio.
 */
package com.wellelix.vmoiengs.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.wellelix.vmoiengs.R;

import java.security.MessageDigest;
import java.util.List;

public class GlideUtils {
    /**
     * Circular image from a local path. An empty or null path loads the placeholder drawable
     * through the same options, so it is circle-cropped too; the error drawable is the round
     * variant.
     */
    public static void loadLocal(final Context context, final String imagePath, final ImageView imageView) {
        // DiskCacheStrategy.NONE keeps both the source and the cropped result out of the disk
        // cache, while the memory cache stays enabled.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.shape_img_error)
                .error(R.drawable.shape_img_error_round)
                .centerCrop()
                .circleCrop();
        if (!StringUtils.isEmpty(imagePath)) {
            Glide.with(context)
                    .load(imagePath)
                    .apply(options)
                    .into(imageView);

        } else {
            Glide.with(context)
                    .load(R.drawable.shape_img_error)
                    .apply(options)
                    .into(imageView);
        }
    }


    /**
     * Circular avatar: ic_my_avatar is both the error image and what loads for a null or empty
     * URL, while shape_img_error shows only while a real URL is loading.
     */
    public static void loadRound(final Context context, final String url, final ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.shape_img_error)
                .error(R.drawable.ic_my_avatar)
                .centerCrop()
                .circleCrop();
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(R.drawable.ic_my_avatar)
                    .apply(options)
                    .into(imageView);
        }

    }

    /**
     * Centre-cropped load at HIGH priority with AUTOMATIC disk caching. An empty URL still issues
     * a request, for the placeholder drawable, which replaces whatever an earlier request left in
     * the view.
     */
    public static void load(final Context context, final String url, final ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.shape_img_error)
                .error(R.drawable.shape_img_error)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(false)
                .priority(Priority.HIGH);

        if (!TextUtils.isEmpty(url)) {
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);

        } else {
            Glide.with(context)
                    .load(R.drawable.shape_img_error)
                    .apply(options)
                    .into(imageView);
        }
    }


    /**
     * Rounded-corner variant: padding is passed to GlideRoundTransform as the corner radius in dp.
     * The URL goes to Glide without an empty check, so a null or empty URL is left to Glide's own
     * handling of such models.
     */
    public static void load(final Context context, final String url, final ImageView imageView, int padding) {
        RequestOptions options = RequestOptions
                .bitmapTransform(new GlideRoundTransform(padding))
                .placeholder(R.drawable.shape_img_error)
                .error(R.drawable.shape_img_error)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(false)
                .priority(Priority.HIGH);
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(imageView);
    }


    /**
     * Only the first entry of images is used. A null or empty list gives an empty URL, which loads
     * the placeholder drawable through the same rounded transform.
     */
    public static void loadCover(final Context context, final List<String> images, ImageView imageView, int padding) {
        String url = "";
        if (null != images && !images.isEmpty()) {
            url = images.get(0);
        }
        RequestOptions options = RequestOptions
                .bitmapTransform(new GlideRoundTransform(padding))
                .placeholder(R.drawable.shape_img_error)
                .error(R.drawable.shape_img_error)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(false)
                .priority(Priority.HIGH);
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .asBitmap()
                    .load(R.drawable.shape_img_error)
                    .apply(options)
                    .into(imageView);
        }
    }


    /**
     * 加载单图,需要动态设置大小
     */
    public static void loadOneImg(final Context context, String imgUrl, final ImageView imageView, int radius) {
        // SimpleTarget's default size requests the image at its original dimensions, and the
        // callback then sizes the view itself.
        Glide.with(context)
                .asBitmap()
                .load(imgUrl)
                .into(new SimpleTarget<Bitmap>() {
                          @Override
                          public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                              int w = resource.getWidth();
                              int h = resource.getHeight();
                              int width;
                              int height;
                              // The longer side is fixed at 180dp in pixels and the shorter side
                              // is scaled by integer division. At density 3, a 1200x800 image
                              // gives 540x360, a 600x900 image gives 360x540, and a square image
                              // gives 540x540.
                              if (w == h) {
                                  width = (int) (Resources.getSystem().getDisplayMetrics().density * 180);
                                  height = (int) (Resources.getSystem().getDisplayMetrics().density * 180);
                              } else if (w > h) {
                                  width = (int) (Resources.getSystem().getDisplayMetrics().density * 180);
                                  height = width * h / w;
                              } else {
                                  height = (int) (Resources.getSystem().getDisplayMetrics().density * 180);
                                  width = height * w / h;
                              }
                              // New LinearLayout params replace the view's old ones, so the
                              // ImageView is expected to sit in a LinearLayout, and any earlier
                              // margins or weight are dropped.
                              LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                              imageView.setLayoutParams(params);
                              imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                              imageView.setImageBitmap(resource);
                          }
                      }
                );
    }


    /**
     * 自定义圆角图
     */
    public static class GlideRoundTransform extends BitmapTransformation {

        /**
         * Corner radius in pixels, set in the constructor from dp using the system display density
         * rather than the context's density.
         */
        private float radius = 0f;

        public GlideRoundTransform(int dp) {
            super();
            // For example, 8dp at density 2.75 gives a radius of 22.0 pixels.
            radius = Resources.getSystem().getDisplayMetrics().density * dp;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // The bitmap is centre-cropped to the output size first, so the corners are cut on the
            // final-size bitmap and are not rescaled afterwards.
            return roundCrop(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
        }

        private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
            if (source == null) return null;

            // Reuses a pooled bitmap of the source size when one is available, or creates one;
            // ARGB_8888 keeps the alpha channel that transparent corners need.
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // The CLAMP shader maps source pixels one-to-one onto the canvas, and drawRoundRect
            // fills only the rounded area, so the corner pixels are not painted.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);
            return result;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // The disk-cache key comes from getId, so it changes with the rounded radius; CHARSET
            // is inherited from Glide's Key interface.
            messageDigest.update(getId().getBytes(CHARSET));
        }

        @Override
        public boolean equals(Object o) {
            // equals and hashCode both follow getId, as Glide's cache keys require. Radii of 10.2
            // and 10.4 pixels both round to 10, so those two transforms compare equal and share
            // cached results.
            return o instanceof GlideRoundTransform && getId().equals(((GlideRoundTransform) o).getId());
        }

        @Override
        public int hashCode() {
            return getId().hashCode();
        }

        public String getId() {
            return getClass().getName() + Math.round(radius);
        }
    }

}
