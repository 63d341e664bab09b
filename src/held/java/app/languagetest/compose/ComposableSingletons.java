/*
 * Holds one shared a1.b_2, built once in the static initializer from false, a fixed number and
 * ExamCompletedButtonContent's singleton instance.
 */
package app.languagetest.compose;

public abstract class ComposableSingletons {
    public static final a1.b_2 composableLambda;

    static {
        a1.b_2 composableLambda2;
        ExamCompletedButtonContent examCompletedButtonContent = ExamCompletedButtonContent.instance;
        composableLambda2 = new a1.b_2(false, 644462075, examCompletedButtonContent);
        composableLambda = composableLambda2;
    }
}
