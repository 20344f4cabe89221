// Stand-in for the cocos2d engine's director: keeps the running scene, changes scenes with
// onEnter/onExit, and ticks the running scene's actions and schedules from the main looper about
// 60 times a second while not paused. It renders nothing.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;

import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCDirector {
	private static final CCDirector _sharedDirector = new CCDirector();
	private static final long FRAME_MS = 16;

	private Activity activity;
	private CGSize winSize = CGSize.make(0, 0);
	private CCScene runningScene;
	private Handler handler;
	private long lastFrame;
	private final Runnable frame = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			float dt = (now - lastFrame) / 1000.0f;
			lastFrame = now;
			handler.postDelayed(this, FRAME_MS);
			if (runningScene != null)
				((CCNode) runningScene).tick(dt);
		}
	};

	public static CCDirector sharedDirector() {
		return _sharedDirector;
	}

	public void attachInView(View view) {
		activity = (Activity) view.getContext();
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		winSize = CGSize.make(metrics.widthPixels, metrics.heightPixels);
		stopAnimation();
		// Ticks run on the main thread here, not on the engine's GL render thread.
		handler = new Handler(Looper.getMainLooper());
		startAnimation();
	}

	public Activity getActivity() {
		return activity;
	}

	/** From view coordinates (origin top-left) to the engine's (origin bottom-left). */
	public CGPoint convertToGL(CGPoint viewPoint) {
		return CGPoint.ccp(viewPoint.x, winSize.height - viewPoint.y);
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	/** With a scene already running this replaces it. */
	public void runWithScene(CCScene scene) {
		replaceScene(scene);
	}

	public void replaceScene(CCScene scene) {
		// The swap happens at once, within this call, while the engine defers it to the next
		// frame.
		CCScene old = runningScene;
		runningScene = scene;
		if (old != null) {
			old.onExit();
			old.cleanup();
		}
		scene.onEnter();
	}

	public void pause() {
		stopAnimation();
	}

	public void resume() {
		startAnimation();
	}

	public void onResume() {
		resume();
	}

	public void end() {
		stopAnimation();
		if (runningScene != null) {
			runningScene.onExit();
			runningScene.cleanup();
			runningScene = null;
		}
	}

	private void startAnimation() {
		if (handler == null)
			return;
		handler.removeCallbacks(frame);
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(frame, FRAME_MS);
	}

	private void stopAnimation() {
		if (handler != null)
			handler.removeCallbacks(frame);
	}
}
