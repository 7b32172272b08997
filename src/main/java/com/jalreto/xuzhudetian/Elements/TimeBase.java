package com.jalreto.xuzhudetian.Elements;

import android.os.SystemClock;

/**
 * TimeBase, abstract class to manage the time for a specific action.
 *
 */
public abstract class TimeBase 
{
    /** Store the time */
    protected long _time;
    /** Is the countdown running or Stopped */
    protected boolean _enabled;
    /**
     * Matches _stringTime's initial 0, so the cache is already valid at time zero.
     */
    private String _string = timeToString(0);
    private long _stringTime;
    private long _lastTime;
    
    /**
     * Store time in milliseconds as a string for speed improvements
     */
    public String toString()
    {
        // getTime() also advances the clock, so calling toString changes timer state.
        long time = getTime();
        // The cache is keyed on the exact millisecond value, not the displayed second.
        if (_stringTime != time)
        {
            _string = timeToString(time);
            _stringTime = time;
        }
        return _string;
    }
    
    /**
     * Indicate whereas the countdown has been Started/Resumed. 
     * @return True If the countdown is Enabled. 
     */
    public boolean isEnabled()
    {
        return _enabled;
    }
    
    /**
     * Increase the countdown by this needed duration.
     * @param add Milliseconds.
     */
    public void addTime(long add)
    {
        this._time += add;
    }
    
    /**
     * Set up the countdown duration to this time.
     * @param time Time in milliseconds to set.
     */
    public void setTime(long time)
    {
        this._time = time;
    }
    
    /**
     * Retrieve the Time in Milliseconds, updated by the elapsed delta while running. 
     * @return Time in Milliseconds. 
     */
    public long getTime()
    {
        // Each call consumes the time elapsed since the previous call; processDelta decides how
        // _time changes. elapsedRealtime keeps counting during device sleep, so a sleep while
        // enabled is included.
        if (_enabled)
        {
            long time = SystemClock.elapsedRealtime();
            long delta = time - _lastTime;
            _lastTime = time;
            
            processDelta(delta);
        }
        return _time;
    }
    
    /**
     * Start the countdown and reset the duration to 0.
     */
    public void start()
    {
        _lastTime = SystemClock.elapsedRealtime();
        _enabled = true;
        // Zeroes _time, so any setTime made before start() is lost.
        _time = 0;
    }
    
    /**
     * Stop and Pause the countdown.
     */
    public void pause()
    {
        _enabled = false;
    }
    
    /**
     * Reactivate a Stopped/Paused countdown.
     */
    public void resume()
    {
        // Restarts the reference point so the paused span is never passed to processDelta.
        _lastTime = SystemClock.elapsedRealtime();
        _enabled = true;
    }
    
    /**
     * Stop the countdown.
     */
    public void stop()
    {
        _enabled = false;
    }
    
    protected abstract void processDelta(long delta);
    
    private static String timeToString(long time)
    {
        // Truncates to whole seconds. For example, 125999 ms becomes "02:05". Minutes are not
        // capped, so 6000000 ms gives "100:00".
        int seconds = (int)(time / 1000);
        int ss = seconds % 60;
        int mm = seconds / 60;
        StringBuilder sb = new StringBuilder();
        sb.append(mm < 10 ? "0" : "");
        sb.append(mm);
        sb.append(":");
        sb.append(ss < 10 ? "0" : "");
        sb.append(ss);
        return sb.toString();
    }
}
