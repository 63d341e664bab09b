/*
 * Models asset processing as exactly one of three states, Downloading, Error or StandBy, each with
 * a single shared INSTANCE and a private constructor. The sealed permits list fixes that set, so
 * callers can tell states apart by identity or instanceof.
 */
package com.valviren.mpp.domain.assets.models;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract sealed class AssetProcessingState permits AssetProcessingState.Downloading, AssetProcessingState.Error, AssetProcessingState.StandBy {

    public static final class Downloading extends AssetProcessingState {
        public static final Downloading INSTANCE = new Downloading();

        private Downloading() {
            super(null);
        }
    }

    public static final class Error extends AssetProcessingState {
        public static final Error INSTANCE = new Error();

        private Error() {
            super(null);
        }
    }

    public static final class StandBy extends AssetProcessingState {
        public static final StandBy INSTANCE = new StandBy();

        private StandBy() {
            super(null);
        }
    }

    private AssetProcessingState() {
    }

    /**
     * This takes an ignored marker argument so that the nested states, which pass null, can reach
     * the private no-argument constructor.
     */
    public /* synthetic */ AssetProcessingState(DefaultConstructorMarker marker) {
        this();
    }
}
