package zallarel.rhgestionservicesmobile;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;

import zallarel.rhgestionservicesmobile.classes.MyActivity;
import zallarel.rhgestionservicesmobile.classes.cclient_adresse_photo;
import zallarel.rhgestionservicesmobile.classes.cclient_adresse_photo_images;
import zallarel.rhgestionservicesmobile.classes.cclient_adresse_photo_images_adapter;
import zallarel.rhgestionservicesmobile.classes.cclientadresse;
import zallarel.rhgestionservicesmobile.classes.cdemande_client;
import zallarel.rhgestionservicesmobile.classes.croute_travail_progression;
import zallarel.rhgestionservicesmobile.classes.liste_clientadresse2;
import zallarel.util.Logger;
import zallarel.util.RHScript;

/**
 * Client à cette adresse.<br>
 * Opened by carte_route on arrival at an address, with its house button or its proximity button
 * (no Intent extras). It shows the address reached, MyApplication.adresse_position_vehicule or else
 * the next address of the route, with its photos. Terminé and Passer close the address's open
 * progression row (exit date, or passer), punching in first when opened by hand; Retour goes back
 * to the map without closing it.
 */
public class carte_route_proximite extends MyActivity
{
    // Scripts.
    private RHScript script = null;

    // Contrôles.
    private TextView txt_activity_name = null;
    private TextView txtAdresse = null;
    private RecyclerView lsvImages = null;
    private Button btnTermine = null;
    private Button btnPasser = null;
    private Button btnRetour = null;

    // L'adresse atteinte et ses photos.
    private cclientadresse clientadresse = null;
    private ArrayList<cclient_adresse_photo_images> listeImages = new ArrayList<>();
    private cclient_adresse_photo_images_adapter imagesAdapter = null;

    private boolean button_clic = false;

    // PROCEDURES EVENEMENTIELLES

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carte_route_proximite);
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        Initialisation();
        AffecterEvents();
    }

    /**
     * Procédure évènementiel du bouton physique <i>Retour</i>.<br>
     */
    @Override
    public void onBackPressed()
    {
        btnRetourClick();
    }

    // FONCTIONS PROPRES

    private void Initialisation()
    {
        this.script = new RHScript(this);

        txt_activity_name = (TextView) findViewById(R.id.carte_route_proximite_txt_activity_name);
        txtAdresse = (TextView) findViewById(R.id.carte_route_proximite_txt_adresse);
        lsvImages = (RecyclerView) findViewById(R.id.carte_route_proximite_lsv_images);
        btnTermine = (Button) findViewById(R.id.carte_route_proximite_btn_termine);
        btnPasser = (Button) findViewById(R.id.carte_route_proximite_btn_passer);
        btnRetour = (Button) findViewById(R.id.carte_route_proximite_btn_retour);

        txt_activity_name.setText(MyApplication.getLangueTexte(R.string.carte_route_proximite_txt_activity_name));
        btnTermine.setText(MyApplication.getLangueTexte(R.string.carte_route_proximite_btn_termine));
        btnPasser.setText(MyApplication.getLangueTexte(R.string.carte_route_proximite_btn_passer));
        btnRetour.setText(MyApplication.getLangueTexte(R.string.carte_route_proximite_btn_retour));

        // L'adresse trouvée près du véhicule; sinon (arrivée ou bouton maison) la prochaine adresse de la route.
        clientadresse = null;
        try
        {
            MyApplication.SemaphoreAdressePositionVehicule.acquire();
            try
            {
                if (MyApplication.adresse_position_vehicule != null)
                    clientadresse = MyApplication.adresse_position_vehicule.Clone();
            }
            finally
            {
                MyApplication.SemaphoreAdressePositionVehicule.release();
            }
            if (clientadresse == null)
            {
                MyApplication.SemaphoreClientAdresse.acquire();
                try
                {
                    clientadresse = liste_clientadresse2.fromArrayClientAdresse(cclientadresse.FindAllNotDeletedByPriority(MyApplication.periode_actuelle.getIdPeriode(), MyApplication.route_actuelle.getIdRoute(), MyApplication.carnet_de_route_employe_selected.getIdEntreprise(), MyApplication.route_travail_actuel.getIdRouteTravail(), MyApplication.route_travail_actuel.getApiKey(), false)).getNextClientAdresse();
                }
                finally
                {
                    MyApplication.SemaphoreClientAdresse.release();
                }
            }
        }
        catch (Exception e)
        {
            Logger.e("carte_route_proximite.Initialisation()", e.getMessage());
        }

        // Les photos de l'adresse, dans leur ordre.
        cclient_adresse_photo_images_adapter.clearAdapter(imagesAdapter);
        if (clientadresse != null)
        {
            txtAdresse.setText(clientadresse.getAdresse(true).trim());
            ArrayList<cclient_adresse_photo> photos = cclient_adresse_photo.FindAllByIdClientAdresse(clientadresse.getIdEntreprise(), clientadresse.getIdClientAdresse());
            if (photos != null)
            {
                for (cclient_adresse_photo photo : photos)
                    listeImages.add(new cclient_adresse_photo_images(BitmapFactory.decodeByteArray(photo.getPhoto(), 0, photo.getPhoto().length)));
            }
        }
        else
        {
            txtAdresse.setText("");
        }
        imagesAdapter = new cclient_adresse_photo_images_adapter(listeImages);
        lsvImages.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        lsvImages.setAdapter(imagesAdapter);

        btnTermine.setEnabled(clientadresse != null);
        btnPasser.setEnabled(clientadresse != null);
    }

    private void AffecterEvents()
    {
        btnTermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Depunch(false);
            }
        });
        btnPasser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Depunch(true);
            }
        });
        btnRetour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnRetourClick();
            }
        });
    }

    /**
     * Sortie de l'adresse : l'entrée ouverte (date de sortie avant 2001, passer faux) reçoit la date
     * de sortie (adresse faite), ou passer (adresse passée, elle revient quand la route est finie),
     * puis retour à la carte. Ouverte à la main, l'entrée est d'abord créée s'il n'y en a pas.
     */
    private void Depunch(boolean passer)
    {
        if (!button_clic)
        {
            button_clic = true;
            try
            {
                croute_travail_progression entree = TrouverEntreeOuverte();
                if (entree == null && MyApplication.depunch_manuel)
                {
                    carte_route.MapFragment.AjoutEntreeTravailProgression(clientadresse);
                    entree = TrouverEntreeOuverte();
                }
                if (entree != null)
                {
                    Date maintenant = croute_travail_progression.sqlNowDateTime();
                    if (passer)
                        entree.setPasser(true);
                    else
                        entree.setDateSortie(maintenant);
                    entree.setDateSyncroTablette(maintenant);
                    entree.setSyncronise(false);
                    entree.update();
                    // Le service rendu règle la demande en cours du client à cette adresse.
                    if (!passer)
                        cdemande_client.UpdateDemandeClient(MyApplication.route_actuelle.getIdRoute(), clientadresse.getIdClientAdresse(), MyApplication.carnet_de_route_employe_selected.getIdEmploye(), clientadresse.getIdEntreprise());
                }
            }
            catch (Exception e)
            {
                Logger.e("carte_route_proximite.Depunch()", e.getMessage());
            }
            finally
            {
                button_clic = false;
            }
            btnRetourClick();
        }
    }

    private croute_travail_progression TrouverEntreeOuverte()
    {
        ArrayList<croute_travail_progression> liste = croute_travail_progression.FindAllMineByRouteTravail(MyApplication.route_travail_actuel.getIdRouteTravail(), MyApplication.route_travail_actuel.getApiKey(), clientadresse.getIdEntreprise(), clientadresse.getIdClientAdresse());
        if (liste != null)
        {
            Date date2001 = RHScript.SQLiteDateTimeToDateTime("2001-01-01 00:00:00");
            for (croute_travail_progression entree : liste)
            {
                if (!entree.getPasser() && entree.getDateSortie().before(date2001))
                    return entree;
            }
        }
        return null;
    }

    private void btnRetourClick()
    {
        if (!button_clic)
        {
            button_clic = true;
            try
            {
                script.DemarrerActivitePrecedente();
                finish();
            }
            finally
            {
                button_clic = false;
            }
        }
    }
}
