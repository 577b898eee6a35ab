/*
 * Adapts a Kotlin one-argument function to both an RxJava Consumer and a Play services
 * OnSuccessListener, so one class can be passed where either callback is required. The kind number
 * selects a switch branch, but every branch of accept and onSuccess does the same thing: it checks
 * that the handler is not null, then invokes it with the received value. AuthViewModel uses kinds
 * 8 and 9 for its token success and error callbacks.
 */
package app.tvremote.media;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.tasks.OnSuccessListener;

import io.reactivex.functions.Consumer;

public final class ForwardingListener implements OnSuccessListener, Consumer {
    public final int kind;
    public final Function1 handler;

    /**
     * This is the path taken when the object is used as an RxJava Consumer; kind 9 and any value
     * outside 0 to 8 fall to the default branch, which behaves the same.
     */
    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:

                // A null handler from the constructor throws here, when a value is delivered, not
                // when the listener is built.
                Intrinsics.checkNotNullParameter(this.handler, "$tmp0");
                this.handler.invoke(obj);
                return;
            case 1:

                Intrinsics.checkNotNullParameter(this.handler, "$tmp0");
                this.handler.invoke(obj);
                return;
            case 2:

                Intrinsics.checkNotNullParameter(this.handler, "$tmp0");
                this.handler.invoke(obj);
                return;
            case 3:

                Intrinsics.checkNotNullParameter(this.handler, "$tmp0");
                this.handler.invoke(obj);
                return;
            case 4:

                Intrinsics.checkNotNullParameter(this.handler, "$tmp0");
                this.handler.invoke(obj);
                return;
            case 5:

                Intrinsics.checkNotNullParameter(this.handler, "$tmp0");
                this.handler.invoke(obj);
                return;
            case 6:

                Intrinsics.checkNotNullParameter(this.handler, "$tmp0");
                this.handler.invoke(obj);
                return;
            case 7:

                Intrinsics.checkNotNullParameter(this.handler, "$tmp0");
                this.handler.invoke(obj);
                return;
            case 8:

                Intrinsics.checkNotNullParameter(this.handler, "$tmp0");
                this.handler.invoke(obj);
                return;
            default:

                Intrinsics.checkNotNullParameter(this.handler, "$tmp0");
                this.handler.invoke(obj);
                return;
        }
    }


    /**
     * This is the path taken when the object is used as an OnSuccessListener; kinds 3 and above
     * take the default branch.
     */
    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 0:

                Intrinsics.checkNotNullParameter(this.handler, "$tmp0");
                this.handler.invoke(obj);
                return;
            case 1:

                Intrinsics.checkNotNullParameter(this.handler, "$tmp0");
                this.handler.invoke(obj);
                return;
            case 2:

                Intrinsics.checkNotNullParameter(this.handler, "$tmp0");
                this.handler.invoke(obj);
                return;
            default:

                Intrinsics.checkNotNullParameter(this.handler, "$tmp0");
                this.handler.invoke(obj);
                return;
        }
    }

    /**
     * Neither argument is checked here, so a null handler only surfaces once a value arrives.
     */
    public ForwardingListener(final int kind, final Function1 handler) {
        this.kind = kind;
        this.handler = handler;
    }
}
