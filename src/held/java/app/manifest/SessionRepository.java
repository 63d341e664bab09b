package app.manifest;

import com.valviren.mpp.data.dtos.authentication.UserDto;

import java.util.ArrayList;
import java.util.Iterator;

import app.core3.LocalStorage;
import kotlin.Unit;

import kotlinx.serialization.json.Json;

public final class SessionRepository implements UserSource {
    public static final SessionCompanion Companion = new SessionCompanion();
    public final InstallationStorage storage;

    public SessionRepository(InstallationStorage storage) {
        this.storage = storage;
    }

    // Reads both stored values and returns the first failed read, or Unit when both succeeded.
    public final Object loadUser() {
        Gq.x_2 empty = Gq.x_2.a;
        // The cast assumes the storage is a LocalStorage. Any other InstallationStorage throws
        // ClassCastException.
        LocalStorage localStorage = (LocalStorage) this.storage;
        Object readValue = localStorage.readValue("KEY_USER_DTO");
        ArrayList withDto = Gq.p_2.U0(new Fq.j(readValue), empty);
        Object readValue2 = localStorage.readValue("KEY_USER_ID");
        // The id result is placed ahead of the dto result, so when both reads fail, the id failure
        // is reported first.
        ArrayList withId = Gq.p_2.U0(new Fq.j(readValue2), withDto);
        ArrayList arrayList = new ArrayList();
        Iterator it = withId.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Keeps only the results that hold a failure, an Fq.i_2.
            if (((Fq.j) next).a instanceof Fq.i_2) {
                arrayList.add(next);
            }
        }
        // When no read failed, the result is Unit. Otherwise it is the failure from the first
        // entry kept.
        return arrayList.isEmpty() ? Unit.INSTANCE : ((Fq.j) Gq.p_2.B0(arrayList)).a;
    }

    public final Object saveUser(UserDto userDto) {
        Object result;
        InstallationStorage installationStorage = this.storage;
        try {
            String userId = userDto.getUserId();
            LocalStorage localStorage = (LocalStorage) installationStorage;
            // The id is written before the dto. If encoding or the second write throws, the id
            // stays stored on its own.
            localStorage.writeValue(userId, "KEY_USER_ID");
            result = localStorage.writeValue(Json.Default.encodeToString(UserDto.Companion.serializer(), userDto), "KEY_USER_DTO");
        } catch (Throwable th) {
            // Any throwable, including one from encoding, is returned as a failure value instead
            // of being thrown.
            result = android.support.v4.media.session.f_2.F(th);
        }
        return result;
    }
}
