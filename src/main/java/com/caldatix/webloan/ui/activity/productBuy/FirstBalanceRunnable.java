/*
 * Runnable that asks for the balance again by calling productBuyFirst.getBalance each time it
 * runs.
 */
package com.caldatix.webloan.ui.activity.productBuy;

class FirstBalanceRunnable implements Runnable {
	final productBuyFirst parent;

	FirstBalanceRunnable(productBuyFirst activity) {
		this.parent = activity;
	}

	@Override
	public void run() {
		parent.getBalance();
	}
}
