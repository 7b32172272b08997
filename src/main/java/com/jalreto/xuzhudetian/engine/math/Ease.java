/*
 * Elastic ease-out: it oscillates around b + c while the swing halves with each tenth of the
 * duration.
 */
package com.jalreto.xuzhudetian.engine.math;

public final class Ease {

	public final static float OutElastic(float t, float b, float c, float d, float amplitude, float period) {  
        float s = 0;  
         
        if (t==0) return b;  
         
        // t is rescaled to 0..1 in place, so t = d returns exactly b + c. After that, a period of
        // 0 defaults to 0.3·d, and an amplitude below |c| is replaced by c.
        if ((t/=d)==1) return b+c;
         
        if (period == 0) period=d*.3f;  
         
        if (amplitude < Math.abs(c)) { 
        	amplitude=c; s=period/4; 
        } else {
        	s = (float)(period/(2*Math.PI) * Math.asin (c/amplitude));
        }
         
        return (float)(amplitude*Math.pow(2,-10*t) * Math.sin( (t*d-s)*(2*Math.PI)/period ) + c + b);
	}
}
