/*
 * Holds one parsed script value in public mutable fields that callers fill directly. The has
 * methods check only their own field against null, independent of type.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * An entity of a script: a string, number, boolean or statement with arguments.
 */
public class EntityNode {
    /**
     * Stays UNKNOWN until the code filling the node assigns a kind.
     */
    public Type type = Type.UNKNOWN;
    public String string;
    public Double number;
    public Boolean bool;
    public String name;
    public final List<EntityNode> arguments = new ArrayList<>();

    public enum Type {
        UNKNOWN,
        STRING,
        NUMBER,
        BOOLEAN,
        STATEMENT
    }

    public Type getType() {
        return type;
    }

    public boolean hasString() {
        return string != null;
    }

    public String getString() {
        return string;
    }

    public boolean hasNumber() {
        return number != null;
    }

    public Double getNumber() {
        return number;
    }

    public boolean hasBoolean() {
        return bool != null;
    }

    public Boolean getBoolean() {
        return bool;
    }

    /**
     * Hands out the live list, so additions through it change this node.
     */
    public List<EntityNode> getArguments() {
        return arguments;
    }

    public String getName() {
        return name;
    }
}
