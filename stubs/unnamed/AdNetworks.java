package unnamed;

/**
 * Stand-in for the GDPR consent dialog library's AdNetworks.
 */
public enum AdNetworks {
    STARTAPP
}
