package com.iflytek.sdk.dbcache.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.iflytek.sdk.dbcache.annotation.Column;
import com.iflytek.sdk.dbcache.annotation.Table;
import com.iflytek.sdk.dbcache.core.CacheSupport;
import com.iflytek.sdk.dbcache.core.ClusterQuery;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 数据库缓存：按实体类上的 @Table / @Column 注解把 CacheSupport 对象存入 SQLite。
 * 表在首次使用时创建，主键列 _id 对应 baseObjId。条件与参数一律走 SQLite 的参数绑定。
 */
public class DiskCache {

    private static final String ID_COLUMN = "_id";

    private final SQLiteOpenHelper mHelper;
    /**
     * Tables this instance has already created, so each CREATE runs at most once until
     * resetTables.
     */
    private final Set<String> mCreatedTables = new HashSet<String>();

    public DiskCache(SQLiteOpenHelper helper) {
        mHelper = helper;
    }

    // ---------------------------------------------------------------- schema

    public static String getTableName(Class<?> clazz) {
        Table table = clazz.getAnnotation(Table.class);
        // A missing annotation or an empty name falls back to the simple class name; for example,
        // class News gives table News.
        return table != null && !TextUtils.isEmpty(table.name()) ? table.name() : clazz.getSimpleName();
    }

    private static List<Field> getColumnFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<Field>();
        Class<?> c = clazz;
        // Stops before CacheSupport, so baseObjId never becomes a column. Inherited @Column fields
        // are included; static fields are skipped.
        while (c != null && c != Object.class && c != CacheSupport.class) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class) && !Modifier.isStatic(field.getModifiers())) {
                    // Required to read and write private fields by reflection.
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            c = c.getSuperclass();
        }
        return fields;
    }

    /**
     * Any type not listed here, String included, gets TEXT and is written through toString in
     * toValues.
     */
    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == boolean.class || type == Boolean.class
                || type == byte.class || type == Byte.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        return "TEXT";
    }

    private SQLiteDatabase db() {
        return mHelper.getWritableDatabase();
    }

    /**
     * synchronized so two threads cannot both build the same table or race on mCreatedTables.
     */
    private synchronized String ensureTable(Class<?> clazz) {
        String table = getTableName(clazz);
        if (mCreatedTables.contains(table)) {
            return table;
        }
        // IF NOT EXISTS keeps tables from an earlier run. It also means a column added to the
        // class later is not added to an existing table.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
        sql.append(table).append(" (").append(ID_COLUMN).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : getColumnFields(clazz)) {
            Column column = field.getAnnotation(Column.class);
            sql.append(", ").append(column.name()).append(' ').append(sqlType(field.getType()));
            if (!column.nullable()) {
                sql.append(" NOT NULL");
            }
            if (column.unique()) {
                sql.append(" UNIQUE");
            }
        }
        sql.append(')');
        db().execSQL(sql.toString());
        // Recorded only after execSQL succeeds, so a failed CREATE is tried again on the next
        // call.
        mCreatedTables.add(table);
        return table;
    }

    /**
     * 数据库重建后忘掉已建的表
     */
    public synchronized void resetTables() {
        // After a rebuild, the next access to each table creates it again.
        mCreatedTables.clear();
    }

    // ---------------------------------------------------------------- values

    private static ContentValues toValues(Object obj) {
        // baseObjId is never put here. Inserts let SQLite assign _id, and updates leave it
        // unchanged.
        ContentValues values = new ContentValues();
        for (Field field : getColumnFields(obj.getClass())) {
            String name = field.getAnnotation(Column.class).name();
            Object value;
            try {
                value = field.get(obj);
            } catch (IllegalAccessException e) {
                // An unreadable field is left out instead of failing the whole row.
                continue;
            }
            if (value == null) {
                values.putNull(name);
            } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
                // Short and Byte are widened to int. Booleans are stored as 1 or 0 and read back
                // as non-zero.
                values.put(name, ((Number) value).intValue());
            } else if (value instanceof Long) {
                values.put(name, (Long) value);
            } else if (value instanceof Boolean) {
                values.put(name, ((Boolean) value) ? 1 : 0);
            } else if (value instanceof Float) {
                values.put(name, (Float) value);
            } else if (value instanceof Double) {
                values.put(name, (Double) value);
            } else if (value instanceof byte[]) {
                values.put(name, (byte[]) value);
            } else {
                // Other types are stored as their toString text. Of these, fromCursor restores
                // only String fields.
                values.put(name, value.toString());
            }
        }
        return values;
    }

    private static <T> T fromCursor(Class<T> clazz, List<Field> fields, Cursor cursor) throws Exception {
        // Each entity needs a no-argument constructor, which may be private. Without one, find
        // returns the rows built so far.
        Constructor<T> constructor = clazz.getDeclaredConstructor();
        constructor.setAccessible(true);
        T obj = constructor.newInstance();
        if (obj instanceof CacheSupport) {
            ((CacheSupport) obj).setBaseObjId(cursor.getLong(cursor.getColumnIndexOrThrow(ID_COLUMN)));
        }
        for (Field field : fields) {
            int index = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
            // A missing or NULL column leaves the field at the value set by the constructor.
            if (index < 0 || cursor.isNull(index)) {
                continue;
            }
            Class<?> type = field.getType();
            if (type == int.class || type == Integer.class) {
                field.set(obj, cursor.getInt(index));
            } else if (type == long.class || type == Long.class) {
                field.set(obj, cursor.getLong(index));
            } else if (type == short.class || type == Short.class) {
                field.set(obj, cursor.getShort(index));
            } else if (type == byte.class || type == Byte.class) {
                field.set(obj, (byte) cursor.getInt(index));
            } else if (type == boolean.class || type == Boolean.class) {
                field.set(obj, cursor.getInt(index) != 0);
            } else if (type == float.class || type == Float.class) {
                field.set(obj, cursor.getFloat(index));
            } else if (type == double.class || type == Double.class) {
                field.set(obj, cursor.getDouble(index));
            } else if (type == byte[].class) {
                field.set(obj, cursor.getBlob(index));
            } else if (type == String.class) {
                field.set(obj, cursor.getString(index));
            }
        }
        return obj;
    }

    // ---------------------------------------------------------------- operations

    public boolean insert(CacheSupport obj) {
        if (obj == null) {
            return false;
        }
        String table = ensureTable(obj.getClass());
        // SQLiteDatabase.insert returns -1 on failure, for example a NOT NULL or UNIQUE conflict.
        // baseObjId is then unchanged and no trimming happens.
        long id = db().insert(table, null, toValues(obj));
        if (id > 0) {
            obj.setBaseObjId(id);
            // Trimming after every successful insert keeps the row cap after each save.
            trimTable(obj.getClass(), table);
        }
        return id > 0;
    }

    /**
     * 行数超过 @Table(maxCount) 时删掉最旧的 delCount 行（至少删到不超出）
     */
    private void trimTable(Class<?> clazz, String table) {
        Table annotation = clazz.getAnnotation(Table.class);
        if (annotation == null || annotation.maxCount() <= 0) {
            return;
        }
        long count = android.database.DatabaseUtils.queryNumEntries(db(), table);
        if (count <= annotation.maxCount()) {
            return;
        }
        // Example: maxCount 100, delCount 10, count 101 removes max(1, 10) = 10 rows, leaving 91.
        // With delCount 0, only the 1 excess row goes.
        long remove = Math.max(count - annotation.maxCount(), annotation.delCount());
        // The oldest rows are those with the lowest _id, since AUTOINCREMENT only grows. The count
        // is passed as a bound argument.
        db().execSQL("DELETE FROM " + table + " WHERE " + ID_COLUMN + " IN (SELECT " + ID_COLUMN + " FROM " + table
                + " ORDER BY " + ID_COLUMN + " ASC LIMIT ?)", new Object[] {remove});
    }

    public boolean insertAll(Collection<? extends CacheSupport> list) {
        // Null or empty returns false, the same value as a failed insert.
        if (list == null || list.isEmpty()) {
            return false;
        }
        SQLiteDatabase db = db();
        boolean result = true;
        // One transaction covers every insert and its trimming. Rows that fail leave the result
        // false, but the others still commit.
        db.beginTransaction();
        try {
            for (CacheSupport obj : list) {
                // Non-short-circuit &=, so every object is tried even after a failure.
                result &= insert(obj);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return result;
    }

    /**
     * 用对象的各列值更新满足条件的行
     */
    public int update(CacheSupport obj, String where, String... whereArgs) {
        if (obj == null) {
            return 0;
        }
        String table = ensureTable(obj.getClass());
        // A null where updates every row. Every @Column value of obj is written, nulls included.
        return db().update(table, toValues(obj), where, emptyToNull(whereArgs));
    }

    public int update(Class<?> clazz, ContentValues values, String where, String... whereArgs) {
        if (clazz == null || values == null) {
            return 0;
        }
        String table = ensureTable(clazz);
        return db().update(table, values, where, emptyToNull(whereArgs));
    }

    public int delete(Class<?> clazz) {
        return delete(clazz, null);
    }

    public int delete(Class<?> clazz, String where, String... whereArgs) {
        if (clazz == null) {
            return 0;
        }
        String table = ensureTable(clazz);
        // A null where deletes every row of the table.
        return db().delete(table, where, emptyToNull(whereArgs));
    }

    /**
     * 按条件查询，query 为null时查全部（按插入顺序）
     */
    public <T> List<T> find(Class<T> clazz, ClusterQuery query) {
        List<T> result = new ArrayList<T>();
        if (clazz == null) {
            return result;
        }
        String table = ensureTable(clazz);
        String where = query != null ? query.getWhere() : null;
        // Empty argument arrays become null before binding.
        String[] args = query != null ? emptyToNull(query.getWhereArgs()) : null;
        String order = query != null ? query.getOrder() : null;
        Cursor cursor = null;
        try {
            // Reads all columns. With no order clause, rows come back in SQLite's own order.
            cursor = db().query(table, null, where, args, null, null, order);
            List<Field> fields = getColumnFields(clazz);
            while (cursor.moveToNext()) {
                result.add(fromCursor(clazz, fields, cursor));
            }
        } catch (Exception e) {
            return result;
        } finally {
            // The cursor is closed on every path, including the early return.
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    public <T> T findFirst(Class<T> clazz, ClusterQuery query) {
        List<T> list = find(clazz, query);
        return list.isEmpty() ? null : list.get(0);
    }

    public <T> T findLast(Class<T> clazz, ClusterQuery query) {
        List<T> list = find(clazz, query);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public void close() {
        mHelper.close();
    }

    /**
     * Example: a varargs call with no arguments passes String[0], which becomes null here.
     */
    private static String[] emptyToNull(String[] args) {
        return args == null || args.length == 0 ? null : args;
    }
}
