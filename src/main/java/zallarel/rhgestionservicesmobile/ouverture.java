package zallarel.rhgestionservicesmobile;

import android.os.Bundle;

import zallarel.rhgestionservicesmobile.classes.MyActivity;
import zallarel.rhgestionservicesmobile.classes.cconfig;
import zallarel.rhgestionservicesmobile.classes.clicence;
import zallarel.util.Logger;
import zallarel.util.RHScript;

/**
 * Launcher and permanent bottom of MyApplication's activity stack. It creates or upgrades the
 * database, loads the config and its language, then checks the licence: without an API key the
 * company setup opens; with a key that the licence server accepts, the employee list opens.
 */
public class ouverture extends MyActivity
{
    private RHScript script = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ouverture);
        script = new RHScript(this);

        // La première activité reste toujours dans la pile
        MyApplication.ClearActivityStack();
        MyApplication.EmpilerActivite(ouverture.class);

        // The upgrade ladder of SQLiteOpenHelper runs only with a config, so a default one is set
        // first, then replaced by the stored row.
        if (MyApplication.config == null)
            MyApplication.config = new cconfig();
        MyApplication.Connexion.getAdapter().createTables();
        MyApplication.config = cconfig.Find();
        MyApplication.id_langue = MyApplication.config.getLastLoginIdLangue();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // The licence is checked once the screen is current: ValiderApiKey shows a refusal through
        // ShowToastLong, which drops the message while no activity is current (MyActivity.onResume).
        clicence licence = clicence.Find(1);
        if (licence.getApiKey().equals(""))
        {
            script.DemarrerActivite(config_entreprise.class);
            finish();
        }
        else if (clicence.ValiderApiKey(licence.getApiKey()))
        {
            try
            {
                licence.UpdateVersion(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
            }
            catch (Exception e)
            {
                Logger.e("ouverture.onResume", e.getMessage());
            }
            script.DemarrerActivite(carnet_de_route.class);
            finish();
        }
    }
}
