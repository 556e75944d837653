/*
 * Two boolean queries, isClientItemScoped and isServiceItemScoped, that each implementing state
 * answers.
 */
package unnamed;

public interface ViewState {
    boolean isClientItemScoped();

    boolean isServiceItemScoped();
}
