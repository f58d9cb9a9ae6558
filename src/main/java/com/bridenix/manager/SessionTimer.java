/*
 * Keeps a server session alive from a background thread while the user is active. start2 launches
 * runLoop, which sleeps one interval and then sends a KeepAliveRequest if there was activity
 * within the last interval. It then blocks until the reply callback calls wakeUp. Interrupts drive
 * every transition: wakeUp ends the reply wait, checkTimeout cuts the sleep short, and stop ends
 * the loop. The flags they touch are changed under this object's lock.
 */
package com.bridenix.manager;

import android.os.SystemClock;

import com.bridenix.mfp.KeepAliveRequest;
import com.bridenix.mfp.ResponseListener;

import org.json.JSONObject;

public class SessionTimer {

	public long intervalMillis;
	public long lastActivity;
	public long lastKeepAlive;
	public Thread worker;
	public boolean running;
	public boolean skipSleep;
	public boolean wokenUp;
	public boolean waitingForReply;

	public final void runLoop() {
		while (true) {
			try {
				checkInterrupted();
				sleepIfNeeded();
				sendKeepAlive();
			} catch (InterruptedException x) {
				synchronized (this) {
					if (!running)
						return;
				}
			}
		}
	}

	public final void checkInterrupted() throws InterruptedException {
		synchronized (this) {
			if (Thread.interrupted())
				throw new InterruptedException();
		}
	}

	public final void sleepIfNeeded() throws InterruptedException {
		boolean doSleep;

		synchronized (this) {
			// skipSleep is consumed here, so one checkTimeout request skips exactly one sleep.
			doSleep = running && !skipSleep;
			skipSleep = false;
		}

		if (doSleep)
			Thread.sleep(intervalMillis);
	}

	public final void sendKeepAlive() throws InterruptedException {
		synchronized (this) {
			if (SystemClock.elapsedRealtime() - lastActivity < intervalMillis) {  // worker can send keep-alive
				waitingForReply = true;
				wokenUp = false;
				// The wait below releases this lock, which is what lets the listener's wakeUp
				// acquire it and interrupt the worker.
				new KeepAliveRequest(new ResponseListener() {

					@Override
					public void onSuccess(int status, JSONObject data) {
						wakeUp();
					}

					@Override
					public void onError(Exception error) {
						wakeUp();
					}

				}).execute();

				try {
					// the reply callback interrupts this wait through wakeUp()
					wait();
				} catch (InterruptedException e) {
					// An interrupt from wakeUp is absorbed and the cycle continues; any other
					// interrupt, such as the one from stop, goes up to runLoop.
					waitingForReply = false;

					if (!wokenUp)
						throw e;

					wokenUp = false;
				}
			}
		}
	}

	public final void wakeUp() {
		synchronized (this) {
			if (running) {
				lastKeepAlive = SystemClock.elapsedRealtime();
				wokenUp = true;
				worker.interrupt();
			}
		}
	}

	public void markActivity() {
		synchronized (this) {
			lastActivity = SystemClock.elapsedRealtime();
		}
	}

	public void checkTimeout() {
		synchronized (this) {
			lastActivity = SystemClock.elapsedRealtime();

			if (running && !waitingForReply) {
				// With a 60-second interval, activity 70 s after the last keep-alive sets
				// skipSleep and interrupts the worker. The next cycle then skips its sleep and
				// sends a request at once, since lastActivity was just refreshed.
				if (SystemClock.elapsedRealtime() - lastKeepAlive >= intervalMillis) {
					skipSleep = true;
					worker.interrupt();
				}
			}
		}
	}

	public void start2() {
		synchronized (this) {
			// keepAliveInterval is in seconds, so 60 gives 60000 ms. Calling start2 again while
			// running refreshes the interval and timestamp without starting a second thread.
			intervalMillis = KeepAliveConfig.keepAliveInterval * 1000L;
			lastKeepAlive = SystemClock.elapsedRealtime();

			if (!running) {
				running = true;
				worker = new Thread(this::runLoop);
				worker.start();
			}
		}
	}

	public void stop() {
		synchronized (this) {
			if (running) {
				// Clearing running before the interrupt is what lets runLoop return instead of
				// starting another cycle.
				running = false;
				worker.interrupt();
			}
		}
	}
}
