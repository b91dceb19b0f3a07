/*
 * Stand-in for native-lib (libnative-lib.so), the native half of RTSPClient, which is not in the
 * tree. A pure-Java RTSP client: OPTIONS, DESCRIBE, SETUP (RTP interleaved over TCP), PLAY and
 * TEARDOWN, Basic (and Digest) authentication, RTP H.264 depacketising (single NAL unit, STAP-A,
 * FU-A) and PCMU audio. It calls the same private onNative* callbacks of RTSPClient as the
 * native code did through JNI.
 */
package lt.priretor.rtspclient.rtsp;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class NativeRtspLib {
    public static final int STATE_STOPPED = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_ERROR = 2;

    public static final int ERR_CONNECT = -1;
    public static final int ERR_PROTOCOL = -2;
    public static final int ERR_UNAUTHORIZED = -401;
    public static final int ERR_NOT_FOUND = -404;

    private static final Map<ByteBuffer, Session> SESSIONS = Collections.synchronizedMap(new IdentityHashMap<>());

    private NativeRtspLib() {
    }

    public static ByteBuffer init(int verbosityLevel) {
        ByteBuffer handle = ByteBuffer.allocateDirect(8);
        SESSIONS.put(handle, new Session(verbosityLevel));
        return handle;
    }

    public static void delete(ByteBuffer handle) {
        Session s = SESSIONS.remove(handle);
        if (s != null) s.stop();
    }

    public static int getErrorCode(ByteBuffer handle) {
        Session s = SESSIONS.get(handle);
        return s == null ? 0 : s.errorCode;
    }

    /** Blocks until the stream ends, fails or stop() is called; returns 0 or an error code. */
    public static int start(RTSPClient client, ByteBuffer handle, String url, String username, String password,
                            boolean audioEnabled, String startTime, String endTime) {
        Session s = SESSIONS.get(handle);
        if (s == null) return ERR_PROTOCOL;
        // Like a native library's callback reference, the client is held only while start runs.
        try {
            return s.run(client, url, username, password, audioEnabled, startTime, endTime);
        } finally {
            s.client = null;
        }
    }

    public static void stop(ByteBuffer handle, int unused) {
        Session s = SESSIONS.get(handle);
        if (s != null) s.stop();
    }

    private static final class Track {
        String media;        // video | audio
        String codec;        // encoding name, e.g. H264, PCMU
        int payloadType = -1;
        int clockRate;
        int channels = 1;
        String control;
        byte[] sps;
        byte[] pps;
        int rtpChannel = -1;
    }

    private static final class Response {
        int status;
        final Map<String, String> headers = new LinkedHashMap<>();
        String body = "";

        String header(String name) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
            }
            return null;
        }
    }

    private static final class Session {
        final int verbosity;
        volatile int errorCode;
        volatile boolean stopping;
        Socket socket;
        DataInputStream in;
        OutputStream out;
        int cseq = 0;
        String sessionId;
        String username;
        String password;
        String authHeaderLine;   // WWW-Authenticate of the last 401
        RTSPClient client;
        Method onVideo;
        Method onAudio;
        Method onCodec;
        Method onState;
        String url;
        long lastKeepAlive;
        int keepAliveMs = 30000;
        ByteArrayOutputStream fuBuffer;

        Session(int verbosity) {
            this.verbosity = verbosity;
        }

        int run(RTSPClient client, String url, String username, String password, boolean audioEnabled,
                String startTime, String endTime) {
            this.client = client;
            this.url = url;
            this.username = username;
            this.password = password;
            if (stopping) return 0;   // stopped before it started
            this.errorCode = 0;
            try {
                onVideo = RTSPClient.class.getDeclaredMethod("onNativeVideoFrame", byte[].class, int.class, long.class);
                onAudio = RTSPClient.class.getDeclaredMethod("onNativeAudioFrame", byte[].class, int.class, long.class);
                onCodec = RTSPClient.class.getDeclaredMethod("onNativeCodecInfo", String.class, String.class,
                        int.class, int.class, int.class, int.class, byte[].class, byte[].class);
                onState = RTSPClient.class.getDeclaredMethod("onNativeStateChanged", int.class);
                onVideo.setAccessible(true);
                onAudio.setAccessible(true);
                onCodec.setAccessible(true);
                onState.setAccessible(true);
            } catch (NoSuchMethodException e) {
                throw new IllegalStateException(e);
            }
            try {
                URI uri = URI.create(url);
                int port = uri.getPort() > 0 ? uri.getPort() : 554;
                socket = new Socket();
                socket.connect(new InetSocketAddress(uri.getHost(), port), 10000);
                socket.setSoTimeout(10000);
                in = new DataInputStream(socket.getInputStream());
                out = socket.getOutputStream();
            } catch (Exception e) {
                return fail(ERR_CONNECT);
            }
            try {
                Response r = request("OPTIONS", url, null);
                if (r.status != 200) return fail(statusError(r.status));

                Map<String, String> describeHeaders = new LinkedHashMap<>();
                describeHeaders.put("Accept", "application/sdp");
                r = request("DESCRIBE", url, describeHeaders);
                if (r.status != 200) return fail(statusError(r.status));
                String base = r.header("Content-Base");
                if (base == null) base = r.header("Content-Location");
                if (base == null) base = url;
                List<Track> tracks = parseSdp(r.body);
                Track video = null;
                Track audio = null;
                for (Track t : tracks) {
                    if ("video".equals(t.media) && video == null) video = t;
                    if ("audio".equals(t.media) && audio == null) audio = t;
                }
                if (video == null) return fail(-1000);
                if (!audioEnabled) audio = null;

                int[] size = video.sps != null ? spsSize(video.sps) : new int[]{0, 0};
                int rc = (Integer) onCodec.invoke(client, video.codec, audio == null ? null : audio.codec,
                        audio == null ? 0 : audio.clockRate, audio == null ? 0 : audio.channels,
                        size[0], size[1], withStartCode(video.sps), withStartCode(video.pps));
                if (rc != 0) return fail(rc);

                int channel = 0;
                for (Track t : new Track[]{video, audio}) {
                    if (t == null) continue;
                    Map<String, String> h = new LinkedHashMap<>();
                    h.put("Transport", "RTP/AVP/TCP;unicast;interleaved=" + channel + "-" + (channel + 1));
                    r = request("SETUP", controlUrl(base, t.control), h);
                    if (r.status != 200) return fail(statusError(r.status));
                    String session = r.header("Session");
                    if (session != null) {
                        String[] parts = session.split(";");
                        sessionId = parts[0].trim();
                        for (String p : parts) {
                            p = p.trim();
                            if (p.startsWith("timeout=")) {
                                try {
                                    keepAliveMs = Math.max(5, Integer.parseInt(p.substring(8).trim())) * 500;
                                } catch (NumberFormatException ignored) {
                                }
                            }
                        }
                    }
                    int assigned = channel;
                    String transport = r.header("Transport");
                    if (transport != null) {
                        int i = transport.indexOf("interleaved=");
                        if (i >= 0) {
                            String v = transport.substring(i + 12).split("[-;]")[0].trim();
                            try {
                                assigned = Integer.parseInt(v);
                            } catch (NumberFormatException ignored) {
                            }
                        }
                    }
                    t.rtpChannel = assigned;
                    channel += 2;
                }

                Map<String, String> playHeaders = new LinkedHashMap<>();
                playHeaders.put("Range", "npt=0.000-");
                r = request("PLAY", base, playHeaders);
                if (r.status != 200) return fail(statusError(r.status));
                state(STATE_RUNNING);

                lastKeepAlive = System.currentTimeMillis();
                while (!stopping) {
                    int first;
                    try {
                        first = in.read();
                    } catch (SocketTimeoutException e) {
                        keepAlive();
                        continue;
                    }
                    if (first < 0) break;
                    if (first == '$') {
                        int ch = in.readUnsignedByte();
                        int len = in.readUnsignedShort();
                        byte[] packet = new byte[len];
                        in.readFully(packet);
                        int result = 0;
                        if (ch == video.rtpChannel) {
                            result = onVideoPacket(packet);
                        } else if (audio != null && ch == audio.rtpChannel) {
                            onAudioPacket(packet, audio.clockRate);
                        }
                        if (result != 0) return fail(result);
                    } else {
                        readResponse(first);   // answer to a keep-alive, ignored
                    }
                    keepAlive();
                }
                state(STATE_STOPPED);
                return 0;
            } catch (Exception e) {
                if (stopping) {
                    state(STATE_STOPPED);
                    return 0;
                }
                return fail(ERR_PROTOCOL);
            } finally {
                close();
            }
        }

        void stop() {
            stopping = true;
            try {
                if (out != null && sessionId != null) {
                    send("TEARDOWN", url, null);
                }
            } catch (Exception ignored) {
            }
            close();
        }

        private synchronized void close() {
            try {
                if (socket != null) socket.close();
            } catch (IOException ignored) {
            }
        }

        private int fail(int code) {
            errorCode = code;
            if (!stopping) state(STATE_ERROR);
            close();
            return code;
        }

        private void state(int state) {
            try {
                onState.invoke(client, state);
            } catch (Exception ignored) {
            }
        }

        private static int statusError(int status) {
            if (status == 401) return ERR_UNAUTHORIZED;
            if (status == 404) return ERR_NOT_FOUND;
            return -status;
        }

        private void keepAlive() throws IOException {
            long now = System.currentTimeMillis();
            if (now - lastKeepAlive >= keepAliveMs) {
                lastKeepAlive = now;
                send("OPTIONS", url, null);
            }
        }

        // --- RTP ---

        private int onVideoPacket(byte[] packet) throws Exception {
            int offset = payloadOffset(packet);
            int end = payloadEnd(packet);
            if (offset < 0 || offset >= end) return 0;
            long ts = ((packet[4] & 0xffL) << 24) | ((packet[5] & 0xff) << 16) | ((packet[6] & 0xff) << 8) | (packet[7] & 0xff);
            long timeMs = ts / 90;
            int nalType = packet[offset] & 0x1f;
            if (nalType >= 1 && nalType <= 23) {
                return deliver(copy(packet, offset, end - offset), timeMs);
            } else if (nalType == 24) {            // STAP-A
                int p = offset + 1;
                while (p + 2 <= end) {
                    int size = ((packet[p] & 0xff) << 8) | (packet[p + 1] & 0xff);
                    p += 2;
                    if (size == 0 || p + size > end) break;
                    int rc = deliver(copy(packet, p, size), timeMs);
                    if (rc != 0) return rc;
                    p += size;
                }
            } else if (nalType == 28) {            // FU-A
                if (offset + 2 > end) return 0;
                int indicator = packet[offset] & 0xff;
                int header = packet[offset + 1] & 0xff;
                boolean startBit = (header & 0x80) != 0;
                boolean endBit = (header & 0x40) != 0;
                if (startBit) {
                    fuBuffer = new ByteArrayOutputStream();
                    fuBuffer.write((indicator & 0xe0) | (header & 0x1f));
                }
                if (fuBuffer == null) return 0;   // lost the start of this unit
                fuBuffer.write(packet, offset + 2, end - offset - 2);
                if (endBit) {
                    byte[] nal = fuBuffer.toByteArray();
                    fuBuffer = null;
                    return deliver(nal, timeMs);
                }
            }
            return 0;
        }

        private int deliver(byte[] nal, long timeMs) throws Exception {
            return (Integer) onVideo.invoke(client, nal, nal.length, timeMs);
        }

        private void onAudioPacket(byte[] packet, int clockRate) throws Exception {
            int offset = payloadOffset(packet);
            int end = payloadEnd(packet);
            if (offset < 0 || offset >= end) return;
            long ts = ((packet[4] & 0xffL) << 24) | ((packet[5] & 0xff) << 16) | ((packet[6] & 0xff) << 8) | (packet[7] & 0xff);
            byte[] frame = copy(packet, offset, end - offset);
            onAudio.invoke(client, frame, frame.length, clockRate > 0 ? ts * 1000 / clockRate : 0);
        }

        private static int payloadOffset(byte[] p) {
            if (p.length < 12 || ((p[0] & 0xc0) >> 6) != 2) return -1;
            int offset = 12 + (p[0] & 0x0f) * 4;
            if ((p[0] & 0x10) != 0) {
                if (offset + 4 > p.length) return -1;
                int extLen = ((p[offset + 2] & 0xff) << 8) | (p[offset + 3] & 0xff);
                offset += 4 + extLen * 4;
            }
            return offset;
        }

        private static int payloadEnd(byte[] p) {
            int end = p.length;
            if ((p[0] & 0x20) != 0 && end > 0) end -= p[end - 1] & 0xff;
            return end;
        }

        private static byte[] copy(byte[] src, int offset, int length) {
            byte[] b = new byte[length];
            System.arraycopy(src, offset, b, 0, length);
            return b;
        }

        private static byte[] withStartCode(byte[] nal) {
            if (nal == null) return new byte[0];
            byte[] b = new byte[nal.length + 4];
            b[3] = 1;
            System.arraycopy(nal, 0, b, 4, nal.length);
            return b;
        }

        // --- RTSP messages ---

        private Response request(String method, String uri, Map<String, String> headers) throws IOException {
            send(method, uri, headers);
            Response r = readNextResponse();
            if (r.status == 401 && (username != null && !username.isEmpty()) && authHeaderLine == null) {
                authHeaderLine = r.header("WWW-Authenticate");
                if (authHeaderLine == null) authHeaderLine = "Basic";
                send(method, uri, headers);
                r = readNextResponse();
            }
            return r;
        }

        private synchronized void send(String method, String uri, Map<String, String> headers) throws IOException {
            StringBuilder sb = new StringBuilder();
            sb.append(method).append(' ').append(uri).append(" RTSP/1.0\r\n");
            sb.append("CSeq: ").append(++cseq).append("\r\n");
            sb.append("User-Agent: rtspclient\r\n");
            String auth = authorization(method, uri);
            if (auth != null) sb.append("Authorization: ").append(auth).append("\r\n");
            if (sessionId != null) sb.append("Session: ").append(sessionId).append("\r\n");
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    sb.append(e.getKey()).append(": ").append(e.getValue()).append("\r\n");
                }
            }
            sb.append("\r\n");
            out.write(sb.toString().getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
        }

        private String authorization(String method, String uri) {
            if (authHeaderLine == null || username == null) return null;
            String user = username;
            String pass = password == null ? "" : password;
            if (authHeaderLine.regionMatches(true, 0, "Digest", 0, 6)) {
                String realm = param(authHeaderLine, "realm");
                String nonce = param(authHeaderLine, "nonce");
                String ha1 = md5(user + ":" + realm + ":" + pass);
                String ha2 = md5(method + ":" + uri);
                String response = md5(ha1 + ":" + nonce + ":" + ha2);
                return "Digest username=\"" + user + "\", realm=\"" + realm + "\", nonce=\"" + nonce
                        + "\", uri=\"" + uri + "\", response=\"" + response + "\"";
            }
            return "Basic " + Base64.getEncoder().encodeToString((user + ":" + pass).getBytes(StandardCharsets.ISO_8859_1));
        }

        private static String param(String header, String name) {
            int i = header.indexOf(name + "=\"");
            if (i < 0) return "";
            int start = i + name.length() + 2;
            int end = header.indexOf('"', start);
            return end < 0 ? header.substring(start) : header.substring(start, end);
        }

        private static String md5(String s) {
            try {
                byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.ISO_8859_1));
                StringBuilder sb = new StringBuilder();
                for (byte b : d) sb.append(String.format(Locale.ROOT, "%02x", b));
                return sb.toString();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        /** Reads the next RTSP response, skipping interleaved packets that arrive before it. */
        private Response readNextResponse() throws IOException {
            while (true) {
                int first = in.read();
                if (first < 0) throw new IOException("connection closed");
                if (first == '$') {
                    in.readUnsignedByte();
                    int len = in.readUnsignedShort();
                    in.skipBytes(len);
                    continue;
                }
                return readResponse(first);
            }
        }

        private Response readResponse(int firstByte) throws IOException {
            Response r = new Response();
            String status = (char) firstByte + readLine();
            String[] parts = status.split(" ");
            if (parts.length < 2 || !parts[0].startsWith("RTSP/")) throw new IOException("bad response: " + status);
            r.status = Integer.parseInt(parts[1].trim());
            String line;
            while (!(line = readLine()).isEmpty()) {
                int colon = line.indexOf(':');
                if (colon > 0) r.headers.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
            }
            String length = r.header("Content-Length");
            if (length != null) {
                byte[] body = new byte[Integer.parseInt(length.trim())];
                in.readFully(body);
                r.body = new String(body, StandardCharsets.UTF_8);
            }
            return r;
        }

        private String readLine() throws IOException {
            StringBuilder sb = new StringBuilder();
            int c;
            while ((c = in.read()) >= 0) {
                if (c == '\n') break;
                if (c != '\r') sb.append((char) c);
            }
            return sb.toString();
        }

        private static String controlUrl(String base, String control) {
            if (control == null || control.equals("*")) return base;
            if (control.startsWith("rtsp://")) return control;
            return base.endsWith("/") ? base + control : base + "/" + control;
        }

        // --- SDP ---

        private static List<Track> parseSdp(String sdp) {
            List<Track> tracks = new ArrayList<>();
            Track current = null;
            for (String raw : sdp.split("\n")) {
                String line = raw.trim();
                if (line.startsWith("m=")) {
                    current = new Track();
                    String[] f = line.substring(2).split(" ");
                    current.media = f[0];
                    if (f.length > 3) {
                        try {
                            current.payloadType = Integer.parseInt(f[3]);
                        } catch (NumberFormatException ignored) {
                        }
                    }
                    if (current.payloadType == 0) {          // static payload type: PCMU/8000
                        current.codec = "PCMU";
                        current.clockRate = 8000;
                    }
                    tracks.add(current);
                } else if (current != null && line.startsWith("a=rtpmap:")) {
                    String[] f = line.substring(9).split(" ", 2);
                    if (f.length < 2) continue;
                    String[] enc = f[1].split("/");
                    current.codec = enc[0].toUpperCase(Locale.ROOT);
                    if (enc.length > 1) current.clockRate = Integer.parseInt(enc[1].trim());
                    if (enc.length > 2) current.channels = Integer.parseInt(enc[2].trim());
                } else if (current != null && line.startsWith("a=control:")) {
                    current.control = line.substring(10).trim();
                } else if (current != null && line.startsWith("a=fmtp:")) {
                    int i = line.indexOf("sprop-parameter-sets=");
                    if (i >= 0) {
                        String sets = line.substring(i + 21).split(";")[0].trim();
                        String[] ps = sets.split(",");
                        try {
                            current.sps = Base64.getDecoder().decode(ps[0]);
                            if (ps.length > 1) current.pps = Base64.getDecoder().decode(ps[1]);
                        } catch (IllegalArgumentException ignored) {
                        }
                    }
                }
            }
            return tracks;
        }

        // --- H.264 SPS: picture size ---

        private static int[] spsSize(byte[] sps) {
            try {
                BitReader b = new BitReader(unescape(sps));
                b.bits(8);                         // NAL header
                int profile = b.bits(8);
                b.bits(16);                        // constraint flags, level
                b.ue();                            // seq_parameter_set_id
                int chroma = 1;
                if (profile == 100 || profile == 110 || profile == 122 || profile == 244 || profile == 44
                        || profile == 83 || profile == 86 || profile == 118 || profile == 128) {
                    chroma = b.ue();
                    if (chroma == 3) b.bits(1);
                    b.ue();
                    b.ue();
                    b.bits(1);
                    if (b.bits(1) == 1) {
                        for (int i = 0; i < (chroma != 3 ? 8 : 12); i++) {
                            if (b.bits(1) == 1) {
                                int last = 8, next = 8;
                                for (int j = 0; j < (i < 6 ? 16 : 64); j++) {
                                    if (next != 0) next = (last + b.se() + 256) % 256;
                                    last = next == 0 ? last : next;
                                }
                            }
                        }
                    }
                }
                b.ue();                            // log2_max_frame_num
                int pocType = b.ue();
                if (pocType == 0) {
                    b.ue();
                } else if (pocType == 1) {
                    b.bits(1);
                    b.se();
                    b.se();
                    int n = b.ue();
                    for (int i = 0; i < n; i++) b.se();
                }
                b.ue();                            // max_num_ref_frames
                b.bits(1);
                int widthMbs = b.ue() + 1;
                int heightMapUnits = b.ue() + 1;
                int frameMbsOnly = b.bits(1);
                if (frameMbsOnly == 0) b.bits(1);
                b.bits(1);
                int cropLeft = 0, cropRight = 0, cropTop = 0, cropBottom = 0;
                if (b.bits(1) == 1) {
                    cropLeft = b.ue();
                    cropRight = b.ue();
                    cropTop = b.ue();
                    cropBottom = b.ue();
                }
                int cropUnitX = chroma == 0 || chroma == 3 ? 1 : 2;
                int cropUnitY = (chroma == 1 ? 2 : 1) * (2 - frameMbsOnly);
                int width = widthMbs * 16 - (cropLeft + cropRight) * cropUnitX;
                int height = (2 - frameMbsOnly) * heightMapUnits * 16 - (cropTop + cropBottom) * cropUnitY;
                return new int[]{width, height};
            } catch (RuntimeException e) {
                return new int[]{0, 0};
            }
        }

        private static byte[] unescape(byte[] nal) {
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            int zeros = 0;
            for (byte value : nal) {
                if (zeros >= 2 && value == 3) {
                    zeros = 0;
                    continue;
                }
                o.write(value);
                zeros = value == 0 ? zeros + 1 : 0;
            }
            return o.toByteArray();
        }

        private static final class BitReader {
            final byte[] data;
            int pos;

            BitReader(byte[] data) {
                this.data = data;
            }

            int bits(int n) {
                int v = 0;
                for (int i = 0; i < n; i++) {
                    if (pos >= data.length * 8) throw new IllegalStateException("end of SPS");
                    v = (v << 1) | ((data[pos >> 3] >> (7 - (pos & 7))) & 1);
                    pos++;
                }
                return v;
            }

            int ue() {
                int zeros = 0;
                while (bits(1) == 0) zeros++;
                return (1 << zeros) - 1 + (zeros == 0 ? 0 : bits(zeros));
            }

            int se() {
                int k = ue();
                return (k & 1) == 1 ? (k + 1) / 2 : -(k / 2);
            }
        }
    }
}
