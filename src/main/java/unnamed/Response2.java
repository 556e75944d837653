package unnamed;

/** The channel a request or result belongs to. */
public interface Response2 {
}
