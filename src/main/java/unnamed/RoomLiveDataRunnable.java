/*
 * Runnable holding a RoomTrackingLiveData. On run it passes the live data to the class's static b
 * when kind is 0, and to c for any other kind.
 */
package unnamed;

import androidx.room.RoomTrackingLiveData;

public final class RoomLiveDataRunnable implements Runnable {

    public final int kind;

    public final RoomTrackingLiveData liveData;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                RoomTrackingLiveData.b(liveData);
                return;
            default:
                RoomTrackingLiveData.c(liveData);
        }
    }

    public RoomLiveDataRunnable(RoomTrackingLiveData roomTrackingLiveData, int i) {
        kind = i;
        liveData = roomTrackingLiveData;
    }
}
