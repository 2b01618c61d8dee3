/*
 * Maps plain Java objects to rows of an Android SQLite database through reflection and hand-built
 * SQL. create opens the database and settles its version. After that, each public call resolves
 * the entity class to a cached TableInfo through tableOf, which reads the fields once and fixes
 * the table name, the column order and the key. Writes turn field values into ContentValues
 * through toValues and put. Reads build one new object per row through select and fromCursor.
 * select, update and delete first check sqlite_master, so a missing table gives null or no action
 * instead of an SQL error.
 */
package com.orm.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.orm.db.annotation.Column;
import com.orm.db.annotation.Id;
import com.orm.db.annotation.Table;
import com.orm.db.error.DatabaseException;
import com.orm.db.sql.query.QuerySelector;
import com.orm.db.sql.query.WhereClause;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores plain objects in a SQLite database: one table per class, one column per field.
 * The table is named by {@link Table}, the key by {@link Id} (or a field named id or _id) and
 * the columns by {@link Column}; a class with no {@link Column} stores every plain field under
 * its own name.
 */
public class EntityDb {

    private static final String TAG = "EntityDb";

    /** Called when an existing database is opened with another version than it has. */
    public interface DbUpgradeListener {
        /**
         * Runs before the new version number is stored, so the listener sees the database still at
         * oldVersion and can run its migration statements through db.
         */
        void onUpgrade(EntityDb db, int oldVersion, int newVersion);
    }

    /**
     * Mapping cache shared by every EntityDb instance in the process, keyed by entity class; it is
     * only read and written inside the synchronized tableOf.
     */
    private static final Map<Class<?>, TableInfo> tables = new HashMap<Class<?>, TableInfo>();

    private final SQLiteDatabase database;
    /**
     * Read by debugSql; stays off until configDebug(true) is called.
     */
    private boolean debug;

    private EntityDb(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Opens the default database "entity.db" of the application, version 1.
     */
    public static EntityDb create(Context context) {
        return create(context, "entity.db", 1, null);
    }

    /**
     * Opens (or creates) the named database. A database that already has another version than
     * the one asked for is handed to the listener before the new version is written.
     */
    public static EntityDb create(Context context, String name, int version, DbUpgradeListener listener) {
        SQLiteDatabase sqlite = context.getApplicationContext().openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
        EntityDb db = new EntityDb(sqlite);
        // SQLite's user_version is 0 in a newly created file, so oldVersion 0 means there is
        // nothing to migrate and the listener is skipped. For example, stored 1 and asked 2 calls
        // onUpgrade(db, 1, 2) and then writes 2, while asked 1 again does nothing. Only inequality
        // is tested, so asking for a lower number also reaches the listener.
        int oldVersion = sqlite.getVersion();
        if (oldVersion != version) {
            if (oldVersion != 0 && listener != null) {
                listener.onUpgrade(db, oldVersion, version);
            }
            // Written only after the listener returns, so an exception thrown by the listener
            // leaves the old number in place and the next create runs the upgrade again.
            sqlite.setVersion(version);
        }
        return db;
    }

    /** When on, every statement is logged. */
    public EntityDb configDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * The platform's runtime SQL errors are rethrown as the checked DatabaseException.
     */
    public void execNonQuery(String sql) throws DatabaseException {
        debugSql(sql);
        try {
            database.execSQL(sql);
        } catch (RuntimeException e) {
            throw new DatabaseException(e);
        }
    }

    /**
     * The caller owns the returned cursor and must close it; no arguments are bound, so any values
     * must already be in the SQL text.
     */
    public Cursor execQuery(String sql) throws DatabaseException {
        return query(sql, null);
    }

    /**
     * Builds the CREATE statement in the cached column order, and IF NOT EXISTS lets save call it
     * before every insert. An existing table is left as it is, so columns added to the class later
     * never reach it. Example: a class with an int id and a String title gives CREATE TABLE IF NOT
     * EXISTS "tbl" ("id" INTEGER PRIMARY KEY AUTOINCREMENT, "title" TEXT).
     */
    public void createTableIfNotExist(Class<?> entityType) throws DatabaseException {
        TableInfo table = tableOf(entityType);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table.name).append("\" (");
        boolean first = true;
        for (Map.Entry<String, Field> column : table.columns.entrySet()) {
            if (!first) {
                sql.append(", ");
            }
            first = false;
            Field field = column.getValue();
            sql.append('"').append(column.getKey()).append("\" ").append(sqlType(field.getType()));
            // An identity comparison works here because id holds the very Field object that was
            // stored in columns.
            if (field == table.id) {
                sql.append(table.autoIncrement ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
        }
        execNonQuery(sql.append(')').toString());
    }

    /**
     * Shorthand for a selector with no condition and no order.
     */
    public <T> List<T> findAll(Class<T> entityType) throws DatabaseException {
        return findAll(QuerySelector.from(entityType));
    }

    /** Returns null when the entity's table does not exist yet. */
    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(QuerySelector selector) throws DatabaseException {
        // A limit of 0 makes select add no LIMIT clause. The cast is unchecked, so the elements
        // are instances of the selector's entity class whatever T the caller names.
        return (List<T>) select(selector, 0);
    }

    /** Returns null when nothing matches or the table does not exist yet. */
    @SuppressWarnings("unchecked")
    public <T> T findFirst(QuerySelector selector) throws DatabaseException {
        // Asks select for at most one row through LIMIT 1.
        List<Object> rows = select(selector, 1);
        return rows == null || rows.isEmpty() ? null : (T) rows.get(0);
    }

    /** Inserts the entity, creating its table first when needed. */
    public void save(Object entity) throws DatabaseException {
        // Each insert first runs CREATE TABLE IF NOT EXISTS. That costs one statement per insert
        // but lets the first save work on a fresh database.
        createTableIfNotExist(entity.getClass());
        TableInfo table = tableOf(entity.getClass());
        // A null filter takes every column. The row id returned by insertOrThrow is discarded, so
        // an auto-increment key field keeps its 0 after saving.
        ContentValues values = toValues(table, entity, null);
        // The logged text is a summary of table and values, not the statement the platform builds.
        debugSql("INSERT INTO " + table.name + " " + values);
        try {
            // insertOrThrow throws on a failure such as a duplicate key instead of returning -1,
            // which is what lets the error be wrapped here.
            database.insertOrThrow(table.name, null, values);
        } catch (RuntimeException e) {
            throw new DatabaseException(e);
        }
    }

    /** Inserts every entity in one transaction. */
    public void saveAll(List<?> entities) throws DatabaseException {
        // A null or empty list returns before any transaction is opened.
        if (entities == null || entities.isEmpty()) {
            return;
        }
        // If any save throws, setTransactionSuccessful is skipped and endTransaction rolls back
        // every row inserted so far, so the list is stored whole or not at all.
        database.beginTransaction();
        try {
            for (Object entity : entities) {
                save(entity);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Writes the entity's columns (all but the key, or only the named ones) into the rows that
     * match the condition. Nothing happens while the table does not exist.
     */
    public void update(Object entity, WhereClause where, String... columns) throws DatabaseException {
        // where is dereferenced, so it is required; its '?' placeholders are bound to its args.
        // Column names in columns filter the values, so {"title"} writes only title, while an
        // empty array writes every non-key column.
        TableInfo table = tableOf(entity.getClass());
        if (!tableExists(table.name)) {
            return;
        }
        ContentValues values = toValues(table, entity, columns);
        // The key is dropped even when it is named in columns, so matching rows always keep their
        // keys.
        values.remove(table.idColumn);
        debugSql("UPDATE " + table.name + " " + values + " WHERE " + where.getSql());
        try {
            database.update(table.name, values, where.getSql(), where.getArgs());
        } catch (RuntimeException e) {
            throw new DatabaseException(e);
        }
    }

    /** Deletes the rows that match the condition; nothing happens while the table does not exist. */
    public void delete(Class<?> entityType, WhereClause where) throws DatabaseException {
        // Uses the same existence check and parameter binding as update.
        TableInfo table = tableOf(entityType);
        if (!tableExists(table.name)) {
            return;
        }
        debugSql("DELETE FROM " + table.name + " WHERE " + where.getSql());
        try {
            database.delete(table.name, where.getSql(), where.getArgs());
        } catch (RuntimeException e) {
            throw new DatabaseException(e);
        }
    }

    /**
     * Returns null rather than an empty list when the table is missing, which is how findAll and
     * findFirst tell a type that was never saved from a query with no match. The cursor is closed
     * in finally even when building an entity fails partway through.
     */
    private List<Object> select(QuerySelector selector, int limit) throws DatabaseException {
        TableInfo table = tableOf(selector.getEntityType());
        if (!tableExists(table.name)) {
            return null;
        }
        Cursor cursor = query(selector.toSql(table.name, limit), selector.getArgs());
        try {
            List<Object> rows = new ArrayList<Object>();
            while (cursor.moveToNext()) {
                // A missing no-argument constructor or a field that rejects the value surfaces
                // here and is wrapped in DatabaseException.
                rows.add(fromCursor(table, cursor));
            }
            return rows;
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new DatabaseException(e);
        } finally {
            cursor.close();
        }
    }

    private Cursor query(String sql, String[] args) throws DatabaseException {
        debugSql(sql);
        try {
            return database.rawQuery(sql, args);
        } catch (RuntimeException e) {
            throw new DatabaseException(e);
        }
    }

    private boolean tableExists(String name) throws DatabaseException {
        // sqlite_master has one row per table, so the count is 0 or 1; the name is bound as a
        // parameter rather than pasted into the SQL.
        Cursor cursor = query("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?", new String[]{name});
        try {
            return cursor.moveToNext() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private void debugSql(String sql) {
        if (debug) {
            Log.d(TAG, sql);
        }
    }

    /**
     * only filters by column name, and null or empty means all columns. Values are added in the
     * order of columns.
     */
    private static ContentValues toValues(TableInfo table, Object entity, String[] only) throws DatabaseException {
        ContentValues values = new ContentValues();
        try {
            for (Map.Entry<String, Field> column : table.columns.entrySet()) {
                String name = column.getKey();
                Field field = column.getValue();
                if (only != null && only.length > 0 && !contains(only, name)) {
                    continue;
                }
                Object value = field.get(entity);
                // An auto-increment key that is null or 0 is left out, so SQLite assigns the next
                // rowid; a key of 42 is stored as 42. The Number cast holds because autoIncrement
                // is set only for int, long, Integer and Long keys.
                if (field == table.id && table.autoIncrement && (value == null || ((Number) value).longValue() == 0)) {
                    continue;
                }
                put(values, name, value);
            }
        } catch (IllegalAccessException e) {
            throw new DatabaseException(e);
        }
        return values;
    }

    /**
     * Linear scan with equals, so column names match case-sensitively.
     */
    private static boolean contains(String[] names, String name) {
        for (String n : names) {
            if (name.equals(n)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Booleans become 1 or 0, floats and doubles go in as double, and every other Number goes in
     * as long. Anything else, a Character included, is stored as its String.valueOf text. This
     * matches the INTEGER, REAL and TEXT types that sqlType chooses.
     */
    private static void put(ContentValues values, String name, Object value) {
        if (value == null) {
            values.putNull(name);
        } else if (value instanceof byte[]) {
            values.put(name, (byte[]) value);
        } else if (value instanceof Boolean) {
            values.put(name, (Boolean) value ? 1 : 0);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(name, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(name, ((Number) value).longValue());
        } else {
            values.put(name, String.valueOf(value));
        }
    }

    /**
     * Needs a no-argument constructor, which may be private. Columns are found by name, so the
     * column order of SELECT * does not matter. A column the cursor lacks or holds as NULL leaves
     * the field as the constructor set it.
     */
    private static Object fromCursor(TableInfo table, Cursor cursor) throws ReflectiveOperationException {
        Object entity = table.constructor().newInstance();
        for (Map.Entry<String, Field> column : table.columns.entrySet()) {
            int index = cursor.getColumnIndex(column.getKey());
            if (index < 0 || cursor.isNull(index)) {
                continue;
            }
            Field field = column.getValue();
            Class<?> type = field.getType();
            if (type == int.class || type == Integer.class) {
                field.set(entity, cursor.getInt(index));
            } else if (type == long.class || type == Long.class) {
                field.set(entity, cursor.getLong(index));
            } else if (type == short.class || type == Short.class) {
                field.set(entity, cursor.getShort(index));
            } else if (type == byte.class || type == Byte.class) {
                field.set(entity, (byte) cursor.getInt(index));
            } else if (type == boolean.class || type == Boolean.class) {
                // Any nonzero integer reads as true, which matches the 1 that put writes for true.
                field.set(entity, cursor.getInt(index) != 0);
            } else if (type == float.class || type == Float.class) {
                field.set(entity, cursor.getFloat(index));
            } else if (type == double.class || type == Double.class) {
                field.set(entity, cursor.getDouble(index));
            } else if (type == char.class || type == Character.class) {
                // A char column holds one-character text; an empty string leaves the field
                // unchanged.
                String text = cursor.getString(index);
                if (text.length() > 0) {
                    field.set(entity, text.charAt(0));
                }
            } else if (type == byte[].class) {
                field.set(entity, cursor.getBlob(index));
            } else {
                // Every remaining field type receives the column as text.
                field.set(entity, cursor.getString(index));
            }
        }
        return entity;
    }

    /**
     * byte[] gives BLOB. Float and double, boxed or primitive, give REAL. Other primitives except
     * char, Number subclasses and Boolean give INTEGER. char, Character, String and every other
     * type give TEXT. && binds tighter than || in the third test.
     */
    private static String sqlType(Class<?> type) {
        if (type == byte[].class) {
            return "BLOB";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type.isPrimitive() && type != char.class || Number.class.isAssignableFrom(type) || type == Boolean.class) {
            return "INTEGER";
        }
        return "TEXT";
    }

    /**
     * Decides which unannotated fields get a column when no field in the hierarchy uses Column;
     * fields of other types, such as lists or nested objects, are skipped.
     */
    private static boolean isStorable(Class<?> type) {
        return type.isPrimitive() || type == String.class || type == byte[].class
                || Number.class.isAssignableFrom(type) || type == Boolean.class || type == Character.class;
    }

    /**
     * Static and synchronized, so concurrent first uses of a class build only one TableInfo. A
     * class whose mapping throws is never cached, so each later call retries and throws again.
     */
    private static synchronized TableInfo tableOf(Class<?> entityType) throws DatabaseException {
        TableInfo table = tables.get(entityType);
        if (table == null) {
            table = new TableInfo(entityType);
            tables.put(entityType, table);
        }
        return table;
    }

    /** The mapping of one entity class, read once by reflection. */
    private static final class TableInfo {
        final Class<?> type;
        final String name;
        /**
         * Maps column name to field in discovery order, with the class's own fields before its
         * superclasses'. That order fixes the column order of CREATE and of the values.
         */
        final Map<String, Field> columns = new LinkedHashMap<String, Field>();
        /**
         * The first field chosen as key; it stays null when no field qualifies, and then the table
         * gets no PRIMARY KEY.
         */
        Field id;
        String idColumn;
        /**
         * True only for keys of type int, long, Integer or Long.
         */
        boolean autoIncrement;

        TableInfo(Class<?> type) throws DatabaseException {
            this.type = type;
            Table t = type.getAnnotation(Table.class);
            // Without Table, com.example.Note becomes com_example_Note.
            name = t != null ? t.name() : type.getName().replace('.', '_');

            List<Field> fields = new ArrayList<Field>();
            boolean annotated = false;
            // Walks from the class up to, but not including, Object. Static, transient and
            // synthetic fields, such as an inner class's reference to its outer instance, never
            // become columns.
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
                        continue;
                    }
                    // Becomes true if any field in the whole hierarchy carries Column, which
                    // switches every class in it to explicit mode.
                    annotated |= field.isAnnotationPresent(Column.class);
                    fields.add(field);
                }
            }
            for (Field field : fields) {
                Id idMark = field.getAnnotation(Id.class);
                Column columnMark = field.getAnnotation(Column.class);
                String column;
                // In explicit mode a field with Id still gets a column even without Column, while
                // a field named id with neither annotation is skipped.
                if (idMark != null) {
                    column = idMark.column();
                } else if (columnMark != null) {
                    column = columnMark.column();
                } else if (annotated || !isStorable(field.getType())) {
                    continue;
                } else {
                    column = field.getName();
                }
                // The first field that has Id or maps to column "id" or "_id" becomes the key.
                // Subclass fields come first, so a subclass candidate wins, and later candidates
                // become ordinary columns.
                if (id == null && (idMark != null || column.equals("id") || column.equals("_id"))) {
                    id = field;
                    idColumn = column;
                    Class<?> idType = field.getType();
                    autoIncrement = idType == int.class || idType == long.class
                            || idType == Integer.class || idType == Long.class;
                }
                // Lets private fields be read and written by toValues and fromCursor.
                field.setAccessible(true);
                // A second field with a column name already in use replaces the first in the map
                // but keeps its position.
                columns.put(column, field);
            }
            // A class that ends with no columns fails here, before anything is cached.
            if (columns.isEmpty()) {
                throw new DatabaseException(new IllegalArgumentException("no columns in " + type.getName()));
            }
        }

        /**
         * Looked up again for every row that fromCursor builds. A non-static inner class, or a
         * class with only constructors that take arguments, throws NoSuchMethodException.
         */
        java.lang.reflect.Constructor<?> constructor() throws NoSuchMethodException {
            java.lang.reflect.Constructor<?> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            return c;
        }
    }
}
