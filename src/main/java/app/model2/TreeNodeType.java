/*
 * A field-only annotation with runtime retention, carrying no values, readable through reflection
 * at runtime.
 */
package app.model2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface TreeNodeType {
}
