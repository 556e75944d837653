package unnamed;

/**
 * A set of named variables.
 */
public interface VariableScope {

    boolean has(String name);

    /**
     * Callers can check has() first; get() behaviour for unknown names is left to implementations.
     */
    ScriptValue get(String name);

    void set(String name, ScriptValue value);
}
