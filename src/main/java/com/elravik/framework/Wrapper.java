/*
 * Loads developerInfo.properties from the classpath once and hands every caller the same mutable
 * Hashtable. A value put into it, as the tests do with orderUrl, is therefore seen by IAPWrapper's
 * later reads.
 */
package com.elravik.framework;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;

public class Wrapper {
	private static Hashtable<String, String> mDeveloperInfo = null;

	/**
	 * The developer's settings, loaded once from developerInfo.properties.
	 */
	public static synchronized Hashtable<String, String> getDeveloperInfo() {
		if (mDeveloperInfo == null) {
			Properties props = new Properties();
			try {
				InputStream in = Wrapper.class.getResourceAsStream("/developerInfo.properties");
				props.load(in);
				in.close();
			} catch (IOException e) {
				// A read failure is only printed; whatever was loaded is still copied into the
				// map.
				e.printStackTrace();
			}
			mDeveloperInfo = new Hashtable<String, String>();
			for (String key : props.stringPropertyNames()) {
				mDeveloperInfo.put(key, props.getProperty(key));
			}
		}
		return mDeveloperInfo;
	}
}
