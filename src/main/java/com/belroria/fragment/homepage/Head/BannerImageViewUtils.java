/*
 * Creates a fresh ImageView with no image on every call. FIT_XY stretches whatever image is set
 * later to the view's full size, ignoring aspect ratio.
 */
package com.belroria.fragment.homepage.Head;

import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Makes the image views of the home carousel: each fills its page.
 */
public class BannerImageViewUtils {

    public static ImageView getImageView(FragmentActivity activity) {
        ImageView imageView = new ImageView(activity);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }
}
