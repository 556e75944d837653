package unnamed;

/**
 * Tells whether the services an API needs are available; one shared instance.
 */
public class ApiAvailability {
    private static final ApiAvailability INSTANCE = new ApiAvailability();

    public static ApiAvailability getInstance() {
        return INSTANCE;
    }
}
