package unnamed;

import java.util.List;

/**
 * A script statement: its name and arguments.
 */
public final class StatementValue implements ScriptValue {
    public final String name;
    public final List<ScriptValue> arguments;

    public StatementValue(String name, List<ScriptValue> arguments) {
        this.name = name;
        this.arguments = arguments;
    }
}
