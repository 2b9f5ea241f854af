package unnamed;

/**
 * Stand-in for the GDPR consent dialog library's consent state: the kept choice.
 */
public class ConsentState {
    private final ConsentType consent;

    public ConsentState(ConsentType consent) {
        this.consent = consent;
    }

    public ConsentType getConsent() {
        return consent;
    }
}
