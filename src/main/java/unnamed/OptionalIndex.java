/*
 * AutoValue value class holding one boxed Integer; AutoValue generates its implementation, equals
 * and hashCode.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class OptionalIndex {
    public abstract Integer getIndex();
}
