/*
 * Runnable that asks for the balance again by calling ActBuy.getBalance each time it runs.
 */
package com.caldatix.webloan.ui.activity.productBuy;

class BalanceRefreshRunnable implements Runnable {
	final ActBuy parent;

	BalanceRefreshRunnable(ActBuy actBuy) {
		this.parent = actBuy;
	}

	@Override
	public void run() {
		parent.getBalance();
	}
}
