/*
 * Holds the typed DBFlow column properties of the OxygeneratorModel table and resolves a column
 * name to its property. The adapter uses these properties as cursor keys, for its column list and
 * to build its id condition. The name lookup serves both the adapter's getProperty and the content
 * provider converter.
 */
package com.belroria.entity;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class OxygeneratorModel_Table {
     /**
      * Converts names through getProperty, so an unknown name throws the same exception.
      */
     public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
            return getProperty(name);
        }
    };

    public static final LongProperty id = new LongProperty(OxygeneratorModel.class, "id");

    /**
     * Typed Boolean, though the table column is an INTEGER holding 1 or 0.
     */
    public static final Property<Boolean> isUpload = new Property<>(OxygeneratorModel.class, "isUpload");

    public static final Property<String> upTime = new Property<>(OxygeneratorModel.class, "upTime");

    public static final Property<String> upSn = new Property<>(OxygeneratorModel.class, "upSn");

    public static final Property<String> useTime = new Property<>(OxygeneratorModel.class, "useTime");

    public static final Property<String> oxygen_tv_concentration = new Property<>(OxygeneratorModel.class, "oxygen_tv_concentration");

    public static final Property<String> oxygen_tv_flow = new Property<>(OxygeneratorModel.class, "oxygen_tv_flow");

    public static final Property<String> oxygen_tv_temperature = new Property<>(OxygeneratorModel.class, "oxygen_tv_temperature");

    public static final Property<String> source = new Property<>(OxygeneratorModel.class, "source");

    public static final IProperty[] getAllColumnProperties() {
        // A new array is built on each call, in the same column order as the creation query.
        return new IProperty[]{id, isUpload, upTime, upSn, useTime, oxygen_tv_concentration, oxygen_tv_flow, oxygen_tv_temperature, source};
    }

    public static BaseProperty getProperty(String columnName) {
        // quoteIfNeeded makes a bare name and a backtick-quoted one compare alike, so id and `id`
        // both resolve to the id property.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`":
                return id;
            case "`isUpload`":
                return isUpload;
            case "`upTime`":
                return upTime;
            case "`upSn`":
                return upSn;
            case "`useTime`":
                return useTime;
            case "`oxygen_tv_concentration`":
                return oxygen_tv_concentration;
            case "`oxygen_tv_flow`":
                return oxygen_tv_flow;
            case "`oxygen_tv_temperature`":
                return oxygen_tv_temperature;
            case "`source`":
                return source;
            default:
                // Any name not listed above, such as a column from another table, ends up here.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
