package unnamed;

/**
 * Deletes the favourite card with the bound number.
 */
public final class DeleteFavoriteCardStatement extends SharedSqlStatement {
    public DeleteFavoriteCardStatement(DatabaseCallback database) {
        super(database);
    }

    @Override
    public String getSql() {
        return "DELETE FROM favorite_cards WHERE number = ?";
    }
}
