// Stand-in for PictureSelector 1.x's media entity (com.yalantis.ucrop.entity.LocalMedia),
// written for this project from its call sites. It is not the library's code.
package com.yalantis.ucrop.entity;

import java.io.Serializable;

/** One picked (or shown) image: its file path or URL. */
public class LocalMedia implements Serializable {

    private static final long serialVersionUID = 1L;

    private String path;

    public LocalMedia() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return "LocalMedia{" + path + "}";
    }
}
