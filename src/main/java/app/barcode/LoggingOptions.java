/*
 * An immutable value holding a library name, a flag and an event type, with equality, hashing and
 * text form built from those three fields. equals accepts any LoggingOptionsBase and reads the
 * other side through its getters, so different implementations compare by value.
 */
package app.barcode;

public final class LoggingOptions extends LoggingOptionsBase {
    public final String libraryName;
    public final boolean enableFirelog;
    public final int firelogEventType;

    /**
     * libraryName is not checked here. equals, hashCode and toString all dereference it, so a null
     * name makes each of them throw NullPointerException.
     */
    public LoggingOptions(String libraryName, boolean enableFirelog, int firelogEventType) {
        this.libraryName = libraryName;
        this.enableFirelog = enableFirelog;
        this.firelogEventType = firelogEventType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LoggingOptionsBase) {
            LoggingOptionsBase loggingOptionsBase = (LoggingOptionsBase) obj;
            if (this.libraryName.equals(loggingOptionsBase.getLibraryName()) && this.enableFirelog == loggingOptionsBase.isEnableFirelog() && this.firelogEventType == loggingOptionsBase.getFirelogEventType()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each step XORs in one field and multiplies by 1000003. The flag contributes 1231 when
        // true and 1237 when false, the same values Boolean.hashCode uses.
        return ((((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ (true != this.enableFirelog ? 1237 : 1231)) * 1000003) ^ this.firelogEventType;
    }

    @Override
    public final int getFirelogEventType() {
        return this.firelogEventType;
    }

    @Override
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    public final boolean isEnableFirelog() {
        return this.enableFirelog;
    }

    @Override
    public final String toString() {
        String libraryName = this.libraryName;
        boolean enableFirelog = this.enableFirelog;
        int firelogEventType = this.firelogEventType;
        // The buffer is sized as the name length plus 84 to hold the fixed text and the other two
        // fields.
        StringBuilder sb = new StringBuilder(libraryName.length() + 84);
        sb.append("MLKitLoggingOptions{libraryName=");
        sb.append(libraryName);
        sb.append(", enableFirelog=");
        sb.append(enableFirelog);
        sb.append(", firelogEventType=");
        sb.append(firelogEventType);
        sb.append("}");
        return sb.toString();
    }
}
