package app.dashboard.repository;

import com.valviren.mpp.domain.authentication.repositories.ServiceChecksRepository;
import com.valviren.mpp.domain.authentication.webservices.ServiceChecksWebService;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.core.crypto.SessionResumedEvent;
import app.core.crypto.SittingEvent;
import app.core.crypto.StoredDataCleaner;

/**
 * Tracks an in-memory session flag and forwards retired-version lookups to the web service.
 */
public final class ServiceChecksRepositoryImpl implements ServiceChecksRepository, StoredDataCleaner {
    public boolean sessionInitialised;
    public final ServiceChecksWebService webService;

    public ServiceChecksRepositoryImpl(ServiceChecksWebService webService) {
        this.webService = webService;
    }

    @Override
    public final boolean isSessionInitialised() {
        return this.sessionInitialised;
    }

    @Override
    public final void setSessionInitialised(boolean initialised) {
        this.sessionInitialised = initialised;
    }

    @Override
    public final Object getRetiredAppVersions(Continuation continuation) {
        return this.webService.getRetiredAppVersions(continuation);
    }

    /**
     * Resets the session flag only for SessionResumedEvent; any other event, or null, leaves it
     * unchanged.
     */
    @Override
    public final Object clearStoredData_gIAlu_s(SittingEvent sittingEvent, Continuation continuation) {
        if (sittingEvent instanceof SessionResumedEvent) {
            this.sessionInitialised = false;
        }
        // Always completes without suspending.
        return Unit.INSTANCE;
    }
}
