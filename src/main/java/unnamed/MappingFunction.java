/*
 * Wraps each incoming observer in a MappingSubscriber that holds this function and, through it,
 * the upstream mapper.
 */
package unnamed;

public final class MappingFunction<T> implements ni1.d {
    public final ValueMapper upstream;

    public MappingFunction(ValueMapper mapper) {
        this.upstream = mapper;
    }

    @Override
    public final Object a(Object object) {
        ai2 observer = (ai2) object;
        return new MappingSubscriber(this, observer, observer);
    }
}
