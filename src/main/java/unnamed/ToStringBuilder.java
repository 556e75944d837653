package unnamed;

/**
 * Builds "ClassName{name=value, ...}" from a linked list of entries appended at tail.
 */
public final class ToStringBuilder {
    public final String className;
    public final Entry head = new Entry();
    public Entry tail = head;

    public ToStringBuilder(String className) {
        this.className = className;
    }

    /**
     * One name and value; the name may be null.
     */
    public static final class Entry {
        public String name;
        public Object value;
        public Entry next;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(className).append('{');
        String separator = "";
        for (Entry entry = head.next; entry != null; entry = entry.next) {
            sb.append(separator);
            separator = ", ";
            if (entry.name != null) {
                sb.append(entry.name).append('=');
            }
            sb.append(entry.value);
        }
        return sb.append('}').toString();
    }
}
