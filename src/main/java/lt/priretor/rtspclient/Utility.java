package lt.priretor.rtspclient;

import android.media.MediaCodec;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import lt.priretor.rtspclient.codec.VideoCodecType;
import logging.AppLog;

/**
 * General purpose utility functions
 */
public class Utility
{
    /** Our main thread handler */
    private static final Handler mainThreadHandler =
            new Handler(Looper.getMainLooper());

    /**
     * Assert that we are on the main thread
     */
    public static void assertMainThread()
    {
        if (! isOnMainThread())
        {
            // Note that the exception type is IllegalArgumentException, not IllegalStateException.
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }

    /**
     * Capitalize a string
     *
     * @param   str The string to process
     */
    private static String capitalize(String str)
    {
        // Null and empty strings are returned unchanged.
        if (TextUtils.isEmpty(str))
        {
            return str;
        }

        char[] arr = str.toCharArray();
        boolean capitalizeNext = true;

        StringBuilder phrase = new StringBuilder();
        // Only the first letter after whitespace is uppercased, and all other characters are kept.
        // Leading non-letters do not use up the flag, so "1st item" becomes "1St Item".
        for (char c : arr)
        {
            if (capitalizeNext && Character.isLetter(c))
            {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;

                continue;
            }
            else if (Character.isWhitespace(c))
            {
                capitalizeNext = true;
            }

            phrase.append(c);
        }

        return phrase.toString();
    }

    /**
     * fetch the device name
     *
     * @return the device name
     */
    public static String getDeviceName()
    {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The check is case sensitive and avoids naming the maker twice. With manufacturer "abc"
        // and model "abc 5", the result is "Abc 5". Otherwise the result is "Abc" plus the model,
        // with the model left unchanged.
        if (model.startsWith(manufacturer))
        {
            return capitalize(model);
        }

        return capitalize(manufacturer) + " " + model;
    }

    /**
     * Try and get an optimal video codec for a known set of devices
     *
     * @param   codecType   The defined codec type
     */
    public static MediaCodec getOptimalDeviceVideoCodec(VideoCodecType codecType)
    {
        String deviceName = getDeviceName();

        // These devices always use the software decoder
        if (deviceName.contains("E960") || deviceName.contains("Nexus 4"))
        {
            return getPreferableSoftwareDecoder(codecType);
        }

        MediaCodec codec = null;
        try
        {
            if((deviceName.contains("SM-G950F") ||
                deviceName.contains("SM-G955F") ||
                deviceName.contains("SM-G973F"))&&
               codecType == VideoCodecType.H264)
            {
                // Only H264 on these models is sent to the named decoder; every other type uses
                // the platform default for its MIME type.
                codec = MediaCodec.createByCodecName("OMX.google.h264.decoder");
            }
            else
            {
                codec = MediaCodec.createDecoderByType(codecType.getMimeType());
            }
        }
        catch (Exception ex)
        {
            // When creation fails, null is returned, and callers must handle that.
            AppLog.INSTANCE.error(ex, "Failed to create codec deviceName=%s", deviceName);
        }

        if (codec != null)
        {
            AppLog.INSTANCE.info("Created codec=" + codec.getName() + " for deviceName=" + deviceName);
        }

        return codec;
    }

    /**
     * Get preferable software (non-hw accelerated) decoder for a codec type,
     * falling back to any decoder for the type
     *
     * @param codecType (e.g. H264)
     * @return chosen codec for the type, or null
     */
    private static MediaCodec getPreferableSoftwareDecoder(VideoCodecType codecType)
    {
        String deviceName = getDeviceName();
        MediaCodec codec = null;
        try
        {
            switch (codecType)
            {
                case H264:
                    codec = MediaCodec.createByCodecName("OMX.google.h264.decoder");
                    break;
                case MPEG4:
                    codec = MediaCodec.createByCodecName("OMX.google.mpeg4.decoder");
                    break;
                default:
                    break;
            }
        }
        catch (Exception ex) {
            AppLog.INSTANCE.error(ex, "Failed to create software codec deviceName=%s", deviceName);
        }

        // This also covers types that have no named software decoder in the switch above.
        if (codec == null)
        {
            // Fall back to any decoder for the mime type
            try
            {
                codec = MediaCodec.createDecoderByType(codecType.getMimeType());
            }
            catch (Exception ex) {
                AppLog.INSTANCE.error(ex, "Failed to create auto codec deviceName=%s", deviceName);
            }

        }

        if (codec != null)
        {
            AppLog.INSTANCE.debug("Created codec=" + codec.getName() + " for deviceName=" + deviceName);
        }

        return codec;
    }

    /**
     * Returns true if the current thread is the main thread
     *
     * @return true if the current thread is the main thread
     */
    private static boolean isOnMainThread()
    {
        return (Looper.myLooper() == Looper.getMainLooper());
    }

    /**
     * Run a particular piece of logic on the UI thread
     *
     * @param   runnable    The logic to execute
     */
    public static void runOnUI(Runnable runnable)
    {
        mainThreadHandler.post(runnable);
    }
}
// end of Utility.java
