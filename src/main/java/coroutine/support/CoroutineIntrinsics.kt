/*
 * Runs a suspendable block once, without interception. It turns the outcome into a direct return
 * value, a suspension marker or a thrown exception.
 */
package coroutine.support

import coroutine.state.FailureWrapper
import coroutine.state.ResultUtils
import kotlin.jvm.functions.Function2
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlinx.coroutines.internal.p_2

object CoroutineIntrinsics {

    fun invokeUninterceptedOrReturn(
            continuation: p_2,
            receiver: p_2?,
            block: Function2<p_2?, p_2, Any?>
    ): Any? {
        val result = try {
            block.invoke(receiver, continuation)
        } catch (e: Throwable) {
            // A throw from block is not propagated here. It is wrapped and passed on like any
            // other result.
            FailureWrapper(e, false)
        }

        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return CoroutineSingletons.COROUTINE_SUSPENDED
        }

        // hand the result to the continuation and unwrap the state it returns
        val state = continuation.M(result)
        // An identity match on the completing marker is reported to the caller as suspended. A
        // FailureWrapper state rethrows its cause.
        if (state === ResultUtils.COMPLETING_MARKER) {
            return CoroutineSingletons.COROUTINE_SUSPENDED
        }
        if (state is FailureWrapper) throw state.cause
        return ResultUtils.unboxState(state)
    }
}
