// Replacement for xUtils 2 (not served): a query on one entity table; values are kept apart and bound as parameters.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class Selector {
    public final Class<?> type;
    public final StringBuilder where = new StringBuilder();
    public final List<String> args = new ArrayList<String>();
    public String orderBy;

    private Selector(Class<?> type) {
        this.type = type;
    }

    public static Selector from(Class<?> type) {
        return new Selector(type);
    }

    public Selector where(String column, String op, Object value) {
        where.setLength(0);
        args.clear();
        return add("", column, op, value);
    }

    public Selector and(String column, String op, Object value) {
        return add(" AND ", column, op, value);
    }

    public Selector or(String column, String op, Object value) {
        return add(" OR ", column, op, value);
    }

    private Selector add(String join, String column, String op, Object value) {
        if (where.length() > 0) {
            where.append(join);
        }
        where.append('"').append(column).append('"');
        if (value == null) {
            where.append("=".equals(op) ? " IS NULL" : " IS NOT NULL");
        } else {
            where.append(' ').append(op).append(" ?");
            args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : value.toString());
        }
        return this;
    }

    public Selector orderBy(String column, boolean desc) {
        orderBy = (orderBy == null ? "" : orderBy + ", ") + '"' + column + '"' + (desc ? " DESC" : "");
        return this;
    }
}
