/*
 * An Rx mapping step that sends the stored protobuf message on whatever connection flows through
 * it and emits the result of that send.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageV3;

import rx.functions.Func1;

/** Sends [message] on the connection it is given. */
public final class SendMessageFunction implements Func1<Object, Object> {
    public final GeneratedMessageV3 message;
    public final int kind;

    public SendMessageFunction(GeneratedMessageV3 message, int kind) {
        this.message = message;
        this.kind = kind;
    }

    @Override
    public Object call(Object connection) {
        // The input must be a ResultFuture; anything else fails with a ClassCastException.
        return ((ResultFuture<?, ?>) connection).send(message);
    }
}
