package unnamed;

public final class NameMapper {

    /**
     * Returns the target name at the index where the source names hold name, or null when they do
     * not hold it.
     */
    public static String map(String name, String[] sourceNames, String[] targetNames) {
        int count = Math.min(sourceNames.length, targetNames.length);
        for (int i = 0; i < count; i++) {
            if (sourceNames[i].equals(name)) {
                return targetNames[i];
            }
        }
        return null;
    }
}
