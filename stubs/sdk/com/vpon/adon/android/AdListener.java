/* Stand-in for the Vpon ad SDK (an ad/analytics SDK that cannot be had): called members only, no network, no ads. */
package com.vpon.adon.android;

public interface AdListener {
}
