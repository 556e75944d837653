/*
 * Adapts extendable lite messages to the extension handler. It reads each message's extension set
 * from its extensions field and can seal that set.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public final class LiteExtensionSchema extends ExtensionHandler<LiteMessageBase.ExtensionInfo> {
    public final int extensionNumber(Map.Entry<?, ?> entry) {
        LiteMessageBase.ExtensionInfo key = (LiteMessageBase.ExtensionInfo) entry.getKey();
        throw new NoSuchMethodError();
    }

    public final ExtensionSet<LiteMessageBase.ExtensionInfo> getExtensions(Object container) {
        return ((LiteMessageBase.ExtendableLiteMessage) container).extensions;
    }

    public final void writeExtension(Map.Entry entry) throws IOException {
        LiteMessageBase.ExtensionInfo key = (LiteMessageBase.ExtensionInfo) entry.getKey();
        throw new NoSuchMethodError();
    }

    /**
     * Works on the same set that getExtensions returns, so a container that is not an
     * ExtendableLiteMessage fails with ClassCastException.
     */
    public final void sealExtensions(Object container) {
        getExtensions(container).seal();
    }
}
