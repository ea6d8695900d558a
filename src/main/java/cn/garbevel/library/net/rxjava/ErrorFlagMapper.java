/*
 * Rx function that hands a thrown error, together with the stored flag and source, to
 * RxExtractorKt.handleErrorWithFlag and returns its result; an input that is not a Throwable fails
 * the cast.
 */
package cn.garbevel.library.net.rxjava;

import io.reactivex.internal.operators.flowable.FlowableReplay;

import app.base.a_2;

import io.reactivex.functions.Function;

public final class ErrorFlagMapper implements Function {
    public final boolean flag;
    public final a_2 source;

    public ErrorFlagMapper(boolean flag, FlowableReplay source) {
        this.flag = flag;
        this.source = source;
    }

    @Override
    public final Object apply(Object obj) {
        return RxExtractorKt.handleErrorWithFlag(this.flag, this.source, (Throwable) obj);
    }
}
