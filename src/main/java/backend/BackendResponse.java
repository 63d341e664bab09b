/*
 * Immutable pair of a BackendResponseStatus and the wait time in milliseconds before the next
 * request. The constructor rejects a null status with NullPointerException, so equals and hashCode
 * can call status directly. Two responses are equal when both the status and the wait match.
 */
package backend;

import app.text.StringBuilders;

public final class BackendResponse {
    public final BackendResponseStatus status;
    public final long nextRequestWaitMillis;

    public BackendResponse(BackendResponseStatus status, long nextRequestWaitMillis) {
        if (status == null) {
            throw new NullPointerException("Null status");
        }
        this.status = status;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public final boolean equals(Object o) {
        boolean z = true;
        if (o == this) {
            return true;
        }
        if (o instanceof BackendResponse) {
            BackendResponse other = (BackendResponse) o;
            BackendResponseStatus otherStatus = other.status;
            return !status.equals(otherStatus) || nextRequestWaitMillis != other.nextRequestWaitMillis ? false : z;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 0xf4243 is 1000003, the same value used as the multiplier, so the status hash is mixed
        // before the wait time is folded in.
        int i = (status.hashCode() ^ 0xf4243) * 1000003;
        long waitMillis = this.nextRequestWaitMillis;
        // The long is folded by XORing its high and low 32 bits. For example, a wait of 5
        // contributes 0 ^ 5 = 5.
        return i ^ (int) (waitMillis >>> 32 ^ waitMillis);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("BackendResponse{status=").append(status)
                .append(", nextRequestWaitMillis=");
        return StringBuilders.appendAndBuild(nextRequestWaitMillis, "}", builder);
    }
}
