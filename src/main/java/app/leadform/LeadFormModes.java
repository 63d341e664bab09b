/*
 * Two shared instances that serve as distinct markers and hold no state.
 */
package app.leadform;

public final class LeadFormModes {
    public static final LeadFormModes COMPANY_FORM = new LeadFormModes();
    public static final LeadFormModes PRIVATE_CANDIDATE_FORM = new LeadFormModes();
}
