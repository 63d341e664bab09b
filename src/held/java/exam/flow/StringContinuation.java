/*
 * Resumes CurrentSectionSetter.setCurrentSection. The resume value is kept in value, not in a
 * field named result, and the method is then re-entered with this object.
 */
package exam.flow;

public final class StringContinuation extends Mq.c_2 {
    public final CurrentSectionSetter owner;
    public String key;
    public CurrentSectionSetter source;
    public Object value;
    public int label;

    public StringContinuation(CurrentSectionSetter currentSectionSetter, Mq.c_2 continuation) {
        super(continuation);
        this.owner = currentSectionSetter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Sets the sign bit without changing the low bits, so a label of 1 reads as -2147483647.
        this.label |= Integer.MIN_VALUE;
        Object currentSection = this.owner.setCurrentSection(null, this);
        // A value identical to Lq.a_2.COROUTINE_SUSPENDED is returned as is; any other value is
        // wrapped in Fq.j.
        return currentSection == Lq.a_2.COROUTINE_SUSPENDED ? currentSection : new Fq.j(currentSection);
    }
}
