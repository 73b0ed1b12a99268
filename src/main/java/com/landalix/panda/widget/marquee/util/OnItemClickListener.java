package com.landalix.panda.widget.marquee.util;

import android.view.View;

/**
 * V is the clicked view type and E is the item data type.
 */
public interface OnItemClickListener<V extends View, E> {

	/**
	 * @param view      view
	 * @param data      数据
	 * @param pos       位置
	 */
	void onItemClickListener(V view, E data, int pos);

}
