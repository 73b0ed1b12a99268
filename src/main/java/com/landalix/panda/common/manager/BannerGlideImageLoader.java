/*
 * The banner library calls displayImage once per slide with that slide's entry; Glide loads it
 * into the ImageView, center-cropped to fill it.
 */
package com.landalix.panda.common.manager;

import android.content.Context;
import android.widget.ImageView;

import com.landalix.panda.GlideApp;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads each banner image (a URL) with Glide.
 */
public class BannerGlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideApp.with(context).load(path).centerCrop().into(imageView);
    }
}
