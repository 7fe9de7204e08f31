/*
 * Holds a user profile row queried through DBFlow and tracks the logged-in user by storing that
 * user's id in the application's shared preferences. Login state is kept apart from the table:
 * login, logout and loginUser only touch the preference key, and findByKey turns that id into a
 * row.
 */
package com.belroria.entity;

import android.content.SharedPreferences;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.belroria.bmc_patient_android.application.MyApplication;

import java.util.List;

public class UserModel extends BaseModel {


    public long rowid;

    public long id; //用户ID

    public String token; //token

    public String nick;

    public String name;

    public int age;

    public String mail;

    public String mobile;

    public String idCard;  //证件号码

    public String idCardEncrypt; //证件号码加密参数

    public String icon; //用户头像

    public int gender;

    public String province;

    public String country;

    public String height; //身高

    public String weight;  //体重

    public String birthday;

    public long ct;  //创建时间

    public long lastLoginTime; // 用户最后登录时间

    private String rcToken;


    /**
     * Looks up by the id field, not rowid; querySingle gives null when no row matches.
     */
    public static UserModel findByKey(long id){
        UserModel model = new Select()
                .from(UserModel.class)
                .where(UserModel_Table.id.eq(id))
                .querySingle();

        return model;
    }


    private static final String LOGIN_USER_KEY = "LOGIN_USER_KEY";

    public static long loginUser() {
        // Returns 0 when nobody has logged in or after logout, since 0 is the default passed here.
        return MyApplication.preferences.getLong(LOGIN_USER_KEY, 0);
    }



    public static void login(long accountId) {
        SharedPreferences.Editor editor = MyApplication.preferences.edit();
        editor.putLong(LOGIN_USER_KEY, accountId);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // loginUser sees the new id immediately.
        editor.apply();
    }

    public static void logout() {
        SharedPreferences.Editor editor = MyApplication.preferences.edit();
        editor.remove(LOGIN_USER_KEY);
        editor.apply();
    }

    public String getRcToken() {
        return rcToken;
    }

    public void setRcToken(String rcToken) {
        this.rcToken = rcToken;
    }


    public static List<UserModel> getBreathModel(){
        // Returns every UserModel row, with no filter or ordering.
        List<UserModel> userModels = new Select().from(UserModel.class).queryList();
        return userModels;
    }
}
