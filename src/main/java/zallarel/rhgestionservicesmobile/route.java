/*
 * Lets the user choose a route from the non-deleted routes of the selected employee's company and
 * make it the application-wide current route. It also closes the user's own unfinished work on a
 * route and pushes that route's client addresses to the server. Initialisation finds the views,
 * sets translated labels, loads the list and then refreshes the close button for the current
 * route; AffecterEvents attaches the handlers afterwards. A row click stages a clone in
 * route_list_actuelle and refreshes the close and sync buttons for that route. Confirmer copies
 * the staged route into MyApplication.route_actuelle and saves its id in the config. The shared
 * button_clic flag lets only one handler run at a time.
 */
package zallarel.rhgestionservicesmobile;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;

import zallarel.rhgestionservicesmobile.classes.MyActivity;
import zallarel.rhgestionservicesmobile.classes.cclientadresse;
import zallarel.rhgestionservicesmobile.classes.clicence;
import zallarel.rhgestionservicesmobile.classes.croute;
import zallarel.rhgestionservicesmobile.classes.croute_adapter;
import zallarel.rhgestionservicesmobile.classes.croute_travail;
import zallarel.util.Logger;
import zallarel.util.RHScript;

public class route extends MyActivity
{
    private static final String TAG = "route";

    private RHScript script = null;
    private TextView txt_route_assignee_titre = null;
    private TextView txt_changement_route = null;
    private TextView txt_liste_route_titre = null;
    private TextView txtRouteActuelle = null;
    private Button btnRetour = null;
    private Button btnConfirmer = null;
    private Button btnFermer = null;
    private Button btnSynchro = null;
    private ListView lsvRoute = null;

    private croute_adapter route_liste_adapter = null;
    /**
     * Staged selection, a clone of the clicked row; the global route is untouched until Confirmer
     * copies it, and null means no row was picked.
     */
    private croute route_list_actuelle = null;
    /**
     * Unfinished work record on the shown route, found by affecter_route_travail with the
     * licence's API key. btnFermerClick closes it; while it is null, Fermer stays disabled.
     */
    private croute_travail route_travail_moi = null;

    /**
     * Set while a handler runs and reset in finally, so overlapping clicks are ignored and an
     * exception never leaves it stuck.
     */
    private boolean button_clic = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (MyApplication.isOrientationPortrait(this))
        {
            setContentView(R.layout.activity_route);
        } else {
            setContentView(R.layout.activity_route_paysage);
        }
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
        // Releases the list adapter while hidden; onStart reloads it.
        croute_adapter.clearAdapter(route_liste_adapter);
        super.onStop();
    }

    @Override
    public void onBackPressed()
    {
        // Back uses the script's previous-activity navigation instead of the default behavior.
        script.DemarrerActivitePrecedente();
    }

    private void Initialisation()
    {
        script = new RHScript(this);
        txt_route_assignee_titre = (TextView) findViewById(R.id.route_txt_route_assignee_titre);
        txt_changement_route = (TextView) findViewById(R.id.route_txt_changement_route);
        txt_liste_route_titre = (TextView) findViewById(R.id.route_txt_liste_route_titre);
        txtRouteActuelle = (TextView) findViewById(R.id.route_txt_route_assignee);
        btnRetour = (Button) findViewById(R.id.route_btn_retour);
        btnConfirmer = (Button) findViewById(R.id.route_btn_confirmer);
        btnFermer = (Button) findViewById(R.id.route_btn_fermer);
        btnSynchro = (Button) findViewById(R.id.route_btn_synchro_adresse);
        lsvRoute = (ListView) findViewById(R.id.route_lsv_liste_route);

        // Removes the divider drawable but keeps a 10-pixel gap between rows.
        lsvRoute.setDivider(null);
        lsvRoute.setDividerHeight(10);

        txt_route_assignee_titre.setText(MyApplication.getLangueTexte(R.string.route_txt_route_assignee_titre));
        txt_changement_route.setText(MyApplication.getLangueTexte(R.string.route_txt_changement_route));
        txt_liste_route_titre.setText(MyApplication.getLangueTexte(R.string.route_txt_liste_route_titre));
        btnFermer.setText(MyApplication.getLangueTexte(R.string.route_btn_fermer));
        btnSynchro.setText(MyApplication.getLangueTexte(R.string.route_btn_synchro_adresse));
        btnRetour.setText(MyApplication.getLangueTexte(R.string.route_btn_retour));
        btnConfirmer.setText(MyApplication.getLangueTexte(R.string.route_btn_confirmer));


        if (MyApplication.route_actuelle != null)
        {
            txtRouteActuelle.setText(MyApplication.route_actuelle.getDescription());
        }
        InitialiserListeRoute();
        // Runs after the list is loaded, so on each start the close button reflects the current
        // route until a row is clicked.
        if (MyApplication.route_actuelle != null)
        {
            affecter_route_travail(MyApplication.route_actuelle.getIdRoute());
        }
    }

    private void AffecterEvents()
    {
        lsvRoute.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (button_clic == false)
            {
                button_clic = true;
                try
                {
                    // Stages a clone, then points the close button at the clicked route and allows
                    // syncing its addresses; the global route stays unchanged until Confirmer.
                    route_list_actuelle = ((croute)parent.getItemAtPosition(position)).Clone();
                    if (route_list_actuelle != null)
                    {
                        affecter_route_travail(route_list_actuelle.getIdRoute());
                        btnSynchro.setEnabled(true);
                    }
                } catch (Exception ex) {
                    Logger.e(TAG + ".lsvRoute.onItemClick", ex.getMessage());
                } finally {
                    button_clic = false;
                }
            }
        }
        });

        btnRetour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnRetourClick();
            }
        });

        btnConfirmer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnConfirmerClick();
            }
        });

        btnFermer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnFermerClick();
            }
        });

        btnSynchro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnSynchroClick();
            }
        });
    }

    private void InitialiserListeRoute()
    {
        btnRetour.setEnabled(false);
        // Synchro stays disabled until a row is clicked, because btnSynchroClick only works on the
        // staged route.
        btnSynchro.setEnabled(false);
        btnConfirmer.setEnabled(false);

        try
        {
            croute_adapter.clearAdapter(route_liste_adapter);

            ArrayList<croute> liste_route = null;
            // The route store is read under SemaphoreRoute, which is released in finally; without
            // a selected employee, no list is loaded.
            MyApplication.SemaphoreRoute.acquire();
            try
            {
                if (MyApplication.carnet_de_route_employe_selected != null) {
                    liste_route = croute.FindAllNotDeletedByDescription(MyApplication.carnet_de_route_employe_selected.getIdEntreprise());
                }
            } finally {
                MyApplication.SemaphoreRoute.release();
            }

            if (liste_route != null) {
                route_liste_adapter = new croute_adapter(liste_route);
                lsvRoute.setAdapter(route_liste_adapter);
            }

        } catch (Exception ex) {
            Logger.e(TAG + ".InitialiserListeRoute", ex.getMessage());
        } finally {
            // Confirmer is enabled only when the list shows at least one row; Retour is always
            // re-enabled, even after a caught exception.
            btnConfirmer.setEnabled((lsvRoute.getCount() > 0));
            btnRetour.setEnabled(true);
        }
    }

    /**
     * Rebuilds the close button for the given route. It starts disabled with the plain label and
     * is enabled only when all of these exist: a licence, a current period, the route within the
     * period's company, and an unfinished work record found with the licence's API key. Any
     * exception is logged.
     */
    private void affecter_route_travail(int id_route)
    {
        try
        {
            btnFermer.setEnabled(false);
            btnFermer.setText(MyApplication.getLangueTexte(R.string.route_btn_fermer));
            // Cleared first, so a record found for a previously shown route can never be closed
            // from this one.
            route_travail_moi = null;

            clicence licence = clicence.Find(1);

            if ((licence != null) && (MyApplication.periode_actuelle != null))
            {
                croute route = croute.Find(id_route, MyApplication.periode_actuelle.getIdEntreprise());
                if (route != null)
                {
                    // The route description fills the label's format argument even while the
                    // button stays disabled.
                    btnFermer.setText(String.format(MyApplication.getLangueTexte(R.string.route_btn_fermer), route.getDescription()));
                    route_travail_moi = croute_travail.FindNonTermineeMoi(MyApplication.periode_actuelle.getIdPeriode(), id_route, route.getIdEntreprise(), licence.getApiKey());
                    if (route_travail_moi != null)
                    {
                        btnFermer.setEnabled(true);
                        // Once work is found, the argument is the trimmed description with one
                        // leading space, e.g. "  Nord " becomes " Nord".
                        btnFermer.setText(String.format(MyApplication.getLangueTexte(R.string.route_btn_fermer), " " + route.getDescription().trim()));
                    }
                } else {
                    // When the route is not found in the period's company, the plain label is
                    // kept.
                    btnFermer.setText(MyApplication.getLangueTexte(R.string.route_btn_fermer));
                }
            }
        } catch (Exception ex) {
            Logger.e(TAG + ".affecter_route_travail", ex.getMessage());
        }
    }

    private void btnRetourClick()
    {
        if (button_clic == false)
        {
            button_clic = true;
            try
            {
                // Unlike Back, this also finishes the screen after starting the previous one.
                script.DemarrerActivitePrecedente();
                finish();
            } catch (Exception ex) {
                Logger.e(TAG + ".btnRetourClick", ex.getMessage());
            } finally {
                button_clic = false;
            }
        }
    }

    private void btnConfirmerClick()
    {
        if (button_clic == false)
        {
            button_clic = true;
            try
            {
                // A staged pick replaces the global route; with none, an already current route is
                // still saved and confirmed.
                if (route_list_actuelle != null) {
                    MyApplication.route_actuelle = route_list_actuelle.Clone();
                    route_list_actuelle = null;
                }

                if (MyApplication.route_actuelle != null)
                {
                    // The config is changed and written under SemaphoreConfig, released in finally
                    // so a failed update does not block later writers.
                    MyApplication.SemaphoreConfig.acquire();
                    try {
                        MyApplication.config.setLastIdRouteSel(MyApplication.route_actuelle.getIdRoute());
                        MyApplication.config.update();
                    } finally {
                        MyApplication.SemaphoreConfig.release();
                    }

                    script.DemarrerActivitePrecedente(accueil_liste.class);
                    finish();
                }
                else
                {
                    // Reached only when no row was picked and no route was current before.
                    MyApplication.ShowToastShort(MyApplication.getLangueTexte(R.string.texte_selection_route));
                }
            } catch (Exception ex) {
                Logger.e(TAG + ".btnConfirmerClick", ex.getMessage());
            } finally {
                button_clic = false;
            }
        }
    }

    private void btnFermerClick()
    {
        if (button_clic == false)
        {
            button_clic = true;
            try
            {
                // Disabled first, and it stays disabled after closing until affecter_route_travail
                // runs again on a row click or the next start.
                btnFermer.setEnabled(false);
                if (route_travail_moi != null)
                {
                    // One timestamp serves as both the sync date and the end date, and
                    // setSyncronise(false) flags the changed record as not yet synchronised.
                    Date dtn = croute_travail.sqlNowDateTime();
                    route_travail_moi.setSyncronise(false);
                    route_travail_moi.setDateSyncroTablette(dtn);
                    route_travail_moi.setDateFin(dtn);
                    route_travail_moi.update();
                }
            } catch (Exception ex) {
                Logger.e(TAG + ".btnFermerClick", ex.getMessage());
            } finally {
                button_clic = false;
            }
        }
    }

    private void btnSynchroClick()
    {
        if (button_clic == false)
        {
            button_clic = true;
            try
            {
                // Works only on a row clicked on this screen, not on the global current route.
                if (route_list_actuelle != null)
                {
                    // The same timestamp is given to every address of the route before the upload.
                    Date dtn = croute_travail.sqlNowDateTime();

                    ArrayList<cclientadresse> liste_adresse = cclientadresse.FindAllNotDeletedByRoute(MyApplication.getContext(), null, route_list_actuelle.getIdRoute());
                    for (int i = 0; i < liste_adresse.size(); i++)
                    {
                        cclientadresse adresse = liste_adresse.get(i);
                        // Null entries are skipped rather than stamped.
                        if (adresse != null)
                        {
                            adresse.setDateSyncro(dtn);
                            adresse.update();
                        }
                    }

                    MyApplication.ShowToastLong(MyApplication.getLangueTexte(R.string.texte_demarrage_transfert));
                    MyApplication.SyncroClientAdresseUpload();
                    MyApplication.ShowToastLong(MyApplication.getLangueTexte(R.string.texte_transfert_termine));
                }
            } catch (Exception ex) {
                // A failure in the lookup, the updates or the upload is logged and shows the
                // retry-later toast instead of the done toast; a null address list ends up here
                // too.
                Logger.e(TAG + ".btnSynchroClick", ex.getMessage());
                MyApplication.ShowToastLong(MyApplication.getLangueTexte(R.string.texte_erreur_reessayer_plus_tard));
            } finally {
                button_clic = false;
            }
        }
    }


}
