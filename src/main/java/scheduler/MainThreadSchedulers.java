package scheduler;

import android.os.Handler;
import android.os.Looper;

import reactive.TaskScheduler;

import io.reactivex.internal.util.ExceptionHelper;

public final class MainThreadSchedulers {
	private static final TaskScheduler scheduler;

	/**
	 * The holder defers creating the main-looper handler until the scheduler is first needed.
	 */
	private static final class MainSchedulerHolder {
		static final TaskScheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()));
	}

	static {
		TaskScheduler mainScheduler;
		try {
			mainScheduler = MainSchedulerHolder.scheduler;
			if (mainScheduler == null) {
				throw new NullPointerException("Scheduler Callable returned null");
			}
		} catch (Throwable error) {
			// A failure here aborts class initialisation, so any later use of the class fails too.
			throw ExceptionHelper.wrapOrThrow(error);
		}
		scheduler = mainScheduler;
	}

	public static TaskScheduler getScheduler() {
		if (scheduler == null) {
			throw new NullPointerException("scheduler == null");
		} else {
			return scheduler;
		}
	}
}
