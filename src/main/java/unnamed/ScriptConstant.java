package unnamed;

/**
 * One of the fixed script values, known by its name.
 */
public final class ScriptConstant implements ScriptValue {
    public final String name;

    public ScriptConstant(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
