/*
 * Contract for turning a source bitmap into another bitmap, paired with a string key.
 */
package com.belroria.common.widget.roundedimageview;

import android.graphics.Bitmap;

public interface Transformation {

	public Bitmap transform(Bitmap source);

	public String key();
}
