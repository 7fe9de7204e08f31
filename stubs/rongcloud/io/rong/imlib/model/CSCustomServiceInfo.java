// Stand-in for RongCloud IM (io.rong.imkit / io.rong.imlib): local chat-host stand-in without a server; written for this project, not the library's code.
package io.rong.imlib.model;

/** Who is talking to customer service (only the nick name is set by the app). */
public class CSCustomServiceInfo {

    private final String nickName;

    private CSCustomServiceInfo(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Sets only nickName; RongCloud's Builder also takes userId, portraitUrl and others.
     */
    public static class Builder {
        private String nickName;

        public Builder nickName(String nickName) {
            this.nickName = nickName;
            return this;
        }

        public CSCustomServiceInfo build() {
            return new CSCustomServiceInfo(nickName);
        }
    }
}
