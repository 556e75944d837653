/*
 * Holds a kind code and two untyped operands so one class can act as a component factory or as a
 * guarded mapping. create() with kind 0 runs a Registration's delegate inside a trace section
 * named by first. Any other kind builds a ComponentInfo from the name in first and a version
 * resolved against the lookup's Context. execute() ignores kind and submits the TaskRequest to the
 * TaskOwner's executor.
 */
package unnamed;

import android.content.Context;
import android.os.Trace;

public final class TracedTask implements RegistrationFactory, SyncGuard.Mapping {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override // unnamed.RegistrationFactory
    public final Object create(ComponentLookup componentLookup) {
        switch (this.kind) {
            case 0:
                String str = (String) this.first;
                Registration registration = (Registration) this.second;
                // The finally block ends the section even when the delegate throws, so begin and
                // end calls stay paired on this thread.
                try {
                    Trace.beginSection(str);
                    return registration.delegate.create(componentLookup);
                } finally {
                    Trace.endSection();
                }
            default:
                Context context = componentLookup.get(Context.class);
                String resolve = ((VersionComponent.Resolver) this.second).resolve(context);
                return new ComponentInfo((String) this.first, resolve);
        }
    }

    @Override // unnamed.SyncGuard.Mapping
    public final Object execute() {
        // Returns whatever the executor's submit returns.
        return ((TaskOwner) this.first).executor.submit((TaskRequest) this.second);
    }

    public TracedTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }
}
