package unnamed;

/**
 * Options passed to a decoder.
 */
public class DecodeOptions {
}
