/*
 * Reloads the outer owner's title list for its current province and city from RtspData, then
 * refreshes the adapter if one exists.
 */
package com.zenlavex;

final class RefreshTitleRunnable implements Runnable {
	private DismissFinishListener owner;

	RefreshTitleRunnable(DismissFinishListener dismissfinishlistener) {
		owner = dismissfinishlistener;
	}

	public final void run() {
		owner.owner.titleInfos = RtspData.Instance().getTitleInfoOfCity(owner.owner, owner.owner.curProvince, owner.owner.curCity);
		if (owner.owner.titleAdapter != null) {
			owner.owner.titleAdapter.notifyDataSetChanged();
		}
	}
}
