package unnamed;

/**
 * Update statement for the cards table; the DAO builds it but runs no updates.
 */
public final class CardUpdateAdapter {
    public final DatabaseCallback database;

    public CardUpdateAdapter(DatabaseCallback database) {
        this.database = database;
    }
}
