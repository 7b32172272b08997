package com.sylafen.ads;

/**
 * Stand-in for the ad SDK's listener type, named by Ad.
 */
public interface AdListener {
}
