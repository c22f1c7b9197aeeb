/*
 * Click handler for MineFragment that only calls the fragment's fetchUserState, whichever view was
 * clicked.
 */
package com.caldatix.webloan.ui.fragment;

import android.view.View;

class MineClickListener implements View.OnClickListener{
    final MineFragment mineFragment;

    MineClickListener(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public void onClick(View v) {
        mineFragment.fetchUserState();
    }
}
