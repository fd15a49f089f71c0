package zallarel.rhgestionservicesmobile;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

import zallarel.rhgestionservicesmobile.classes.MyActivity;
import zallarel.rhgestionservicesmobile.classes.croute_assignee_liste_bouton;
import zallarel.rhgestionservicesmobile.classes.croute_assignee_liste_bouton_adapter;
import zallarel.rhgestionservicesmobile.enums.route_assignee_liste_element;
import zallarel.util.RHScript;

/**
 * Menu d'une route assignée.<br>
 * L'utilisateur doit y choisir s'il veut :
 *  - Demander un remplacement.
 *  - Partager la route.
 *  - Recommencer.
 */
public class route_assignee extends MyActivity
{
    // VARIABLES

    // Scripts.
    private RHScript script = null;

    // Contrôles.
    private ListView lsvBouton = null;
    private Button btnAnnuler = null;
    private Button btnConfirmer = null;

    // Listes.
    private croute_assignee_liste_bouton_adapter bouton_adapter = null;
    /**
     * Kept across onStart calls; ActualiserListe clears it before refilling, so each start holds
     * exactly the three buttons.
     */
    private ArrayList<croute_assignee_liste_bouton> liste_bouton = new ArrayList<croute_assignee_liste_bouton>();

    // Enumération de l'élément sélectionné.
    private route_assignee_liste_element selection = route_assignee_liste_element.NOT_SET;

    // PROCÉDURES ÉVÉNEMENTIELLES

    /**
     * Procédure de création de la page.<br>
     * @param savedInstanceState Bundle : Objet de passage de paramètre entre les page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_assignee);
    }

    /**
     * Procédure appelée à la fermeture de la page.<br>
     */
    @Override
    protected void onDestroy()
    {
        // Empties the button list when the page is destroyed; onStop only clears the adapter.
        liste_bouton.clear();

        super.onDestroy();
    }

    /**
     * Procédure appelée à l'apparition de la page.<br>
     */
    @Override
    public void onStart()
    {
        super.onStart();

        // Runs on every onStart, not only in onCreate, so the script, controls and list are
        // rebuilt each time the page reappears. AffecterEvents must follow, since it uses the
        // controls found here.
        Initialisation();
        AffecterEvents();
    }

    /**
     * Procédure appelée lors de l'arrêt de la page.<br>
     */
    @Override
    public void onStop()
    {
        // The adapter is cleared on every stop; the next onStart binds a new one through
        // ActualiserListe.
        croute_assignee_liste_bouton_adapter.clearAdapter(bouton_adapter);

        super.onStop();
    }

    /**
     * Procédure évènementiel du click sur le bouton physique <i>Retour</i>.<br>
     */
    @Override
    public void onBackPressed()
    {
        // Back goes through Retour, so it both opens the previous page and finishes this one.
        Retour();
    }

    // FONCTIONS PROPRES

    /**
     * Procédure d'initialisation de la page.<br>
     */
    private void Initialisation()
    {
        this.script = new RHScript(this);

        lsvBouton = (ListView) findViewById(R.id.route_assignee_lsv_bouton);
        lsvBouton.setDivider(null);
        // Must come after setDivider(null): ListView resets the divider height to 0 when the
        // divider is set to null. This keeps a 10 px gap with no divider line drawn.
        lsvBouton.setDividerHeight(10);

        btnAnnuler = (Button) findViewById(R.id.route_assignee_btn_annuler);
        btnConfirmer = (Button) findViewById(R.id.route_assignee_btn_confirmer);

        ActualiserListe();
    }

    /**
     * Procédure d'affectation des évènements aux contrôles de la page.<br>
     */
    private void AffecterEvents()
    {
        lsvBouton.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast holds because ActualiserListe only adds croute_assignee_liste_bouton
                // items. Only getElement() of the clone is kept.
                lsvBoutonItemClick(((croute_assignee_liste_bouton) parent.getItemAtPosition(position)).Clone(), position);
            }
        });

        btnAnnuler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnAnnulerClick();
            }
        });

        btnConfirmer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnConfirmerClick();
            }
        });
    }

    /**
     * Remplir la liste des boutons.<br>
     */
    private void ActualiserListe()
    {
        try
        {
            liste_bouton.clear();

            // Ajout du bouton "Remplacement".
            croute_assignee_liste_bouton bouton = new croute_assignee_liste_bouton(route_assignee_liste_element.REMPLACEMENT, R.drawable.remplacement);
            liste_bouton.add(bouton);

            // Ajout du bouton "Partage".
            croute_assignee_liste_bouton bouton_2 = new croute_assignee_liste_bouton(route_assignee_liste_element.PARTAGE, R.drawable.partage_route);
            liste_bouton.add(bouton_2);

            // Ajout du bouton "Recommencer".
            croute_assignee_liste_bouton bouton_3 = new croute_assignee_liste_bouton(route_assignee_liste_element.RECOMMENCER, R.drawable.recommencer);
            liste_bouton.add(bouton_3);

            // Affectation de la liste au adaptateur.
            if (liste_bouton != null)
            {
                // A new adapter is built on each refill and shown in place of the previous one.
                bouton_adapter = new croute_assignee_liste_bouton_adapter(liste_bouton);
                lsvBouton.setAdapter(bouton_adapter);
            }
        }
        finally
        { }
    }

    /**
     * Procédure de sélection d'un bouton de la liste.<br>
     * @param item croute_assignee_liste_bouton : Élément cliqué.
     * @param position int : Position de l'élément.
     */
    private void lsvBoutonItemClick(croute_assignee_liste_bouton item, int position)
    {
        if (item != null)
        {
            // Only the enum value is kept. It stays NOT_SET until a row is clicked, and the field
            // keeps its value across onStart.
            selection = item.getElement();
        }
    }

    /**
     * Procédure pour le bouton <i>Remplacement</i>.<br>
     */
    private void btnRemplacementClick()
    {
        MyApplication.ShowToastLong("Cette fonctionnalité (Remplacement) sera disponible dans une version ultérieure!");
    }

    /**
     * Procédure pour le bouton <i>Partage</i>.<br>
     */
    private void btnPartageClick()
    {
        MyApplication.ShowToastLong("Cette fonctionnalité (Partage) sera disponible dans une version ultérieure!");
    }

    /**
     * Procédure pour le bouton <i>Recommencer</i>.<br>
     */
    private void btnRecommencerClick()
    {
        MyApplication.ShowToastLong("Cette fonctionnalité (Recommencer) sera disponible dans une version ultérieure!");
    }

    /**
     * Procédure pour le bouton <i>Annuler</i>.<br>
     */
    private void btnAnnulerClick()
    {
        Retour();
    }

    /**
     * Procédure pour le bouton <i>Confirmer</i>.<br>
     */
    private void btnConfirmerClick()
    {
        // Confirming before any row is clicked only shows a toast and stays on the page.
        if (selection == route_assignee_liste_element.NOT_SET)
        {
            MyApplication.ShowToastShort("Veuillez sélectionner une option!");
        }
        else
        {
            switch (selection)
            {
                case REMPLACEMENT:
                    btnRemplacementClick();
                    break;
                case PARTAGE:
                    btnPartageClick();
                    break;
                case RECOMMENCER:
                    btnRecommencerClick();
                    break;
                // NOT_SET is handled before the switch, so every listed element has its own case.
                default:

                    break;
            }
        }
    }

    /**
     * Procédure pour retourner à la page précédente.
     */
    private void Retour()
    {
        // The previous page is started before this one is finished.
        script.DemarrerActivitePrecedente();

        finish();
    }


}
