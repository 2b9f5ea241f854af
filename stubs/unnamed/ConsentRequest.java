package unnamed;

/**
 * Stand-in for the GDPR consent dialog library's request to ask the user, with the setup's
 * location check.
 */
public class ConsentRequest {
    private final LocationCheck location;

    public ConsentRequest(LocationCheck location) {
        this.location = location;
    }

    public LocationCheck getLocation() {
        return location;
    }
}
