/*
 * Carries the resume state of ExamRepository.recordAudio across suspensions. Its typed fields can
 * hold a repository, a config, a list, an override, a name and a template type, all public so the
 * owner can reach them directly. invokeSuspend writes only result and label, then re-enters
 * recordAudio with this object.
 */
package exam.flow;

import app.exam.config.ExamConfig;
import app.exam.model.ResponseOverride;
import app.exam.state.AnswerState;
import com.valviren.kmp.exam.domain.models.TemplateType;

import java.util.List;

public final class TemplateLoadContinuation extends Mq.c_2 {
    public final ExamRepository owner;
    public ExamRepository service;
    public AnswerState repository;
    public ExamConfig config;
    public List items;
    public Object input;
    public ResponseOverride state;
    public String name;
    public Object result;
    public TemplateType templateType;
    public int label;

    public TemplateLoadContinuation(ExamRepository examRepository, Mq.c_2 continuation) {
        super(continuation);
        this.owner = examRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The bitwise OR changes only the sign bit, so a label of 2 becomes -2147483646 and keeps
        // its low bits.
        this.label |= Integer.MIN_VALUE;
        Object recordAudio = this.owner.recordAudio(null, null, null, null, null, this);
        // Returns the Lq.a_2.COROUTINE_SUSPENDED value unwrapped and wraps every other value in a
        // new Fq.j.
        return recordAudio == Lq.a_2.COROUTINE_SUSPENDED ? recordAudio : new Fq.j(recordAudio);
    }
}
