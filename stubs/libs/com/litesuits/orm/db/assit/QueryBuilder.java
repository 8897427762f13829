// Stand-in for LiteOrm (com.litesuits:orm 1.9) com.litesuits.orm.db.assit.QueryBuilder: a query on one
// entity class with a WHERE clause whose values are bound as parameters.
package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QueryBuilder<T> {
    private final Class<T> queryClass;
    private final StringBuilder where = new StringBuilder();
    private final List<Object> whereArgs = new ArrayList<>();

    public QueryBuilder(Class<T> queryClass) {
        this.queryClass = queryClass;
    }

    public Class<T> getQueryClass() {
        return queryClass;
    }

    /** where is a clause with ? placeholders, e.g. "city_code=?", and whereArgs their values. */
    public QueryBuilder<T> where(String where, Object... whereArgs) {
        this.where.setLength(0);
        this.where.append(where);
        this.whereArgs.clear();
        if (whereArgs != null) {
            this.whereArgs.addAll(Arrays.asList(whereArgs));
        }
        return this;
    }

    public QueryBuilder<T> whereEquals(String column, Object value) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append(column).append("=?");
        whereArgs.add(value);
        return this;
    }

    public String getWhere() {
        return where.toString();
    }

    public String[] getWhereArgs() {
        String[] args = new String[whereArgs.size()];
        for (int i = 0; i < args.length; i++) {
            Object arg = whereArgs.get(i);
            args[i] = arg instanceof Boolean ? (((Boolean) arg) ? "1" : "0")
                    : arg instanceof java.util.Date ? String.valueOf(((java.util.Date) arg).getTime()) : String.valueOf(arg);
        }
        return args;
    }
}
