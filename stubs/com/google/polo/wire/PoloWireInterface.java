// Stand-in for polo's PoloWireInterface (protocol-buffer wire): each message is an OuterMessage (protocol_version 1,
// status 2, type 3, payload 4) sent with a 4-byte big-endian length, as polo frames it.
package com.google.polo.wire;

import com.google.polo.pairing.PairingContext;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class PoloWireInterface {
    public static final int STATUS_OK = 200;

    public final PairingContext context;

    public PoloWireInterface(PairingContext context) {
        this.context = context;
    }

    public void sendMessage(int type, byte[] payload) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeUInt32(1, 1);
        out.writeEnum(2, STATUS_OK);
        out.writeEnum(3, type);
        out.writeByteArray(4, payload);
        out.flush();
        DataOutputStream data = new DataOutputStream(context.getSocket().getOutputStream());
        data.writeInt(bytes.size());
        bytes.writeTo(data);
        data.flush();
    }

    /** The payload of the next message, which must have the given type and status OK. */
    public byte[] receiveMessage(int type) throws IOException {
        DataInputStream data = new DataInputStream(context.getSocket().getInputStream());
        byte[] frame = new byte[data.readInt()];
        data.readFully(frame);
        CodedInputStream in = CodedInputStream.newInstance(frame);
        int status = 0, got = 0;
        byte[] payload = new byte[0];
        for (int tag; (tag = in.readTag()) != 0; ) {
            switch (tag >>> 3) {
                case 2: status = in.readEnum(); break;
                case 3: got = in.readEnum(); break;
                case 4: payload = in.readByteArray(); break;
                default: in.skipField(tag);
            }
        }
        if (status != STATUS_OK || got != type) throw new IOException("polo status " + status + ", type " + got);
        return payload;
    }

    /** A message of the given fields: a String, byte[] or Integer value each, or a byte[] already encoded as a message. */
    public static byte[] fields(Object... numberAndValue) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        for (int i = 0; i < numberAndValue.length; i += 2) {
            int number = (Integer) numberAndValue[i];
            Object value = numberAndValue[i + 1];
            if (value instanceof String) out.writeString(number, (String) value);
            else if (value instanceof byte[]) out.writeByteArray(number, (byte[]) value);
            else out.writeEnum(number, (Integer) value);
        }
        out.flush();
        return bytes.toByteArray();
    }
}
