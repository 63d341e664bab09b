/*
 * Gives Kotlin code ready-made Function1 predicates that answer with a boxed Boolean; the two
 * static instances cover kinds 0 and 1.
 */
package app.feature.booking;

import app.feature.auth.ExamEventSource;
import kotlin.jvm.functions.Function1;
import reaction.flow.ReactionFlowProvider;

/** Instance check: kind 0 tests for ExamEventSource, any other kind for ReactionFlowProvider. */
public final class TypeCheckFunction implements Function1 {
    public static final TypeCheckFunction isExamEventSource = new TypeCheckFunction(0);
    public static final TypeCheckFunction isReactionFlowProvider = new TypeCheckFunction(1);

    public final int kind;

    public TypeCheckFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        switch (kind) {
            case 0:
                // instanceof is false for null, so a null item yields false in both branches.
                return item instanceof ExamEventSource;
            // Any kind other than 0, e.g. 1 or 7, lands here.
            default:
                return item instanceof ReactionFlowProvider;
        }
    }
}
