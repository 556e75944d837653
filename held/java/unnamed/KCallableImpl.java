/*
 * A property reference whose call hands off to a reflective implementation looked up at runtime.
 * The call fails for synthetic Java properties, and also when the lookup gives back this object
 * itself.
 */
package unnamed;

public final class KCallableImpl extends BasePropertyReference implements ReflectiveCallable {
    public KCallableImpl(Object obj, Class cls, String str, String str2, int i) {
        super(obj, cls, str, str2, i);
    }

    @Override
    public final void call() {
        if (this.synthetic) {
            throw new UnsupportedOperationException("Kotlin reflection is not yet supported for synthetic Java properties. Please follow/upvote https://youtrack.jetbrains.com/issue/KT-55980");
        }
        ResultCallback implementation = findImplementation();
        // When the lookup returns this same reference, no separate reflection implementation
        // exists, so the call cannot go on.
        if (implementation == this) {
            throw new ReflectionNotFoundException("Kotlin reflection implementation is not found at runtime. Make sure you have kotlin-reflect.jar in the classpath");
        }
        ((ReflectiveCallable) (ReflectiveProperty) implementation).call();
    }

    @Override
    public final ResultCallback getCallable() {
        Reflection.factory.getClass();
        return this;
    }

    @Override
    public final Object invoke(Object obj) {
        call();
        // call() either throws or delegates, and this line then raises a NullPointerException, so
        // invoke never returns a value.
        throw null;
    }
}
