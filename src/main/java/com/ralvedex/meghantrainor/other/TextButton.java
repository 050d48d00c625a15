/*
 * A sprite button whose Text label is attached to the scene rather than to the sprite, so each
 * override mirrors a change onto the label: z-index, visibility, scale and entity modifiers.
 * Touching shrinks both by 0.1 and releasing restores the base scales, giving a press effect.
 */
package com.ralvedex.meghantrainor.other;

import java.util.HashMap;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TextButton extends Sprite{

    /**
     * These are the base scales, 1.0 for the background and 0.6 for the label, and both drop by
     * 0.1 while the button is pressed.
     */
    float scaleBackground = 1.0f;
    float scaleText = 0.6f;

    public Text label;
    // The label runs its own copy of each modifier: one shared instance would be updated twice a frame
    HashMap<IEntityModifier, IEntityModifier> labelModifiers = new HashMap<IEntityModifier, IEntityModifier>();

    public TextButton(Scene scene, float pX, float pY,  ITextureRegion pTextureRegion,  Font font, String text,  VertexBufferObjectManager pVertexBufferObjectManager){
        super(pX,pY,pTextureRegion,pVertexBufferObjectManager);

        // The label is placed in scene coordinates at the sprite's position, 5 units lower in y.
        // Because it is not a child of the sprite, only the overridden calls below keep it in
        // step.
        label = new Text(pX, pY-5, font, text, pVertexBufferObjectManager);
        label.setScale(scaleText);
        scene.attachChild(label);
    }

    @Override
    public void setZIndex(final int pZIndex) {
        // The label sits one layer above the background so the text draws on top.
        label.setZIndex(pZIndex + 1);
        super.setZIndex(pZIndex);
    }

    @Override
    public void setVisible(final boolean pVisible) {
        label.setVisible(pVisible);
        super.setVisible(pVisible);

    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pSceneTouchEvent.isActionDown()){
            // Order matters here: this.setScale also sets the label to 0.9, then the next line
            // lowers it to 0.5, and swapping the two lines would leave the text at 0.9. Events
            // that are neither down nor up change nothing, and returning true consumes every
            // touch.
            this.setScale(scaleBackground - 0.1f);
            label.setScale(scaleText - 0.1f);
        }
        else if (pSceneTouchEvent.isActionUp()){
            this.setScale(scaleBackground);
            label.setScale(scaleText);
        }
        return true;
    }

    @Override
    public void registerEntityModifier(final IEntityModifier pEntityModifier) {
        IEntityModifier labelModifier = pEntityModifier.deepCopy();
        // The map is keyed by the caller's modifier so unregisterEntityModifier can find the
        // label's copy, and the entry is removed at that point.
        labelModifiers.put(pEntityModifier, labelModifier);
        label.registerEntityModifier(labelModifier);
        super.registerEntityModifier(pEntityModifier);
    }

    @Override
    public boolean unregisterEntityModifier(final IEntityModifier pEntityModifier) {
        label.unregisterEntityModifier(labelModifiers.remove(pEntityModifier));
        return super.unregisterEntityModifier(pEntityModifier);
    }

    @Override
    public void setScale(float s){
        // Applies one scale to both, unlike the press handler, which gives the label its own
        // value.
        label.setScale(s);
        super.setScale(s);
    }


}
