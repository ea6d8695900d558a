// Stand-in for OkGo's com.lzy.okgo.db.ColumnEntity (not served): one column of a table description.
package com.lzy.okgo.db;

public class ColumnEntity {
    public final String columnName;
    public final String columnType;

    public ColumnEntity(String columnName, String columnType) {
        this.columnName = columnName;
        this.columnType = columnType;
    }
}
