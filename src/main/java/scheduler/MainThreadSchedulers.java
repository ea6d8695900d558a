/*
 * Provides one Scheduler bound to a Handler on the main looper, built once when this class is
 * initialised. The static block reads the holder's field, which creates the Handler, and rethrows
 * any failure through ExceptionHelper.wrapOrThrow, so class initialisation fails rather than
 * leaving the scheduler unset.
 */
package scheduler;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;

import io.reactivex.internal.util.ExceptionHelper;

public final class MainThreadSchedulers {
	private static final Scheduler scheduler;

	private static final class MainSchedulerHolder {
		static final Scheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()));
	}

	static {
		Scheduler mainScheduler;
		try {
			mainScheduler = MainSchedulerHolder.scheduler;
			if (mainScheduler == null) {
				throw new NullPointerException("Scheduler Callable returned null");
			}
		} catch (Throwable error) {
			throw ExceptionHelper.wrapOrThrow(error);
		}
		scheduler = mainScheduler;
	}

	public static Scheduler getScheduler() {
		if (scheduler == null) {
			throw new NullPointerException("scheduler == null");
		} else {
			return scheduler;
		}
	}
}
