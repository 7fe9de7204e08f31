/*
 * Maps UserModel objects to and from rows of the SQLite table `UserModel` for DBFlow. Writes take
 * one of two paths: ContentValues through bindToInsertValues and bindToContentValues, or prepared
 * statements through bindToInsertStatement and bindToStatement. The statement placeholder
 * positions must follow the column order of the SQL strings returned below. Reads go through
 * loadFromCursor, which fills an existing instance from the cursor's current row. The
 * autoincrementing `rowid` column is the primary key; it is left out of plain inserts, written
 * back through updateAutoIncrement, and used alone to decide existence and to match the row.
 */
package com.belroria.entity;

import static com.belroria.entity.UserModel_Table.*;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * This is generated code. Please do not modify
 */
public final class UserModel_Adapter extends ModelAdapter<UserModel> {
    public UserModel_Adapter(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<UserModel> getModelClass() { return UserModel.class; }

    @Override
    public final String getTableName() { return "`UserModel`"; }

    /**
     * Copies the key SQLite assigned on insert into the model, so that exists and
     * getPrimaryConditionClause then see it; any Number subtype is narrowed with longValue.
     */
    @Override
    public final void updateAutoIncrement(UserModel model, Number id)  {
            model.rowid = id.longValue();
        }

    @Override
    public final Number getAutoIncrementingId(UserModel model) { return model.rowid; }

    /**
     * Must name the AUTOINCREMENT column in getCreationQuery; because SQLite fills it,
     * getInsertStatementQuery leaves `rowid` out.
     */
    @Override
    public final String getAutoIncrementingColumnName()  {
            return "rowid";
        }

    /**
     * The array comes from UserModel_Table with `rowid` first, the same column order as
     * getCompiledStatementQuery.
     */
    @Override
    public final IProperty[] getAllColumnProperties() { return UserModel_Table.getAllColumnProperties(); }

    /**
     * Fills every column except `rowid`, so an insert built from these values lets SQLite pick the
     * key. A null reference field is stored as an explicit SQL NULL rather than omitted, so every
     * non-key column key is present in the map. The numeric fields id, age, gender, ct and
     * lastLoginTime are put with no null check.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, UserModel model) {
            values.put(UserModel_Table.id.getCursorKey(), model.id);
            if (model.idCard != null) {
                values.put(idCard.getCursorKey(), model.idCard);
            } else {
                values.putNull(idCard.getCursorKey());
            }
            if (model.idCardEncrypt != null) {
                values.put(idCardEncrypt.getCursorKey(), model.idCardEncrypt);
            } else {
                values.putNull(idCardEncrypt.getCursorKey());
            }
            if (model.name != null) {
                values.put(name.getCursorKey(), model.name);
            } else {
                values.putNull(name.getCursorKey());
            }
            if (model.nick != null) {
                values.put(nick.getCursorKey(), model.nick);
            } else {
                values.putNull(nick.getCursorKey());
            }
            if (model.mobile != null) {
                values.put(mobile.getCursorKey(), model.mobile);
            } else {
                values.putNull(mobile.getCursorKey());
            }
            if (model.icon != null) {
                values.put(icon.getCursorKey(), model.icon);
            } else {
                values.putNull(icon.getCursorKey());
            }
            if (model.weight != null) {
                values.put(weight.getCursorKey(), model.weight);
            } else {
                values.putNull(weight.getCursorKey());
            }
            if (model.height != null) {
                values.put(height.getCursorKey(), model.height);
            } else {
                values.putNull(height.getCursorKey());
            }
            if (model.country != null) {
                values.put(country.getCursorKey(), model.country);
            } else {
                values.putNull(country.getCursorKey());
            }
            if (model.mail != null) {
                values.put(mail.getCursorKey(), model.mail);
            } else {
                values.putNull(mail.getCursorKey());
            }
            if (model.province != null) {
                values.put(province.getCursorKey(), model.province);
            } else {
                values.putNull(province.getCursorKey());
            }
            values.put(age.getCursorKey(), model.age);
            if (model.birthday != null) {
                values.put(birthday.getCursorKey(), model.birthday);
            } else {
                values.putNull(birthday.getCursorKey());
            }
            values.put(gender.getCursorKey(), model.gender);
            // rcToken is read through its getter here and written through its setter in
            // loadFromCursor, while the other columns use the fields directly.
            if (model.getRcToken() != null) {
                values.put(rcToken.getCursorKey(), model.getRcToken());
            } else {
                values.putNull(rcToken.getCursorKey());
            }
            values.put(ct.getCursorKey(), model.ct);
            values.put(lastLoginTime.getCursorKey(), model.lastLoginTime);
            if (model.token != null) {
                values.put(token.getCursorKey(), model.token);
            } else {
                values.putNull(token.getCursorKey());
            }
            }

    /**
     * Same values as bindToInsertValues plus the `rowid` key, for writes where the key column
     * itself must be included.
     */
    @Override
    public final void bindToContentValues(ContentValues values, UserModel model) {
            values.put(UserModel_Table.rowid.getCursorKey(), model.rowid);
            bindToInsertValues(values, model);
        }

    /**
     * Binds the 19 non-key columns at positions start+1 through start+19, in the exact order of
     * the column list in getInsertStatementQuery. With start 0 this fills the plain insert. With
     * start 1, from bindToStatement, the positions shift to 2 through 20 so that position 1 can
     * hold `rowid`. Reordering a bind here without changing both SQL strings would put values into
     * the wrong columns.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, UserModel model, int start) {
            statement.bindLong(1 + start, model.id);
            if (model.idCard != null) {
                statement.bindString(2 + start, model.idCard);
            } else {
                statement.bindNull(2 + start);
            }
            if (model.idCardEncrypt != null) {
                statement.bindString(3 + start, model.idCardEncrypt);
            } else {
                statement.bindNull(3 + start);
            }
            if (model.name != null) {
                statement.bindString(4 + start, model.name);
            } else {
                statement.bindNull(4 + start);
            }
            if (model.nick != null) {
                statement.bindString(5 + start, model.nick);
            } else {
                statement.bindNull(5 + start);
            }
            if (model.mobile != null) {
                statement.bindString(6 + start, model.mobile);
            } else {
                statement.bindNull(6 + start);
            }
            if (model.icon != null) {
                statement.bindString(7 + start, model.icon);
            } else {
                statement.bindNull(7 + start);
            }
            if (model.weight != null) {
                statement.bindString(8 + start, model.weight);
            } else {
                statement.bindNull(8 + start);
            }
            if (model.height != null) {
                statement.bindString(9 + start, model.height);
            } else {
                statement.bindNull(9 + start);
            }
            if (model.country != null) {
                statement.bindString(10 + start, model.country);
            } else {
                statement.bindNull(10 + start);
            }
            if (model.mail != null) {
                statement.bindString(11 + start, model.mail);
            } else {
                statement.bindNull(11 + start);
            }
            if (model.province != null) {
                statement.bindString(12 + start, model.province);
            } else {
                statement.bindNull(12 + start);
            }
            // age, gender, ct and lastLoginTime are bound as longs with no null branch, so the
            // model's numeric value, including 0, is always written.
            statement.bindLong(13 + start, model.age);
            if (model.birthday != null) {
                statement.bindString(14 + start, model.birthday);
            } else {
                statement.bindNull(14 + start);
            }
            statement.bindLong(15 + start, model.gender);
            if (model.getRcToken() != null) {
                statement.bindString(16 + start, model.getRcToken());
            } else {
                statement.bindNull(16 + start);
            }
            statement.bindLong(17 + start, model.ct);
            statement.bindLong(18 + start, model.lastLoginTime);
            if (model.token != null) {
                statement.bindString(19 + start, model.token);
            } else {
                statement.bindNull(19 + start);
            }
            }

    /**
     * Binds `rowid` at position 1, then delegates with offset 1, so `id` lands at 2 and `token` at
     * 20. This matches the 20 placeholders of getCompiledStatementQuery.
     */
    @Override
    public final void bindToStatement(DatabaseStatement statement, UserModel model) {
            statement.bindLong(1, model.rowid);
            bindToInsertStatement(statement, model, 1);
        }

    /**
     * Has 19 columns and 19 placeholders; `rowid` is absent, so AUTOINCREMENT supplies it. The
     * placeholder count must equal the number of binds bindToInsertStatement makes with start 0.
     */
    @Override
    public final String getInsertStatementQuery() {
            return "INSERT INTO `UserModel`(`id`,`idCard`,`idCardEncrypt`,`name`,`nick`,`mobile`,`icon`,`weight`,`height`,`country`,`mail`,`province`,`age`,`birthday`,`gender`,`rcToken`,`ct`,`lastLoginTime`,`token`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }

    /**
     * The same insert with `rowid` as the first column, giving the 20 placeholders that
     * bindToStatement fills.
     */
    @Override
    public final String getCompiledStatementQuery() {
            return "INSERT INTO `UserModel`(`rowid`,`id`,`idCard`,`idCardEncrypt`,`name`,`nick`,`mobile`,`icon`,`weight`,`height`,`country`,`mail`,`province`,`age`,`birthday`,`gender`,`rcToken`,`ct`,`lastLoginTime`,`token`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }

    /**
     * Column types mirror the binds: TEXT for values bound with bindString, INTEGER for those
     * bound with bindLong. IF NOT EXISTS makes the statement do nothing when the table is already
     * present.
     */
    @Override
    public final String getCreationQuery() {
            return "CREATE TABLE IF NOT EXISTS `UserModel`(`rowid` INTEGER PRIMARY KEY AUTOINCREMENT,`id` INTEGER,`idCard` TEXT,`idCardEncrypt` TEXT,`name` TEXT,`nick` TEXT,`mobile` TEXT,`icon` TEXT,`weight` TEXT,`height` TEXT,`country` TEXT,`mail` TEXT,`province` TEXT,`age` INTEGER,`birthday` TEXT,`gender` INTEGER,`rcToken` TEXT,`ct` INTEGER,`lastLoginTime` INTEGER,`token` TEXT);";
        }

    /**
     * Looks up each column by name, so the cursor may list columns in any order and may hold any
     * subset of them. A column missing from the cursor (index -1) or holding SQL NULL resets the
     * field to 0 or null instead of keeping its old value. For example, a cursor that selects only
     * `name` leaves the model with rowid 0, and exists then returns false for it.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, UserModel model) {
            int index_rowid = cursor.getColumnIndex("rowid");
            if (index_rowid != -1 && !cursor.isNull(index_rowid)) {
                model.rowid = cursor.getLong(index_rowid);
            } else {
                // A rowid of 0 is the value that exists treats as not stored.
                model.rowid = 0;
            }
            int index_id = cursor.getColumnIndex("id");
            if (index_id != -1 && !cursor.isNull(index_id)) {
                model.id = cursor.getLong(index_id);
            } else {
                model.id = 0;
            }
            int index_idCard = cursor.getColumnIndex("idCard");
            if (index_idCard != -1 && !cursor.isNull(index_idCard)) {
                model.idCard = cursor.getString(index_idCard);
            } else {
                model.idCard = null;
            }
            int index_idCardEncrypt = cursor.getColumnIndex("idCardEncrypt");
            if (index_idCardEncrypt != -1 && !cursor.isNull(index_idCardEncrypt)) {
                model.idCardEncrypt = cursor.getString(index_idCardEncrypt);
            } else {
                model.idCardEncrypt = null;
            }
            int index_name = cursor.getColumnIndex("name");
            if (index_name != -1 && !cursor.isNull(index_name)) {
                model.name = cursor.getString(index_name);
            } else {
                model.name = null;
            }
            int index_nick = cursor.getColumnIndex("nick");
            if (index_nick != -1 && !cursor.isNull(index_nick)) {
                model.nick = cursor.getString(index_nick);
            } else {
                model.nick = null;
            }
            int index_mobile = cursor.getColumnIndex("mobile");
            if (index_mobile != -1 && !cursor.isNull(index_mobile)) {
                model.mobile = cursor.getString(index_mobile);
            } else {
                model.mobile = null;
            }
            int index_icon = cursor.getColumnIndex("icon");
            if (index_icon != -1 && !cursor.isNull(index_icon)) {
                model.icon = cursor.getString(index_icon);
            } else {
                model.icon = null;
            }
            int index_weight = cursor.getColumnIndex("weight");
            if (index_weight != -1 && !cursor.isNull(index_weight)) {
                model.weight = cursor.getString(index_weight);
            } else {
                model.weight = null;
            }
            int index_height = cursor.getColumnIndex("height");
            if (index_height != -1 && !cursor.isNull(index_height)) {
                model.height = cursor.getString(index_height);
            } else {
                model.height = null;
            }
            int index_country = cursor.getColumnIndex("country");
            if (index_country != -1 && !cursor.isNull(index_country)) {
                model.country = cursor.getString(index_country);
            } else {
                model.country = null;
            }
            int index_mail = cursor.getColumnIndex("mail");
            if (index_mail != -1 && !cursor.isNull(index_mail)) {
                model.mail = cursor.getString(index_mail);
            } else {
                model.mail = null;
            }
            int index_province = cursor.getColumnIndex("province");
            if (index_province != -1 && !cursor.isNull(index_province)) {
                model.province = cursor.getString(index_province);
            } else {
                model.province = null;
            }
            int index_age = cursor.getColumnIndex("age");
            if (index_age != -1 && !cursor.isNull(index_age)) {
                model.age = cursor.getInt(index_age);
            } else {
                model.age = 0;
            }
            int index_birthday = cursor.getColumnIndex("birthday");
            if (index_birthday != -1 && !cursor.isNull(index_birthday)) {
                model.birthday = cursor.getString(index_birthday);
            } else {
                model.birthday = null;
            }
            int index_gender = cursor.getColumnIndex("gender");
            if (index_gender != -1 && !cursor.isNull(index_gender)) {
                model.gender = cursor.getInt(index_gender);
            } else {
                model.gender = 0;
            }
            int index_rcToken = cursor.getColumnIndex("rcToken");
            if (index_rcToken != -1 && !cursor.isNull(index_rcToken)) {
                model.setRcToken(cursor.getString(index_rcToken));
            } else {
                model.setRcToken(null);
            }
            int index_ct = cursor.getColumnIndex("ct");
            if (index_ct != -1 && !cursor.isNull(index_ct)) {
                model.ct = cursor.getLong(index_ct);
            } else {
                model.ct = 0;
            }
            int index_lastLoginTime = cursor.getColumnIndex("lastLoginTime");
            if (index_lastLoginTime != -1 && !cursor.isNull(index_lastLoginTime)) {
                model.lastLoginTime = cursor.getLong(index_lastLoginTime);
            } else {
                model.lastLoginTime = 0;
            }
            int index_token = cursor.getColumnIndex("token");
            if (index_token != -1 && !cursor.isNull(index_token)) {
                model.token = cursor.getString(index_token);
            } else {
                model.token = null;
            }
            }

    /**
     * A rowid of 0 or less returns false without touching the database. Otherwise a SELECT COUNT
     * on `UserModel`, filtered by getPrimaryConditionClause, decides the result, so a positive
     * rowid whose row has been deleted also yields false.
     */
    @Override
    public final boolean exists(UserModel model, DatabaseWrapper wrapper) {
            return model.rowid > 0 && new Select(Method.count()).from(UserModel.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
        }

    /**
     * Matches on `rowid` alone. Other columns such as `id` play no part in identifying the row, so
     * two rows with the same id value stay distinct.
     */
    @Override
    public final ConditionGroup getPrimaryConditionClause(UserModel model) {
            ConditionGroup clause = ConditionGroup.clause();
            clause.and(UserModel_Table.rowid.eq(model.rowid));
            return clause;
        }

    /**
     * Creates an empty instance through the no-argument constructor, which loadFromCursor can then
     * fill.
     */
    @Override
    public final UserModel newInstance() { return new UserModel(); }

    /**
     * Delegates to UserModel_Table.getProperty, which throws IllegalArgumentException for any name
     * that is not a column of this table.
     */
    @Override
    public final BaseProperty getProperty(String columnName) { return UserModel_Table.getProperty(columnName); }

}
