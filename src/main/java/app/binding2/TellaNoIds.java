package app.binding2;

import com.valviren.R;

/** The room-scan layout's view ids that its binding looks up. */
public final class TellaNoIds {
    public static final int room_scan_compose_view = R.id.room_scan_compose_view;

    private TellaNoIds() {
    }
}
