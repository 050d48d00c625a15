/*
 * Nine distinct integer constants, one through nine, named for game entities and controls so they
 * can be told apart by a tag value.
 */
package com.ralvedex.meghantrainor.other;

public class Tags {
    public final static int BEETLE = 1;
    public final static int BEETLESMASHED = 2;
    public final static int WINDOW = 3;
    public final static int RESUMEBUTTON = 4;
    public final static int RESTARTBUTTON = 5;
    public final static int EXITBUTTON = 6;
    public final static int PAUSELABEL = 7;
    public final static int GAMEOVERLABEL = 8;
    public final static int PAUSEBUTTON = 9;
}
