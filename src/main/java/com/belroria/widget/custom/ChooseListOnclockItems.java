/*
 * Callback that receives a chosen string together with the caller's int id.
 */
package com.belroria.widget.custom;

public interface ChooseListOnclockItems {
	public void getString(String string, int id);
}
