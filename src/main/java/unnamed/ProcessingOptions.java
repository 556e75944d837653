package unnamed;

/** Options of a Processor run. */
public interface ProcessingOptions {
}
