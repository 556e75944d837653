/*
 * Script function whose evaluate ignores its context and arguments: kind 0 returns the shared
 * empty value, and any other kind returns the function itself.
 */
package unnamed;

import java.util.List;

public final class BooleanOperator extends ScriptFunction {

    public final int kind;

    public BooleanOperator(String str, int i) {
        super(str);
        this.kind = i;
    }

    @Override
    public final ScriptValue evaluate(ScriptContext scriptContext, List list) {
        switch (this.kind) {
            case 0:
                return ScriptValue.EMPTY;
            default:
                return this;
        }
    }
}
