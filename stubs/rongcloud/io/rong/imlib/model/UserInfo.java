// Stand-in for RongCloud IM (io.rong.imkit / io.rong.imlib): local chat-host stand-in without a server; written for this project, not the library's code.
package io.rong.imlib.model;

/** A chat user; the app only uses the type (UserInfoEngine.UserInfoListener). */
public class UserInfo {
}
