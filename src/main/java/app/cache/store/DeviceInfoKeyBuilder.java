/*
 * Builds the CREATE TABLE statement for an entity class that carries a Table annotation, with the
 * given suffix appended to the annotated table name. Fields are gathered from the class and every
 * superclass, keyed by name, and passed through filterAnnotatedFields before the base class
 * renders the SQL.
 */
package app.cache.store;

import app.db.annotation.Table;
import app.db.dao.BaseDao;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceInfoKeyBuilder<T> extends BaseDao<T> {
    @Override
    public String createTableSql(T t, String userId) {
        Class clazz = t.getClass();
        Table table = (Table) clazz.getAnnotation(Table.class);
        String tableName = table.value();
        Map<String, Field> fieldMap = new HashMap<String, Field>();
        List<Field> fieldList = new ArrayList<Field>();
        // Collect the fields of the class and all its superclasses
        while (clazz != null) {
            fieldList.addAll(Arrays.asList(clazz.getDeclaredFields()));
            clazz = clazz.getSuperclass();
        }
        if (fieldList.size() > 0) {
            for (Field clazzField : fieldList) {
                // Subclass fields are added before superclass fields, so when both declare the
                // same name, the later put keeps the superclass Field.
                fieldMap.put(clazzField.getName(), clazzField);
            }
        }
        fieldMap = filterAnnotatedFields(fieldMap);
        return buildCreateTableSql(tableName + userId, fieldMap);
    }
}
