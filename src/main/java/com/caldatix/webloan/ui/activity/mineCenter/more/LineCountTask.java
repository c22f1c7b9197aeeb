/*
 * Records the help text's line count; it is posted so it runs after the TextView is laid out.
 */
package com.caldatix.webloan.ui.activity.mineCenter.more;

/**
 * 行数计算
 */
class LineCountTask implements Runnable {
	final activityMoreHelp help;
	LineCountTask(activityMoreHelp help) {
		this.help = help;
	}
	
	@Override
	public void run() {
		help.lineCount =  help.bottomText.getLineCount();
	}
}
