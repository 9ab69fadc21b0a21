package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Adjust SDK (not the real one): nothing is sent anywhere; it keeps its config,
 * whether the app is in the foreground and every tracked event, so that a test can read them.
 */
public class Adjust {
	public static AdjustConfig config;
	public static boolean resumed;
	public static final List<AdjustEvent> trackedEvents = new ArrayList<AdjustEvent>();

	public static void onCreate(AdjustConfig adjustConfig) {
		config = adjustConfig;
	}

	public static void onResume() {
		resumed = true;
	}

	public static void onPause() {
		resumed = false;
	}

	public static void trackEvent(AdjustEvent event) {
		// Keeps any event without checks; the Adjust SDK drops an event whose token is missing or
		// malformed.
		trackedEvents.add(event);
	}
}
