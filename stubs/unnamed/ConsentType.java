package unnamed;

/**
 * Stand-in for the GDPR consent dialog library's consent kinds.
 */
public enum ConsentType {
    AUTOMATIC_PERSONAL_CONSENT,
    PERSONAL_CONSENT,
    NON_PERSONAL_CONSENT_ONLY;

    public boolean isPersonal() {
        return this != NON_PERSONAL_CONSENT_ONLY;
    }
}
