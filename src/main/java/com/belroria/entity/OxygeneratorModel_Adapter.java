/*
 * Maps OxygeneratorModel objects to and from rows of the OxygeneratorModel SQLite table as a
 * DBFlow ModelAdapter. Writes take one of two forms: ContentValues keyed by column name, or
 * positional binding into prepared statements whose SQL this class also supplies. In both forms
 * the insert-only half is shared, and only the full variants add the id column. Reads go through
 * loadFromCursor, which finds columns by name and falls back to defaults. The auto-increment id
 * ties these together: plain inserts leave it out, updateAutoIncrement writes it back, and exists
 * and the condition clause use it alone as the primary key.
 */
package com.belroria.entity;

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

public final class OxygeneratorModel_Adapter extends ModelAdapter<OxygeneratorModel> {

    /**
     * Creates an instance of adapter for {@link OxygeneratorModel}
     */
    public OxygeneratorModel_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        // The holder argument is not used; only the database definition is passed to the base
        // adapter.
        super(databaseDefinition);
    }

    @Override
    public final Class<OxygeneratorModel> getModelClass() {
        return OxygeneratorModel.class;
    }

    @Override
    public final String getTableName() {
        // The name is returned already backtick-quoted, matching the quoting in the SQL strings of
        // this class.
        return "`OxygeneratorModel`";
    }

    @Override
    public final void updateAutoIncrement(OxygeneratorModel model, Number id) {
        // Receives the row id the database assigned; longValue accepts any Number, so an id of 42
        // given as an Integer is stored as 42L.
        model.id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(OxygeneratorModel model) {
        // An unsaved model reports 0 here, which exists treats as not stored.
        return model.id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return OxygeneratorModel_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, OxygeneratorModel model) {
        // The boolean is stored as 1 or 0 because the column is INTEGER; id is left out so
        // SQLite's AUTOINCREMENT assigns it.
        values.put(OxygeneratorModel_Table.isUpload.getCursorKey(), model.isUpload ? 1 : 0);
        // Each nullable text field is written as an explicit null rather than skipped, so every
        // column key is present in the values.
        if (model.upTime != null) {
            values.put(OxygeneratorModel_Table.upTime.getCursorKey(), model.upTime);
        } else {
            values.putNull(OxygeneratorModel_Table.upTime.getCursorKey());
        }
        if (model.upSn != null) {
            values.put(OxygeneratorModel_Table.upSn.getCursorKey(), model.upSn);
        } else {
            values.putNull(OxygeneratorModel_Table.upSn.getCursorKey());
        }
        if (model.useTime != null) {
            values.put(OxygeneratorModel_Table.useTime.getCursorKey(), model.useTime);
        } else {
            values.putNull(OxygeneratorModel_Table.useTime.getCursorKey());
        }
        if (model.oxygen_tv_concentration != null) {
            values.put(OxygeneratorModel_Table.oxygen_tv_concentration.getCursorKey(), model.oxygen_tv_concentration);
        } else {
            values.putNull(OxygeneratorModel_Table.oxygen_tv_concentration.getCursorKey());
        }
        if (model.oxygen_tv_flow != null) {
            values.put(OxygeneratorModel_Table.oxygen_tv_flow.getCursorKey(), model.oxygen_tv_flow);
        } else {
            values.putNull(OxygeneratorModel_Table.oxygen_tv_flow.getCursorKey());
        }
        if (model.oxygen_tv_temperature != null) {
            values.put(OxygeneratorModel_Table.oxygen_tv_temperature.getCursorKey(), model.oxygen_tv_temperature);
        } else {
            values.putNull(OxygeneratorModel_Table.oxygen_tv_temperature.getCursorKey());
        }
        if (model.source != null) {
            values.put(OxygeneratorModel_Table.source.getCursorKey(), model.source);
        } else {
            values.putNull(OxygeneratorModel_Table.source.getCursorKey());
        }
    }

    @Override
    public final void bindToContentValues(ContentValues values, OxygeneratorModel model) {
        // Puts id in first, then the shared fields, giving all nine columns with id included.
        values.put(OxygeneratorModel_Table.id.getCursorKey(), model.id);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, OxygeneratorModel model, int start) {
        // Positions are offset by start: with start 0 they run from 1 to 8, matching the eight
        // placeholders of getInsertStatementQuery, and bindToStatement passes 1 so they become 2
        // to 9 after id.
        statement.bindLong(start + 1, model.isUpload ? 1L : 0L);
        // Null fields go through bindNull, so a missing value is stored as NULL in its own slot
        // and later placeholders keep their positions.
        if (model.upTime != null) {
            statement.bindString(start + 2, model.upTime);
        } else {
            statement.bindNull(start + 2);
        }
        if (model.upSn != null) {
            statement.bindString(start + 3, model.upSn);
        } else {
            statement.bindNull(start + 3);
        }
        if (model.useTime != null) {
            statement.bindString(start + 4, model.useTime);
        } else {
            statement.bindNull(start + 4);
        }
        if (model.oxygen_tv_concentration != null) {
            statement.bindString(start + 5, model.oxygen_tv_concentration);
        } else {
            statement.bindNull(start + 5);
        }
        if (model.oxygen_tv_flow != null) {
            statement.bindString(start + 6, model.oxygen_tv_flow);
        } else {
            statement.bindNull(start + 6);
        }
        if (model.oxygen_tv_temperature != null) {
            statement.bindString(start + 7, model.oxygen_tv_temperature);
        } else {
            statement.bindNull(start + 7);
        }
        if (model.source != null) {
            statement.bindString(start + 8, model.source);
        } else {
            statement.bindNull(start + 8);
        }
    }


    @Override
    public final void bindToStatement(DatabaseStatement statement, OxygeneratorModel model) {
        // Id takes placeholder 1, so the remaining fields are bound from 2 to 9, in the column
        // order of getCompiledStatementQuery.
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final String getInsertStatementQuery() {
        // The column order here must match the positions used by bindToInsertStatement; reordering
        // one without the other stores values in the wrong columns.
        return "INSERT INTO `OxygeneratorModel`(`isUpload`,`upTime`,`upSn`,`useTime`,`oxygen_tv_concentration`,`oxygen_tv_flow`,`oxygen_tv_temperature`,`source`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // This is the insert query with id added first, giving the nine placeholders that
        // bindToStatement fills.
        return "INSERT INTO `OxygeneratorModel`(`id`,`isUpload`,`upTime`,`upSn`,`useTime`,`oxygen_tv_concentration`,`oxygen_tv_flow`,`oxygen_tv_temperature`,`source`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // isUpload is kept as INTEGER and every field other than id as TEXT, so readings such as
        // flow are stored as strings.
        return "CREATE TABLE IF NOT EXISTS `OxygeneratorModel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`isUpload` INTEGER,`upTime` TEXT,`upSn` TEXT,`useTime` TEXT,`oxygen_tv_concentration` TEXT,`oxygen_tv_flow` TEXT,`oxygen_tv_temperature` TEXT,`source` TEXT);";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, OxygeneratorModel model) {
        int index;
        // Columns are found by name, so a cursor with only some columns still loads; an absent
        // column (index -1) or a NULL value resets the field to its default instead of leaving the
        // old value.
        index = cursor.getColumnIndex("id");
        if (index != -1 && !cursor.isNull(index)) {
            model.id = cursor.getLong(index);
        } else {
            model.id = 0;
        }
        index = cursor.getColumnIndex("isUpload");
        if (index != -1 && !cursor.isNull(index)) {
            // Only exactly 1 reads as true; 0 or any other stored number, such as 2, gives false.
            model.isUpload = cursor.getInt(index) == 1;
        } else {
            model.isUpload = false;
        }
        index = cursor.getColumnIndex("upTime");
        if (index != -1 && !cursor.isNull(index)) {
            model.upTime = cursor.getString(index);
        } else {
            model.upTime = null;
        }
        index = cursor.getColumnIndex("upSn");
        if (index != -1 && !cursor.isNull(index)) {
            model.upSn = cursor.getString(index);
        } else {
            model.upSn = null;
        }
        index = cursor.getColumnIndex("useTime");
        if (index != -1 && !cursor.isNull(index)) {
            model.useTime = cursor.getString(index);
        } else {
            model.useTime = null;
        }
        index = cursor.getColumnIndex("oxygen_tv_concentration");
        if (index != -1 && !cursor.isNull(index)) {
            model.oxygen_tv_concentration = cursor.getString(index);
        } else {
            model.oxygen_tv_concentration = null;
        }
        index = cursor.getColumnIndex("oxygen_tv_flow");
        if (index != -1 && !cursor.isNull(index)) {
            model.oxygen_tv_flow = cursor.getString(index);
        } else {
            model.oxygen_tv_flow = null;
        }
        index = cursor.getColumnIndex("oxygen_tv_temperature");
        if (index != -1 && !cursor.isNull(index)) {
            model.oxygen_tv_temperature = cursor.getString(index);
        } else {
            model.oxygen_tv_temperature = null;
        }
        index = cursor.getColumnIndex("source");
        if (index != -1 && !cursor.isNull(index)) {
            model.source = cursor.getString(index);
        } else {
            model.source = null;
        }
    }


    @Override
    public final boolean exists(OxygeneratorModel model, DatabaseWrapper wrapper) {
        // An id of 0 or less returns false without a query, so unsaved models never reach the
        // database; otherwise it counts the rows with this id.
        return model.id > 0 && new Select(Method.count()).from(OxygeneratorModel.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(OxygeneratorModel model) {
        ConditionGroup clause = ConditionGroup.clause();
        // The id is the only key column, so the clause is just id = model.id.
        clause.and(OxygeneratorModel_Table.id.eq(model.id));
        return clause;
    }

    @Override
    public final OxygeneratorModel newInstance() {
        return new OxygeneratorModel();
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        // Delegates to the table class, which throws IllegalArgumentException for an unknown
        // column.
        return OxygeneratorModel_Table.getProperty(columnName);
    }
}
