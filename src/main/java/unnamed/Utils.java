package unnamed;

/** What SystemJobInfoConverter keeps beside the job service's component. */
public interface Utils {
}
