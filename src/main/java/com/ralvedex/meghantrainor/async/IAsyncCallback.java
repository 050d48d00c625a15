/*
 * Declares a callback with a work step, workToDo, and a completion step, onComplete.
 */
package com.ralvedex.meghantrainor.async;

public interface IAsyncCallback 
{
		public abstract void workToDo();
	 
	    public abstract void onComplete();
}
