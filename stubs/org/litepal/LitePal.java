/*
 * Stand-in for LitePal (org.litepal), which no registry here serves: only the members this app
 * calls. Each model class is kept in a real SQLite table named after it, one column per field.
 */
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class LitePal {

    private static SQLiteDatabase database;

    /** Opens (or creates) the app's database; the application calls this once at start-up. */
    public static void initialize(Context context) {
        // Opens a fixed litepal.db at once, where real LitePal takes the database name from
        // litepal.xml and opens the database on first use.
        database = context.getApplicationContext().openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
    }

    /** Every saved object of the class, rebuilt with the field values it was saved with. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        List<T> list = new ArrayList<>();
        List<Field> fields = LitePalSupport.columns(modelClass);
        try (Cursor cursor = LitePalSupport.table(modelClass).query(modelClass.getSimpleName(), null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                T object = newInstance(modelClass);
                for (Field field : fields) {
                    int index = cursor.getColumnIndexOrThrow(field.getName());
                    if (field.getType() == int.class) {
                        field.setInt(object, cursor.getInt(index));
                    } else if (field.getType() == long.class) {
                        field.setLong(object, cursor.getLong(index));
                    } else {
                        // Any other field type is read as a string, so only int, long and String
                        // fields rebuild; real LitePal also maps boolean, double, Date and more.
                        field.set(object, cursor.getString(index));
                    }
                }
                list.add(object);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot rebuild " + modelClass.getName(), e);
        }
        return list;
    }

    public static SQLiteDatabase getDatabase() {
        return database;
    }

    /** Calls the model's first constructor with zeros and nulls; the fields are set afterwards. */
    private static <T> T newInstance(Class<T> modelClass) throws ReflectiveOperationException {
        Constructor<?> constructor = modelClass.getDeclaredConstructors()[0];
        Class<?>[] types = constructor.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            // A boxed 0 widens to any numeric parameter.
            if (types[i].isPrimitive()) {
                args[i] = types[i] == boolean.class ? (Object) false : (Object) 0;
            }
        }
        constructor.setAccessible(true);
        return modelClass.cast(constructor.newInstance(args));
    }
}
