/*
 * Maps an SDP encoding name to a video codec and its MediaCodec MIME type; "JPEG" selects MJPEG,
 * and any other unlisted name gives Unknown, whose MIME type is empty.
 */
package lt.priretor.rtspclient.codec;

public enum VideoCodecType {
    H264("video/avc"),
    MPEG4("video/mp4v-es"),
    MJPEG("video/mjpeg"),

    Unknown("");
    private final String mimeType;

    VideoCodecType(final String mimeType) {
        this.mimeType = mimeType;
    }

    /**
     * @param encodingName fmt code name
     */
    public static VideoCodecType parse(String encodingName) {
        // Guarded because a switch on a null String throws.
        if (encodingName == null) return Unknown;

        switch (encodingName) {
            case "H264":
                return H264;
            case "JPEG":
                return MJPEG;
            case "MP4V-ES":
                return MPEG4;
            default:
                return Unknown;
        }
    }

    public String getMimeType() {
        return mimeType;
    }
}
