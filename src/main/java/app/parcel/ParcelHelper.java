/*
 * Collects static helpers with no shared state: SharedPreferences reads and writes under one
 * preferences file, a signing-certificate hash, a Cloud Bridge credential save, null and index
 * guards, an executor wrapper, an arithmetic-progression bound, and readers for a tagged Parcel
 * format. In that format each field starts with a header int whose upper 16 bits give the payload
 * size, or flag that the size follows in the next int. A caller reads the header and passes it to
 * the matching reader, which checks the size or skips to the field's end so the next header lines
 * up. Three abstract view methods are left to subclasses.
 */
package app.parcel;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import concurrent.DirectExecutor;
import concurrent.ExecutorCallback;
import concurrent.SerialExecutor;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Executor;

import sdk.LoggingBehavior;
import sdk.FacebookSdk;

import log.InternalLogger;
import text.StringUtils;
import format.StringFormat;

public abstract class ParcelHelper {
    public static boolean debugEnabled = false;
    // The low 16 bits of an object header (see readObjectHeader).
    public static final int MARKER = 20293;

    /////////////////////////////////////////////////////////////////////////////
    // DEVICE ID
    /////////////////////////////////////////////////////////////////////////////

    public static String getDeviceId(Context context) {
        // The device id, attribution and opt-out helpers all use the private "chottu_prefs" file;
        // this returns null until a "device_id" string has been stored there.
        SharedPreferences prefs =
                context.getSharedPreferences("chottu_prefs", Context.MODE_PRIVATE);
        return prefs.getString("device_id", null);
    }

    /////////////////////////////////////////////////////////////////////////////
    // ATTRIBUTION
    /////////////////////////////////////////////////////////////////////////////

    public static void markAttributionDone(Context context) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so reads in the same process see the flag immediately but a failed disk write is not
        // reported.
        context.getSharedPreferences("chottu_prefs", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("attribution_done", true)
                .apply();
    }

    /////////////////////////////////////////////////////////////////////////////
    // OPT OUT
    /////////////////////////////////////////////////////////////////////////////

    public static boolean isOptedOut(Context context) {
        // Defaults to false, so a device that never stored "opt_out" counts as not opted out.
        return context.getSharedPreferences("chottu_prefs", Context.MODE_PRIVATE)
                .getBoolean("opt_out", false);
    }

    /////////////////////////////////////////////////////////////////////////////
    // FINGERPRINT
    /////////////////////////////////////////////////////////////////////////////

    public static String getSigningHash(Context context) {
        // Any failure, such as the package not being found or SHA-256 being unavailable, lands in
        // the catch and yields an empty string rather than an exception.
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);

            Signature[] signatures = info.signatures;

            // No signatures and an error both give the same empty string, so callers cannot tell
            // the two apart.
            if (signatures == null || signatures.length == 0) return "";

            // Only the first signature is hashed; any further signers are ignored.
            Signature signature = signatures[0];

            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(signature.toByteArray());

            // The digest is 32 bytes, which toHex turns into 95 characters: 32 hex pairs plus 31
            // colons.
            String sha256Hex = toHex(digest.digest());

            // The result is Base64 of the colon-separated hex text, not of the raw digest, so it
            // decodes to text like "AB:CD:..."; NO_WRAP keeps it on one line.
            return Base64.encodeToString(
                    sha256Hex.getBytes("UTF-8"),
                    Base64.NO_WRAP
            );
        } catch (Exception e) {
            return "";
        }
    }

    // Formats the bytes as colon-separated uppercase hex pairs.
    public static String toHex(byte[] bytes) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        // Three chars per byte minus the final colon: {0x0A, 0xFF} gives 5 chars, "0A:FF". An
        // empty array gives length -1 and the allocation throws NegativeArraySizeException, so
        // callers must pass at least one byte.
        char[] chars = new char[bytes.length * 3 - 1];

        for (int index = 0; index < bytes.length; index++) {
            // Masking with 0xff turns the signed byte into 0-255, so 0xFF (-1 as a byte) becomes
            // 255 and indexes "F","F" instead of going negative.
            int value = bytes[index] & 0xff;
            int position = index * 3;
            chars[position] = hexDigits[value / 16];
            chars[position + 1] = hexDigits[value % 16];
            // The last pair gets no colon, matching the array being one char short.
            if (index < bytes.length - 1) {
                chars[position + 2] = ':';
            }
        }

        return new String(chars);
    }

    public static void saveCloudBridgeCredentials(HashMap eventParams) {
        SharedPreferences prefs = FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.CloudBridgeSavedCredentials", Context.MODE_PRIVATE);
        if (prefs != null) {

            Object datasetID = eventParams.get("dataset_id");
            Object url = eventParams.get("endpoint");
            Object accessKey = eventParams.get("access_key");

            // Writes happen only when all three keys are present, so a partial set never
            // overwrites earlier saved credentials; each value is stored via toString, whatever
            // its type.
            if (datasetID != null && url != null && accessKey != null) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("dataset_id", datasetID.toString());
                editor.putString("endpoint", url.toString());
                editor.putString("access_key", accessKey.toString());
                editor.apply();

                // The access key itself is never written to the log.
                InternalLogger.log(LoggingBehavior.APP_EVENTS,
                        "b4.c",
                        " \n\nSaving Cloudbridge settings from saved Prefs: \n================\n DATASETID: %s\n URL: %s \n ACCESSKEY: %s \n\n ",
                        new Object[]{datasetID, url, "****"});
            }
        }
    }

    /**
     * Throws with a fixed message when the value is null and does nothing otherwise;
     * checkProvidesReturn below differs only in its message.
     */
    public static void checkComponentReturn(Object obj) {
        if (obj == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
    }

    public static void checkProvidesReturn(Object obj) {
        if (obj == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    public static final void checkToIndex(int toIndex, int size) {
        // toIndex equal to size passes, treating it as an exclusive end; only values past size
        // throw.
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }

    public static Executor wrapExecutor(Executor executor, ExecutorCallback executorCallback) {
        // A null executor throws NullPointerException before any wrapping.
        Objects.requireNonNull(executor);

            // Only the shared DirectExecutor.INSTANCE, compared by identity, is returned
            // unwrapped; any other executor is wrapped in a new SerialExecutor with
            // executorCallback, so each call returns a fresh wrapper.
            if (executor == DirectExecutor.INSTANCE){

            }else{
                executor =new SerialExecutor(executor, executorCallback);

            }

        return executor;


    }

    /**
     * Returns the last value reached by stepping from start toward end by step, without looping.
     * An empty range, with start at or past end in the step's direction, returns end itself, and a
     * step of 0 throws.
     */
    public static final int progressionLastElement(int start, int end, int step) {
        int startMod;
        if (step > 0) {
            if (start >= end) {
                return end;
            }


        } else if (step < 0) {
            if (start <= end) {
                return end;
            }
            step = -step;
            // Java's % keeps the dividend's sign, so each remainder is shifted into 0..step-1; for
            // example, -5 % 3 is -2, corrected to 1.
            int startRemainder = start % step;
            if (startRemainder < 0) {
                startRemainder += step;
            }
            int endRemainder = end % step;
            if (endRemainder < 0) {
                endRemainder += step;
            }
            // For a negative step the last element sits above end by (start - end) mod step: start
            // 10, end 1, step -4 gives remainders 2 and 1, so 1 + 1 = 2, the last of 10, 6, 2.
            int difference = startRemainder - endRemainder;
            if (difference < 0) {
                difference += step;
            }
            return end + difference;

        } else {
            throw new IllegalArgumentException("Step is zero.");
        }


        // Reached only for a positive step with start below end.
        int endMod = end % step;
        if (endMod < 0) {
            endMod += step;
        }

        startMod = start % step;
        if (startMod < 0) {
            startMod += step;
        }
        // The last element lies below end by (end - start) mod step: start 0, end 10, step 3 gives
        // remainders 1 and 0, so 10 - 1 = 9, the last of 0, 3, 6, 9.
        int difference = endMod - startMod;
        if (difference < 0) {
            difference += step;
        }

        return end - difference;


    }


    /**
     * Each fixed-size reader takes the field's header int, already read by the caller, and checks
     * the payload size before reading. A size other than 4 throws ParseException, and any nonzero
     * int reads as true.
     */
    public static boolean readBoolean(int header, Parcel source) {
        checkFixedSize(source, header, 4);
        return source.readInt() != 0;
    }

    /**
     * The byte travels as a full 4-byte int and is narrowed here, so 0x1FF reads as -1.
     */
    public static byte readByte(int header, Parcel source) {
        checkFixedSize(source, header, 4);
        return (byte) source.readInt();
    }

    public static int readInt(int header, Parcel source) {
        checkFixedSize(source, header, 4);
        return source.readInt();
    }

    /**
     * The only fixed-size reader that expects 8 bytes.
     */
    public static long readLong(int header, Parcel source) {
        checkFixedSize(source, header, 8);
        return source.readLong();
    }

    public static float readFloat(int header, Parcel source) {
        checkFixedSize(source, header, 4);
        return source.readFloat();
    }

    /**
     * A size of 0 means the optional value is absent and yields null; otherwise the size must be
     * exactly 4.
     */
    public static Float readFloatObject(int header, Parcel source) {
        int size = readHeaderSize(header, source);
        if (size == 0) {
            return null;
        }
        checkSizeEquals(source, size, 4);
        return Float.valueOf(source.readFloat());
    }

    /**
     * Each variable-size reader records the position after the header, and after the extra size
     * int if there is one. It reads the payload, then jumps to that position plus size, so the
     * cursor lands on the next field even if the payload decoder read fewer bytes.
     */
    public static Bundle readBundle(int header, Parcel source) {
        int size = readHeaderSize(header, source);
        int dataPosition = source.dataPosition();
        // Size 0 encodes a null field; nothing past the header is consumed.
        if (size == 0) {
            return null;
        }
        Bundle bundle = source.readBundle();
        source.setDataPosition(dataPosition + size);
        return bundle;
    }

    public static byte[] readByteArray(int header, Parcel source) {
        int size = readHeaderSize(header, source);
        int dataPosition = source.dataPosition();
        if (size == 0) {
            return null;
        }
        byte[] bytes = source.createByteArray();
        source.setDataPosition(dataPosition + size);
        return bytes;
    }

    public static byte[][] readByteArrays(int header, Parcel source) {
        int size = readHeaderSize(header, source);
        int dataPosition = source.dataPosition();
        if (size == 0) {
            return null;
        }
        // The payload starts with an element count, followed by one length-prefixed byte array per
        // element.
        int count = source.readInt();
        byte[][] arrays = new byte[count][];
        for (int index = 0; index < count; index++) {
            arrays[index] = source.createByteArray();
        }
        source.setDataPosition(dataPosition + size);
        return arrays;
    }

    public static int[] readIntArray(int header, Parcel source) {
        int size = readHeaderSize(header, source);
        int dataPosition = source.dataPosition();
        if (size == 0) {
            return null;
        }
        int[] ints = source.createIntArray();
        source.setDataPosition(dataPosition + size);
        return ints;
    }

    public static Parcelable readParcelable(Parcel source, int header, Parcelable.Creator creator) {
        int size = readHeaderSize(header, source);
        int dataPosition = source.dataPosition();
        if (size == 0) {
            return null;
        }
        // The creator decodes from the current position; the position reset afterwards keeps the
        // outer layout intact whatever the creator consumes.
        Parcelable parcelable = (Parcelable) creator.createFromParcel(source);
        source.setDataPosition(dataPosition + size);
        return parcelable;
    }

    public static String readString(int header, Parcel source) {
        int size = readHeaderSize(header, source);
        int dataPosition = source.dataPosition();
        if (size == 0) {
            return null;
        }
        String value = source.readString();
        source.setDataPosition(dataPosition + size);
        return value;
    }

    public static IBinder readBinder(int header, Parcel source) {
        int size = readHeaderSize(header, source);
        int dataPosition = source.dataPosition();
        if (size == 0) {
            return null;
        }
        IBinder readStrongBinder = source.readStrongBinder();
        source.setDataPosition(dataPosition + size);
        return readStrongBinder;
    }

    public static Object[] readTypedArray(Parcel source, int header, Parcelable.Creator creator) {
        int size = readHeaderSize(header, source);
        int dataPosition = source.dataPosition();
        if (size == 0) {
            return null;
        }
        Object[] createTypedArray = source.createTypedArray(creator);
        source.setDataPosition(dataPosition + size);
        return createTypedArray;
    }

    /**
     * Lets a parser pass over a field it does not recognise by jumping its size, with or without
     * an extended size int; a size of 0 leaves the position where it is.
     */
    public static void skipField(int header, Parcel source) {
        int size = readHeaderSize(header, source);
        source.setDataPosition(source.dataPosition() + size);
    }

    public static ArrayList readTypedArrayList(Parcel source, int header, Parcelable.Creator creator) {
        int size = readHeaderSize(header, source);
        int dataPosition = source.dataPosition();
        if (size == 0) {
            return null;
        }
        ArrayList createTypedArrayList = source.createTypedArrayList(creator);
        source.setDataPosition(dataPosition + size);
        return createTypedArrayList;
    }

    // A header whose upper half is 0xFFFF stores the size in the following int.
    public static int readHeaderSize(int header, Parcel source) {
        // Header 0x00080003 gives size 8; header 0xFFFF0003 reads the size from the next int,
        // which moves the parcel on by 4 more bytes.
        return ((header & -65536) != -65536) ? (header >> 16) & 65535 : source.readInt();
    }

    /**
     * Reads the object's opening header, whose low 16 bits must equal a fixed marker, and returns
     * the object's absolute end position; callers read fields until that position and then pass it
     * to checkNoOverread.
     */
    public static int readObjectHeader(Parcel source) {
        int header = source.readInt();
        int size = readHeaderSize(header, source);
        int dataPosition = source.dataPosition();
        boolean isHeader = ((char) (header & 65535)) == MARKER;
        StringBuilder message;
        if (isHeader) {
            // end < dataPosition catches int overflow from a huge size, and end > dataSize catches
            // a size that runs past the parcel.
            int end = size + dataPosition;
            if (end < dataPosition || end > source.dataSize()) {
                message = new StringBuilder(String.valueOf(dataPosition).length() + 32 + String.valueOf(end).length());
                message.append("Size read is invalid start=");
                message.append(dataPosition);
                message.append(" end=");
                message.append(end);
                throw new SafeParcelReader.ParseException(message.toString(), source);
            }
            return end;
        }
        // Any other low half means the parcel is not at an object header; the raw int is reported
        // in hex.
        String hexString = Integer.toHexString(header);
        StringBuilder sb = new StringBuilder(hexString.length() + 34 + 1);
        sb.append("Expected object header. Got 0x");
        sb.append(hexString);
        throw new SafeParcelReader.ParseException(new String(sb), source);
    }

    public static void checkNoOverread(int end, Parcel source) {
        // Throws unless parsing stopped exactly at the given end, so both reading too far and
        // stopping short fail.
        if (source.dataPosition() != end) {
            String message = StringFormat.concat(
                    new StringBuilder(String.valueOf(end).length() + 26),
                    "Overread allowed size end=",
                    end
            );
            throw new SafeParcelReader.ParseException(message, source);
        }
    }

    public static void checkFixedSize(Parcel source, int header, int size) {
        // Decodes the size from the header itself, consuming the extra size int for an extended
        // header, and requires it to equal size; the message gives the actual size in decimal and
        // in hex.
        int actualSize = readHeaderSize(header, source);
        if (actualSize != size) {
            String hexString = Integer.toHexString(actualSize);
            StringBuilder sb = new StringBuilder(String.valueOf(hexString).length() + 19 + String.valueOf(size).length() +
                    String.valueOf(actualSize).length());

            sb.append("Expected size ");
            sb.append(size);
            sb.append(" got ");
            sb.append(actualSize);
            String message = StringUtils.concat(sb, " (0x", hexString, ")");

            throw new SafeParcelReader.ParseException(message, source);
        }
    }

    public static void checkSizeEquals(Parcel source, int actualSize, int size) {
        // Like checkFixedSize, but for a size already decoded, so it reads nothing from the
        // parcel.
        if (actualSize != size) {
            String hexString = Integer.toHexString(actualSize);
            StringBuilder sb = new StringBuilder(String.valueOf(hexString).length() + 19 + String.valueOf(size).length() + String.valueOf(actualSize).length());

            sb.append("Expected size ");
            sb.append(size);
            sb.append(" got ");
            sb.append(actualSize);
            String message = StringUtils.concat(sb, " (0x", hexString, ")");

            throw new SafeParcelReader.ParseException(message, source);
        }
    }

    /////////////////////////////////////////////////////////////////////////////
    // LOGGING HELPERS (Headless Logger Wrapper)
    /////////////////////////////////////////////////////////////////////////////

    public static void logDebug(String msg) {
        // isLoggable by default passes only INFO and above, so debug messages are dropped unless
        // the tag's level is lowered, while info messages show.
        if (Log.isLoggable("FIAM.Headless", Log.DEBUG)) {
            Log.d("FIAM.Headless", msg);
        }
    }

    public static void logInfo(String msg) {
        if (Log.isLoggable("FIAM.Headless", Log.INFO)) {
            Log.i("FIAM.Headless", msg);
        }
    }

    public static void logWarning(String msg) {
        // Warnings skip the isLoggable check and are always written.
        Log.w("FIAM.Headless", msg);
    }

    /**
     * Subclasses supply these view operations; no helper in this class calls them.
     */
    public abstract ViewPropertyAnimator animateView(View v, int visibility);

    public abstract int getChildCount();

    public abstract int measureChild(View child, ViewGroup.MarginLayoutParams p);
}
