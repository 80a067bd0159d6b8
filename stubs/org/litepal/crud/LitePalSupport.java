/*
 * Stand-in for LitePal's model base class (org.litepal.crud.LitePalSupport), which no registry
 * here serves: only save(). Fields of type int, long and String are stored; "id" is the row id.
 */
package org.litepal.crud;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class LitePalSupport {

    /**
     * Inserts this object as a new row, or replaces its row once it has an id, and sets the id.
     */
    public boolean save() {
        List<Field> fields = columns(getClass());
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (Field field : fields) {
            names.append(names.length() == 0 ? "" : ", ").append(field.getName());
            marks.append(marks.length() == 0 ? "?" : ", ?");
        }
        SQLiteStatement statement = table(getClass()).compileStatement("INSERT OR REPLACE INTO "
                + getClass().getSimpleName() + " (" + names + ") VALUES (" + marks + ")");
        try {
            Field idField = null;
            for (int i = 0; i < fields.size(); i++) {
                Field field = fields.get(i);
                Object value = field.get(this);
                if (field.getName().equals("id")) {
                    idField = field;
                    value = ((Number) value).longValue() == 0 ? null : value;
                }
                DatabaseUtils.bindObjectToProgram(statement, i + 1, value);
            }
            long id = statement.executeInsert();
            if (idField != null) {
                idField.setLong(this, id);
            }
            return id != -1;
        } catch (IllegalAccessException e) {
            // Throws here, where LitePal's save() reports failure by returning false.
            throw new IllegalStateException(e);
        } finally {
            statement.close();
        }
    }

    /** The stored fields of a model class: its own fields that are neither static nor transient. */
    public static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /** The database, with the model's table created if it is missing. */
    public static SQLiteDatabase table(Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + modelClass.getSimpleName() + " (");
        for (Field field : columns(modelClass)) {
            // Tables are created on first use here; real LitePal creates them from the classes
            // listed in litepal.xml.
            sql.append(field.getName().equals("id") ? "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    : field.getName() + (field.getType() == String.class ? " TEXT, " : " INTEGER, "));
        }
        SQLiteDatabase database = LitePal.getDatabase();
        database.execSQL(sql.substring(0, sql.length() - 2) + ")");
        return database;
    }
}
