/*
 * Lets the user pick a vehicle from a list and confirm it as the current one held in
 * MyApplication. Each onStart looks up the widgets, sets their labels from
 * MyApplication.getLangueTexte and rebuilds the list. The list is filled from
 * cvehicule.FindAllNotDeletedByNom for the company of the selected logbook employee, with the
 * query run under SemaphoreVehicule. A tap on a row only keeps a clone in vehicule_actuel.
 * Confirmer copies it into MyApplication.vehicule_actuel, saves its id in the config under
 * SemaphoreConfig and goes to accueil_liste.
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
import zallarel.rhgestionservicesmobile.classes.cvehicule;
import zallarel.rhgestionservicesmobile.classes.cvehicule_adapter;
import zallarel.util.Logger;
import zallarel.util.RHScript;

public class vehicule extends MyActivity {

    // -------------------------------------------------------------------------
    // Déclarations
    private RHScript script = null;
    private TextView txt_vehicule_assignee_titre = null;
    private TextView txt_changement_vehicule = null;
    private TextView txt_liste_vehicule_titre = null;
    private TextView txtVehiculeActuel = null;
    private Button btnRetour = null;
    private Button btnConfirmer = null;
    private ListView lsvVehicule = null;

    private cvehicule_adapter vehicule_adapter = null;
    /**
     * Pending choice, a clone of the tapped row; it stays null until a row is tapped and is set
     * back to null once Confirmer has copied it.
     */
    private cvehicule vehicule_actuel = null;
    /**
     * Re-entry guard shared by the row listener and both buttons; each handler sets it on entry
     * and clears it in a finally block, so an event arriving while another handler runs is
     * ignored.
     */
    private boolean button_clic = false;
    // -------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ---------------------------------------------------------------------
        if (MyApplication.isOrientationPortrait(this))
            setContentView(R.layout.activity_vehicule);
        else
            setContentView(R.layout.activity_vehicule_paysage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart rather than once in onCreate, so labels and the list are rebuilt
        // each time the screen becomes visible again, after onStop has cleared the adapter.
        this.Initialisation();
        this.AffecterEvents();
    }

    @Override
    public void onStop() {
        // Empties the adapter when the screen is hidden; InitialiserListeVehicule builds a new one
        // on the next onStart.
        cvehicule_adapter.clearAdapter(vehicule_adapter);
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        script.DemarrerActivitePrecedente();
    }

    private void Initialisation() {
        this.script = new RHScript(this);
        // Views are looked up after onCreate picked the portrait or landscape layout, so both
        // layouts must define these ids for the casts and calls below to work.
        this.txt_vehicule_assignee_titre = (TextView) findViewById(R.id.vehicule_txt_vehicule_assignee_titre);
        this.txt_changement_vehicule = (TextView) findViewById(R.id.vehicule_txt_changement_vehicule);
        this.txt_liste_vehicule_titre = (TextView) findViewById(R.id.vehicule_txt_liste_vehicule_titre);
        this.txtVehiculeActuel = (TextView) findViewById(R.id.vehicule_txt_vehicule_assignee);
        this.btnRetour = (Button) findViewById(R.id.vehicule_btn_retour);
        this.btnConfirmer = (Button) findViewById(R.id.vehicule_btn_confirmer);
        this.lsvVehicule = (ListView) findViewById(R.id.vehicule_lsv_liste_vehicule);
        this.lsvVehicule.setDivider(null);
        // With no divider drawable, the height leaves a 10-pixel blank gap between rows.
        this.lsvVehicule.setDividerHeight(10);

        // Shows the vehicle already confirmed, not a pending tap; with none confirmed the text
        // keeps its layout value.
        if (MyApplication.vehicule_actuel != null) {
            this.txtVehiculeActuel.setText(MyApplication.vehicule_actuel.getNom());
        }

        this.txt_vehicule_assignee_titre.setText(MyApplication.getLangueTexte(R.string.vehicule_txt_vehicule_assigne_titre));
        this.txt_changement_vehicule.setText(MyApplication.getLangueTexte(R.string.vehicule_txt_changement_vehicule));
        this.txt_liste_vehicule_titre.setText(MyApplication.getLangueTexte(R.string.vehicule_txt_liste_vehicule_titre));
        this.btnRetour.setText(MyApplication.getLangueTexte(R.string.vehicule_btn_retour));
        this.btnConfirmer.setText(MyApplication.getLangueTexte(R.string.vehicule_btn_confirmer));

        this.InitialiserListeVehicule();
    }

    private void AffecterEvents() {
        this.lsvVehicule.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (button_clic == false) {
                    button_clic = true;
                    try {
                        // Keeps a copy so the pending choice is independent of the list row;
                        // neither the label nor MyApplication changes until Confirmer.
                        vehicule_actuel = ((cvehicule) parent.getItemAtPosition(position)).Clone();
                    } finally {
                        button_clic = false;
                    }
                }
            }
        });

        this.btnRetour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnRetourClick();
            }
        });

        this.btnConfirmer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnConfirmerClick();
            }
        });
    }

    private void InitialiserListeVehicule() {
        ArrayList<cvehicule> liste_vehicule = null;
        // ---------------------------------------------------------------------
        this.btnRetour.setEnabled(false);
        this.btnConfirmer.setEnabled(false);
        // Both buttons stay disabled while loading; the finally block always re-enables Retour and
        // enables Confirmer only when the list has rows, so it stays off when no employee is
        // selected or the query throws.
        try {
            cvehicule_adapter.clearAdapter(this.vehicule_adapter);
            // -----------------------------------------------------------------
            MyApplication.SemaphoreVehicule.acquire();
            // The semaphore is held only around the query and released in finally even when it
            // throws.
            try {
                if (MyApplication.carnet_de_route_employe_selected != null)
                    liste_vehicule = cvehicule.FindAllNotDeletedByNom(MyApplication.carnet_de_route_employe_selected.getIdEntreprise());
                else
                    liste_vehicule = null;
            } finally {
                MyApplication.SemaphoreVehicule.release();
            }
            // -----------------------------------------------------------------
            if (liste_vehicule != null) {
                // A new adapter is built on each load instead of refilling the previous one.
                this.vehicule_adapter = new cvehicule_adapter(liste_vehicule);
                this.lsvVehicule.setAdapter(this.vehicule_adapter);
            }
        } catch (Exception e) {
            Logger.e("route.InitialiserListeVehicule", e.getMessage());
        } finally {
            // For example, three vehicles give getCount 3 and Confirmer is enabled; an empty list
            // or no adapter gives 0 and it stays disabled.
            this.btnConfirmer.setEnabled((this.lsvVehicule.getCount() > 0));
            this.btnRetour.setEnabled(true);
        }
    }

    private void btnRetourClick() {
        if (button_clic == false) {
            button_clic = true;
            try {
                script.DemarrerActivitePrecedente();
                // Finishing after starting the previous screen removes this one from the back
                // stack.
                finish();
            } finally {
                button_clic = false;
            }
        }
    }

    private void btnConfirmerClick() {
        if (this.button_clic == false) {
            this.button_clic = true;
            try {
                // A pending tap replaces the current vehicle; cloning again keeps the global
                // object separate from the local copy, which is then dropped.
                if (this.vehicule_actuel != null) {
                    MyApplication.vehicule_actuel = this.vehicule_actuel.Clone();
                    this.vehicule_actuel = null;
                }

                // Without a new tap, an already assigned vehicle is still saved and the screen
                // still leaves; only when neither exists does a toast ask for a selection and the
                // screen stays open.
                if (MyApplication.vehicule_actuel != null) {
                    try {
                        // A failure while saving the config is only logged and does not prevent
                        // navigating to accueil_liste.
                        MyApplication.SemaphoreConfig.acquire();
                        try {
                            MyApplication.config.setLastIdVehiculeSel(MyApplication.vehicule_actuel.getIdVehicule());
                            MyApplication.config.update();
                        } finally {
                            MyApplication.SemaphoreConfig.release();
                        }
                    } catch (Exception e) {
                        Logger.e("vehicule.btnConfirmerClick", e.getMessage());
                    }

                    // Goes explicitly to accueil_liste, unlike Retour which returns to the plain
                    // previous screen.
                    this.script.DemarrerActivitePrecedente(accueil_liste.class);
                    finish();
                } else
                    MyApplication.ShowToastShort(MyApplication.getLangueTexte(R.string.texte_selection_vehicule));
            } finally {
                this.button_clic = false;
            }
        }
    }
}// Fin Class
