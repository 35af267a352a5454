/*
 * Waits about two seconds on a background thread, then calls resetExitPending with 0. The finally
 * block makes the reset run even if the sleep is interrupted.
 */
package com.lantenia.circle.activity;

/**
 * 启动页的线程，等待两秒后通知主界面
 * @ClassName: SplashThread
 */
final class SplashThread extends Thread {
	private CircleMainActivity activity;
	SplashThread(CircleMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}finally{
			CircleMainActivity.resetExitPending(activity, 0);
		}
	}
}
