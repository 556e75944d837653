/*
 * Picks one fixed SQL statement by query code: 0 to 4 delete rows, 5 sets schedule_requested_at,
 * and any other code increments period_count. The caller binds the placeholders: codes 3 and 5
 * take two, the default takes one, and the rest take none. Code 5 takes the time before the id.
 */
package unnamed;

public final class WorkSqlQuery extends SharedSqlStatement {
    public final int queryType;
    public WorkSqlQuery(DatabaseCallback database, int queryType) {
        super(database);
        this.queryType = queryType;
    }
    @Override
    public final String getSql() {
        switch (queryType) {
            case 0:
                return "DELETE FROM cards";
            case 1:
                return "DELETE FROM favorite_cards";
            case 2:
                return "DELETE FROM routes";
            case 3:
                return "DELETE FROM SystemIdInfo where work_spec_id=? AND generation=?";
            case 4:
                return "DELETE FROM WorkProgress";
            case 5:
                return "UPDATE workspec SET schedule_requested_at=? WHERE id=?";
            default:
                return "UPDATE workspec SET period_count=period_count+1 WHERE id=?";
        }
    }
}
