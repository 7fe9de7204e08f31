/*
 * Callbacks from the grid adapter: one for each kind of tap on an item, plus deletion of a
 * section.
 */
package com.belroria.common.adapter.expand;

public interface ItemClickListener {
	void itemClicked(Item item);//处理单击事件
	void itemClickedOther(Item item);//查看
	void itemClickedLongOnClick(Item item);//长按
	void itemClickedOne(Item item);//进行删除
	void itemClicked(Section section);//删除章节
	
}
