/*
 * Runtime-retained method annotation that names a lifecycle event; it is marked deprecated.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Deprecated
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MethodAction {
    androidx.lifecycle.Lifecycle.Event value();
}
