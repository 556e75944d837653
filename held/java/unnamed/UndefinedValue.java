/*
 * Script value for undefined. It converts to false, NaN and the string "undefined", equals any
 * UndefinedValue, and throws IllegalStateException naming the function on every call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class UndefinedValue implements ScriptValue {

  @Override
  public final ScriptValue copy() {
    // Returns the shared ScriptValue.UNDEFINED constant rather than a new instance.
    return ScriptValue.UNDEFINED;
  }

  @Override
  public final Boolean asBoolean() {
    return false;
  }

  @Override
  public final Double asNumber() {
    return Double.NaN;
  }

  @Override
  public final boolean equals(Object obj) {
    return obj == this || obj instanceof UndefinedValue;
  }

  @Override
  public final int hashCode() {
    // Uses the class hash, so all instances agree, as equals requires.
    return UndefinedValue.class.hashCode();
  }



  @Override
  public final Iterator<ScriptValue> keyIterator() {
    // Returns null rather than an empty iterator, so callers must check for null.
    return null;
  }

  @Override
  public final String asString() {
    return "undefined";
  }

  @Override
  public final ScriptValue call(String name, SystemIdInfoStore scope, ArrayList arguments) {
    throw new IllegalStateException("Undefined has no function ".concat(name));
  }
}
