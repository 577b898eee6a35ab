package app.tvremote.io;

import java.io.IOException;
import java.util.concurrent.CancellationException;

import app.mirror.SwitchLambda;

public final class CoroutineExceptionLogger implements rc.z_2 {

    /**
     * The logger is obtained through this provider each time an exception is reported.
     */
    public final ba.a_2 loggerProvider;

    public CoroutineExceptionLogger(og.a_2 logger) {
        loggerProvider = new SwitchLambda(logger, 10);
    }

    @Override
    public final t9.h_2 X(t9.h_2 context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        return rc.c0_2.X(this, context);
    }

    @Override
    public final void Y(t9.h_2 context, Throwable throwable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "exception");
        // Cancellation and IO exceptions are dropped without logging.
        if (throwable instanceof CancellationException) {
            return;
        }
        if (throwable instanceof IOException) {
            return;
        }
        rc.a0_2 coroutineName = (rc.a0_2) context.s(rc.a0_2.c);
        // The coroutine's name is used when the context has one. Otherwise the whole context's
        // string form is used.
        Object name = coroutineName == null ? context.toString() : coroutineName;
        ((og.a_2) this.loggerProvider.invoke()).c(kotlin.jvm.internal.Intrinsics.stringPlus("Unhandled exception caught for ", name), throwable);
    }

    @Override
    public final Object Z(Object initial, ba.c_2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final t9.h_2 d(t9.g_2 key) {
        return ia.d0_2.F0(this, key);
    }

    @Override
    public final t9.f_2 s(t9.g_2 key) {
        return ia.d0_2.X(this, key);
    }

    @Override
    public final t9.g_2 getKey() {
        return hc.o_2.o;
    }
}
