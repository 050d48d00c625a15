/*
 * A Text that shows a fixed label followed by an integer, and redraws itself whenever Increase,
 * Decrease or SetValue changes the integer. The position and width captured at construction are
 * the baseline for DisplayFixed. DisplayFixed moves X by half the change in width, in the
 * direction chosen by SetShiftDirection.
 */
package com.ralvedex.meghantrainor.other;

import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Counter  extends Text {

    public enum ShiftDirection { Left, Right};

    int value = 0;
    String label = "";
    ShiftDirection shiftDirection = ShiftDirection.Right;
    float startX;
    float startWidth;

    public Counter(float pX, float pY, IFont pFont, String label, int defValue, VertexBufferObjectManager pVertexBufferObjectManager) {
        // The 500 is the character capacity passed to Text, so the label plus the number must fit
        // within it.
        super(pX, pY, pFont, label + Integer.toString(defValue), 500 , pVertexBufferObjectManager);
        this.value = defValue;
        this.label = label;
        // These are captured once, after the default value is rendered, and every later shift is
        // measured from them rather than from the previous position.
        startX = this.getX();
        startWidth = this.getWidth();
    }

    public void Increase(int inc){
        value+=inc;
        DisplayFixed();
    }

    public void Decrease(int dec){
        value-=dec;
        DisplayFixed();
    }

    public int GetValue(){
        return value;
    }

    public void SetValue(int value){
        this.value = value;
        DisplayFixed();
    }

    // Updates the text and shifts X so the text stays anchored as its width changes
    void DisplayFixed(){
        this.setText(label + Integer.toString(value));
        // Example: with startWidth 100 and a new width of 140, Right gives X = startX + 20 and
        // Left gives startX - 20.
        if (this.getWidth() > startWidth){
            if (shiftDirection == ShiftDirection.Right){
                this.setX(startX +  (this.getWidth() - startWidth) / 2);
            }
            else{
                this.setX(startX -  (this.getWidth() - startWidth) / 2);
            }
        }
        else{
            // Example: with width 80 and scale 1, Right gives startX - 10 and Left gives startX +
            // 10. If width times scale is not below startWidth, X keeps its last value.
            if (this.getWidth() * this.getScaleX() < startWidth){
                if (shiftDirection == ShiftDirection.Left){
                    this.setX(startX -(this.getWidth() - startWidth) / 2);
                }
                else{
                    this.setX(startX +(this.getWidth() - startWidth) / 2);
                }
            }
        }
    }

    public void SetShiftDirection(ShiftDirection shiftDir){
        shiftDirection = shiftDir;
    }


}
