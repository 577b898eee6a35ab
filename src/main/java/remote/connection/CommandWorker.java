/*
 * Runnable that carries out one of several jobs on an AndroidTVPairing session, picked by the mode
 * given at construction. Mode 0 closes the session socket. Mode 1 drains the session's queue of
 * KeyCommand objects into the sender's DeviceAdapter until the session reports disconnected. Mode
 * 2 reports the end of pairing to the remote session, and any other mode posts a ConnectOrPairStep
 * to the session handler. PairingThread posts mode 2 from abort and mode 3 after a successful
 * pairing, so mode 3 lands in the default branch and starts the connect step.
 */
package remote.connection;

import com.google.anymote.RemoteProto;
import com.google.anymote.device.DeviceAdapter;

import java.net.Socket;

public final class CommandWorker implements Runnable
{
    public final int mode;
    public final AndroidTVPairing session;

    public CommandWorker(AndroidTVPairing session, int mode)
    {
        this.mode = mode;
        this.session = session;
    }

    @Override
    public final void run()
    {
        switch (this.mode)
        {
            case 0:
                final AndroidTVPairing session = this.session;
                session.getClass();
                try
                {
                    final Socket socket = session.socket;
                    // Close only when a socket exists and reports connected; any failure while
                    // closing is printed and swallowed, so the worker still ends normally.
                    if (socket != null && socket.isConnected())
                    {
                        session.socket.close();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case 1:
                final AndroidTVPairing session2 = this.session;
                // Mode 1 keeps the thread that runs it busy until the session's disconnected flag
                // is set; with an empty queue it goes straight round the loop again.
                while (!session2.disconnected)
                {
                    try
                    {
                        // Reading and removing the head both happen under the list's monitor, so
                        // commands queued under the same lock leave in the order they were added.
                        synchronized (session2.pendingLaunches)
                        {
                            if (session2.pendingLaunches.size() > 0)
                            {
                                final KeyCommand obj = (KeyCommand) session2.pendingLaunches.get(0);
                                session2.pendingLaunches.remove(obj);
                                // Action values other than 1, 2 and 3 are still removed from the
                                // queue, but nothing is sent for them.
                                switch (obj.action)
                                {
                                    case 2:
                                        final AnymoteSender sender = session2.sender;
                                        final RemoteProto.RemoteKeyCode keyCode = obj.keyCode;
                                        final RemoteProto.RemoteDirection shortPress = RemoteProto.RemoteDirection.SHORT;
                                        final DeviceAdapter adapter = sender.adapter;
                                        // A null adapter means the command is consumed without
                                        // being sent.
                                        if (adapter != null)
                                        {
                                            adapter.sendKeyEvent(keyCode, shortPress);
                                            break;
                                        }
                                        break;
                                    case 3:
                                        final AnymoteSender sender2 = session2.sender;
                                        final String appName = obj.appName;
                                        final DeviceAdapter adapter2 = sender2.adapter;
                                        if (adapter2 != null)
                                        {
                                            adapter2.sendLaunchApp(appName);
                                            break;
                                        }
                                        break;
                                    // Long press is START_LONG, a 100 ms pause, then END_LONG for
                                    // the same key. The pause runs while the list lock is still
                                    // held, so threads queuing commands wait out those 100 ms. An
                                    // interruption only cuts the pause short, and END_LONG is
                                    // still sent.
                                    case 1:
                                        final AnymoteSender sender3 = session2.sender;
                                        final RemoteProto.RemoteKeyCode keyCode2 = obj.keyCode;
                                        final RemoteProto.RemoteDirection startLong = RemoteProto.RemoteDirection.START_LONG;
                                        final DeviceAdapter adapter3 = sender3.adapter;
                                        if (adapter3 != null)
                                        {
                                            adapter3.sendKeyEvent(keyCode2, startLong);
                                        }
                                        try
                                        {
                                            Thread.sleep(100L);
                                        }
                                        catch (InterruptedException e)
                                        {
                                            e.printStackTrace();
                                        }
                                        final AnymoteSender sender4 = session2.sender;
                                        final RemoteProto.RemoteKeyCode keyCode3 = obj.keyCode;
                                        final RemoteProto.RemoteDirection endLong = RemoteProto.RemoteDirection.END_LONG;
                                        final DeviceAdapter adapter4 = sender4.adapter;
                                        if (adapter4 != null)
                                        {
                                            adapter4.sendKeyEvent(keyCode3, endLong);
                                            break;
                                        }
                                        break;
                                }
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        // Any exception from a send is printed, and the loop carries on with the
                        // next command.
                        e.printStackTrace();
                    }
                }
                break;
            case 2:
                final AndroidTVPairing session3 = this.session;
                session3.getClass();
                try
                {
                    session3.remoteSession.onPairingFinished();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            // Reached by mode 3 and any other unlisted mode; the connect step runs later on the
            // session handler's thread.
            default:
                final AndroidTVPairing session4 = this.session;
                session4.handler.post(new ConnectOrPairStep(session4));
                break;
        }
    }
}
