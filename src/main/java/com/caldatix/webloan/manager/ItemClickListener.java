/*
 * Item listener for showChoiceDialog that passes the tapped index and the whole item array to the
 * caller's ItemSelectCallback, so the caller can read items[which].
 */
package com.caldatix.webloan.manager;

import android.content.DialogInterface;

class ItemClickListener implements DialogInterface.OnClickListener {

    private final DialogManager manager;
    private final DialogManager.ItemSelectCallback itemCallback;
    private final String[] items;

    ItemClickListener(DialogManager manager, DialogManager.ItemSelectCallback itemCallback, String[] items){
        this.manager = manager;
        this.itemCallback = itemCallback;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        itemCallback.onItemSelected(items, which);
    }

}
