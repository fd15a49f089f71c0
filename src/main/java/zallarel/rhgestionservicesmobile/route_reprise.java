package zallarel.rhgestionservicesmobile;

import android.os.Bundle;

import zallarel.rhgestionservicesmobile.classes.MyActivity;
import zallarel.util.RHScript;

/**
 * Ré-importer une route.
 */
public class route_reprise extends MyActivity
{
    // VARIABLES

    // Scripts.
    private RHScript script = null;

    // PROCÉDURES ÉVÉNEMENTIELLES

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_reprise);
    }

    /**
     * Procédure appelée à la fermeture de la page.<br>
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Procédure appelée à l'apparition de la page.<br>
     */
    @Override
    public void onStart()
    {
        super.onStart();

        // The script is only created here, so onBackPressed relies on onStart having run.
        Initialisation();
        AffecterEvents();
    }

    /**
     * Procédure appelée lors de l'arrêt de la page.<br>
     */
    @Override
    public void onStop()
    {
        super.onStop();
    }

    /**
     * Procédure évènementiel du click sur le bouton physique <i>Retour</i>.<br>
     */
    @Override
    public void onBackPressed()
    {
        // Starts the previous page without calling finish() on this one.
        script.DemarrerActivitePrecedente();
    }

    // FONCTION PROPRE

    /**
     * Procédure d'initialisation de la page.<br>
     */
    private void Initialisation()
    {
        this.script = new RHScript(this);
    }

    /**
     * Procédure d'affectation des événements aux contrôles de la page.<br>
     */
    private void AffecterEvents()
    {

    }
}
