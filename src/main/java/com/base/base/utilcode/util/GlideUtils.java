/*
 * Loads images into an ImageView through Glide in four ways: as is, circle-cropped with a
 * placeholder, circle-cropped with full disk caching, or centre-cropped with rounded corners.
 * Every method starts a fresh request through Glide.with on the given context. The two
 * rounded-corner methods share one transform chain.
 */
package com.base.base.utilcode.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public final class GlideUtils {
    /**
     * Loads a URL, a Bitmap or any other Glide model as it is.
     */
    public static void loadImageView(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model).into(imageView);
    }

    public static void loadImageRound(Context context, String url, ImageView imageView, int placeholderRes) {
        // The placeholder resource is also used as the error image, so a failed load shows the
        // same picture as loading did.
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholderRes).error(placeholderRes))
                .into(imageView);
    }

    public static void loadImageViewCacheAndDiskRound(Context context, String url, ImageView imageView) {
        // DiskCacheStrategy.ALL keeps both the downloaded data and the circle-cropped result on
        // disk, so a later identical load can skip the crop.
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }

    public static void loadImageRoundCorner(Context context, String url, ImageView imageView, int radius) {
        Glide.with(context).load(url).apply(roundCorner(radius)).into(imageView);
    }

    public static void loadImageRoundCorner(Context context, String url, ImageView imageView, int radius, int placeholderRes) {
        Glide.with(context).load(url)
                .apply(roundCorner(radius).placeholder(placeholderRes).error(placeholderRes))
                .into(imageView);
    }

    /**
     * CenterCrop runs before RoundedCorners, so the corners are cut on the view-sized crop and not
     * on the full source. For example, a radius of 20 rounds 20 pixels at each corner of the
     * displayed image.
     */
    private static RequestOptions roundCorner(int radius) {
        return new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(radius));
    }
}
