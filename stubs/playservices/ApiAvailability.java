// Stand-in for Play services' shared availability checker.
package playservices;

public final class ApiAvailability extends AvailabilityChecker {
    public static final AvailabilityChecker INSTANCE = new ApiAvailability();
}
