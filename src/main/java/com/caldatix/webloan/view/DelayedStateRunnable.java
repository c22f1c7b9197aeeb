package com.caldatix.webloan.view;

/**
 * Posted by LoadingFooter.setStateDelayed; sets the state when it runs.
 */
class DelayedStateRunnable implements Runnable {
	final LoadingFooter footer;
	private final LoadingFooter.State state;

	DelayedStateRunnable(LoadingFooter footer, LoadingFooter.State state) {
		this.footer = footer;
		this.state = state;
	}

	@Override
	public void run() {
		footer.setState(state);
	}
}
