/*
 * Builds a path one step at a time: each getNextPoint call takes the current point and a speed and
 * returns the next point, with y normally falling by speed and x derived from one of five shapes.
 * The point given to the constructor, or else the first point seen, becomes startPoint, the origin
 * that every shape offsets from. getArgs draws the shape parameters at random within
 * Prefs.cameraWidth, either in the constructor or lazily on the first step. Each instance holds
 * one path's progress in its fields.
 */
package com.ralvedex.meghantrainor.other;

import java.util.Random;

public class Function {

    public enum Type{Line, Sin, Cos, Triangle, Square, Random};

    Type type;

    Random random = new Random();
    /**
     * These fields are Square-only state: first marks the initial step, next is the y to climb to,
     * switched means a sideways leg is running, and left gives that leg's direction.
     */
    Boolean switched = false;
    Boolean left = false;
    Boolean first = true;
    Point startPoint = null;
    Arguments args = null;
    float next;

    public Function (Type t){
        if (t == Type.Random) {
            type = getRandomType();
        }
        else{
            type = t;
        }
        random.setSeed(System.currentTimeMillis());
    }

    public Function(Type t, float sX, float sY){
        if (t == Type.Random)
            type = getRandomType();
        else
            type = t;
        random.setSeed(System.currentTimeMillis());
        startPoint = new Point(sX, sY);
        args = getArgs(type);
    }

    /**
     * The copy shares the same Arguments object and type. Its startPoint and Square state start
     * fresh, so it takes its origin from its own first getNextPoint call.
     */
    public Function(Function other){
        type = other.type;
        args = other.args;
    }

    public Type getType(){
        return type;
    }

    Type getRandomType(){
        Type result = Type.Line;
        // nextInt(5) yields 0 to 4, so Random itself is never returned.
        int randomType = random.nextInt(5);
        switch (randomType){
            case 0:
                result = Type.Line;
                break;
            case 1:
                result = Type.Sin;
                break;
            case 2:
                result = Type.Cos;
                break;
            case 3:
                result = Type.Triangle;
                break;
            case 4:
                result = Type.Square;
                break;
        }

        return result;
    }

    /**
     * Returns null for Random. Every shape except Line reads startPoint, so startPoint must be set
     * first, as both the constructor and getNextPoint do.
     */
    Arguments getArgs(Type t){
        Arguments result = null;
        float randomHeight;
        switch (t){
            case Line:
                result = new Arguments(random.nextFloat() * Prefs.cameraWidth);
                break;
            case Sin:
            case Cos:
                // a1 is bounded by the distance to the nearer screen edge: with cameraWidth 800
                // and startPoint.x 200, 600 > 200 so a1 < 200. a2 lies in [100, 300).
                randomHeight = random.nextFloat() * 200 + 100;
                if (Prefs.cameraWidth - startPoint.x > startPoint.x)
                    result = new Arguments(startPoint.x * random.nextFloat(),randomHeight);
                else
                    result = new Arguments((Prefs.cameraWidth - startPoint.x) * random.nextFloat(),randomHeight);
                break;

            case Triangle:
                randomHeight = random.nextFloat() * 200 + 100;
                // A triangle peaks at a1, which here may reach 1.5 times the nearer edge distance.
                if (Prefs.cameraWidth - startPoint.x > startPoint.x)
                    result = new Arguments(startPoint.x * 1.5f * random.nextFloat(),randomHeight);
                else
                    result = new Arguments((Prefs.cameraWidth - startPoint.x) * 1.5f * random.nextFloat(),randomHeight);
                break;

            case Square:
                randomHeight = random.nextFloat() * 300 + 100;
                // a1 lies in [20, edge distance) and the climb height a2 lies in [100, 400).
                if (Prefs.cameraWidth - startPoint.x > startPoint.x)
                    result = new Arguments((startPoint.x - 20) * random.nextFloat() + 20,randomHeight);
                else
                    result = new Arguments((Prefs.cameraWidth - startPoint.x - 20) * random.nextFloat() + 20,randomHeight);
                break;
        }
        return result;
    }

    public Point getNextPoint( float speed, Point current){
        float x = current.x;
        float y = current.y;

        if (startPoint == null)
            startPoint = new Point(x,y);

        switch (type){
            case Line:
                if (args == null)
                    args = getArgs(Type.Line);
                y -= speed;
                // x moves linearly from startPoint.x at y = startPoint.y to a1 at y = 0. With
                // start (400, 1000), a1 600 and current y 500, x = 400 + 0.5 * 200 = 500. A
                // startPoint.y of zero gives an infinite or NaN x.
                x = startPoint.x + (startPoint.y - current.y) /startPoint.y * (args.a1 - startPoint.x);
                break;
            case Sin:
                if (args == null)
                    args = getArgs(Type.Sin);
                y -= speed;
                // The phase uses the absolute current.y, so x swings within ±a1 of startPoint.x,
                // with a full cycle every 2 * a2 units of y.
                x = startPoint.x + args.a1 * (float) Math.sin(Math.PI/args.a2 * current.y);
                break;
            case Cos:
                if (args == null)
                    args = getArgs(Type.Cos);
                y -= speed;
                x = startPoint.x + args.a1 * (float) Math.cos(Math.PI/args.a2 * current.y);
                break;
            case Triangle:
                if (args == null)
                    args = getArgs(Type.Triangle);
                y -= speed;
                // asin of sin folds the sine into a triangle wave between -a1 and a1, with period
                // a2 in the already-updated y.
                x = startPoint.x + (float) (2*args.a1/Math.PI * Math.asin( Math.sin(2*Math.PI/args.a2*y) ) );
                break;
            case Square: {
                if (args == null)
                    args = getArgs(Type.Square);
                // Move up by a2, then sideways by a1 in alternating directions
                if (first) {
                    next = y - args.a2;
                    first = false;
                }
                // Trace with start y 1000, a2 150 and speed 10: the point climbs until y is at
                // most 850, then left flips to true, so the first leg goes to startPoint.x - a1.
                // It then climbs 150 more and crosses to startPoint.x + a1.
                if ((y > next) && (!switched)) {
                    y -= speed;
                } else {
                    if (!switched) {
                        switched = true;
                        if (left)
                            left = false;
                        else
                            left = true;
                    }
                }
                // The call that sets switched already moves x in the same step.
                if ((switched) && (left) && (x > startPoint.x - args.a1))
                    x -= speed;
                else if ((switched) && (!left) && (x < startPoint.x + args.a1))
                    x += speed;
                else if ((switched) && (left) && (x <= startPoint.x - args.a1)) {
                    // Reaching the edge sets the next climb target a2 above the current y and ends
                    // the leg.
                    next = y - args.a2;
                    switched = false;
                } else if ((switched) && (!left) && (x >= startPoint.x + args.a1)) {
                    next = y - args.a2;
                    switched = false;
                }
                break;
            }
        }


        // Callers pass this returned point back in as current on the next call.
        return new Point(x, y);
        }
}
