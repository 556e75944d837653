package unnamed;

/** Makes the connection objects of a client. */
public final class NewInstance {
    public final int kind;

    public NewInstance(int kind) {
        this.kind = kind;
    }

    public <I, O> ResultFuture<I, O> newConnection() {
        return new ResultFuture<>();
    }
}
