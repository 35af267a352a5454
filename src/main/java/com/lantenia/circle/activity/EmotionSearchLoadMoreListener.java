package com.lantenia.circle.activity;

final class EmotionSearchLoadMoreListener implements com.handmark.pulltorefresh.library.i {
	private EmotionSearchActivity activity;
	
	EmotionSearchLoadMoreListener(EmotionSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		activity.showProgress =0;
		if (activity.pageCount > activity.currentPage) {
			activity.dataLoader =new EmotionSearchLoadTask(activity, (byte) 0);
	        activity.dataLoader.execute(new Integer[] {1});
		}
	}

}
