/*
 * Rx function that passes a thrown error and the stored source to RxExtractorKt.handleError and
 * returns its result.
 */
package cn.garbevel.library.net.rxjava;

import io.reactivex.internal.operators.flowable.FlowableReplay;

import app.base.a_2;

import io.reactivex.functions.Function;

public final class ThrowableMapper implements Function {
    public final a_2 source;

    public ThrowableMapper(FlowableReplay source) {
        this.source = source;
    }

    @Override
    public final Object apply(Object obj) {
        return RxExtractorKt.handleError(this.source, (Throwable) obj);
    }
}
