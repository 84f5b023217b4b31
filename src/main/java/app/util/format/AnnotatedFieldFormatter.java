/*
 * Builds a create-table statement for an entity whose class carries @Table, using the fields
 * declared on its class and every superclass.
 */
package app.util.format;

import app.db.annotation.Table;
import app.db.dao.BaseDao;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 注解方式定义实体
 */

public class AnnotatedFieldFormatter<T> extends BaseDao<T> {

    @Override
    public String createTableSql(T object, String tableName) {
        Table table = object.getClass().getAnnotation(Table.class);
        String entityTableName = table.value();
        Map<String, Field> fieldMap = new HashMap<String, Field>();
        List<Field> fields = new ArrayList<Field>();
        Class<?> clazz = object.getClass();
        while (clazz != null) {
            fields.addAll(Arrays.asList(clazz.getDeclaredFields()));
            // Walks up to Object, so inherited fields are collected after the class's own fields.
            clazz = clazz.getSuperclass();
        }
        if (fields.size() > 0) {
            for (Field field : fields) {
                // The map is keyed by name, and superclass fields are added later, so a superclass
                // field with the same name replaces the subclass one.
                fieldMap.put(field.getName(), field);
            }
        }
        Map<String, Field> finalFieldMap = filterAnnotatedFields(fieldMap);
        // The table name is the annotation value plus the tableName suffix: "device" and "_2" give
        // "device_2".
        return buildCreateTableSql(entityTableName + tableName, finalFieldMap);
    }

}
