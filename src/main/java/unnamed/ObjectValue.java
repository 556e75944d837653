/*
 * Keeps properties in one HashMap and acts as both a script value and a variable scope.
 */
package unnamed;

import java.util.HashMap;

/**
 * A script object: named properties.
 */
public final class ObjectValue implements ScriptValue, VariableScope {
    public final HashMap<String, ScriptValue> properties = new HashMap<>();

    @Override
    public boolean has(String name) {
        return properties.containsKey(name);
    }

    @Override
    public ScriptValue get(String name) {
        ScriptValue value = properties.get(name);
        // An absent name yields ScriptValue.MISSING_VALUE instead of null.
        return value == null ? ScriptValue.MISSING_VALUE : value;
    }

    @Override
    public void set(String name, ScriptValue value) {
        // Setting null removes the name, so has(name) then returns false.
        if (value == null) {
            properties.remove(name);
        } else {
            properties.put(name, value);
        }
    }
}
