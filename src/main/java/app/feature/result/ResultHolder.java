/*
 * Keeps the AnalysisRepository passed at construction in a public final field.
 */
package app.feature.result;

import app.contract.AnalysisRepository;

public final class ResultHolder {

    public final AnalysisRepository source;

    public ResultHolder(AnalysisRepository source) {
        this.source = source;
    }
}
