/*
 * Stand-in for com.youth.banner 1.4's image loader, which no registry serves: Banner hands each
 * entry of its image list to displayImage together with the page's ImageView.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * The library's ImageLoader also implements ImageLoaderInterface and provides createImageView.
 * This stub has only displayImage.
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
