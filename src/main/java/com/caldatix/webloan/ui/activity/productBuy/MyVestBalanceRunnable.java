/*
 * Runnable that asks for the balance again by calling productBuyMyVest.getBalance each time it
 * runs.
 */
package com.caldatix.webloan.ui.activity.productBuy;

class MyVestBalanceRunnable implements Runnable {
	final productBuyMyVest parent;

	MyVestBalanceRunnable(productBuyMyVest activity) {
		this.parent = activity;
	}

	@Override
	public void run() {
		parent.getBalance();
	}
}
