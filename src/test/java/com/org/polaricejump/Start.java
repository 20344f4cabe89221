/*
 * Boots MainActivity through Robolectric's create, start and resume steps and prints the cocos2d
 * scene tree. It then advances the main looper by four seconds of virtual time, so the director's
 * 16 ms frame callback ticks actions and schedules, and prints the tree again.
 */
package com.org.polaricejump;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game as Android starts it, in Robolectric (the Android host here): launches
 * MainActivity, lets the splash hand over to the main menu and prints the screen.
 * Run with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() {
		Robolectric.buildActivity(MainActivity.class).setup();
		print("splash");
		// Under Robolectric's paused looper, delayed callbacks run only as this advances the
		// clock, each at its due time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		print("after 4 s");
	}

	private static void print(String when) {
		System.out.println("== " + when + ": screen " + (int) Global.G_SWIDTH + " x " + (int) Global.G_SHEIGHT
				+ ", origin bottom-left");
		print(CCDirector.sharedDirector().getRunningScene(), "");
	}

	private static void print(CCNode node, String indent) {
		System.out.println(indent + node + (node.getVisible() ? "" : " (hidden)") + " at " + node.getPosition());
		for (CCNode child : node.getChildren())
			print(child, indent + "  ");
	}
}
