// Stand-in for the forked Anymote library's RemoteProto (Android TV remote v2 messages); only the members the app calls.
package com.google.anymote;

import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors;

public final class RemoteProto {

    public enum RemoteKeyCode {
        KEYCODE_DPAD_UP, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_LEFT, KEYCODE_DPAD_RIGHT, KEYCODE_ENTER,
        KEYCODE_NETFLIX_APP, KEYCODE_YOUTUBE_APP, KEYCODE_PRIMEVIDEO_APP, KEYCODE_BACK, KEYCODE_HOME, KEYCODE_POWER,
        KEYCODE_MEDIA_PLAY, KEYCODE_MEDIA_PAUSE, KEYCODE_MEDIA_STOP, KEYCODE_MEDIA_REWIND, KEYCODE_MEDIA_FAST_FORWARD,
        KEYCODE_MEDIA_RECORD, KEYCODE_VOLUME_UP, KEYCODE_VOLUME_DOWN, KEYCODE_VOLUME_MUTE, KEYCODE_CHANNEL_UP, KEYCODE_CHANNEL_DOWN,
        KEYCODE_TV_INPUT, KEYCODE_0, KEYCODE_1, KEYCODE_2, KEYCODE_3, KEYCODE_4, KEYCODE_5, KEYCODE_6, KEYCODE_7, KEYCODE_8, KEYCODE_9
    }

    public enum RemoteDirection { SHORT, START_LONG, END_LONG }

    private static Descriptors.FileDescriptor descriptor;

    /** The messages the stand-in adapter sends: configure, key inject and app-link launch. */
    public static synchronized Descriptors.FileDescriptor getDescriptor() {
        if (descriptor == null) {
            FileDescriptorProto file = FileDescriptorProto.newBuilder().setName("remotemessage.proto")
                    .addMessageType(message("RemoteConfigure", "model", "vendor", "package_name", "app_version"))
                    .addMessageType(message("RemoteKeyInject", "key_code", "direction"))
                    .addMessageType(message("RemoteAppLinkLaunchRequest", "app_link")).build();
            try {
                descriptor = Descriptors.FileDescriptor.buildFrom(file, new Descriptors.FileDescriptor[0]);
            } catch (Descriptors.DescriptorValidationException e) {
                throw new IllegalStateException(e);
            }
        }
        return descriptor;
    }

    private static DescriptorProto message(String name, String... fields) {
        DescriptorProto.Builder builder = DescriptorProto.newBuilder().setName(name);
        for (int i = 0; i < fields.length; i++) {
            // Every field is made a string, numbered from 1 in the order given; in the real
            // generated messages key_code and direction are enum fields, matching the enums
            // declared above.
            builder.addField(FieldDescriptorProto.newBuilder().setName(fields[i]).setNumber(i + 1)
                    .setType(FieldDescriptorProto.Type.TYPE_STRING));
        }
        return builder.build();
    }
}
