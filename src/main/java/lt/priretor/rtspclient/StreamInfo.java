package lt.priretor.rtspclient;

/**
 * Contains stream setup information
 */
public class StreamInfo {
    /** Server URL */
    private String url;

    /** Username */
    private String username;

    /** Password */
    private String password;

    /** Audio flag */
    private boolean audioEnabled;

    /** Start time */
    private String startTime;

    /** End time */
    private String endTime;

    /**
     * Values are stored as given, with no null or format checks, and the times stay strings that
     * are never parsed here. A VideoThread reads all of these only once, when its run starts, so
     * later changes to a shared instance take effect on the next start.
     */
    public StreamInfo(String url, String username, String password, boolean audioEnabled, String startTime, String endTime) {
        this.url = url;
        this.username = username;
        this.password = password;
        this.audioEnabled = audioEnabled;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Fetch the end time
     *
     * @return the end
     */
    public String getEndTime() {
        return endTime;
    }

    /**
     * Get the password
     *
     * @return the password
     */
    public String getPassword() {
        return password;
    }

    /**
     * Get the start time value
     *
     * @return the start time
     */
    public String getStartTime() {
        return startTime;
    }

    /**
     * Fetch the url
     *
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * Get the username
     *
     * @return the username
     */
    public String getUsername() {
        return username;
    }

    /**
     * Query the audio enabled value
     *
     * @return the audio flag
     */
    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    /**
     * Set the password
     *
     * @param password  the new value
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Set the start time
     *
     * @param startTime the new value
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Set the audio enabled flag
     *
     * @param state the new value
     */
    public void setAudioEnabled(boolean state)
    {
        // StreamView changes this flag on its current instance, so the value reaches the stream
        // only when the next VideoThread starts.
        audioEnabled = state;
    }

    /**
     * Set the url
     *
     * @param url the new value
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Set the username
     *
     * @param username  the new value
     */
    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Set the end time
     *
     * @param endTime the new value
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
// end of StreamInfo.java
