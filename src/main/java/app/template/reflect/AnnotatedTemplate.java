/*
 * Builds a create-table statement by collecting the fields of an entity's class hierarchy by name,
 * filtering them through the inherited annotation filter, and passing them to the inherited SQL
 * builder with the @Table value plus a suffix as table name.
 */
package app.template.reflect;

import app.db.annotation.Table;

import app.db.dao.BaseDao;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AnnotatedTemplate<T> extends BaseDao<T> {
    public AnnotatedTemplate() {
    }

    @Override
    public String createTableSql(T model, String tableNameSuffix) {
        Class clazz = model.getClass();
        // The model's class needs a @Table annotation; its value is the base table name.
        Table table = (Table)clazz.getAnnotation(Table.class);
        String target = table.value();
        HashMap modelFields = new HashMap();
        List all = new ArrayList();

        // collect the declared fields of the class and all of its superclasses
        while(true) {
            // The do-while ends whenever a superclass exists and the outer loop re-enters it, so
            // the walk runs until getSuperclass returns null.
            do {
                if(clazz == null) {
                    if(all.size() > 0) {
                        Iterator iterator = all.iterator();

                        while(iterator.hasNext()) {
                            Field f = (Field)iterator.next();
                            // Subclass fields come first, so a same-named superclass field
                            // overwrites them.
                            modelFields.put(f.getName(), f);
                        }
                    }

                    Map annotatedFields = this.filterAnnotatedFields(modelFields);
                    return this.buildCreateTableSql(target + tableNameSuffix, annotatedFields);
                }

                Field[] declaredFields = clazz.getDeclaredFields();
                all.addAll(Arrays.asList(declaredFields));
                clazz = clazz.getSuperclass();
            } while(clazz == null);
        }
    }
}
