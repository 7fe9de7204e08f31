/*
 * The constructor stamps the object. timeStamp comes from Common.getTimeStamp, and signature is
 * Common.getBs64 of Common.IosName plus that stamp, with newlines stripped, followed by "|" and
 * the stamp, e.g. "<encoded>|T" for stamp T.
 */
package com.belroria.utils;

public class UserGetCode {
	public String userPhone;
	public int type; // 1注册 ，2找回密码
	public String signature;
	public String timeStamp;

	public static int typenumeberRegister = 1;
	public static int typenumeberFindPassword = 2;

	public UserGetCode() {
		String timestamp = Common.getTimeStamp();
		String sigtext = Common.IosName + timestamp;
		sigtext = Common.getBs64(sigtext);
		sigtext = sigtext.replace("\n", "");
		StringBuffer ss = new StringBuffer();
		ss.append(sigtext);
		ss.append("|");
		ss.append(timestamp);
		sigtext = ss.toString();
		
		this.timeStamp = timestamp;
		this.signature = sigtext;
	}
}
