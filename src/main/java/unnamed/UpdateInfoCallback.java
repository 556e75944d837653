/*
 * Holds the service, task source and package name of one update-information request, all fixed at
 * construction.
 */
package unnamed;

/**
 * Receives the update information for one package request.
 */
public class UpdateInfoCallback {
    public final UpdateInfoService service;
    public final TaskSource source;
    public final String packageName;

    public UpdateInfoCallback(UpdateInfoService service, TaskSource source, String packageName) {
        this.service = service;
        this.source = source;
        this.packageName = packageName;
    }
}
