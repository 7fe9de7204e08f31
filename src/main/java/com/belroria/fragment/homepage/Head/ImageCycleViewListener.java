package com.belroria.fragment.homepage.Head;

import android.view.View;

/**
 * Callback for taps on a cycling image; T is the item type bound to each image.
 */
public interface ImageCycleViewListener<T> {

	/**
	 * 单击图片事件
	 *
	 * @param imageInfo
	 * @param position
	 * @param imageView
	 */
	void onImageClick(T imageInfo, int position, View imageView);
}
