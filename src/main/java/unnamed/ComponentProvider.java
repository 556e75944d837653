/*
 * Returns an object chosen by providerType: type 0 gives the held dependency cast to
 * ComponentRegistrar, and any other type wraps it, cast to ComponentSource, in a new
 * WrappedComponent on every get call.
 */
package unnamed;

import com.google.firebase.components.ComponentRegistrar;

public final class ComponentProvider implements InstanceProvider {
    public final int providerType;
    public final Object dependency;

    public ComponentProvider(Object obj, int i) {
        this.providerType = i;
        this.dependency = obj;
    }

    @Override
    public final Object get() {
        switch (this.providerType) {
            case 0:
                return (ComponentRegistrar) this.dependency;
            default:
                return new WrappedComponent((ComponentSource) this.dependency);
        }
    }
}
