package unnamed;

import rx.functions.Func1;

/** A step on an open connection: 10 closes it, 11 gives its incoming messages. */
public final class ClientFunction implements Func1<Object, Object> {
    public final int kind;

    public ClientFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object call(Object connection) {
        ResultFuture<?, ?> result = (ResultFuture<?, ?>) connection;
        return kind == 10 ? result.close() : result.receive();
    }
}
