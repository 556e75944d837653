package unnamed;

/**
 * Deletes the card with the bound number from the cards table.
 */
public final class CardDeleteStatement extends SharedSqlStatement {
    public CardDeleteStatement(DatabaseCallback database, int kind) {
        super(database);
    }

    @Override
    public String getSql() {
        return "DELETE FROM cards WHERE number = ?";
    }
}
