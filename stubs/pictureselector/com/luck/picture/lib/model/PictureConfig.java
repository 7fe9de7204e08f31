// Stand-in for PictureSelector 1.x (com.luck.picture.lib), written for this project from its
// call sites. It is not the library's code.
package com.luck.picture.lib.model;

import android.app.Activity;
import android.content.Context;

import com.luck.picture.lib.PicturePreviewActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the stand-in gallery picker (PictureSelectorActivity) and the image preview
 * (PicturePreviewActivity). Both must be declared in the app's manifest.
 */
public class PictureConfig {

    /** Called on the main thread when the user confirms the picker. */
    public interface OnSelectResultCallback {
        /** Multiple mode: every chosen image (may be empty). */
        void onSelectSuccess(List<LocalMedia> resultList);

        /** Single mode: the chosen image. */
        void onSelectSuccess(LocalMedia media);
    }

    private static final PictureConfig INSTANCE = new PictureConfig();

    private volatile FunctionOptions options;

    private PictureConfig() {
    }

    public static PictureConfig getInstance() {
        return INSTANCE;
    }

    public PictureConfig init(FunctionOptions options) {
        this.options = options;
        return this;
    }

    /**
     * Lists the images in the public Pictures folder and in the app's own Pictures folder, newest
     * first, and lets the user tick up to the options' max number. The callback is kept until the
     * picker is confirmed; it is not called when the picker is left with Back or Cancel.
     */
    public void openPhoto(Activity activity, OnSelectResultCallback callback) {
        FunctionOptions o = options != null ? options : new FunctionOptions.Builder().create();
        boolean single = o.getSelectMode() == FunctionOptions.MODE_SINGLE;
        PictureSelectorActivity.open(activity, single ? 1 : o.getMaxSelectNum(), single, o.isGif(),
                paths(o.getSelectMedia()), callback);
    }

    /** Shows media.get(position) full screen, with previous/next through the list. */
    public void externalPicturePreview(Context context, int position, List<LocalMedia> media) {
        PicturePreviewActivity.open(context, position, paths(media));
    }

    private static ArrayList<String> paths(List<LocalMedia> media) {
        ArrayList<String> paths = new ArrayList<>();
        if (media != null) {
            for (LocalMedia m : media) {
                if (m != null && m.getPath() != null && !m.getPath().isEmpty()) {
                    paths.add(m.getPath());
                }
            }
        }
        return paths;
    }
}
