/*
 * Relays messages from the download service to the controller's handler, dropping the string
 * "finish" and treating every other object as an Integer code.
 */
package com.caldatix.webloan.manager;

class ControllerCallback implements DownloadController.MessageCallback {

    private final DownloadController controller;

    ControllerCallback(DownloadController controller){
        this.controller = controller;
    }

    @Override
    public void onReceive(Object obj) {
        if(!"finish".equals(obj)){
            // An object that is neither "finish" nor an Integer throws ClassCastException here.
            controller.handler.sendEmptyMessage((Integer) obj);
        }
    }
}
