/*
 * Turns plain Java values and entity trees into script values. wrap recurses through maps and
 * lists, turning whole numbers into doubles and map keys into strings. convert recurses through
 * statement arguments. A null value gives NULL_VALUE, a null entity gives MISSING_VALUE and a
 * string entity with no string gives UNSET_STRING.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class EntityConverter {
    /**
     * Converts a plain value ({@link String}, {@link Double}, {@link Long}, {@link Integer},
     * {@link Boolean}, {@link Map} or {@link List} of these) into a ScriptValue.
     */
    public static ScriptValue wrap(Object object) {
        if (object == null) {
            return ScriptValue.NULL_VALUE;
        }
        // Types are tested in this order; other numeric types such as Float or Short fall through
        // to the exception.
        if (object instanceof String) {
            return new StringValue((String) object);
        } else if (object instanceof Double) {
            return new NumberValue((Double) object);
        } else if (object instanceof Long) {
            // Longs become doubles, so values beyond 2^53 lose precision; for example
            // 9007199254740993 becomes 9007199254740992.
            return new NumberValue(((Long) object).doubleValue());
        } else if (object instanceof Integer) {
            return new NumberValue(((Integer) object).doubleValue());
        } else if (object instanceof Boolean) {
            return new BooleanValue((Boolean) object);
        } else if (object instanceof Map) {
            ObjectValue map = new ObjectValue();
            for (Object key : ((Map) object).keySet()) {
                ScriptValue value = wrap(((Map) object).get(key));
                // An entry with a null key is dropped, but its value has already been wrapped, so
                // an unsupported value still throws.
                if (key != null) {
                    // Non-string keys use toString, so Integer key 1 and String key "1" get the
                    // same name and the one set later in iteration wins.
                    String stringKey = key instanceof String ? (String) key : key.toString();
                    map.set(stringKey, value);
                }
            }
            return map;
        } else if (object instanceof List) {
            ListValue array = new ListValue();
            Iterator<Object> iter = ((List) object).iterator();
            while (iter.hasNext()) {
                array.add(wrap(iter.next()));
            }
            return array;
        } else throw new IllegalArgumentException("Invalid value type");
    }

    /**
     * Converts an entity into a ScriptValue; statements are converted together with their arguments.
     */
    public static ScriptValue convert(EntityNode entity) {
        if (entity == null) {
            return ScriptValue.MISSING_VALUE;
        }

        switch (entity.getType()) {
            case STRING:
                if (entity.hasString()) return new StringValue(entity.getString());
                // Only this case leaves the switch with break; every other case returns or throws.
                break;
            case NUMBER:
                return new NumberValue(entity.hasNumber() ? entity.getNumber() : null);
            case BOOLEAN:
                return new BooleanValue(entity.hasBoolean() ? entity.getBoolean() : null);
            case STATEMENT:
                List<EntityNode> nested = entity.getArguments();
                List<ScriptValue> newList = new ArrayList<>();
                for (EntityNode item : nested) {
                    // Arguments are converted in order, and a null argument becomes MISSING_VALUE
                    // in the list rather than being skipped.
                    newList.add(convert(item));
                }
                return new StatementValue(entity.getName(), newList);
            // UNKNOWN and any other type both throw, but with different exception types.
            case UNKNOWN:
                throw new IllegalArgumentException("Unknown type found. Cannot convert entity");
            default:
                throw new IllegalStateException("Invalid entity: " + entity);
        }

        // A string entity without a value.
        return ScriptValue.UNSET_STRING;
    }
}
