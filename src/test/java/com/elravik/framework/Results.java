/*
 * Test listener that records each result as 'code msg' so that a test can wait for the n-th one.
 */
package com.elravik.framework;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The game's listener: prints and keeps each result; await runs the main looper until they come. */
class Results implements PluginListener {
	private final String name;
	/**
	 * CopyOnWriteArrayList lets await read the size while another thread appends.
	 */
	final List<String> list = new CopyOnWriteArrayList<String>();

	Results(String name) {
		this.name = name;
	}

	@Override
	public void onResult(int code, String msg) {
		System.out.println(name + " result " + code + ": " + msg);
		list.add(code + " " + msg);
	}

	/** Returns the count-th result, "code msg", once it has come. */
	String await(int count) throws InterruptedException {
		// Gives up after 1000 rounds of about 10 ms each; if the result is still missing, list.get
		// throws IndexOutOfBoundsException.
		for (int i = 0; i < 1000 && list.size() < count; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		return list.get(count - 1);
	}
}
