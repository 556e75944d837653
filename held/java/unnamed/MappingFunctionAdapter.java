/*
 * Stream operator that wraps each downstream subscriber in a mapping subscriber built from this
 * adapter, passing the subscriber in twice.
 */
package unnamed;

public final class MappingFunctionAdapter<T, R> implements Observable2.StreamOperator {
    public final Mapper<? super T, ? extends R> mapper;

    public MappingFunctionAdapter(Mapper<? super T, ? extends R> mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object call(Object obj) {
        StreamSubscriber subscriber = (StreamSubscriber) obj;
        return new MappingSubscriber(this, subscriber, subscriber);
    }
}
