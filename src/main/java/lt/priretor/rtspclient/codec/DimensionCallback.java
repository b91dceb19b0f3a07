package lt.priretor.rtspclient.codec;

/**
 * Told the size of the decoded video once it is known (or changes).
 */
public interface DimensionCallback {
    void onNewDimensions(int width, int height);
}
