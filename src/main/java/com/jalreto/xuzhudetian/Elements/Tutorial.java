/*
 * Plays a scripted hand animation over a tutorial backdrop, only in Challenge mode. show places
 * the object and sets step to 6. onAction advances anim at a per-step speed, and frame counts step
 * down each time anim passes 1, hiding the object after step 0. placeHand turns step and anim into
 * the hand position, and onRender picks what to draw from step. The resulting sequence is fade in,
 * press, swipe right, a pause with the hand hidden, press, swipe right, then fade out.
 */
package com.jalreto.xuzhudetian.Elements;

import com.jalreto.xuzhudetian.engine.GameObject;
import com.jalreto.xuzhudetian.engine.MathUtils;
import com.jalreto.xuzhudetian.engine.xuzhudetian;

/**
 * Tutorial object.
 */
public final class Tutorial extends GameObject
{
    /**
     * Counts down from 6; each value is one phase, and going below 0 ends the tutorial.
     */
    private int step;
    /**
     * Progress within the current phase, from 0 to just over 1.
     */
    private float anim;
    /**
     * Hand position, set by placeHand from step and anim.
     */
    private float hx;
    private float hy;
    
    @Override
    public void show()
    {
        if (GameMode.mode == GameMode.Mode.CHALLENGE)
        {
            super.show();
            x = xuzhudetian.scalei(105);
            y = xuzhudetian.scalei(320);
            // Starts at the last phase, 6, because frame counts down.
            step = (8 - 2);
            anim = 0;
            hx = x;
            hy = y;
        }
    }
    
    /**
     * Adds speed to anim. Past 1, it resets anim and moves to the next lower step, so a phase
     * lasts about 1/speed frames: roughly 10 at 0.1 and 20 at 0.05. The new step's hand position
     * is placed with anim 0 on the same frame.
     */
    private void frame(float speed)
    {
        anim += speed;
        if (anim > 1)
        {
            anim = 0;
            step--;
            if (step < 0)
            {
                this.hide();
                return;
            }
        }
        placeHand();
    }
    
    /**
     * Phases 5 and 2 lower the hand by a scaled 10 from the origin. Phases 4 and 1 move it right
     * by a scaled 100 at that lower height. Phase 0 holds it at that end point, and phase 6 keeps
     * it at the origin.
     */
    private void placeHand()
    {
        switch (step)
        {
            case 0:
                hx = x + xuzhudetian.scalei(100);
                hy = y + xuzhudetian.scalei(10);
                break;
            case 1:
                hx = MathUtils.lerpLinear(x + 0, x + xuzhudetian.scalei(100), anim);
                hy = MathUtils.lerpLinear(y + xuzhudetian.scalei(10), y + xuzhudetian
                .scalei(10), anim);
                break;
            case 2:
                hx = MathUtils.lerpLinear(x + 0, x + 0, anim);
                hy = MathUtils.lerpLinear(y + 0, y + xuzhudetian.scalei(10), anim);
                break;
            case 3:
                // onRender draws no hand during phase 3, so this position is not shown.
                hx = x + 100;
                hy = y + 10;
                break;
            case 4:
                hx = MathUtils.lerpLinear(x + 0, x + xuzhudetian.scalei(100), anim);
                hy = MathUtils.lerpLinear(y + xuzhudetian.scalei(10), y + xuzhudetian
                .scalei(10), anim);
                break;
            case 5:
                hx = MathUtils.lerpLinear(x + 0, x + 0, anim);
                hy = MathUtils.lerpLinear(y + 0, y + xuzhudetian.scalei(10), anim);
                break;
            case 6:
                hx = x;
                hy = y;
                break;
        
            default:
                break;
        }
    }
    
    @Override
    public void onAction()
    {
        if (visible && enabled)
        {
            // Phases 1, 4 and 6 run at 0.05, half the speed of the others.
            switch (step)
            {
                case 0:
                    frame(0.1f);
                    break;
                case 1:
                    frame(0.05f);
                    break;
                case 2:
                    frame(0.1f);
                    break;
                case 3:
                    frame(0.1f);
                    break;
                case 4:
                    frame(0.05f);
                    break;
                case 5:
                    frame(0.1f);
                    break;
                case 6:
                    frame(0.05f);
                    break;
            }
        }
        
    }
    
    @Override
    public void onRender()
    {
        if (visible && enabled)
        {
            // Phase 6 draws a black fill whose alpha argument eases from 1 to 0, then the
            // backdrop, with the hand fading in from 0 to 255.
            if (step == 6)
            {
                xuzhudetian.drawColor(MathUtils.argb(MathUtils.lerpDecelerate(1, 0, anim), 0,
                0, 0));
                xuzhudetian.drawBitmap(xuzhudetian.getBitmap(K.GFX_BACKTUTO));
                xuzhudetian.drawBitmapAlpha(xuzhudetian.getBitmap(K.GFX_HAND), (int)hx,
                (int)hy, (int)MathUtils.lerpDecelerate(0, 255, anim));
            }
            else if (step == 0)
            {
                // Fade-out phase: backdrop and hand alpha both ease from 255 to 0, accelerating.
                xuzhudetian.drawBitmapAlpha(xuzhudetian.getBitmap(K.GFX_BACKTUTO), 0, 0,
                (int)MathUtils.lerpAccelerate(255, 0, anim));
                xuzhudetian.drawBitmapAlpha(xuzhudetian.getBitmap(K.GFX_HAND), (int)hx,
                (int)hy, (int)MathUtils.lerpAccelerate(255, 0, anim));
            }
            else if (step != 3)
            {
                // Phases 1, 2, 4 and 5 draw the backdrop and hand fully opaque.
                xuzhudetian.drawBitmap(xuzhudetian.getBitmap(K.GFX_BACKTUTO));
                xuzhudetian.drawBitmap(xuzhudetian.getBitmap(K.GFX_HAND), hx, hy);
            }
            else
            {
                // Phase 3 shows only the backdrop, without the hand.
                xuzhudetian.drawBitmap(xuzhudetian.getBitmap(K.GFX_BACKTUTO));
            }
        }
    }
}
