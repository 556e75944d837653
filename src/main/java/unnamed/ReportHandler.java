package unnamed;

/** Sends crash reports; MenuClickListener kind 5 deletes each report file once it is enqueued. */
public final class ReportHandler {
}
