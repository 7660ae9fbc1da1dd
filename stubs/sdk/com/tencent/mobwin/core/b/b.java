/* Stand-in for the missing part of the Tencent MobWin ad SDK (an ad/analytics SDK that cannot be had): called members only, no network, no ads. */
package com.tencent.mobwin.core.b;

class b {
	void b() {
	}
}
