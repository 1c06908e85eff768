package com.nordeno.zhangfubao.cache;

import com.nordeno.zhangfubao.model.UserProfile;
import com.nordeno.zhangfubao.model.VersionInfo;

/**
 * Global runtime objects and variables
 * 
 */
public class Globals {

	/**
	 * These are process-wide static state. They are lost when the process dies, and user stays
	 * null until something assigns it.
	 */
	public static boolean loggedIn = false;
	/** The latest version the update check found. */
	public static VersionInfo latestVersion = new VersionInfo();
	public static UserProfile user;

}
