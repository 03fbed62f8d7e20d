/* Stand-in for the legacy AdMob SDK class of this name: no ad service is reached and no ad is served. */
package com.google.ads;

/** A request for an ad, with no targeting. */
public class AdRequest {
}
