package unnamed;

/** The kind of a {@link Rankable}. */
public interface RankKind {
}
