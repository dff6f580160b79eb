/*
 * Static one-line wrappers over Android platform calls: setters on a WindowInsets.Builder, view
 * transition visibility, a view's content capture session, and ending an async trace section.
 */
package unnamed;

import android.graphics.Insets;
import android.os.Trace;
import android.view.View;
import android.view.WindowInsets;
import android.view.contentcapture.ContentCaptureSession;

public final class PlatformCompat {
	public static void applyStableInsets(WindowInsets.Builder builder, Insets insets) {
		builder.setStableInsets(insets);
	}

	public static void applyMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
		builder.setMandatorySystemGestureInsets(insets);
	}

	public static void applySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
		builder.setSystemGestureInsets(insets);
	}

	/**
	 * setTransitionVisibility changes the view's visibility without triggering the other changes a
	 * normal visibility change causes.
	 */
	public static void applyTransitionVisibility(int visibility, View view) {
		view.setTransitionVisibility(visibility);
	}

	/**
	 * Arguments arrive as cookie then name, but Trace.endAsyncSection takes the name first. The
	 * cookie must match the one used when the section was begun.
	 */
	public static void endAsyncTrace(int cookie, String name) {
		Trace.endAsyncSection(name, cookie);
	}

	public static void applyTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
		builder.setTappableElementInsets(insets);
	}

	public static void applyContentCaptureSession(ContentCaptureSession session, View view) {
		view.setContentCaptureSession(session);
	}

	public static void applySystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
		builder.setSystemWindowInsets(insets);
	}
}
