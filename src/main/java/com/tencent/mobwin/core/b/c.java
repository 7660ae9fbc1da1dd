/*
 * Thread that, when started, calls b() on the owner passed to its constructor.
 */
package com.tencent.mobwin.core.b;

final class c extends Thread {
    private final b a;

    c(b owner) {
        super();
        this.a = owner;
    }

    @Override
    public final void run() {
        this.a.b();
    }
}
