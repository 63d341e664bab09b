package app.binding2;

import com.valviren.R;

/** The room-scan module's layout that its mapper binds. */
public final class TellaNoLayoutIds {
    public static final int fragment_room_scan = R.layout.fragment_room_scan;

    private TellaNoLayoutIds() {
    }
}
