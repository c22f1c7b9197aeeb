/*
 * Event listener for the test activity whose onEvent does nothing.
 */
package common.test;

import common.dispatch.Listener;

/**
 * Listener in activity test;
 */
class EmptyCallback implements Listener
{

	final ActivityTest activity;

	EmptyCallback(ActivityTest activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onEvent() {

	}


}
