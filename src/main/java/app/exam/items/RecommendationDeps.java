/*
 * Immutable bundle of a CrashReportingProvider, an Analytics and an AnswerState; the constructor
 * takes them in store, api, mapper order, not declaration order.
 */
package app.exam.items;

import app.repository.AnswerState;
import app.core.crypto.Analytics;
import app.core.model.CrashReportingProvider;

public final class RecommendationDeps {
    public final AnswerState mapper;
    public final Analytics api;
    public final CrashReportingProvider store;
    public RecommendationDeps(CrashReportingProvider store, Analytics api, AnswerState mapper) {
        this.store = store;
        this.mapper = mapper;
        this.api = api;
    }
}
