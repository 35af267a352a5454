// Replacement for xUtils 2 DbUtils (not served): entity tables made from the classes' fields, over Android SQLite, values bound as parameters.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DbUtils {
    private static final Map<String, DbUtils> OPEN = new HashMap<String, DbUtils>();

    private final SQLiteDatabase db;
    private final Set<Class<?>> created = new HashSet<Class<?>>();

    private DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    /** One instance per database file; the table of an entity class is made on its first use. */
    public static synchronized DbUtils create(Context context, String dbName) {
        String path = context.getDatabasePath(dbName).getPath();
        DbUtils utils = OPEN.get(path);
        if (utils == null || !utils.db.isOpen()) {
            utils = new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
            OPEN.put(path, utils);
        }
        return utils;
    }

    /** An entity class: table named from the class, a column per field, the id field (@Id, or named id/_id). */
    private static final class Table {
        final String name;
        final List<Field> fields = new ArrayList<Field>();
        Field id;
        boolean autoId;

        Table(Class<?> type) {
            name = type.getName().replace('.', '_');
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0 || f.isSynthetic()) {
                        continue;
                    }
                    f.setAccessible(true);
                    fields.add(f);
                    if (f.isAnnotationPresent(Id.class)
                            || id == null && ("id".equals(f.getName()) || "_id".equals(f.getName()))) {
                        id = f;
                    }
                }
            }
            if (id != null) {
                Class<?> t = id.getType();
                autoId = !id.isAnnotationPresent(NoAutoIncrement.class)
                        && (t == int.class || t == Integer.class || t == long.class || t == Long.class);
            }
        }
    }

    private static final Map<Class<?>, Table> TABLES = new HashMap<Class<?>, Table>();

    private synchronized Table table(Class<?> type) {
        Table t;
        synchronized (TABLES) {
            t = TABLES.get(type);
            if (t == null) {
                t = new Table(type);
                TABLES.put(type, t);
            }
        }
        if (created.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(t.name).append("\" (");
            for (int i = 0; i < t.fields.size(); i++) {
                Field f = t.fields.get(i);
                sql.append(i > 0 ? ", \"" : "\"").append(f.getName()).append("\" ").append(sqlType(f.getType()));
                if (f == t.id) {
                    sql.append(t.autoId ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                }
            }
            db.execSQL(sql.append(')').toString());
        }
        return t;
    }

    private static String sqlType(Class<?> c) {
        if (c == int.class || c == Integer.class || c == long.class || c == Long.class || c == short.class
                || c == Short.class || c == byte.class || c == Byte.class || c == boolean.class || c == Boolean.class) {
            return "INTEGER";
        }
        return c == double.class || c == Double.class || c == float.class || c == Float.class ? "REAL" : "TEXT";
    }

    private static boolean unsetId(Table t, Object entity) throws IllegalAccessException {
        Object v = t.id.get(entity);
        return v == null || ((Number) v).longValue() == 0;
    }

    private static ContentValues values(Table t, Object entity, boolean withAutoId) throws IllegalAccessException {
        ContentValues cv = new ContentValues();
        for (Field f : t.fields) {
            if (f == t.id && t.autoId && !withAutoId) {
                continue;
            }
            Object v = f.get(entity);
            String k = '"' + f.getName() + '"';
            if (v == null) {
                cv.putNull(k);
            } else if (v instanceof Boolean) {
                cv.put(k, (Boolean) v ? 1 : 0);
            } else if (v instanceof Double || v instanceof Float) {
                cv.put(k, ((Number) v).doubleValue());
            } else if (v instanceof Number) {
                cv.put(k, ((Number) v).longValue());
            } else {
                cv.put(k, v.toString());
            }
        }
        return cv;
    }

    private void insert(Object entity, boolean replace) throws Exception {
        Table t = table(entity.getClass());
        boolean auto = t.autoId && unsetId(t, entity);
        ContentValues cv = values(t, entity, !auto);
        long row = replace ? db.insertWithOnConflict("\"" + t.name + "\"", null, cv, SQLiteDatabase.CONFLICT_REPLACE)
                : db.insertOrThrow("\"" + t.name + "\"", null, cv);
        if (auto && row > 0) {
            t.id.set(entity, t.id.getType() == int.class || t.id.getType() == Integer.class ? (Object) (int) row : (Object) row);
        }
    }

    public void save(Object entity) throws DbException {
        try {
            insert(entity, false);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** Inserts an entity without an id; an entity with an id replaces the row of that id. */
    public void saveOrUpdate(Object entity) throws DbException {
        try {
            insert(entity, true);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void saveAll(List<?> entities) throws DbException {
        each(entities, 0);
    }

    public void saveOrUpdateAll(List<?> entities) throws DbException {
        each(entities, 1);
    }

    public void deleteAll(List<?> entities) throws DbException {
        each(entities, 2);
    }

    private void each(List<?> entities, int op) throws DbException {
        db.beginTransaction();
        try {
            for (Object entity : entities) {
                if (op == 2) {
                    delete(entity);
                } else {
                    insert(entity, op == 1);
                }
            }
            db.setTransactionSuccessful();
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            db.endTransaction();
        }
    }

    public void delete(Object entity) throws DbException {
        try {
            Table t = table(entity.getClass());
            Object id = t.id.get(entity);
            db.delete("\"" + t.name + "\"", "\"" + t.id.getName() + "\" = ?", new String[] { String.valueOf(id) });
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void deleteAll(Class<?> type) throws DbException {
        try {
            db.delete("\"" + table(type).name + "\"", null, null);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public <T> T findFirst(Selector selector) throws DbException {
        List<T> list = query(selector, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public <T> List<T> findAll(Selector selector) throws DbException {
        return query(selector, null);
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> query(Selector s, String limit) throws DbException {
        List<T> list = new ArrayList<T>();
        try {
            Table t = table(s.type);
            Constructor<?> ctor = s.type.getDeclaredConstructor();
            ctor.setAccessible(true);
            Cursor c = db.query("\"" + t.name + "\"", null, s.where.length() == 0 ? null : s.where.toString(),
                    s.args.toArray(new String[0]), null, null, s.orderBy, limit);
            try {
                while (c.moveToNext()) {
                    Object entity = ctor.newInstance();
                    for (Field f : t.fields) {
                        int i = c.getColumnIndex(f.getName());
                        if (i >= 0 && !c.isNull(i)) {
                            f.set(entity, read(c, i, f.getType()));
                        }
                    }
                    list.add((T) entity);
                }
            } finally {
                c.close();
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
        return list;
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == int.class || t == Integer.class) {
            return c.getInt(i);
        } else if (t == long.class || t == Long.class) {
            return c.getLong(i);
        } else if (t == short.class || t == Short.class) {
            return c.getShort(i);
        } else if (t == byte.class || t == Byte.class) {
            return (byte) c.getInt(i);
        } else if (t == boolean.class || t == Boolean.class) {
            return c.getInt(i) != 0;
        } else if (t == double.class || t == Double.class) {
            return c.getDouble(i);
        } else if (t == float.class || t == Float.class) {
            return c.getFloat(i);
        }
        return c.getString(i);
    }
}
