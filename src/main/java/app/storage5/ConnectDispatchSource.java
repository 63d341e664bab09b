package app.storage5;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

/**
 * Stateless implementation whose only method hands back the global Koin container.
 */
public final class ConnectDispatchSource implements KoinComponent {
    public static final ExamFlowEvent Companion = new ExamFlowEvent();

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
