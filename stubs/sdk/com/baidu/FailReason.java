/* Stand-in for the missing part of the baidu ad SDK (an ad/analytics SDK that cannot be had): called members only, no network, no ads. */
package com.baidu;

enum FailReason {
	NO_AD, OTHER_EXCEPTION
}
