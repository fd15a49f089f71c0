package zallarel.rhgestionservicesmobile;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import zallarel.rhgestionservicesmobile.classes.MyActivity;
import zallarel.rhgestionservicesmobile.classes.ctache;
import zallarel.rhgestionservicesmobile.classes.ctache_adapter;
import zallarel.util.Logger;
import zallarel.util.RHScript;

/**
 * Sélection de la tâche à assigner à la transaction à créer.<br>
 */
public class tache extends MyActivity
{
    // VARIABLES

    // Scripts.
    private RHScript script = null;

    // Contrôles.
    private TextView txtTacheActuelle = null;
    private Button btnRetour = null;
    private Button btnConfirmer = null;
    private ListView lsvTache = null;

    // Données particulières.
    private ctache_adapter tache_adapter = null;
    /**
     * The pending choice from the list. It reaches MyApplication.tache_actuelle only on Confirmer,
     * so Retour leaves the global task unchanged.
     */
    private ctache tache_actuelle = null;

    // PROCÉDURES ÉVÉNEMENTIELLES.

    /**
     * Procédure évènementiel de création de la page.<br>
     * @param savedInstanceState : Paramètres passés au début de l'activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Charger le layout de la page.
        setContentView(R.layout.activity_tache);
    }

    /**
     * Procédure de fermeture de la page.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Aucun code de fermeture nécessaire.
    }

    /**
     * Procédure évènementiel d'apparition de la page.<br>
     */
    @Override
    public void onStart()
    {
        super.onStart();

        // Initialiser la page.
        Initialisation();

        // Affecter les évènements aux contrôles.
        AffecterEvents();
    }

    /**
     * Procédure évènementiel de la fermeture de la page.<br>
     */
    @Override
    public void onStop()
    {
        // Effacer l'adapter.
        ctache_adapter.clearAdapter(tache_adapter);

        super.onStop();
    }

    /**
     * Bouton physique <i>Retour</i>.<br>
     * Sert à appeler la procédure de retour à la page précédente.
     */
    @Override
    public void onBackPressed()
    {
        // ÉPILOGUE
        script.DemarrerActivitePrecedente();
    }

    // FONCTIONS PROPRES.

    /**
     * Sert à initialiser la page.
     */
    private void Initialisation()
    {
        // Déclaration des scripts.
        this.script = new RHScript(this);

        // Contrôles de la page.
        txtTacheActuelle = (TextView) this.findViewById(R.id.tache_txt_tache_assignee);
        btnRetour = (Button) this.findViewById(R.id.tache_btn_retour);
        btnConfirmer = (Button) this.findViewById(R.id.tache_btn_confirmer);
        lsvTache = (ListView) this.findViewById(R.id.tache_lsv_liste_tache);
        lsvTache.setDivider(null);
        // Must follow setDivider(null), which resets the height to 0. This gives a 10 px gap
        // between rows with no line drawn.
        lsvTache.setDividerHeight(10);

        // Défini le nom de la tâche assignée, si elle existe.
        if (MyApplication.tache_actuelle != null)
        {
            // With no task assigned, the label keeps its layout text.
            txtTacheActuelle.setText(MyApplication.tache_actuelle.getNom());
        }

        // Remplir la liste des tâches.
        InitialiserListeTache();
    }

    /**
     * Sert à affecter les évènements aux contrôles de la page.
     */
    private void AffecterEvents()
    {
        // Event concernant la sélection d'un élément dans la liste des tâches.
        lsvTache.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // A click only stores a clone locally; nothing global changes until Confirmer.
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                // Affectation de l'objet sélectionné à la variable temporaire.
                tache_actuelle = ((ctache) adapterView.getItemAtPosition(i)).Clone();
            }
        });

        // Event concernant le bouton de retour.
        btnRetour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                btnRetourClick();
            }
        });

        // Event concernant le bouton pour confirmer la sélection.
        btnConfirmer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                btnConfirmerClick();
            }
        });
    }

    /**
     * Remplir la liste des tâches disponibles.<br>
     */
    private void InitialiserListeTache()
    {
        // Both buttons are locked while the list is filled. The finally always unlocks Retour, but
        // Confirmer only when the list shows at least one row.
        btnRetour.setEnabled(false);
        btnConfirmer.setEnabled(false);

        try
        {
            // Effacer la liste existante si possible.
            ctache_adapter.clearAdapter(tache_adapter);

            // Charger les nouvelles tâches.
            ArrayList<ctache> liste = new ArrayList<ctache>();
            // Fixed list; the ids 1 to 3 are set here, not loaded.
            liste.add(new ctache(1, "Déneigement"));
            liste.add(new ctache(2, "Excavation"));
            liste.add(new ctache(3, "Pelletage"));

            // Si la liste existe.
            if (liste != null)
            {
                // Affecter l'adapter de la liste à la liste existante.
                tache_adapter = new ctache_adapter(liste);

                // Réécrire le adapter dans la listview.
                lsvTache.setAdapter(tache_adapter);
            }
        }
        catch (Exception e)
        {
            Logger.e("route.InitialiserListeTache", e.getMessage());
        }
        finally
        {
            btnConfirmer.setEnabled((lsvTache.getCount() > 0));
            btnRetour.setEnabled(true);
        }
    }

    /**
     * Procédure pour retourner à la page précédente.<br>
     */
    private void btnRetourClick()
    {
        // Retour à la page précédente.
        script.DemarrerActivitePrecedente();
        finish();
    }

    /**
     * Sert à confirmer la tâche sélectionné et retourner à la page d'accueil principal.<br>
     */
    private void btnConfirmerClick()
    {
        // The local choice is copied to the global task and then cleared, so a second confirm
        // without a new click reuses the global task.
        if (tache_actuelle != null)
        {
            MyApplication.tache_actuelle = tache_actuelle.Clone();
            tache_actuelle = null;
        }
        // Confirming with no click still succeeds when a task was already assigned earlier.
        if (MyApplication.tache_actuelle != null)
        {
            // Retour à la page d'accueil
            script.DemarrerActivitePrecedente(accueil_liste.class);
            finish();
        }
        else
        {
            MyApplication.ShowToastShort("Veuilez sélectionner une tâche!");
        }
    }
}
