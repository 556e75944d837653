/*
 * Names a resettable stream of strings; the static getValue forwards to WindowInsetsHelper.
 */
package unnamed;

public interface ValueProvider {

    String getName();

    void reset();

    ValueStream<String> getValueStream();

    static int getValue() {
        return WindowInsetsHelper.getAdServicesExtensionVersion();
    }
}
