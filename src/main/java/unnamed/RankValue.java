package unnamed;

/** The value a {@link Rankable} carries. */
public interface RankValue {
}
