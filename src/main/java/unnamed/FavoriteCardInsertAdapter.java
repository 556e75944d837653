/*
 * Writes FavoriteCard rows through the statement that SharedSqlStatement shares. acquire hands the
 * statement out, bind fills all fourteen placeholders from the card, and release in a finally
 * block returns it even when an insert throws. insertAll reuses that one statement for every card
 * and binds again before each execute.
 */
package unnamed;

import com.google.gson.Gson;

/**
 * Inserts favourite cards into the favorite_cards table, replacing a row with the same number.
 */
public final class FavoriteCardInsertAdapter extends SharedSqlStatement {
    private final Gson gson = new Gson();

    public FavoriteCardInsertAdapter(RecordStore2 dao, DatabaseCallback database) {
        super(database);
    }

    @Override
    public String getSql() {
        // The column order here fixes the indices used in bind, so the two must change together;
        // the entity's qrAvailable is stored in the isQrAvailable column.
        return "INSERT OR REPLACE INTO `favorite_cards` (`number`,`id`,`name`,`balance`,`cardType`,`status`,`createdAt`,`updatedAt`,`planType`,`unlimitedPlanInfo`,`main`,`ridesLeft`,`isQrAvailable`,`cardSubtype`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public void insert(FavoriteCard card) {
        SqlStatement statement = acquire();
        try {
            bind(statement, card);
            statement.executeInsert();
        } finally {
            release(statement);
        }
    }

    public void insertAll(Iterable<FavoriteCard> cards) {
        SqlStatement statement = acquire();
        try {
            // If an insert fails partway through, the cards before it stay written, because this
            // loop rolls nothing back.
            for (FavoriteCard card : cards) {
                bind(statement, card);
                statement.executeInsert();
            }
        } finally {
            release(statement);
        }
    }

    private void bind(SqlStatement statement, FavoriteCard card) {
        StatementBinder.bindString(statement, 1, card.number);
        StatementBinder.bindInteger(statement, 2, card.getId());
        StatementBinder.bindString(statement, 3, card.getName());
        StatementBinder.bindInteger(statement, 4, card.getBalance());
        StatementBinder.bindInteger(statement, 5, card.getCardType());
        StatementBinder.bindString(statement, 6, card.getStatus());
        StatementBinder.bindString(statement, 7, card.getCreatedAt());
        StatementBinder.bindString(statement, 8, card.getUpdatedAt());
        StatementBinder.bindString(statement, 9, card.getPlanType());
        // The plan is stored as Gson JSON text, and a null plan binds SQL NULL rather than the
        // text that Gson gives for null.
        StatementBinder.bindString(statement, 10, card.getUnlimitedPlanInfo() == null ? null : gson.toJson(card.getUnlimitedPlanInfo()));
        StatementBinder.bindBoolean(statement, 11, card.getMain());
        StatementBinder.bindInteger(statement, 12, card.getRidesLeft());
        StatementBinder.bindBoolean(statement, 13, card.getQrAvailable());
        StatementBinder.bindInteger(statement, 14, card.getCardSubtype());
    }
}
