/*
 * Adapts Glide to the gallery picker's ImageLoader interface, so picked images are loaded by path
 * into a GalleryImageView.
 */
package com.jalnovel.appNYB2.util;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.jalnovel.appNYB2.R;
import com.yancy.gallerypick.inter.ImageLoader;
import com.yancy.gallerypick.widget.GalleryImageView;

/**
 * 图片加载，Glide实现
 */
public class GlideImageLoader1 implements ImageLoader {
    private static final String TAG = "GlideImageLoader";

    @Override
    public void displayImage(Activity activity, Context context, String path, GalleryImageView galleryImageView, int width, int height) {
        // The width and height arguments are not passed on, so Glide sizes the request from the
        // target view. The placeholder shows until loading finishes.
        Glide.with(context).load(path).placeholder(R.mipmap.gallery_pick_photo).centerCrop().into(galleryImageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
