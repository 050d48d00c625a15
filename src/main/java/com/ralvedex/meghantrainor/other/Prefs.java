/*
 * Process-wide mutable settings; Function reads cameraWidth to keep horizontal path parameters on
 * screen.
 */
package com.ralvedex.meghantrainor.other;

public class Prefs {
    public static  int cameraWidth = 800;
    public static  int cameraHeight = 1280;
    public static Boolean soundEnabled = true;
    public static Boolean immersiveModeEnabled = true;
}
