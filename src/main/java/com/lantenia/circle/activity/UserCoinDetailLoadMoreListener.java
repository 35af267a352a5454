package com.lantenia.circle.activity;

final class UserCoinDetailLoadMoreListener implements
		com.handmark.pulltorefresh.library.i {

	private UserCoinDetailActivity activity;

	UserCoinDetailLoadMoreListener(UserCoinDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a() {
		if (activity.pageCount > activity.page) {
			activity.loadTask = new UserCoinListTask(activity,
					((byte) (0)));
			activity.loadTask.execute(new Integer[] { 1 });
		}
	}
}
