/*
 * Carries a data sequence number and a package sequence number. Building one also calls
 * SocketRWSelector.init with dataSeq, so creating the event has a side effect. The setters only
 * change the fields and do not run that initialisation again.
 */
package com.belroria.widget.custom.ble.bluetooth.event;

import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.wrapper.boothSocketNew.SocketRWSelector;

//读取数据攒包
public class WatchReadDataEvent {
	private int dataSeq;
	private int packageSeq;
	
	public int getPackageSeq() {
		return packageSeq;
	}
	
	public void setPackageSeq(int packageSeq) {
		this.packageSeq = packageSeq;
	}
	
	public int getDataSeq() {
		return dataSeq;
	}
	
	public void setDataSeq(int dataSeq) {
		this.dataSeq = dataSeq;
	}

	public WatchReadDataEvent(int dataSeq, int packageSeq) {
		this.dataSeq = dataSeq;
		this.packageSeq = packageSeq;
		SocketRWSelector.init(dataSeq);
	}
}
