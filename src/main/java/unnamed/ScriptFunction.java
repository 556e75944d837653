/*
 * Base for named script functions: subclasses compute a ScriptValue from the call context and the
 * argument list.
 */
package unnamed;

import java.util.List;

/**
 * A named script function.
 */
public abstract class ScriptFunction implements ScriptValue {
    public final String name;

    public ScriptFunction(String name) {
        this.name = name;
    }

    public abstract ScriptValue evaluate(ScriptContext context, List arguments);
}
