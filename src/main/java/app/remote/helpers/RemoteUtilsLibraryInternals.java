/*
 * Static helpers that write Thrift messages and structs, log through a Play services object, check
 * and read list items, record error entries and read a binder wrapper from a Parcel. They share no
 * state, so each call stands alone.
 */
package app.remote.helpers;

// Library internals of RemoteUtils (R8-merged: Thrift, Play services and kotlin-reflect helpers that reach
// private library classes), moved verbatim from RemoteUtils.java; left out of the build, see README.

import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.measurement.zzbl;
import com.google.android.gms.internal.measurement.zzh;
import com.google.android.gms.measurement.internal.zzgd;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.p_2;
import org.apache.thrift.transport.f_2;
import entries.CodeEntry;
import serialization.SerializableStruct;
import java.util.HashMap;
import java.util.List;

public abstract class RemoteUtils {
    /**
     * The envelope goes to protocol but the struct body to structProtocol; the struct must be
     * written between begin and end, and the flush pushes the buffered bytes out through the
     * transport.
     */
    public static void writeMessage(TProtocol protocol, TMessage message, SerializableStruct struct,
            TProtocol structProtocol) throws f_2 {
        protocol.writeMessageBegin(message);
        struct.write(structProtocol);
        protocol.writeMessageEnd();
        protocol.getTransport().flush();
    }

    public static void beginStruct(int structId, TProtocol protocol) {
        protocol.writeStructBegin(new p_2(structId));
    }

    /**
     * The field stop right after begin makes a reader see a struct with no fields.
     */
    public static void writeEmptyStruct(int structId, TProtocol protocol) {
        protocol.writeStructBegin(new p_2(structId));
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    public static void logDebugMessage(zzgd service, String message) {
        service.zzaA().zzd().zza(message);
    }

    /**
     * zzh.zzh gets the kind's name, the expected count and the list before the lookup.
     */
    public static Object getCheckedListItem(zzbl kind, int expectedCount, List list, int index) {
        zzh.zzh(kind.name(), expectedCount, list);
        return list.get(index);
    }

    /**
     * An earlier entry under the same key is replaced.
     */
    public static void putErrorEntry(int code, String message, HashMap hashMap, String key) {
        hashMap.put(key, new CodeEntry(code, message));
    }

    /**
     * Message and cause go only to zzbzt.zzh; the returned RemoteException carries neither.
     */
    public static RemoteException createRemoteError(String message, Throwable error) {
        zzbzt.zzh(message, error);
        return new RemoteException();
    }

    /**
     * The parcel is recycled here, so callers must not read it afterwards.
     */
    public static IObjectWrapper readObjectWrapper(Parcel parcel) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

}
