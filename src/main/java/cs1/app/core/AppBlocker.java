/*
 * Pauses a thread in block() until another thread calls release(). The SynchronousQueue hands the
 * shared token straight across, so each release also waits until a caller is blocked, then frees
 * that one caller.
 */
package cs1.app.core;

import java.util.concurrent.SynchronousQueue;

public class AppBlocker {

	private static SynchronousQueue<Object> queue = new SynchronousQueue<Object>();
	private static Object token = new Object();

	public static void block() {
		try {
			queue.take();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public static void release() {
		try {
			queue.put(token);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
}
