/*
 * DBFlow adapter that moves BreathModel fields to and from its SQLite table. Writes bind the
 * eleven non-id fields in one fixed order, either into ContentValues or into statement slots. The
 * id-less insert query lets SQLite assign the key, which updateAutoIncrement then copies back into
 * the model. The compiled query puts id first and shifts every other slot by one. Reads look up
 * each column by name from a cursor. Existence checks and primary-key conditions both key on id
 * alone.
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

/**
 * This is generated code. Please do not modify
 */
public final class BreathModel_Adapter extends ModelAdapter<BreathModel> {
  public BreathModel_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<BreathModel> getModelClass() {
    return BreathModel.class;
  }

  @Override
  public final String getTableName() {
    return "`BreathModel`";
  }

  /**
   * Receives the key SQLite generated after an insert, so later updates and exists() can find the
   * same row.
   */
  @Override
  public final void updateAutoIncrement(BreathModel model, Number id) {
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(BreathModel model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return BreathModel_Table.getAllColumnProperties();
  }

  /**
   * Leaves id out so the database assigns it. Each null string is written as an explicit SQL NULL,
   * so every non-id column is always present in the values.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, BreathModel model) {
    values.put(BreathModel_Table.rowid.getCursorKey(), model.rowid);
    if (model._id != null) {
      values.put(BreathModel_Table._id.getCursorKey(), model._id);
    } else {
      values.putNull(BreathModel_Table._id.getCursorKey());
    }
    // The boolean is stored as integer 1 or 0, matching the INTEGER upload column.
    values.put(BreathModel_Table.upload.getCursorKey(), model.upload ? 1 : 0);
    if (model.sourceType != null) {
      values.put(BreathModel_Table.sourceType.getCursorKey(), model.sourceType);
    } else {
      values.putNull(BreathModel_Table.sourceType.getCursorKey());
    }
    if (model.subType != null) {
      values.put(BreathModel_Table.subType.getCursorKey(), model.subType);
    } else {
      values.putNull(BreathModel_Table.subType.getCursorKey());
    }
    if (model.decoder != null) {
      values.put(BreathModel_Table.decoder.getCursorKey(), model.decoder);
    } else {
      values.putNull(BreathModel_Table.decoder.getCursorKey());
    }
    if (model.json != null) {
      values.put(BreathModel_Table.json.getCursorKey(), model.json);
    } else {
      values.putNull(BreathModel_Table.json.getCursorKey());
    }
    if (model.failJson != null) {
      values.put(BreathModel_Table.failJson.getCursorKey(), model.failJson);
    } else {
      values.putNull(BreathModel_Table.failJson.getCursorKey());
    }
    if (model.DaLianJson != null) {
      values.put(BreathModel_Table.DaLianJson.getCursorKey(), model.DaLianJson);
    } else {
      values.putNull(BreathModel_Table.DaLianJson.getCursorKey());
    }
    if (model.sn != null) {
      values.put(BreathModel_Table.sn.getCursorKey(), model.sn);
    } else {
      values.putNull(BreathModel_Table.sn.getCursorKey());
    }
    if (model.ct != null) {
      values.put(BreathModel_Table.ct.getCursorKey(), model.ct);
    } else {
      values.putNull(BreathModel_Table.ct.getCursorKey());
    }
    if (model.userId != null) {
      values.put(BreathModel_Table.userId.getCursorKey(), model.userId);
    } else {
      values.putNull(BreathModel_Table.userId.getCursorKey());
    }
  }

  /**
   * Full variant used when the key is already known: id is added first, then the same twelve
   * fields as an insert.
   */
  @Override
  public final void bindToContentValues(ContentValues values, BreathModel model) {
    values.put(BreathModel_Table.id.getCursorKey(), model.id);
    bindToInsertValues(values, model);
  }

  /**
   * Slot n + start must line up with the n-th column of the insert query. With start 0, rowid goes
   * to 1 and userId to 12. With start 1, as bindToStatement passes, rowid goes to 2 and userId to
   * 13. Reordering these binds without changing the query strings would put values in the wrong
   * columns.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, BreathModel model, int start) {
    statement.bindLong(1 + start, model.rowid);
    if (model._id != null) {
      statement.bindString(2 + start, model._id);
    } else {
      statement.bindNull(2 + start);
    }
    // Same 1/0 encoding as bindToInsertValues, so reads through loadFromCursor agree with either
    // write path.
    statement.bindLong(3 + start, model.upload ? 1L : 0L);
    if (model.sourceType != null) {
      statement.bindString(4 + start, model.sourceType);
    } else {
      statement.bindNull(4 + start);
    }
    if (model.subType != null) {
      statement.bindString(5 + start, model.subType);
    } else {
      statement.bindNull(5 + start);
    }
    if (model.decoder != null) {
      statement.bindString(6 + start, model.decoder);
    } else {
      statement.bindNull(6 + start);
    }
    if (model.json != null) {
      statement.bindString(7 + start, model.json);
    } else {
      statement.bindNull(7 + start);
    }
    if (model.failJson != null) {
      statement.bindString(8 + start, model.failJson);
    } else {
      statement.bindNull(8 + start);
    }
    if (model.DaLianJson != null) {
      statement.bindString(9 + start, model.DaLianJson);
    } else {
      statement.bindNull(9 + start);
    }
    if (model.sn != null) {
      statement.bindString(10 + start, model.sn);
    } else {
      statement.bindNull(10 + start);
    }
    if (model.ct != null) {
      statement.bindString(11 + start, model.ct);
    } else {
      statement.bindNull(11 + start);
    }
    if (model.userId != null) {
      statement.bindString(12 + start, model.userId);
    } else {
      statement.bindNull(12 + start);
    }
  }

  /**
   * Slot 1 takes id, and the remaining fields are shifted by one to follow the thirteen-column
   * compiled query.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, BreathModel model) {
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * Twelve columns with id absent, which lets AUTOINCREMENT choose the key; this order is the one
   * bindToInsertStatement binds with start 0.
   */
  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `BreathModel`(`rowid`,`_id`,`upload`,`sourceType`,`subType`,`decoder`,`json`,`failJson`,`DaLianJson`,`sn`,`ct`,`userId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Thirteen placeholders, with id first in the column list.
   */
  @Override
  public final String getCompiledStatementQuery() {
    // Column order must stay aligned with bindToStatement, which fills slot 1 with id before
    // delegating.
    return "INSERT INTO `BreathModel`(`id`,`rowid`,`_id`,`upload`,`sourceType`,`subType`,`decoder`,`json`,`failJson`,`DaLianJson`,`sn`,`ct`,`userId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // id is the only key column and uses AUTOINCREMENT. rowid is declared as a plain INTEGER
    // alongside it, and upload is an INTEGER holding the 1/0 boolean.
    return "CREATE TABLE IF NOT EXISTS `BreathModel`(`rowid` INTEGER,`id` INTEGER PRIMARY KEY AUTOINCREMENT,`_id` TEXT,`upload` INTEGER,`sourceType` TEXT,`subType` TEXT,`decoder` TEXT,`json` TEXT,`failJson` TEXT,`DaLianJson` TEXT,`sn` TEXT,`ct` TEXT,`userId` TEXT);";
  }

  /**
   * Each column is found by name, so the cursor's column order does not matter. A column missing
   * from the cursor (index -1) or holding SQL NULL resets the field to 0, false or null. That
   * keeps a reused model object from keeping stale values.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, BreathModel model) {
    int indexrowid = cursor.getColumnIndex("rowid");
    if (indexrowid != -1 && !cursor.isNull(indexrowid)) {
      model.rowid = cursor.getLong(indexrowid);
    } else {
      model.rowid = 0;
    }
    int indexid = cursor.getColumnIndex("id");
    if (indexid != -1 && !cursor.isNull(indexid)) {
      model.id = cursor.getLong(indexid);
    } else {
      model.id = 0;
    }
    int index_id = cursor.getColumnIndex("_id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model._id = cursor.getString(index_id);
    } else {
      model._id = null;
    }
    int indexupload = cursor.getColumnIndex("upload");
    if (indexupload != -1 && !cursor.isNull(indexupload)) {
      // Only a stored value of exactly 1 reads as true; 0, 2 or any other number reads as false.
      model.upload = cursor.getInt(indexupload) == 1;
    } else {
      model.upload = false;
    }
    int indexsourceType = cursor.getColumnIndex("sourceType");
    if (indexsourceType != -1 && !cursor.isNull(indexsourceType)) {
      model.sourceType = cursor.getString(indexsourceType);
    } else {
      model.sourceType = null;
    }
    int indexsubType = cursor.getColumnIndex("subType");
    if (indexsubType != -1 && !cursor.isNull(indexsubType)) {
      model.subType = cursor.getString(indexsubType);
    } else {
      model.subType = null;
    }
    int indexdecoder = cursor.getColumnIndex("decoder");
    if (indexdecoder != -1 && !cursor.isNull(indexdecoder)) {
      model.decoder = cursor.getString(indexdecoder);
    } else {
      model.decoder = null;
    }
    int indexjson = cursor.getColumnIndex("json");
    if (indexjson != -1 && !cursor.isNull(indexjson)) {
      model.json = cursor.getString(indexjson);
    } else {
      model.json = null;
    }
    int indexfailJson = cursor.getColumnIndex("failJson");
    if (indexfailJson != -1 && !cursor.isNull(indexfailJson)) {
      model.failJson = cursor.getString(indexfailJson);
    } else {
      model.failJson = null;
    }
    int indexDaLianJson = cursor.getColumnIndex("DaLianJson");
    if (indexDaLianJson != -1 && !cursor.isNull(indexDaLianJson)) {
      model.DaLianJson = cursor.getString(indexDaLianJson);
    } else {
      model.DaLianJson = null;
    }
    int indexsn = cursor.getColumnIndex("sn");
    if (indexsn != -1 && !cursor.isNull(indexsn)) {
      model.sn = cursor.getString(indexsn);
    } else {
      model.sn = null;
    }
    int indexct = cursor.getColumnIndex("ct");
    if (indexct != -1 && !cursor.isNull(indexct)) {
      model.ct = cursor.getString(indexct);
    } else {
      model.ct = null;
    }
    int indexuserId = cursor.getColumnIndex("userId");
    if (indexuserId != -1 && !cursor.isNull(indexuserId)) {
      model.userId = cursor.getString(indexuserId);
    } else {
      model.userId = null;
    }
  }

  /**
   * Returns false without a query when id is 0 or negative, which is the default for a model never
   * inserted; otherwise it counts rows matching the id.
   */
  @Override
  public final boolean exists(BreathModel model, DatabaseWrapper wrapper) {
    return model.id > 0
    && new Select(Method.count())
        .from(BreathModel.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  /**
   * The where clause holds only id = model.id; for example a model with id 7 yields a condition on
   * id 7, and no other field takes part in it.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(BreathModel model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(BreathModel_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final BreathModel newInstance() {
    return new BreathModel();
  }

  /**
   * Delegates to the table class, which throws IllegalArgumentException for a name it does not
   * recognise.
   */
  @Override
  public final BaseProperty getProperty(String columnName) {
    return BreathModel_Table.getProperty(columnName);
  }
}
