package zallarel.rhgestionservicesmobile;

import android.os.AsyncTask;

/**
 * Tâche asynchrone lançant la synchronisation.<br>
 */
public class syncro_task extends AsyncTask<Void, Void, Void>
{
    /**
     * Procédure de traitement en arrière plan pour la synchronization.<br>
     * @param params Void : Param aucun.
     * @return Void : Retourne une classe vide.
     */
    @Override
    protected Void doInBackground(Void... params)
    {
        // Runs on the AsyncTask background thread, so the synchronization never blocks the UI
        // thread. Nothing is done on completion.
        MyApplication.lancerSyncro();
        return null;
    }

    @Override
    protected void onPostExecute(Void result)
    {

    }
}
