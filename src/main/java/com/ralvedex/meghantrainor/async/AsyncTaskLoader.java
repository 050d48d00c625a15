/*
 * Runs each callback's workToDo in turn on AsyncTask's background thread, then, once all have
 * finished, each callback's onComplete on the main thread.
 */
package com.ralvedex.meghantrainor.async;

import android.os.AsyncTask;

public class AsyncTaskLoader extends AsyncTask<IAsyncCallback, Integer, Boolean>
{
	IAsyncCallback[] callbacks;

	@Override
	protected Boolean doInBackground(IAsyncCallback... params)
	{
		callbacks = params;
		for (IAsyncCallback callback : params)
			callback.workToDo();
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result)
	{
		for (IAsyncCallback callback : callbacks)
			callback.onComplete();
	}
}
