/*
 * Shows the fuel-fill layout and wires only Back, which goes through the script's
 * previous-activity navigation.
 */
package zallarel.rhgestionservicesmobile;

import android.os.Bundle;

import zallarel.rhgestionservicesmobile.classes.MyActivity;
import zallarel.util.RHScript;

public class plein_essence extends MyActivity  {

    private RHScript script = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plein_essence);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Initialisation();
        AffecterEvents();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onBackPressed()
    {
        script.DemarrerActivitePrecedente();
    }

    private void Initialisation()
    {
        // The script is created on every start, so it exists before any Back press can use it.
        script = new RHScript(this);
    }


    private void AffecterEvents()
    {
    }

}
