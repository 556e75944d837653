package unnamed;

public final class lk2 {

    /**
     * A task already completed with the given result.
     */
    public static fw3 e(Object result) {
        fw3 task = new fw3();
        task.setResult(result);
        return task;
    }
}
