/*
 * RxJava Scheduler that runs tasks on the thread of a given Android Handler by posting each one as
 * a delayed Message. Direct schedules and workers both wrap the task in a HandlerRunnable, which
 * is also the Disposable handed back and which routes task errors to RxJavaPlugins. Workers tag
 * their messages with themselves so that dispose() can remove them all at once. The constructor
 * fixes async to false, so messages are never marked asynchronous.
 */
package scheduler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import io.reactivex.Scheduler;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

final class HandlerScheduler extends Scheduler {
	private final Handler handler;
	private final boolean async;

	HandlerScheduler(Handler handler) {
		this.handler = handler;
		this.async = false;
	}

	@Override
	public final Scheduler.Worker createWorker() {
		return new HandlerWorker(this.handler, this.async);
	}

	@Override
	@SuppressLint({"NewApi"})
	public final Disposable scheduleDirect(Runnable runnable, long delay, TimeUnit unit) {
		if (runnable == null) {
			throw new NullPointerException("run == null");
		} else if (unit == null) {
			throw new NullPointerException("unit == null");
		} else {
			HandlerRunnable scheduled = new HandlerRunnable(this.handler, runnable);
			// Passing the Runnable makes it the message's callback, so the handler runs the
			// HandlerRunnable directly.
			Message message = Message.obtain(this.handler, scheduled);
			if (this.async) {
				message.setAsynchronous(true);
			}
			// toMillis truncates, so a delay under one millisecond posts with zero delay.
			this.handler.sendMessageDelayed(message, unit.toMillis(delay));
			return scheduled;
		}
	}

	private static final class HandlerWorker extends Scheduler.Worker {
		private final Handler handler;
		private final boolean async;
		/**
		 * volatile so that a dispose() on one thread is seen by schedule() on another.
		 */
		private volatile boolean disposed;

		HandlerWorker(Handler handler, boolean async) {
			this.handler = handler;
			this.async = async;
		}

		@Override
		@SuppressLint({"NewApi"})
		public final Disposable schedule(Runnable runnable, long delay, TimeUnit unit) {
			if (runnable == null) {
				throw new NullPointerException("run == null");
			} else if (unit == null) {
				throw new NullPointerException("unit == null");
			} else if (this.disposed) {
				return EmptyDisposable.INSTANCE;
			} else {
				HandlerRunnable scheduled = new HandlerRunnable(this.handler, runnable);
				Message message = Message.obtain(this.handler, scheduled);
				// Tag the message with this worker so dispose() can drop all of its messages
				message.obj = this;
				if (this.async) {
					message.setAsynchronous(true);
				}
				this.handler.sendMessageDelayed(message, unit.toMillis(delay));
				// Checked again after posting: a dispose() that ran between the first check and
				// sendMessageDelayed may have missed this message, so it is removed here.
				if (this.disposed) {
					this.handler.removeCallbacks(scheduled);
					return EmptyDisposable.INSTANCE;
				} else {
					return scheduled;
				}
			}
		}

		@Override
		public final boolean isDisposed() {
			return this.disposed;
		}

		@Override
		public final void dispose() {
			this.disposed = true;
			// Drops every still-pending message whose obj is this worker, meaning each task it
			// posted that has not yet run.
			this.handler.removeCallbacksAndMessages(this);
		}
	}

	/**
	 * Errors from the task go to RxJavaPlugins.onError instead of propagating into the looper.
	 */
	private static final class HandlerRunnable implements Runnable, Disposable {
		private final Handler handler;
		private final Runnable runnable;
		private volatile boolean disposed;

		HandlerRunnable(Handler handler, Runnable runnable) {
			this.handler = handler;
			this.runnable = runnable;
		}

		@Override
		public final boolean isDisposed() {
			return this.disposed;
		}

		@Override
		public final void dispose() {
			// Only a pending callback is removed; a task already running is not interrupted.
			this.handler.removeCallbacks(this);
			this.disposed = true;
		}

		public final void run() {
			try {
				this.runnable.run();
			} catch (Throwable error) {
				RxJavaPlugins.onError(error);
			}
		}
	}
}
