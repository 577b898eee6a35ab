/*
 * On resumption this stores the incoming value, sets the sign bit of label, and re-enters the
 * suspending call with itself as state.
 */
package app.tvremote.io;

public final class CoroutineStateMachine extends v9.c_2 {
    public int label;
    public Object result;

    public CoroutineStateMachine(t9.d_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return vf.a_2.i0(null, null, this);
    }
}
