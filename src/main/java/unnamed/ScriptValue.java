package unnamed;

/**
 * A value of the script engine.
 */
public interface ScriptValue {
    /** The value of a missing entity. */
    ScriptValue MISSING_VALUE = new ScriptConstant("undefined");
    /** The value of null. */
    ScriptValue NULL_VALUE = new ScriptConstant("null");
    /** The value a function gives when it gives nothing. */
    ScriptValue EMPTY = new ScriptConstant("empty");
    /** A string entity that has no string. */
    ScriptValue UNSET_STRING = new StringValue("");
}
