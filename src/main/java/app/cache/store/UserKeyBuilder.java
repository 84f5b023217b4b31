/*
 * Builds the CREATE TABLE statement for the User entity, with the given suffix on the annotated
 * table name; StorageManager passes "lastLogin". Only fields declared directly on User are read,
 * not inherited ones. The object passed in is only cast, so anything other than a User throws
 * ClassCastException.
 */
package app.cache.store;

import app.db.annotation.Table;
import app.db.dao.BaseDao;

import com.calrolix.ffb.libcomentity.User;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class UserKeyBuilder extends BaseDao {
    @Override
    public String createTableSql(Object t, String userId) {
       User clazz = (User) t;
        Table table = User.class.getAnnotation(Table.class);
        String tableName = table.value();
        Field[] fieldList = User.class.getDeclaredFields();
        Map<String, Field> fieldMap = new HashMap<String, Field>();
        if (fieldList != null && fieldList.length > 0) {
            for (Field clazzField : fieldList) {
                fieldMap.put(clazzField.getName(), clazzField);
            }
        }
        fieldMap = filterAnnotatedFields(fieldMap);
        return buildCreateTableSql(tableName + userId, fieldMap);
    }
}
