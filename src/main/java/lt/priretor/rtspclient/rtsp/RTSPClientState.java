package lt.priretor.rtspclient.rtsp;

/**
 * State of an RTSP session as the client reports it; code carries the error code of the last
 * change (0 when none).
 */
public enum RTSPClientState {
    Stopped(0),
    Running(1),
    Error(2);

    private final int state;
    private int code;

    RTSPClientState(int state) {
        this.state = state;
    }

    public int getValue() {
        return state;
    }

    public static RTSPClientState getState(int state) {
        for (RTSPClientState s : values()) {
            if (s.state == state) return s;
        }
        return Error;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
