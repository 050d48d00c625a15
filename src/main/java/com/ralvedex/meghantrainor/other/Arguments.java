/*
 * Bundles up to three float parameters for a path shape; each constructor fills the first one, two
 * or three fields in order and leaves the rest at zero.
 */
package com.ralvedex.meghantrainor.other;

public class Arguments {
    public float a1 = 0;
    public float a2 = 0;
    public float a3 = 0;

    public Arguments(float firstArg){
        a1 = firstArg;
    }

    public Arguments(float firstArg, float secondArg){
        a1 = firstArg;
        a2 = secondArg;
    }

    public Arguments(float firstArg, float secondArg, float thirdArg){
        a1 = firstArg;
        a2 = secondArg;
        a3 = thirdArg;
    }

}
