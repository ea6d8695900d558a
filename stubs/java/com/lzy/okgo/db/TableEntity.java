// Stand-in for OkGo's com.lzy.okgo.db.TableEntity (not served): a table description and its create SQL.
package com.lzy.okgo.db;

import java.util.ArrayList;
import java.util.List;

public class TableEntity {
    public final String tableName;
    private final List<ColumnEntity> columns = new ArrayList<>();

    public TableEntity(String tableName) {
        this.tableName = tableName;
    }

    public TableEntity addColumn(ColumnEntity column) {
        columns.add(column);
        return this;
    }

    public String buildTableString() {
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName).append('(');
        for (int i = 0; i < columns.size(); i++) {
            sb.append(i == 0 ? "" : ", ").append(columns.get(i).columnName).append(' ').append(columns.get(i).columnType);
        }
        return sb.append(')').toString();
    }
}
