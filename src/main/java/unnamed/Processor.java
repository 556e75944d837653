package unnamed;

/** Processes a payload with its options (a library copy's interface, implemented by DialogHelper). */
public interface Processor {
    Payload process(Payload payload, ProcessingOptions processingOptions);
}
