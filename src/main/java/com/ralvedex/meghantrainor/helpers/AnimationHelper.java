package com.ralvedex.meghantrainor.helpers;

import java.util.Arrays;

import org.andengine.entity.sprite.AnimatedSprite;

public class AnimationHelper {

	// Loops the sprite through its first framesCount tiles, each shown for frameDuration ms
	public static void AnimateSprite(AnimatedSprite sprite, int framesCount, int frameDuration) {
		// Each tile gets one duration. For example, 4 frames at 80 ms gives {80, 80, 80, 80}, a
		// 320 ms cycle.
		long[] durations = new long[framesCount];
		Arrays.fill(durations, frameDuration);
		sprite.animate(durations);
	}
}
