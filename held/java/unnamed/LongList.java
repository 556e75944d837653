package unnamed;

public interface LongList extends ProtoList<Long> {
}
