/*
 * Turns one Bitmap into another and names the change through key().
 */
package com.belroria.widget.RoundedImage;

import android.graphics.Bitmap;

public interface Transformation {
  Bitmap transform(Bitmap source);

  String key();
}
