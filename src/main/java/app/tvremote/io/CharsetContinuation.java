package app.tvremote.io;

import java.io.IOException;
import java.nio.charset.Charset;

public final class CharsetContinuation extends v9.c_2 {
    public Charset charset;
    public int label;
    public Object result;

    public CharsetContinuation(t9.d_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) throws IOException {
        this.result = result;
        // Setting the sign bit marks a resumption of TextReader.readText, passed this object as
        // its state.
        this.label |= Integer.MIN_VALUE;
        return TextReader.readText(null, null, this);
    }
}
