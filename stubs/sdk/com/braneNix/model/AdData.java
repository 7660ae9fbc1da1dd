/* Stand-in for the missing part of the braneNix ad SDK (an ad/analytics SDK that cannot be had): called members only, no network, no ads. */
package com.braneNix.model;

public class AdData extends AdBase {
}
