/*
 * Runtime field annotation. BaseDao matches columns by columnName, builds CREATE TABLE text from
 * type and len, and Base64-serializes values when toBytes is 1.
 */
package app.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    String columnName() default "";
    /*
    * 实际长度
    * */
    int len() default 0;
    /*
    * 0:不序列化，1:序列化为Base64字符串
    * */
    int toBytes() default 0;
    /*
    * 类型
    * */
    String type() default "";
}
