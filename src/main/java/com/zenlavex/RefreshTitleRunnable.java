package com.zenlavex;

final class RefreshTitleRunnable implements Runnable {
	private DismissFinishListener owner;

	RefreshTitleRunnable(DismissFinishListener dismissfinishlistener) {
		owner = dismissfinishlistener;
	}

	/**
	 * Reloads the titles for the current province and city, then redraws the list if an adapter
	 * exists.
	 */
	public final void run() {
		owner.owner.titleInfoList = RtspData.Instance().getTitleInfoOfCity(owner.owner, owner.owner.province, owner.owner.city);
		if (owner.owner.adapter != null) {
			owner.owner.adapter.notifyDataSetChanged();
		}
	}
}
