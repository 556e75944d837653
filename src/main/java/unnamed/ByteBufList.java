package unnamed;

import java.util.List;

/** Where decoded messages go. */
public final class ByteBufList {
    public final List<Object> out;

    public ByteBufList(List<Object> out) {
        this.out = out;
    }

    public void add(Object message) {
        out.add(message);
    }
}
