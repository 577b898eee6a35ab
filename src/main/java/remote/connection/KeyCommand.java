/*
 * Queued remote action: action 1 is a long press, 2 a short press, 3 an app launch.
 */
package remote.connection;

import com.google.anymote.RemoteProto;

public final class KeyCommand
{
    public RemoteProto.RemoteKeyCode keyCode;
    public int action;
    public String appName;
}
