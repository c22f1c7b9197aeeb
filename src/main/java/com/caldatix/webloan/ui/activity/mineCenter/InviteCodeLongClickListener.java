/*
 * A long press opens the invite activity's save dialog. Returning false leaves the event
 * unconsumed.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import android.view.View;

class InviteCodeLongClickListener implements View.OnLongClickListener {
	final ActivityInviteByCode inviteActivity;

	InviteCodeLongClickListener(ActivityInviteByCode activity) {
		inviteActivity = activity;
	}

	@Override
	public boolean onLongClick(View layout) {
		inviteActivity.showSaveDialog();
		return false;
	}

}
