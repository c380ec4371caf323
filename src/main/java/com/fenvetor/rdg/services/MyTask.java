/*
 * Adapts a JavaFX Task so that, when the system property rdg.headless is "true" in any letter
 * case, messages and progress go to standard error instead of the Task properties. The flag is
 * read once when the class loads, so setting the property later has no effect.
 */
package com.fenvetor.rdg.services;

import java.io.PrintStream;

import javafx.concurrent.Task;

/**
 * In headless mode, we use System.err instead of Task.(update)Message(), .updateProgress()
 */
public abstract class MyTask<T> extends Task<T>{
	private static final PrintStream logger = System.err;

	private static final boolean headless = System.getProperty("rdg.headless", "false").equalsIgnoreCase("true");
	private double currentProgress = 0;	
	private boolean firstMsg = true;

	public MyTask() {
		super();
	}

	@Override
	protected void updateMessage(String message) {
		if(!headless)
			super.updateMessage(message);
		else {
			// Each new message first finishes the previous line with "100%", so the output reads
			// as one line per step.
			if(!firstMsg)
				logger.print("100%\n");
			firstMsg = false;
			logger.print(message + "  ");
		}
	}

	@Override
	protected void updateProgress(double workDone, double max) {
		if(!headless)
			super.updateProgress(workDone, max);
		else {
			long progress_after = (long)((workDone / max) * 100);
			if(currentProgress % 10 != progress_after % 10) {
				logger.println(progress_after / 10  * 10 + "%...  ");
			}
			currentProgress = progress_after;
		}
	}

	@Override
	protected void updateProgress(long workDone, long max) {
		if(!headless)
			super.updateProgress(workDone, max);
		else {
			long progress_after = (long)(((double) workDone / max) * 100);
			// Prints only when progress crosses into a new ten-percent bucket. For example, going
			// from 5 to 15 of 100 prints "10%", and then 19 prints nothing. currentProgress is
			// updated only when something is printed.
			if(currentProgress / 10 != progress_after / 10) {
				logger.print(progress_after / 10  * 10 + "%  ");
				currentProgress = progress_after;
			}
		}
	}
}
