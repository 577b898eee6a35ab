/*
 * Logs exceptions that reach a coroutine unhandled, together with the coroutine's name, and
 * ignores cancellations and I/O failures. The logger comes from a provider that is invoked each
 * time an exception is logged. Context lookup, removal and combination go through the handler
 * interface's default implementations, so this object acts as a single-element coroutine context.
 */
package app.tvremote.io;

import java.io.IOException;
import java.util.concurrent.CancellationException;

import app.mirror.SwitchLambda;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineName;

import org.slf4j.Logger;

public final class CoroutineExceptionLogger implements CoroutineExceptionHandler {

    public final Function0 loggerProvider;

    public CoroutineExceptionLogger(Logger logger) {
        // The provider's result is cast to Logger in handleException, so it must yield a Logger
        // whenever an exception is logged.
        loggerProvider = new SwitchLambda(logger, 10);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        return CoroutineExceptionHandler.DefaultImpls.plus(this, context);
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable throwable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "exception");
        // Cancellation and I/O exceptions return here without logging; only other throwables reach
        // the logger.
        if (throwable instanceof CancellationException) {
            return;
        }
        if (throwable instanceof IOException) {
            return;
        }
        CoroutineName coroutineName = (CoroutineName) context.get(CoroutineName.Key);
        // When the context carries no CoroutineName, the context's own string form identifies the
        // coroutine in the message.
        Object name = coroutineName == null ? context.toString() : coroutineName;
        ((Logger) this.loggerProvider.invoke()).error(kotlin.jvm.internal.Intrinsics.stringPlus("Unhandled exception caught for ", name), throwable);
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        // Folding visits just this element once, as a one-element context does.
        return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return CoroutineExceptionHandler.DefaultImpls.minusKey(this, key);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return CoroutineExceptionHandler.DefaultImpls.get(this, key);
    }

    @Override
    public final CoroutineContext.Key getKey() {
        // Returning the standard handler key lets coroutine machinery find this object when it
        // looks up an exception handler in a context.
        return CoroutineExceptionHandler.Key;
    }
}
