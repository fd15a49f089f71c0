/*
 * AsyncTask that shows a toast once executed: the background step does no work, and onPostExecute,
 * which AsyncTask runs on the main thread, shows the stored message using the application context.
 */
package zallarel.rhgestionservicesmobile;

import android.os.AsyncTask;
import android.widget.Toast;

public class ShowToastTask extends AsyncTask<Void, Void, Void> 
{
	private String    message          = "";
	private Boolean   longMessage      = false;

	public ShowToastTask(String message, Boolean longMessage)
	{
		this.message     = message;
		this.longMessage = longMessage;
	}
	@Override
	protected Void doInBackground(Void... param) 
	{				
		return null;
	}

	@Override
	protected void onPostExecute(Void param) 
	{
		// A true flag picks LENGTH_LONG and false picks LENGTH_SHORT.
		Toast.makeText(MyApplication.getContext(), this.message, this.longMessage == true ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();		
	}

}
