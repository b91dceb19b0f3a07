/*
 * Maps an SDP encoding name to an audio codec and the MIME type passed to MediaCodec; any other
 * name gives Unknown, whose MIME type is empty.
 */
package lt.priretor.rtspclient.codec;

public enum AudioCodecType {
    PCMU("audio/g711-mlaw"),
    MPEG4_GENERIC("audio/mp4a-latm"),

    Unknown("");
    private final String mimeType;

    AudioCodecType(final String mimeType) {
        this.mimeType = mimeType;
    }

    /**
     * @param encodingName fmt code name
     */
    public static AudioCodecType parse(String encodingName) {
        // A switch on a null String throws, so null is caught first; matching is case-sensitive.
        if (encodingName == null) return Unknown;
        switch (encodingName) {
            case "PCMU":
                return PCMU;
            case "MPEG4-GENERIC":
                return MPEG4_GENERIC;
            default:
                return Unknown;
        }
    }

    public String getMimeType() {
        return mimeType;
    }
}
