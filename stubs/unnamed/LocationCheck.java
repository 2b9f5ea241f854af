package unnamed;

/**
 * Stand-in for the GDPR consent dialog library's LocationCheck.
 */
public enum LocationCheck {
    CONFIGURED
}
