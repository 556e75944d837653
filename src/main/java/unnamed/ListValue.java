/*
 * A script array that grows by appending values in call order to elements.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A script array.
 */
public final class ListValue implements ScriptValue {
    public final ArrayList<ScriptValue> elements = new ArrayList<>();

    public void add(ScriptValue value) {
        elements.add(value);
    }
}
