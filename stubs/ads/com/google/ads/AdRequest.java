/*
 * Stand-in for the ad SDK's AdRequest: a request that carries nothing, since no ad is loaded.
 */
package com.google.ads;

public class AdRequest {
}
