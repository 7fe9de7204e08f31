/*
 * Typed column descriptors for the BreathModel table, used to build where conditions such as
 * id.eq(uid) in BreathModel's finders. The class also offers a lookup from a column name back to
 * its descriptor, which the adapter and a content-provider converter use.
 */
package com.belroria.entity;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify.
 */
public final class BreathModel_Table {
  /**
   * Lets content-provider code turn a property name into a descriptor through the same lookup as
   * getProperty, with the same exception on unknown names.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String propertyName) {
      return BreathModel_Table.getProperty(propertyName);
    }
  };

  public static final LongProperty rowid = new LongProperty(BreathModel.class, "rowid");

  public static final LongProperty id = new LongProperty(BreathModel.class, "id");

  public static final Property<String> _id = new Property<String>(BreathModel.class, "_id");

  /**
   * Declared as Boolean, though the adapter writes and reads it as integer 1 or 0.
   */
  public static final Property<Boolean> upload = new Property<Boolean>(BreathModel.class, "upload");

  public static final Property<String> sourceType = new Property<String>(BreathModel.class, "sourceType");

  public static final Property<String> subType = new Property<String>(BreathModel.class, "subType");

  public static final Property<String> decoder = new Property<String>(BreathModel.class, "decoder");

  public static final Property<String> json = new Property<String>(BreathModel.class, "json");

  public static final Property<String> failJson = new Property<String>(BreathModel.class, "failJson");

  public static final Property<String> DaLianJson = new Property<String>(BreathModel.class, "DaLianJson");

  public static final Property<String> sn = new Property<String>(BreathModel.class, "sn");

  public static final Property<String> ct = new Property<String>(BreathModel.class, "ct");

  public static final Property<String> userId = new Property<String>(BreathModel.class, "userId");

  /**
   * Builds a fresh array on each call in creation-query order, with rowid before id.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{rowid,id,_id,upload,sourceType,subType,decoder,json,failJson,DaLianJson,sn,ct,userId};
  }

  public static BaseProperty getProperty(String columnName) {
    // Normalises the name to backticked form so it can meet the cases below, which are all
    // backticked; for example, id becomes `id`.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`rowid`": {
        return rowid;
      }
      case "`id`": {
        return id;
      }
      case "`_id`": {
        return _id;
      }
      case "`upload`": {
        return upload;
      }
      case "`sourceType`": {
        return sourceType;
      }
      case "`subType`": {
        return subType;
      }
      case "`decoder`": {
        return decoder;
      }
      case "`json`": {
        return json;
      }
      case "`failJson`": {
        return failJson;
      }
      case "`DaLianJson`": {
        return DaLianJson;
      }
      case "`sn`": {
        return sn;
      }
      case "`ct`": {
        return ct;
      }
      case "`userId`": {
        return userId;
      }
      // Reached for any name not listed, including a case variant such as `ID`, because the string
      // switch compares exactly.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
