// Stand-in for Play services' GoogleApiAvailability: the one shared checker.
package availability;

public class AvailabilityChecker {
    public static final AvailabilityChecker INSTANCE = new AvailabilityChecker();
}
