package unnamed;

/**
 * A query text with its arguments, bound by 1-based index; a null argument is SQL NULL.
 */
public final class BoundQuery {
    private final String sql;
    private final String[] args;

    private BoundQuery(String sql, int argCount) {
        this.sql = sql;
        this.args = new String[argCount];
    }

    public static BoundQuery acquire(int argCount, String sql) {
        return new BoundQuery(sql, argCount);
    }

    public String getSql() {
        return sql;
    }

    public String[] getArgs() {
        return args.clone();
    }

    public void bindNull(int index) {
        args[index - 1] = null;
    }

    public void bindString(int index, String value) {
        args[index - 1] = value;
    }

    /** Clears the bound arguments; the query is not used again. */
    public void release() {
        java.util.Arrays.fill(args, null);
    }
}
