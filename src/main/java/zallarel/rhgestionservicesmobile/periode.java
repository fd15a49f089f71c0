/*
 * Lets the user pick a work period from the non-deleted periods of the selected employee's company
 * and make it the application-wide current period. Each time the screen starts, Initialisation
 * finds the views, sets translated labels, shows the current period and loads the list.
 * AffecterEvents then attaches the handlers, so the views exist before any listener uses them. A
 * row click only stages a clone in periode_actuelle; Confirmer copies it into
 * MyApplication.periode_actuelle, saves its id in the config and returns to accueil_liste. The
 * button_clic flag is shared by every handler, so only one click is handled at a time.
 */
package zallarel.rhgestionservicesmobile;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import zallarel.rhgestionservicesmobile.classes.MyActivity;
import zallarel.rhgestionservicesmobile.classes.cperiode;
import zallarel.rhgestionservicesmobile.classes.cperiode_adapter;
import zallarel.util.Logger;
import zallarel.util.RHScript;

public class periode extends MyActivity
{
    private static final String TAG = "periode";

    private RHScript script = null;
    private TextView txt_periode_assignee_titre = null;
    private TextView txt_changement_periode = null;
    private TextView txt_liste_periode_titre = null;
    private TextView txtPeriodeActuelle = null;
    private Button btnRetour = null;
    private Button btnConfirmer = null;
    private ListView lsvPeriode = null;
    private cperiode_adapter periode_adapter = null;
    /**
     * Staged selection, a clone of the clicked row, kept apart from the global current period
     * until Confirmer copies it; null means no row was picked since the last confirm.
     */
    private cperiode periode_actuelle = null;

    /**
     * Set while a handler runs and reset in its finally block, so a click arriving meanwhile is
     * ignored and an exception never leaves the flag stuck at true.
     */
    private boolean button_clic = false;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Portrait and landscape use separate layouts, and both must declare every view id looked
        // up in Initialisation.
        if (MyApplication.isOrientationPortrait(this))
        {
            setContentView(R.layout.activity_periode);
        } else {
            setContentView(R.layout.activity_periode_paysage);
        }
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
        // Runs on every return to the screen, so views, labels and the list are rebuilt after
        // onStop has cleared the adapter.
        Initialisation();
        AffecterEvents();
    }

    @Override
    public void onStop()
    {
        // Releases the list adapter while the screen is hidden; the next onStart reloads it.
        cperiode_adapter.clearAdapter(periode_adapter);
        super.onStop();
    }

    @Override
    public void onBackPressed()
    {
        // Back goes through the script's previous-activity navigation instead of the default
        // behavior.
        script.DemarrerActivitePrecedente();
    }

    private void Initialisation()
    {
        script = new RHScript(this);
        txt_periode_assignee_titre = (TextView) findViewById(R.id.periode_txt_periode_assignee_titre);
        txt_changement_periode = (TextView) findViewById(R.id.periode_txt_changement_periode);
        txt_liste_periode_titre = (TextView) findViewById(R.id.periode_txt_liste_periode_titre);
        txtPeriodeActuelle = (TextView) findViewById(R.id.periode_txt_periode_assignee);
        btnRetour = (Button) findViewById(R.id.periode_btn_retour);
        btnConfirmer = (Button) findViewById(R.id.periode_btn_confirmer);
        lsvPeriode = (ListView) findViewById(R.id.periode_lsv_liste_periode);

        // Removes the divider drawable but keeps a 10-pixel gap, so rows are separated by space
        // rather than a line.
        lsvPeriode.setDivider(null);
        lsvPeriode.setDividerHeight(10);

        if (MyApplication.periode_actuelle != null)
        {
            txtPeriodeActuelle.setText(MyApplication.periode_actuelle.getDescription());
        } else {
            // Clears the label when no period is current, so text from an earlier start is not
            // left showing.
            txtPeriodeActuelle.setText("");
        }
        txt_periode_assignee_titre.setText(MyApplication.getLangueTexte(R.string.periode_txt_periode_assignee_titre));
        txt_changement_periode.setText(MyApplication.getLangueTexte(R.string.periode_txt_changement_periode));
        txt_liste_periode_titre.setText(MyApplication.getLangueTexte(R.string.periode_txt_liste_periode_titre));
        btnRetour.setText(MyApplication.getLangueTexte(R.string.periode_btn_retour));
        btnConfirmer.setText(MyApplication.getLangueTexte(R.string.periode_btn_confirmer));
        InitialiserListePeriode();
    }

    private void AffecterEvents()
    {
        lsvPeriode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (button_clic == false)
                {
                    button_clic = true;
                    try
                    {
                        // Only stages a clone; nothing global changes until Confirmer is pressed.
                        periode_actuelle = ((cperiode)parent.getItemAtPosition(position)).Clone();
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

     }

    private void InitialiserListePeriode()
    {
        // Both buttons stay disabled while the list loads, so neither can act on a half-built
        // list.
        btnRetour.setEnabled(false);
        btnConfirmer.setEnabled(false);

        try
        {
            // Drops the previous adapter before the reload, since onStart calls this each time the
            // screen returns.
            cperiode_adapter.clearAdapter(periode_adapter);

            ArrayList<cperiode> liste_periode = null;
            // The period store is read under SemaphorePeriode, which the finally block releases
            // even if the query throws; without a selected employee, no list is loaded.
            MyApplication.SemaphorePeriode.acquire();
            try
            {
                if (MyApplication.carnet_de_route_employe_selected != null) {
                    liste_periode = cperiode.FindAllNotDeletedByDescription(MyApplication.carnet_de_route_employe_selected.getIdEntreprise());
                }
            } finally {
                MyApplication.SemaphorePeriode.release();
            }

            if (liste_periode != null) {
                periode_adapter = new cperiode_adapter(liste_periode);
                lsvPeriode.setAdapter(periode_adapter);
            }

        } catch (Exception ex) {
            Logger.e(TAG + ".InitialiserListePeriode", ex.getMessage());
        } finally {
            // Confirmer is enabled only when the list shows rows, e.g. 0 rows after an empty
            // result or a caught exception keeps it disabled; Retour is always re-enabled.
            btnConfirmer.setEnabled((lsvPeriode.getCount() > 0));
            btnRetour.setEnabled(true);
        }
    }

    private void btnRetourClick()
    {
        if (button_clic == false)
        {
            button_clic = true;
            try
            {
                script.DemarrerActivitePrecedente();
                finish();
            } finally {
                button_clic = false;
            }
        }
    }

    private void btnConfirmerClick()
    {
        if (button_clic == false) {
            button_clic = true;
            try
            {
                // A new pick replaces the global period; without one, an already current period is
                // still saved and confirmed, e.g. reopening the screen and pressing Confirmer
                // directly.
                if (periode_actuelle != null) {
                    MyApplication.periode_actuelle = periode_actuelle.Clone();
                    periode_actuelle = null;
                }

                if (MyApplication.periode_actuelle != null)
                {
                    // The config is changed and written under SemaphoreConfig, released in finally
                    // so a failed update does not block later writers.
                    MyApplication.SemaphoreConfig.acquire();
                    try {
                        MyApplication.config.setLastIdPeriodeSel(MyApplication.periode_actuelle.getIdPeriode());
                        MyApplication.config.update();
                    } finally {
                        MyApplication.SemaphoreConfig.release();
                    }

                    script.DemarrerActivitePrecedente(accueil_liste.class);
                    finish();
                }
                else
                {
                    // Reached only when no row was picked and no period was current before.
                    MyApplication.ShowToastLong(MyApplication.getLangueTexte(R.string.texte_selection_periode));
                }
            } catch (Exception ex) {
                Logger.e(TAG + ".btnConfirmerClick()", ex.getMessage());
            } finally {
                button_clic = false;
            }
        }
    }

 }
