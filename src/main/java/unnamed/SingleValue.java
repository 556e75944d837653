/*
 * AutoValue type exposing one ti0 value; its generated subclass stores it.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class SingleValue {
    public abstract ti0 value();
}
