// Stand-in for the cocos2d engine's SoundEngine. The device's sound is not rebuilt: it keeps what
// was preloaded, which music plays (looping, paused), the music and effects volumes and the
// effects played, so that the project's sound calls run and can be seen.
package org.cocos2d.sound;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SoundEngine {
	private static final SoundEngine _sharedEngine = new SoundEngine();

	private final Set<Integer> preloadedSounds = new HashSet<Integer>();
	private final Set<Integer> preloadedEffects = new HashSet<Integer>();
	private final List<Integer> playedEffects = new ArrayList<Integer>();
	private Integer playingSound;
	private boolean isLooping, isPaused;
	private float soundsVolume = 1.0f, effectsVolume = 1.0f;

	public static SoundEngine sharedEngine() {
		return _sharedEngine;
	}

	public void preloadSound(Context context, int resId) {
		preloadedSounds.add(resId);
	}

	public void preloadEffect(Context context, int resId) {
		preloadedEffects.add(resId);
	}

	public boolean isPreloaded(int resId) {
		return preloadedSounds.contains(resId) || preloadedEffects.contains(resId);
	}

	public void playSound(Context context, int resId, boolean loop) {
		playingSound = resId;
		isLooping = loop;
		isPaused = false;
	}

	public void pauseSound() {
		isPaused = playingSound != null;
	}

	public void resumeSound() {
		isPaused = false;
	}

	public void stopSound() {
		playingSound = null;
		isPaused = false;
	}

	/** The music playing (paused or not), or null. */
	public Integer getPlayingSound() {
		return playingSound;
	}

	public boolean isLooping() {
		return isLooping;
	}

	public boolean isPaused() {
		return isPaused;
	}

	public void playEffect(Context context, int resId) {
		playedEffects.add(resId);
	}

	/** Every effect played, oldest first. */
	public List<Integer> getPlayedEffects() {
		return playedEffects;
	}

	/**
	 * Where the engine frees its loaded effects, this stub only forgets their ids, so the
	 * played-effect list and the music state stay as they were.
	 */
	public void realesAllEffects() {
		preloadedEffects.clear();
	}

	public void setSoundVolume(float volume) {
		soundsVolume = volume;
	}

	public float getSoundsVolume() {
		return soundsVolume;
	}

	public void setEffectsVolume(float volume) {
		effectsVolume = volume;
	}

	public float getEffectsVolume() {
		return effectsVolume;
	}
}
