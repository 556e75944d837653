package unnamed;

/** The events of one upload, encoded as JSON by JsonEncoder. */
public final class BatchRequest {
}
