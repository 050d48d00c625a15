// Stand-in for AndEngine's Sound: there is no audio device here, so playing it is silent.
package org.andengine.audio.sound;

public class Sound {
	public void play() {
	}
}
