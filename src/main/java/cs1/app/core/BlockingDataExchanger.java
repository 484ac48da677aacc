package cs1.app.core;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Hands values from the UI thread to the app thread: put never blocks the UI thread, and take
 * waits until a value is there. Each value is taken once, in the order put.
 */
public class BlockingDataExchanger<T> {

	private LinkedBlockingQueue<T> queue = new LinkedBlockingQueue<T>();

	public void put(T value) {
		// The queue has no bound, so offer never waits; a null value throws NullPointerException,
		// as the queue refuses null.
		queue.offer(value);
	}

	/**
	 * On interrupt the stack trace is printed and null is returned, as AppBlocker returns early.
	 */
	public T take() {
		try {
			return queue.take();
		} catch (InterruptedException e) {
			e.printStackTrace();
			return null;
		}
	}
}
