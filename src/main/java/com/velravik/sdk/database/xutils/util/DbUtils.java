/*
 * Maps annotated entity classes onto SQLite tables by reflection. fields() collects the annotated
 * fields up the class hierarchy, table() and column() derive the names, and put() and read()
 * convert values in each direction. Every public operation first runs createTable(), a CREATE
 * TABLE IF NOT EXISTS, so a table appears on first use but an existing table is never altered to
 * match new fields. Failures from SQLite or reflection are wrapped in DbException. The exception
 * is opening the database, whose errors are not wrapped.
 */
package com.velravik.sdk.database.xutils.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velravik.sdk.database.xutils.annotation.Column;
import com.velravik.sdk.database.xutils.annotation.Id;
import com.velravik.sdk.database.xutils.annotation.Table;
import com.velravik.sdk.database.xutils.exception.DbException;
import com.velravik.sdk.database.xutils.sqlite.Selector;
import com.velravik.sdk.database.xutils.sqlite.WhereBuilder;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stores entity objects in SQLite: the table is named by @Table, each @Column field is a column and
 * the @Id field is the row id. A table is created when first used.
 */
public class DbUtils {

    /** Told when a database of an older version is opened. */
    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    /**
     * The one open database for this instance, released by close().
     */
    private final SQLiteDatabase database;

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Creates any missing directories, then opens the file dir/name, creating it if needed.
     */
    public static DbUtils create(Context context, String dir, String name) {
        File folder = new File(dir);
        folder.mkdirs();
        return new DbUtils(SQLiteDatabase.openOrCreateDatabase(new File(folder, name), null));
    }

    public void close() {
        database.close();
    }

    public void dropTableByName(String table) throws DbException {
        // Quotes are removed from the name before it is placed between quotes. IF EXISTS makes
        // dropping a missing table a no-op.
        exec("DROP TABLE IF EXISTS \"" + table.replace("\"", "") + "\"");
    }

    public void save(Object entity) throws DbException {
        try {
            // The table is ensured first, so the first save of a new class creates its table.
            createTable(entity.getClass());
            ContentValues values = new ContentValues();
            Field idField = null;
            // The @Id field is left out of the values so that AUTOINCREMENT assigns the row id. If
            // a class has several @Id fields, the last one found is the one written back.
            for (Field field : fields(entity.getClass())) {
                if (field.isAnnotationPresent(Id.class)) {
                    idField = field;
                } else {
                    put(values, column(field), field.get(entity));
                }
            }
            // insertOrThrow throws on a failed insert, such as a constraint violation, and that
            // error is wrapped below.
            long id = database.insertOrThrow(table(entity.getClass()), null, values);
            // The new row id is written back only into a long or Long id field; an id field of any
            // other type keeps its old value.
            if (idField != null && (idField.getType() == long.class || idField.getType() == Long.class)) {
                idField.set(entity, id);
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void update(Object entity, WhereBuilder where, String... columns) throws DbException {
        try {
            createTable(entity.getClass());
            // Passing no column names updates every non-id column. Names are matched against the
            // column names, not the field names. For example, update(e, w, "name") writes only the
            // column "name".
            List<String> wanted = Arrays.asList(columns);
            ContentValues values = new ContentValues();
            for (Field field : fields(entity.getClass())) {
                if (!field.isAnnotationPresent(Id.class) && (wanted.isEmpty() || wanted.contains(column(field)))) {
                    put(values, column(field), field.get(entity));
                }
            }
            // A builder with no conditions has a null clause, so every row of the table is
            // updated.
            database.update(table(entity.getClass()), values, where.getClause(), where.getArgs());
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void delete(Class<?> type, WhereBuilder where) throws DbException {
        try {
            createTable(type);
            // With an empty builder this deletes all rows.
            database.delete(table(type), where.getClause(), where.getArgs());
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void delete(Selector selector) throws DbException {
        delete(selector.getEntityType(), selector.getWhere());
    }

    public <T> List<T> findAll(Class<T> type) throws DbException {
        // A fresh builder has no conditions, so every row is returned.
        return query(type, WhereBuilder.b(), null);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        // The cast is unchecked: the list holds instances of the selector's entity type, whatever
        // T the caller names.
        return (List<T>) query(selector.getEntityType(), selector.getWhere(), null);
    }

    public Object findFirst(Selector selector) throws DbException {
        // The limit of "1" reads at most one row. With no ORDER BY, which matching row comes back
        // is up to SQLite.
        List<?> list = query(selector.getEntityType(), selector.getWhere(), "1");
        return list.isEmpty() ? null : list.get(0);
    }

    private <T> List<T> query(Class<T> type, WhereBuilder where, String limit) throws DbException {
        List<T> list = new ArrayList<>();
        try {
            createTable(type);
            // Passing null columns selects every column. try-with-resources closes the cursor even
            // when building an entity throws.
            try (Cursor cursor = database.query(table(type), null, where.getClause(), where.getArgs(), null, null, null, limit)) {
                while (cursor.moveToNext()) {
                    // Each entity needs a no-argument constructor, of any visibility. Without one,
                    // NoSuchMethodException is wrapped in DbException.
                    java.lang.reflect.Constructor<T> constructor = type.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    T entity = constructor.newInstance();
                    for (Field field : fields(type)) {
                        int index = cursor.getColumnIndex(column(field));
                        // A column missing from the result, or a NULL value, leaves the field at
                        // whatever the constructor set.
                        if (index >= 0 && !cursor.isNull(index)) {
                            field.set(entity, read(cursor, index, field.getType()));
                        }
                    }
                    list.add(entity);
                }
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
        return list;
    }

    private void createTable(Class<?> type) throws DbException {
        // Columns follow the order of fields(): the class's own fields first, then those of each
        // superclass.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + table(type) + "\" (");
        boolean first = true;
        for (Field field : fields(type)) {
            if (!first) {
                sql.append(", ");
            }
            first = false;
            sql.append('"').append(column(field)).append("\" ");
            // Because the statement uses IF NOT EXISTS, a table that already exists keeps its old
            // columns even if the class has gained fields.
            sql.append(field.isAnnotationPresent(Id.class) ? "INTEGER PRIMARY KEY AUTOINCREMENT" : sqlType(field.getType()));
        }
        exec(sql.append(')').toString());
    }

    private void exec(String sql) throws DbException {
        try {
            database.execSQL(sql);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private static String table(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        return (table != null ? table.name() : type.getSimpleName()).replace("\"", "");
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> list = new ArrayList<>();
        // Walks from the class up to, but not including, Object, keeping only @Column or @Id
        // fields. setAccessible lets private fields be read and set.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class) || field.isAnnotationPresent(Id.class)) {
                    field.setAccessible(true);
                    list.add(field);
                }
            }
        }
        return list;
    }

    private static String column(Field field) {
        Column column = field.getAnnotation(Column.class);
        // An @Id field without @Column is stored under its field name.
        return (column != null ? column.column() : field.getName()).replace("\"", "");
    }

    private static String sqlType(Class<?> type) {
        // Strings and enums are TEXT. Only primitive double and float are REAL; every other type,
        // including boxed Double and Float, boolean and long, is declared INTEGER.
        if (type == String.class || type.isEnum()) {
            return "TEXT";
        }
        return type == double.class || type == float.class ? "REAL" : "INTEGER";
    }

    private static void put(ContentValues values, String column, Object value) {
        // Booleans are stored as 1 or 0, Double and Float as doubles, and other Numbers as longs.
        // Everything else, enums included, is stored as String.valueOf, so an enum reads back
        // through read() only if its toString equals its name.
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Double || value instanceof Float) {
            values.put(column, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(column, ((Number) value).longValue());
        } else {
            values.put(column, String.valueOf(value));
        }
    }

    /**
     * Reverses put(): a non-zero int becomes true, and an enum is looked up by name, where an
     * unknown name throws IllegalArgumentException. Any other type gets the column's string, and
     * field.set then fails, inside query's catch, for a field that is not a String.
     */
    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        } else if (type.isEnum()) {
            return Enum.valueOf(type.asSubclass(Enum.class), cursor.getString(index));
        }
        return cursor.getString(index);
    }
}
