/*
 * Holds app-wide static settings: a highlight color parsed from a hex string, logging and
 * developer flags, a fixed build type, and a sandbox flag that a static block derives from that
 * build type. The static initializers run in declaration order when the class first loads.
 */
package jp.dranelix.app.memoflowy;

import android.graphics.Color;

public class AppConfig {

	static int highlightColor = Color.parseColor("#AFEEEE");

	static boolean verboseLogging;
	static boolean devMode;

	enum BuildType {
		Debug("debug"),
		Release("release"),
		Sandbox("sandbox"),
		ForTester("forTester");
		private final String label;
		BuildType(String label) {
			this.label = label;
		}
	}

	static {
		 if("release".equals("debug")) {
			AppConfig.verboseLogging = true;
			AppConfig.devMode = false;
		}else{
			AppConfig.verboseLogging = true;
			AppConfig.devMode = false;
		}
	}

	protected static final Boolean featureFlag = false;

	static final BuildType buildType = BuildType.Release;

	static boolean sandboxMode;
	static {
		// With buildType fixed at Release, this switch leaves sandboxMode false; only the Sandbox
		// case sets it true.
		switch (buildType){
			case Debug:
				sandboxMode = false;
				break;
			case Release:
				sandboxMode = false;
				break;
			case ForTester:
				sandboxMode = false;
				break;
			case Sandbox:
				sandboxMode = true;
				break;
			default:
				sandboxMode = false;
		}
	}

}
