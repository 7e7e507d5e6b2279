/*
 * Stand-in for the StartApp ad SDK, an ad service that is not rebuilt here: only what HelpActivity
 * calls. It shows no ads; it logs each call under the tag "StartApp".
 */
package com.startapp.android.publish.adsCommon;

public class Ad {
}
