/*
 * Test driver that works the app only as a user would. It launches MainActivity and advances the
 * main looper's clock. It finds nodes of the running scene by what they show and taps them through
 * the activity's content view. Taps take their positions from the nodes, so they follow the
 * layout.
 */
package com.org.polaricejump;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.time.Duration;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Plays the running app as a person would: taps on its surface, time on the main looper. */
final class Player {
	static ActivityController<MainActivity> launch() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// Three seconds take the app past the two-second splash to the main menu.
		idle(3);
		return controller;
	}

	static void idle(double seconds) {
		// Moves the main looper's clock forward, running everything due in that span, including
		// the engine's frame updates.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
	}

	static CCNode layer() {
		return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}

	/** The node in the running scene shown as name (an image file, or a label's text in quotes), or null. */
	static CCNode find(String name) {
		return find(CCDirector.sharedDirector().getRunningScene(), name);
	}

	private static CCNode find(CCNode node, String name) {
		// Depth-first search, so the first match in child order wins.
		if (node.toString().equals(name))
			return node;
		for (CCNode child : node.getChildren()) {
			CCNode found = find(child, name);
			if (found != null)
				return found;
		}
		return null;
	}

	/** Taps a button by its image and lets the next screen's buttons slide in. */
	static void press(String image) {
		tap(find(image + ".png"));
		idle(1.5);
	}

	/** The layers and menus sit at the origin, so a node's position is its place on the screen. */
	static void tap(CCNode node) {
		// Engine y grows upward while touch y grows downward, so y is flipped against the screen
		// height.
		float x = node.getPosition().x, y = Global.G_SHEIGHT - node.getPosition().y;
		ViewGroup content = Global.MainActivity.findViewById(android.R.id.content);
		long now = SystemClock.uptimeMillis();
		// A down and an up at the same point make one tap.
		content.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		content.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Taps the black tile of the next row (the lowest black tile). */
	static void step() {
		BlackSprite next = null;
		// Higher rows have larger engine y, so the lowest black tile belongs to the next row; next
		// stays null if the layer has no black tile.
		for (CCNode node : layer().getChildren())
			if (node instanceof BlackSprite && ((BlackSprite) node).nTileType == 1
					&& (next == null || node.getPosition().y < next.getPosition().y))
				next = (BlackSprite) node;
		tap(next);
	}
}
