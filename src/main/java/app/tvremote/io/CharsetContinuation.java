package app.tvremote.io;

import io.ktor.server.engine.DefaultTransformKt;

import java.nio.charset.Charset;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CharsetContinuation extends ContinuationImpl {
    public Charset charset;
    public int label;
    public Object result;

    public CharsetContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resumption of ktor's readText, passed this object as
        // its state.
        this.label |= Integer.MIN_VALUE;
        return DefaultTransformKt.readText(null, null, this);
    }
}
