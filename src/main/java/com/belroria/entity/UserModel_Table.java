/*
 * Holds one static property object per column of the `UserModel` table and resolves column names
 * to those objects. Property types follow the column types: LongProperty or IntProperty for
 * INTEGER columns, and Property<String> for TEXT columns. UserModel_Adapter takes its cursor keys
 * and its row-matching condition from these objects, and its getProperty and
 * getAllColumnProperties delegate here.
 */
package com.belroria.entity;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify
 */
public final class UserModel_Table {
    /**
     * Builds a new array on each call, listing all 20 columns with `rowid` first, the same order
     * as the adapter's compiled insert statement.
     */
    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{rowid, id, idCard, idCardEncrypt, name, nick, mobile, icon, weight, height, country, mail, province, age, birthday, gender, rcToken, ct, lastLoginTime, token};
    }

    /**
     * Lets a DBFlow content provider turn a column name into a property. It only forwards to
     * getProperty, so the same quoting rule and the same exception for unknown names apply.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
            return getProperty(name);
        }
    };

    /**
     * Normalises the name with QueryBuilder.quoteIfNeeded so that a bare name and its
     * backtick-quoted form reach the same case. For example, "mobile" becomes "`mobile`" and
     * returns the mobile property. Matching is exact and case-sensitive, so "Mobile" falls through
     * to the default.
     */
    public static BaseProperty getProperty(String columnName) {
            columnName = QueryBuilder.quoteIfNeeded(columnName);
            switch (columnName) {
                case "`rowid`":  {
                    return rowid;
                }
                case "`id`":  {
                    return id;
                }
                case "`idCard`":  {
                    return idCard;
                }
                case "`idCardEncrypt`":  {
                    return idCardEncrypt;
                }
                case "`name`":  {
                    return name;
                }
                case "`nick`":  {
                    return nick;
                }
                case "`mobile`":  {
                    return mobile;
                }
                case "`icon`":  {
                    return icon;
                }
                case "`weight`":  {
                    return weight;
                }
                case "`height`":  {
                    return height;
                }
                case "`country`":  {
                    return country;
                }
                case "`mail`":  {
                    return mail;
                }
                case "`province`":  {
                    return province;
                }
                case "`age`":  {
                    return age;
                }
                case "`birthday`":  {
                    return birthday;
                }
                case "`gender`":  {
                    return gender;
                }
                case "`rcToken`":  {
                    return rcToken;
                }
                case "`ct`":  {
                    return ct;
                }
                case "`lastLoginTime`":  {
                    return lastLoginTime;
                }
                case "`token`":  {
                    return token;
                }
                // Any name outside this table throws rather than returning null, so a caller never
                // receives null from this method.
                default:  {
                    throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
                }
            }
        }

    /**
     * This is the AUTOINCREMENT primary key, the only column the adapter uses to identify and
     * count rows.
     */
    public static final LongProperty rowid = new LongProperty(UserModel.class, "rowid");

    public static final LongProperty id = new LongProperty(UserModel.class, "id");

    public static final Property<String> idCard = new Property<String>(UserModel.class, "idCard");

    public static final Property<String> idCardEncrypt = new Property<String>(UserModel.class, "idCardEncrypt");

    public static final Property<String> name = new Property<String>(UserModel.class, "name");

    public static final Property<String> nick = new Property<String>(UserModel.class, "nick");

    public static final Property<String> mobile = new Property<String>(UserModel.class, "mobile");

    public static final Property<String> icon = new Property<String>(UserModel.class, "icon");

    public static final Property<String> weight = new Property<String>(UserModel.class, "weight");

    public static final Property<String> height = new Property<String>(UserModel.class, "height");

    public static final Property<String> country = new Property<String>(UserModel.class, "country");

    public static final Property<String> mail = new Property<String>(UserModel.class, "mail");

    public static final Property<String> province = new Property<String>(UserModel.class, "province");

    /**
     * age and gender are IntProperty, matching the getInt reads in the adapter's loadFromCursor,
     * while id, ct and lastLoginTime are LongProperty and are read with getLong.
     */
    public static final IntProperty age = new IntProperty(UserModel.class, "age");

    public static final Property<String> birthday = new Property<String>(UserModel.class, "birthday");

    public static final IntProperty gender = new IntProperty(UserModel.class, "gender");

    public static final Property<String> rcToken = new Property<String>(UserModel.class, "rcToken");

    public static final LongProperty ct = new LongProperty(UserModel.class, "ct");

    public static final LongProperty lastLoginTime = new LongProperty(UserModel.class, "lastLoginTime");

    public static final Property<String> token = new Property<String>(UserModel.class, "token");
}
