/*
 * Stateless static helpers for the remote screen: binding numbered key listeners to buttons,
 * mapping small kind codes to labels and flexibility flags, fixed-shape arithmetic and string
 * building, protobuf descriptor lookups, and posting a Connect SDK error. No method touches shared
 * state, so call order never matters.
 */
package app.remote.helpers;

import android.content.Context;
import android.widget.Button;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.google.anymote.RemoteProto;
import com.google.protobuf.DescriptorProtos;


import kotlin.jvm.internal.Intrinsics;
import solmenia.app.tvremote.ui.fragments.remote.RemoteFragment;
import app.format.AddressFormatter;

import java.util.ArrayList;

public abstract class RemoteUtils {
    /**
     * requireContext throws if the fragment is detached, and checkNotNullParameter names message
     * in its error; the result is whatever AddressFormatter.dpToPx returns for the context and
     * value.
     */
    public static float resolveDimension(RemoteFragment remoteFragment, String message, float value) {
        Context context = remoteFragment.requireContext();
        Intrinsics.checkNotNullParameter(context, message);
        return AddressFormatter.dpToPx(context, value);
    }

    /**
     * setOnClickListener replaces any earlier listener, so rebinding a button keeps only the last
     * key index and listener kind.
     */
    public static void bindFirstKeyButton(RemoteFragment remoteFragment, int keyIndex, Button button) {
        button.setOnClickListener(new FirstKeyClickListener(remoteFragment, keyIndex));
    }

    public static void bindSecondKeyButton(RemoteFragment remoteFragment, int keyIndex, Button button) {
        button.setOnClickListener(new SecondKeyClickListener(remoteFragment, keyIndex));
    }

    public static void bindThirdKeyButton(RemoteFragment remoteFragment, int keyIndex, Button button) {
        button.setOnClickListener(new ThirdKeyClickListener(remoteFragment, keyIndex));
    }

    public static void bindFourthKeyButton(RemoteFragment remoteFragment, int keyIndex, Button button) {
        button.setOnClickListener(new FourthKeyClickListener(remoteFragment, keyIndex));
    }

    public static void addFourItems(ArrayList arrayList, String first, String second, String third, String fourth) {
        arrayList.add(first);
        arrayList.add(second);
        arrayList.add(third);
        arrayList.add(fourth);
    }

    /**
     * 1 gives Constant and 2 gives Parameter; anything else, including 0 or negatives, yields the
     * text null, not a null reference.
     */
    public static String describeKind(int kind) {
        return kind != 1 ? kind != 2 ? "null" : "Parameter" : "Constant";
    }

    public static String boundTypeName(int kind) {
        // Code 4 has no name here, though both flexibility checks below accept it.
        return kind != 1 ? kind != 2 ? kind != 3 ? "null" : "FLEXIBLE_LOWER_BOUND" : "FLEXIBLE_UPPER_BOUND" : "INFLEXIBLE";
    }

    /**
     * True for 2 and 4, false for 1 and 3; any other code reaches throw null, which raises
     * NullPointerException.
     */
    public static boolean isUpperBoundFlexible(int kind) {
        if (kind == 1) {
            return false;
        }
        if (kind == 2) {
            return true;
        }
        if (kind == 3) {
            return false;
        }
        if (kind != 4) {
            throw null;
        }
        return true;
    }

    /**
     * True for 3 and 4, so code 4 is the only one flexible on both sides.
     */
    public static boolean isLowerBoundFlexible(int kind) {
        if (kind == 1) {
            return false;
        }
        if (kind == 2) {
            return false;
        }
        if (kind == 3) {
            return true;
        }
        if (kind != 4) {
            throw null;
        }
        return true;
    }

    /**
     * Each division truncates toward zero: (7, 2, 1) gives 3 + 3 + 1 = 7; a zero divisor throws
     * ArithmeticException.
     */
    public static int divideDoubleAdd(int dividend, int divisor, int offset) {
        return (dividend / divisor) + (dividend / divisor) + offset;
    }

    /**
     * An index outside the message type list throws IndexOutOfBoundsException.
     */
    public static Object getDescriptorMessageType(int index) {
        return DescriptorProtos.getDescriptor().getMessageTypes().get(index);
    }

    public static Object getRemoteMessageType(int index) {
        return RemoteProto.getDescriptor().getMessageTypes().get(index);
    }

    /**
     * Wraps silently on int overflow: (3, 4, 1, 2) gives ((3 * 4) + 1) * 2 = 26.
     */
    public static int multiplyAddMultiply(int first, int second, int offset, int factor) {
        return ((first * second) + offset) * factor;
    }

    /**
     * String.valueOf maps a null text to the four-character text null, so (null, 2) returns 6
     * instead of throwing.
     */
    public static int sumLengthWithOffset(String text, int offset) {
        return String.valueOf(text).length() + offset;
    }

    /**
     * capacity only presizes the buffer and never limits the result: (8, id, 42) yields id42; a
     * negative capacity throws NegativeArraySizeException.
     */
    public static String concatStringInt(int capacity, String text, int number) {
        return new StringBuilder(capacity).append(text).append(number).toString();
    }

    /**
     * Unlike the length helper, a null text throws NullPointerException here.
     */
    public static int hashCodeMultiply(String text, int offset, int factor) {
        return (text.hashCode() + offset) * factor;
    }

    /**
     * 64-bit version with an extra addend: (2, 3, 1, 4, 5) gives ((6 + 1) * 4) + 5 = 33.
     */
    public static long linearLong(long first, long second, long offset, long factor, long addend) {
        return (((first * second) + offset) * factor) + addend;
    }

    public static String concatTwo(int capacity, String first, String second) {
        return new StringBuilder(capacity).append(first).append(second).toString();
    }

    public static String concatThree(int capacity, String first, String second, String third) {
        return new StringBuilder(capacity).append(first).append(second).append(third).toString();
    }

    public static String concatFour(int capacity, String first, String second, String third, String fourth) {
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth).toString();
    }

    /**
     * Returns the builder rather than a string so the caller can keep appending before toString.
     */
    public static StringBuilder createConcatBuilder(int capacity, String first, String second, String third, String fourth) {
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth);
    }

    /**
     * The new ServiceCommandError is handed with the listener to Connect SDK's Util.postError.
     */
    public static void postServiceError(int code, String message, Object payload, ResponseListener responseListener) {
        Util.postError(responseListener, new ServiceCommandError(code, message, payload));
    }

    // library internals moved to RemoteUtilsLibraryInternals.java, left out of the build, see README
}
