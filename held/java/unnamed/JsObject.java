/*
 * Represents a script object whose properties live in a hash map, acting both as a value (number
 * and boolean conversion, equality, copying, printing) and as a variable scope (get, has, set, key
 * iteration). Writes through set treat a null value as removal, so get can report UNDEFINED for
 * absent names. Method calls other than toString are forwarded to Utils.callBuiltin with the
 * method name wrapped as a JsString.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A JS object backed by a map from property names to values.
 */
public class JsObject implements VariableScope, JsValue {

  /**
   * Iteration order of this map is the HashMap order, so key iteration and toString output follow
   * no insertion or sorted order.
   */
  public final HashMap<String, JsValue> properties = new HashMap<>();

  @Override
  public final JsValue copy() {
    JsObject copyObject = new JsObject();
    for (Map.Entry<String, JsValue> entry : this.properties.entrySet()) {
      // Scopes are shared by reference, all other values are copied.
      if (entry.getValue() instanceof VariableScope) {
        copyObject.properties.put(entry.getKey(), entry.getValue());
      } else {
        copyObject.properties.put(entry.getKey(), entry.getValue().copy());
      }
    }
    return copyObject;
  }

  @Override
  public final Double toNumber() {
    // Every object converts to NaN and to true, whatever properties it holds.
    return Double.NaN;
  }

  @Override
  public final Boolean toBoolean() {
    return true;
  }

  @Override
  public final String getTypeName() {
    return "[object Object]";
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof JsObject)) {
      return false;
    }
    JsObject o = (JsObject) other;
    // Equality is structural: two distinct objects with equal property maps are equal, and
    // hashCode below uses the same map so the two stay consistent.
    return this.properties.equals(o.properties);
  }

  @Override
  public final int hashCode() {
    return this.properties.hashCode();
  }

  /** Implementation of the VariableScope interface for a JSObject, for object properties */
  @Override
  public final JsValue get(String name) {
    // The containsKey check lets an absent name yield JsValue.UNDEFINED instead of null.
    if (this.properties.containsKey(name)) {
      return this.properties.get(name);
    } else {
      return JsValue.UNDEFINED;
    }
  }

  @Override
  public final boolean has(String name) {
    return this.properties.containsKey(name);
  }

  @Override
  public final void set(String name, JsValue value) {
    // Passing null deletes the property, so has returns false for that name afterwards.
    if (value == null) {
      this.properties.remove(name);
    } else {
      this.properties.put(name, value);
    }
  }

  @Override
  public final Iterator<JsValue> keyIterator() {
    Iterator<String> iterator = this.properties.keySet().iterator();
    return new StringKeyIterator(iterator);
  }

  @Override
  public JsValue call(String method, SystemIdInfoStore callContext, ArrayList args) {
    // Only toString is answered here; any other name, including unknown ones, goes to the builtin
    // dispatcher.
    if ("toString".equals(method)) {
      return new JsString(this.toString());
    }
    return Utils.callBuiltin(this, new JsString(method), callContext, args);
  }

  @Override
  public final String toString() {
    StringBuilder output = new StringBuilder();
    output.append("{");
    // An empty object prints as "{}" and returns early, because the comma deletion below needs at
    // least one entry.
    if (this.properties.isEmpty()) {
      return output.append("}").toString();
    }
    for (String key : this.properties.keySet()) {
      output.append(String.format("%s: %s,", key, this.properties.get(key)));
    }
    // Each entry ends with a comma, so the last comma is always the trailing one; a single key "a"
    // whose value prints as "1" gives "{a: 1}".
    output.deleteCharAt(output.lastIndexOf(","));
    return output.append("}").toString();
  }
}
