package unnamed;

/** How the socket is driven: DEFAULT is Java NIO. */
public enum TransportType {
    DEFAULT
}
