/*
 * Runnable that calls b() on its owner's a field when run.
 */
package com.baidu;

final class z implements Runnable {
	z(final y owner) {
		this.a = owner;
	}

	private y a;

	@Override
	public final void run() {
		a.a.b();
	}
}
