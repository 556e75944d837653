package unnamed;

import com.google.gson.Gson;

/**
 * Inserts cards into the cards table, replacing a row with the same number.
 */
public final class CardInsertionAdapter extends SharedSqlStatement {
    private final Gson gson = new Gson();

    public CardInsertionAdapter(CardRepositoryBase dao, DatabaseCallback database) {
        super(database);
    }

    @Override
    public String getSql() {
        return "INSERT OR REPLACE INTO `cards` (`number`,`id`,`name`,`balance`,`cardType`,`status`,`createdAt`,`updatedAt`,`planType`,`unlimitedPlanInfo`,`ridesLeft`,`main`,`isQrAvailable`,`cardSubtype`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public void insert(CardEntity entity) {
        SqlStatement statement = acquire();
        try {
            bind(statement, entity);
            statement.executeInsert();
        } finally {
            release(statement);
        }
    }

    public void insertAll(Iterable<CardEntity> entities) {
        SqlStatement statement = acquire();
        try {
            for (CardEntity entity : entities) {
                bind(statement, entity);
                statement.executeInsert();
            }
        } finally {
            release(statement);
        }
    }

    private void bind(SqlStatement statement, CardEntity entity) {
        StatementBinder.bindString(statement, 1, entity.getNumber());
        StatementBinder.bindInteger(statement, 2, entity.getId());
        StatementBinder.bindString(statement, 3, entity.getName());
        statement.bindLong(4, entity.getBalance());
        StatementBinder.bindInteger(statement, 5, entity.getCardType());
        StatementBinder.bindString(statement, 6, entity.getStatus());
        StatementBinder.bindString(statement, 7, entity.getCreatedAt());
        StatementBinder.bindString(statement, 8, entity.getUpdatedAt());
        StatementBinder.bindString(statement, 9, entity.getPlanType());
        StatementBinder.bindString(statement, 10, entity.getUnlimitedPlanInfo() == null ? null : gson.toJson(entity.getUnlimitedPlanInfo()));
        StatementBinder.bindInteger(statement, 11, entity.getRidesLeft());
        StatementBinder.bindBoolean(statement, 12, entity.getMain());
        StatementBinder.bindBoolean(statement, 13, entity.isQrAvailable());
        StatementBinder.bindInteger(statement, 14, entity.getCardSubtype());
    }
}
