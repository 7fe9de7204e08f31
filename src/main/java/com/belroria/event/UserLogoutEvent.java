/*
 * Serializable holder of one LogoutType constant, fixed at construction with no setter; enum
 * constants serialize by name.
 */
package com.belroria.event;

import java.io.Serializable;

public class UserLogoutEvent implements Serializable {

    public enum LogoutType {
        LogoutTypeOtherLogin,
        LogoutTypeSessionInvidate,
        LogoutTypeUserLogout
    }

    private LogoutType type;

    public UserLogoutEvent(LogoutType type) {
        this.type = type;
    }

    public LogoutType getType() {
        return type;
    }
}
