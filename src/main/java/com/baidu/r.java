package com.baidu;

final class r implements Runnable {
	r(final bo task) {
		this.a = task;
	}

	private bo a;

	@Override
	public final void run() {
		// 根据类型选择要加入的视图
		switch (a.b.g) {
		case TEXT:
			this.a.b.c = new ag(this.a.a);
			break;
		case IMAGE:
			this.a.b.c = new am(this.a.a);
			break;
		case APP:
			this.a.b.c = new i(this.a.a);
			break;
		}
		a.b.addView(a.b.c);
		a.b.b();
	}
}
