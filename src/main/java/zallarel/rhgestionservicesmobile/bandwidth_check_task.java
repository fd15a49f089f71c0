/*
 * AsyncTask that calls MyApplication.lancerBandwidthStatCheck on the background thread; nothing
 * runs on completion.
 */
package zallarel.rhgestionservicesmobile;

import android.os.AsyncTask;

public class bandwidth_check_task extends AsyncTask<Void, Void, Void>
{
    @Override
    protected Void doInBackground(Void... param)
    {
        MyApplication.lancerBandwidthStatCheck();
        return null;
    }

    @Override
    protected void onPostExecute(Void param)
    {

    }
}
