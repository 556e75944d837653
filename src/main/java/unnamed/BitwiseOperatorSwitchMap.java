/*
 * Builds a lookup table at class load that turns each BitwiseOperator constant into a small case
 * number for switch statements. Each entry is set on its own, so a missing constant does not stop
 * the rest from loading.
 */
package unnamed;

// Maps BitwiseOperator ordinals to the case indexes of switches over it.
public final class BitwiseOperatorSwitchMap {
    /**
     * Sized to the enum's constant count. Any slot never assigned stays 0, which matches no case
     * and falls to the default branch.
     */
    public static final int[] $SwitchMap$unnamed$BitwiseOperator = new int[BitwiseOperator.values().length];

    static {
        // Catching NoSuchFieldError means that if a constant is missing at run time, only its
        // entry is skipped and class initialization still succeeds.
        try {
            $SwitchMap$unnamed$BitwiseOperator[BitwiseOperator.BITWISE_AND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BitwiseOperator[BitwiseOperator.BITWISE_LEFT_SHIFT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // For example, the slot at BITWISE_NOT's ordinal gets 3, so a switch on it jumps to
            // case 3.
            $SwitchMap$unnamed$BitwiseOperator[BitwiseOperator.BITWISE_NOT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BitwiseOperator[BitwiseOperator.BITWISE_OR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BitwiseOperator[BitwiseOperator.BITWISE_RIGHT_SHIFT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BitwiseOperator[BitwiseOperator.BITWISE_UNSIGNED_RIGHT_SHIFT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BitwiseOperator[BitwiseOperator.BITWISE_XOR.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
