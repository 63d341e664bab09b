/*
 * Advances the provider's custom country through a fixed cycle of country codes, keyed on the code
 * from getSimCountryIso: VT, TH, GB, IT, ID, IN, CN, RO, JP, MY, PH and back to VT. changeCountry
 * computes the next code, stores it with setCustomCountryIso and returns it. Each call therefore
 * both reads and writes the shared UserCountryProvider.
 */
package com.valviren.mpp.domain.core.usecases;

import com.valviren.mpp.domain.core.repositories.UserCountryProvider;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChangeCountryUseCaseImpl implements ChangeCountryUseCase {
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
    private static final String VT = "VT";
    private static final String ROW_VIA_ROMANIA = "RO";
    private static final String JP = "JP";
    private static final String TH = "TH";
    private static final String UK = "GB";
    private static final String EU_VIA_ITALY = "IT";
    private static final String INDONESIA = "ID";
    private static final String INDIA = "IN";
    private static final String CHINA = "CN";
    private static final String MY = "MY";
    private static final String PH = "PH";
    /**
     * Source of the current SIM code and target for the chosen custom code.
     */
    private final UserCountryProvider countryProvider;

    public ChangeCountryUseCaseImpl(UserCountryProvider countryProvider) {
        this.countryProvider = countryProvider;
    }

    // Cycles the custom country through a fixed list; a missing or unlisted SIM country falls back to Romania.
    @Override
    public String changeCountry() {
        // This starting value survives only on the PH branch, which leaves it untouched, so PH
        // maps to VT.
        String country = "VT";
        final String simCountryIso = this.countryProvider.getSimCountryIso();
        if(simCountryIso != null) {
            // Each case number is the String.hashCode of a listed code. The equals check inside
            // each case screens out other strings with the same hash, and those fall back to RO.
            switch(simCountryIso.hashCode()) {
                // This hash belongs to CN, which maps to RO, the same as the fallback, so no
                // equals check is needed here.
                case 2155:
                    country = "RO";
                    break;
                case 2267:
                    if(simCountryIso.equals("GB")) {
                        country = "IT";
                    } else {
                        country = "RO";
                    }
                    break;
                case 2331:
                    if(simCountryIso.equals("ID")) {
                        country = "IN";
                    } else {
                        country = "RO";
                    }
                    break;
                case 2341:
                    if(simCountryIso.equals("IN")) {
                        country = "CN";
                    } else {
                        country = "RO";
                    }
                    break;
                case 2347:
                    if(simCountryIso.equals("IT")) {
                        country = "ID";
                    } else {
                        country = "RO";
                    }
                    break;
                case 2374:
                    if(simCountryIso.equals("JP")) {
                        country = "MY";
                    } else {
                        country = "RO";
                    }
                    break;
                case 2476:
                    if(simCountryIso.equals("MY")) {
                        country = "PH";
                    } else {
                        country = "RO";
                    }
                    break;
                case 2552:
                    if(!simCountryIso.equals("PH")) {
                        country = "RO";
                    }
                    break;
                case 2621:
                    // For example, a SIM code of RO matches case 2621 and yields JP, while an
                    // unlisted code such as FR goes to the default and yields RO.
                    if(simCountryIso.equals("RO")) {
                        country = "JP";
                    } else {
                        country = "RO";
                    }
                    break;
                case 2676:
                    if(simCountryIso.equals("TH")) {
                        country = "GB";
                    } else {
                        country = "RO";
                    }
                    break;
                case 2750:
                    if(simCountryIso.equals("VT")) {
                        country = "TH";
                    } else {
                        country = "RO";
                    }
                    break;
                default:
                    country = "RO";
                    break;
            }
        } else {
            country = "RO";
        }

        // The chosen code is stored before it is returned, so the provider and the caller see the
        // same value.
        this.countryProvider.setCustomCountryIso(country);
        return country;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
