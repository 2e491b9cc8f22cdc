/*
 * Stand-in for xUtils 2 (not served by any registry here): keeps annotated entities in SQLite. The
 * table comes from @Table and @Column, with the "id" field of the entity's base class as its int
 * auto-increment key; values go in as parameters. One instance a database name, until it is closed.
 */
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DbUtils {

    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    private static final String ID = "id";
    private static final Map<String, DbUtils> instances = new HashMap<String, DbUtils>();
    private final String dbName;
    private final SQLiteDatabase database;
    private boolean debug;

    private DbUtils(String dbName, SQLiteDatabase database) {
        this.dbName = dbName;
        this.database = database;
    }

    public static synchronized DbUtils create(Context context, String dbName, int dbVersion, DbUpgradeListener listener) {
        DbUtils db = instances.get(dbName);
        if (db != null) {
            return db;
        }
        db = new DbUtils(dbName, context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
        instances.put(dbName, db);
        int oldVersion = db.database.getVersion();
        if (oldVersion != dbVersion) {
            // With no listener, a changed version only stores the new number and keeps the old
            // tables here; xUtils 2 drops every table in that case.
            if (oldVersion != 0 && listener != null) {
                listener.onUpgrade(db, oldVersion, dbVersion);
            }
            db.database.setVersion(dbVersion);
        }
        return db;
    }

    public DbUtils configDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /** Inserts the entity and sets its id to the new row's. */
    public boolean saveBindingId(Object entity) throws DbException {
        try {
            String table = createTableIfNotExist(entity.getClass());
            ContentValues values = new ContentValues();
            for (Field field : columns(entity.getClass())) {
                Object value = field.get(entity);
                String column = field.getAnnotation(Column.class).column();
                if (value instanceof Double) {
                    values.put(column, (Double) value);
                } else if (value instanceof Integer) {
                    values.put(column, (Integer) value);
                } else if (value instanceof Long) {
                    values.put(column, (Long) value);
                } else {
                    values.put(column, value == null ? null : value.toString());
                }
            }
            debugSql("INSERT INTO " + table + " " + values);
            long id = database.insertOrThrow(table, null, values);
            idField(entity.getClass()).setInt(entity, (int) id);
            return true;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public <T> List<T> findAll(Selector selector) throws DbException {
        try {
            Class<?> type = selector.getEntityType();
            // The table is made when missing, so an entity never saved gives an empty list; xUtils
            // 2 returns null when the table does not exist.
            String table = createTableIfNotExist(type);
            debugSql("SELECT * FROM " + table + " ORDER BY " + selector.getOrderBy());
            List<T> result = new ArrayList<T>();
            Cursor cursor = database.query(table, null, null, null, null, null, selector.getOrderBy());
            try {
                while (cursor.moveToNext()) {
                    @SuppressWarnings("unchecked")
                    T entity = (T) type.getDeclaredConstructor().newInstance();
                    idField(type).setInt(entity, cursor.getInt(cursor.getColumnIndexOrThrow(ID)));
                    for (Field field : columns(type)) {
                        int index = cursor.getColumnIndexOrThrow(field.getAnnotation(Column.class).column());
                        Class<?> fieldType = field.getType();
                        if (fieldType == double.class) {
                            field.setDouble(entity, cursor.getDouble(index));
                        } else if (fieldType == int.class) {
                            field.setInt(entity, cursor.getInt(index));
                        } else if (fieldType == long.class) {
                            field.setLong(entity, cursor.getLong(index));
                        } else {
                            field.set(entity, cursor.getString(index));
                        }
                    }
                    result.add(entity);
                }
            } finally {
                cursor.close();
            }
            return result;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void close() {
        synchronized (DbUtils.class) {
            instances.remove(dbName);
        }
        database.close();
    }

    private String createTableIfNotExist(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        String name = table != null ? table.name() : type.getSimpleName();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name)
                .append("\" (\"" + ID + "\" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(type)) {
            Class<?> fieldType = field.getType();
            String sqlType = fieldType == double.class ? "REAL"
                    : fieldType.isPrimitive() ? "INTEGER" : "TEXT";
            sql.append(", \"").append(field.getAnnotation(Column.class).column()).append("\" ").append(sqlType);
        }
        debugSql(sql.append(')').toString());
        database.execSQL(sql.toString());
        return name;
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getAnnotation(Column.class) != null) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Field idField(Class<?> type) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(ID);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(ID);
    }

    private void debugSql(String sql) {
        if (debug) {
            Log.d("DbUtils", sql);
        }
    }
}
