/*
 * A value holder for whether the rules were agreed to, compared by that flag alone.
 */
package app.talvenex.rules;

public final class RulesState {
    public final boolean hasAgreedToRules;

    public RulesState(boolean hasAgreedToRules) {
        this.hasAgreedToRules = hasAgreedToRules;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RulesState)) {
            return false;
        }
        RulesState rulesState = (RulesState) o;
        return this.hasAgreedToRules == rulesState.hasAgreedToRules;
    }

    public int hashCode() {
        // 1231 and 1237 match Boolean.hashCode for true and false, so equal states hash alike.
        return this.hasAgreedToRules ? 1231 : 1237;
    }

    public String toString() {
        // Prints, for example, RulesState(hasAgreedToRules=true).
        return new StringBuilder("RulesState(hasAgreedToRules=").append(this.hasAgreedToRules).append(")").toString();
    }
}
