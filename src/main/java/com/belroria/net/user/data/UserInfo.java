package com.belroria.net.user.data;

/**
 * Profile fields sent with PUT api/user/{id}; fields left null are not sent.
 */
public class UserInfo {
    public String nick;
    public String name;
    /**
     * Boxed Integer, so gender stays null, and is left out, until setGender is called; the int
     * setter boxes its argument.
     */
    public Integer gender;
    public String idCard;
    public String birthday;
    /**
     * Fields without a setter are assigned directly.
     */
    public String height;
    public String weight;

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
