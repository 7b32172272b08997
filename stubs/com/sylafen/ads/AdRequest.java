package com.sylafen.ads;

/**
 * Stand-in for the ad SDK's request type, named by Ad.
 */
public class AdRequest {
}
