/*
 * Stand-in for the Umeng push SDK's message (com.umeng.message.entity.UMessage): the fields the
 * app's handlers read, plus display_type, which tells PushAgent.deliver how to hand it on.
 */
package com.umeng.message.entity;

public class UMessage {
	public static final String DISPLAY_TYPE_CUSTOM = "custom";

	/** "custom" for a message the app handles itself; anything else is shown as a notification. */
	public String display_type;
	public int builder_id;
	public String title;
	public String text;
	public String ticker;
	public String custom;
}
