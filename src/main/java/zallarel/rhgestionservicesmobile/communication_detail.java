/*
 * Shows the activity_communication_detail layout and builds an RHScript helper on each start. Back
 * goes through that helper to the previous screen instead of the default finish.
 */
package zallarel.rhgestionservicesmobile;

import android.os.Bundle;

import zallarel.rhgestionservicesmobile.classes.MyActivity;
import zallarel.util.RHScript;

public class communication_detail extends MyActivity
{
    private RHScript script = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_communication_detail);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onStart()
    {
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
        // script is set in Initialisation during onStart, which runs before the screen receives
        // any key events.
        script.DemarrerActivitePrecedente();
    }

    private void Initialisation()
    {
        script = new RHScript(this);
    }

    private void AffecterEvents()
    {
    }
}
