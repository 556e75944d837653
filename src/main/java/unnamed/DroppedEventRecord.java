package unnamed;

/**
 * Counts of events dropped for one reason.
 */
public final class DroppedEventRecord {

    public enum Reason {
        REASON_UNKNOWN(0);

        private final int number;

        Reason(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }
    }
}
