/*
 * Home screen activity that shows action tiles, as a list in portrait or a grid in landscape,
 * built from the work state held in static fields of MyApplication. Before work starts it offers
 * only a start tile. After that it offers period, route, vehicle and route-map tiles, which become
 * enabled step by step as selections are made. Every tile click goes through lsv_bouton_item_click
 * to a handler guarded by the button_clic flag. The route-map tile asks for permissions one at a
 * time, then looks for unfinished work routes for the current period and route, and either starts
 * a new one or asks a question whose answer returns through onActivityResult. Most paths end by
 * launching another activity through RHScript and finishing this one.
 */
package zallarel.rhgestionservicesmobile;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;

import zallarel.rhgestionservicesmobile.classes.MyActivity;
import zallarel.rhgestionservicesmobile.classes.accueil_liste_bouton;
import zallarel.rhgestionservicesmobile.classes.accueil_liste_bouton_adapter;
import zallarel.rhgestionservicesmobile.classes.cconfig;
import zallarel.rhgestionservicesmobile.classes.cemploye;
import zallarel.rhgestionservicesmobile.classes.clicence;
import zallarel.rhgestionservicesmobile.classes.croute_travail;
import zallarel.rhgestionservicesmobile.enums.accueil_liste_element;
import zallarel.rhgestionservicesmobile.enums.accueil_liste_etat_bouton;
import zallarel.util.Logger;
import zallarel.util.RHScript;

public class accueil_liste extends MyActivity {
    /**
     * Created again on every onStart by Initialisation; used to launch the next screen or go back
     * to the previous one.
     */
    private RHScript script = null;
    /**
     * Reset to AVANT_CLICK_DEBUTER_TRAVAIL on each start and possibly promoted by ActualiserListe;
     * NOT_SET only lasts until the first onStart, and the switch's default branch adds no tiles
     * for it.
     */
    private accueil_liste_etat_bouton etatBouton = accueil_liste_etat_bouton.NOT_SET;

    /**
     * Only one of lsv_bouton and grv_bouton is assigned, depending on orientation, and later code
     * picks the control by testing which one is non-null.
     */
    private ListView lsv_bouton = null;
    private GridView grv_bouton = null;
    private TextView txt_nbr_communication = null;
    private TextView txt_titre = null;
    private Button btn_fin_session = null;

    /**
     * Replaced by a new adapter each time ActualiserListe runs, and emptied in onStop through the
     * adapter's static helper.
     */
    private accueil_liste_bouton_adapter bouton_adapter = null;
    /**
     * Backing list handed to the adapter; it is cleared and refilled on every rebuild, and cleared
     * again when the activity is destroyed.
     */
    private ArrayList<accueil_liste_bouton> liste_bouton = new ArrayList<>();

    /**
     * Re-entrancy guard shared by all click handlers: each sets it before acting and resets it in
     * a finally block, so an exception or early return never leaves the screen ignoring clicks.
     */
    private boolean button_clic = false;
    /**
     * Request codes passed to MyApplication.AfficherQuestion and matched in onActivityResult; they
     * must differ from each other and from the codes MyActivity handles, which reach super through
     * the default branch.
     */
    private static final int DIALOG_RESULT_QUESTION_PARTAGER = 323277;
    private static final int DIALOG_RESULT_QUESTION_POURSUIVRE = 323475;
    private static final int DIALOG_RESULT_QUESTION_RECOMMENCER = 483734;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both layouts are expected to use the same view ids, because Initialisation looks up
        // accueil_liste_lsv_bouton as a ListView in portrait and as a GridView in landscape.
        if (MyApplication.isOrientationPortrait(this))
            setContentView(R.layout.activity_accueil_liste);
        else
            setContentView(R.layout.activity_accueil_liste_paysage);
    }
    @Override
    protected void onDestroy(){
        liste_bouton.clear();
        super.onDestroy();
    }
    @Override
    public void onStart() {
        // Views are looked up and the tiles rebuilt on every start, not only in onCreate, so the
        // screen always reflects the current MyApplication selections; AffecterEvents must follow
        // because it needs the views found here.
        super.onStart();
        Initialisation();
        AffecterEvents();
    }
    @Override
    public void onStop(){
        // The adapter is emptied on stop; the next onStart builds a new one in ActualiserListe.
        accueil_liste_bouton_adapter.clearAdapter(bouton_adapter);
        super.onStop();
    }
    @Override
    public void onBackPressed() {
        // Back is routed to RHScript's previous activity followed by finish, instead of the
        // default back behaviour.
        Retour();
    }

    private void Initialisation() {
        script = new RHScript(this);
        // The state is reset on each start; ActualiserListe moves it forward if work has already
        // begun.
        etatBouton = accueil_liste_etat_bouton.AVANT_CLICK_DEBUTER_TRAVAIL;

        if (MyApplication.isOrientationPortrait(this)) {
            lsv_bouton = (ListView)findViewById(R.id.accueil_liste_lsv_bouton);
            // Removes the divider line but keeps a 10 pixel gap between the tiles.
            lsv_bouton.setDivider(null);
            lsv_bouton.setDividerHeight(10);
        }
        else {
            // In landscape, the same id refers to a GridView.
            grv_bouton = (GridView)findViewById(R.id.accueil_liste_lsv_bouton);
        }
        txt_nbr_communication = (TextView)findViewById(R.id.accueil_liste_txt_nbr_communication);
        txt_titre = (TextView)findViewById(R.id.accueil_liste_txt_titre);
        btn_fin_session = (Button)findViewById(R.id.accueil_liste_btn_fin_session);

        // Labels come from MyApplication.getLangueTexte rather than straight from resources, so
        // they follow the app's chosen language.
        btn_fin_session.setText(MyApplication.getLangueTexte(R.string.accueil_liste_btn_fin_session));
        txt_titre.setText(MyApplication.getLangueTexte(R.string.accueil_liste_txt_titre));
        // Must run after the view lookups, since it attaches the adapter to whichever control was
        // found.
        ActualiserListe();
    }

    private void AffecterEvents() {
        // Null-checked because only the control for the current orientation exists.
        if (lsv_bouton != null) {
            lsv_bouton.setOnItemClickListener(new AdapterView.OnItemClickListener(){
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped item is cloned before dispatch, so the handler works on a copy
                    // rather than on the adapter's own object.
                    lsv_bouton_item_click(((accueil_liste_bouton)parent.getItemAtPosition(position)).Clone(), position);
                }
            });
        }

        if (grv_bouton != null) {
            grv_bouton.setOnItemClickListener(new AdapterView.OnItemClickListener(){
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    lsv_bouton_item_click(((accueil_liste_bouton)parent.getItemAtPosition(position)).Clone(), position);
                }
            });
        }

        btn_fin_session.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_fin_session_click();
            }
        });

        txt_nbr_communication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_nbr_communication_click();
            }
        });

    }

    private void Retour() {
        script.DemarrerActivitePrecedente();
        finish();
    }
    private void ActualiserListe() {
        try {

            liste_bouton.clear();
            // Any debut_travail other than the RHScript.Date0 sentinel means work has started.
            // Nothing here moves the state back: Initialisation resets it on start, and
            // btn_fin_session_click puts Date0 back.
            if (MyApplication.debut_travail.compareTo(RHScript.Date0) != 0)
                etatBouton = accueil_liste_etat_bouton.APRES_CLICK_DEBUTER_TRAVAIL;

            // Créer les boutons
            switch (etatBouton) {
                case AVANT_CLICK_DEBUTER_TRAVAIL:
                    // Before work starts, the screen holds a single tile.
                    liste_bouton.add(new accueil_liste_bouton(accueil_liste_element.DEBUTER_TRAVAIL, R.drawable.debuter_travail));
                    break;
                case APRES_CLICK_DEBUTER_TRAVAIL:
                    {
                        // Enabling chain: the period tile is always enabled, the route tile needs
                        // a period, and the vehicle and map tiles need both a period and a route.
                        // A selected vehicle does not gate the map, because
                        // activerAutresAvecVehicule simply copies activerAutres. Example: with a
                        // period chosen and no route, the period and route tiles are enabled while
                        // the vehicle and map tiles are disabled.
                        boolean periodeSel = (MyApplication.periode_actuelle != null);
                        boolean routeSel = (MyApplication.route_actuelle != null);
                        boolean vehiculeSel = (MyApplication.vehicule_actuel != null);
                        boolean activerAutres = periodeSel && routeSel;
                        boolean activerAutresAvecVehicule = activerAutres;

                        // Période
                        accueil_liste_bouton periode = new accueil_liste_bouton(accueil_liste_element.PERIODE, R.drawable.periode);
                        // The current selection's description is shown as the tile's extra text.
                        if (periodeSel)
                            periode.setTexteSupp(MyApplication.periode_actuelle.getDescription());
                        liste_bouton.add(periode);

                        // Route
                        accueil_liste_bouton route = new accueil_liste_bouton(accueil_liste_element.ROUTE, R.drawable.route);
                        if (routeSel)
                            route.setTexteSupp(MyApplication.route_actuelle.getDescription());
                        // The route tile is enabled only once a period is chosen.
                        route.setListItemEnabled(periodeSel);
                        liste_bouton.add(route);

                        // Véhicule
                        accueil_liste_bouton vehicule = new accueil_liste_bouton(accueil_liste_element.VEHICULE, R.drawable.vehicule);
                        // For the vehicle, the extra text is its name rather than a description.
                        if (vehiculeSel)
                            vehicule.setTexteSupp(MyApplication.vehicule_actuel.getNom());
                        vehicule.setListItemEnabled(activerAutres);
                        liste_bouton.add(vehicule);

                        // Carte de route
                        accueil_liste_bouton carte_route = new accueil_liste_bouton(accueil_liste_element.CARTE_ROUTE_CAMION, R.drawable.carte);
                        // The map tile is enabled under the same condition as the vehicle tile, so
                        // VerifierSiRouteNonTermine can rely on the period and route being set
                        // when reached from this tile.
                        carte_route.setListItemEnabled(activerAutresAvecVehicule);
                        liste_bouton.add(carte_route);

                        break;
                    }
                default:
                    break;
            }

            // Attribuer la liste au contrôle
            if (liste_bouton != null) {
                // A fresh adapter is built over the refilled list on each rebuild.
                bouton_adapter = new accueil_liste_bouton_adapter(liste_bouton);
                if (lsv_bouton != null)
                    lsv_bouton.setAdapter(bouton_adapter);
                else if (grv_bouton != null) {
                    grv_bouton.setAdapter(bouton_adapter);
                    RelativeLayout panel_centre = (RelativeLayout)findViewById(R.id.accueil_liste_center);
                    // Landscape sizing: a single tile gets one column, 300 dp wide after
                    // conversion by getPixelDP; otherwise there are two columns at full width.
                    // Example: before work starts the count is 1, giving one centred column; after
                    // starting there are 4 tiles, giving 2 columns by 2 rows.
                    if (bouton_adapter.getCount() == 1) {
                        grv_bouton.setNumColumns(1);
                        grv_bouton.getLayoutParams().width = MyApplication.getPixelDP(300);
                    }
                    else {
                        grv_bouton.setNumColumns(2);
                        ViewGroup.LayoutParams params = grv_bouton.getLayoutParams();
                        ViewGroup.LayoutParams panelParams = panel_centre.getLayoutParams();
                        // Only the grid's own width is changed; the panel's parameters are read
                        // but not modified.
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                }
            }
        }
        finally {
        }
    }

    private void lsv_bouton_item_click(accueil_liste_bouton item, int position) {
        // Ignores the tap while another handler is running, when the item is null, or when the
        // tile is disabled.
        if (!button_clic && item != null && item.getListItemEnabled()) {
            // ActualiserListe only creates DEBUTER_TRAVAIL, PERIODE, ROUTE, VEHICULE and
            // CARTE_ROUTE_CAMION tiles; the other cases dispatch to their handlers only if such
            // tiles appear in the list.
            switch (item.getElement()) {
                case DEBUTER_TRAVAIL:
                    btnDebuterTravailClick();
                    break;
                case PERIODE:
                    btnPeriodeClick();
                    break;
                case TACHE:
                    btnTacheClick();
                    break;
                case ROUTE:
                    btnRouteClick();
                    break;
                case VEHICULE:
                    btnVehiculeClick();
                    break;
                case CARTE_ROUTE_CAMION:
                    btnCarteRouteCamionClick();
                    break;
                case PLEIN_ESSENCE:
                    btnPleinEssenceClick();
                    break;
                case PARTAGE_ROUTE:
                    btnPartageRouteClick();
                    break;
                case HORAIRE:
                    btnHoraireClick();
                    break;
            }
        }
    }
    private void btnDebuterTravailClick() {
        if (!button_clic) {
            button_clic = true;
            try {
                // Stamping the current time flips the state: the rebuild then sees a value other
                // than Date0 and shows the four work tiles, without leaving this screen.
                MyApplication.debut_travail = cconfig.sqlNowDateTime();
                ActualiserListe();
            }
            finally {
                button_clic = false;
            }
        }
    }
    private void btnPeriodeClick() {
        if (!button_clic) {
            button_clic = true;
            try {
                // Opens the period screen and finishes this one. The tiles are rebuilt from
                // MyApplication state whenever this screen starts again.
                script.DemarrerActivite(periode.class);
                finish();
            }
            finally {
                button_clic = false;
            }
        }
    }
    private void btnTacheClick() {
        if (!button_clic){
            button_clic = true;
            try {
                // Same pattern as the period handler: launch the screen, then finish.
                script.DemarrerActivite(tache.class);
                finish();
            }
            finally {
                button_clic = false;
            }
        }
    }
    private void btnRouteClick() {
        if (!button_clic) {
            button_clic = true;
            try {
                // Opens route selection; the route tile is clickable only when a period is set.
                script.DemarrerActivite(route.class);
                finish();
            }
            finally {
                button_clic = false;
            }
        }
    }
    private void btnVehiculeClick() {
        if (!button_clic) {
            button_clic = true;
            try {
                // Opens vehicle selection; the tile is enabled only when both a period and a route
                // are set.
                script.DemarrerActivite(vehicule.class);
                finish();
            }
            finally {
                button_clic = false;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each request code pairs with exactly one permission requested in
        // btnCarteRouteCamionClick. Since each request asks for a single permission, only
        // grantResults[0] is checked. A cancelled request gives an empty array and shows the
        // refused message. Granting only shows a toast; the user must tap the map tile again,
        // which moves on to the next missing permission.
        if (requestCode == 10001) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                MyApplication.ShowToastLong(MyApplication.getLangueTexte(R.string.texte_droits_lecture_fichier));
            }
            else {
                MyApplication.ShowToastLong(MyApplication.getLangueTexte(R.string.texte_droits_lecture_fichier_refuse));
            }
        }
        else if (requestCode == 10003) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                MyApplication.ShowToastLong(MyApplication.getLangueTexte(R.string.texte_droits_acces_internet));
            }
            else {
                MyApplication.ShowToastLong(MyApplication.getLangueTexte(R.string.texte_droits_acces_internet_refuse));
            }
        }
        else if (requestCode == 10004) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                MyApplication.ShowToastLong(MyApplication.getLangueTexte(R.string.texte_droits_acces_reseau));
            }
            else {
                MyApplication.ShowToastLong(MyApplication.getLangueTexte(R.string.texte_droits_acces_reseau_refuse));
            }
        }
        else if (requestCode == 10005) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                MyApplication.ShowToastLong(MyApplication.getLangueTexte(R.string.texte_acces_geolocalisation));
            }
            else {
                MyApplication.ShowToastLong(MyApplication.getLangueTexte(R.string.texte_acces_geolocalisation_refuse));
            }
        }
        else if (requestCode == 10006) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                MyApplication.ShowToastLong(MyApplication.getLangueTexte(R.string.texte_acces_geolocalisation_avance));
            }
            else {
                MyApplication.ShowToastLong(MyApplication.getLangueTexte(R.string.texte_acces_geolocalisation_avance_refuse));
            }
        }
        else if (requestCode == 10007) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                MyApplication.ShowToastLong(MyApplication.getLangueTexte(R.string.texte_droits_wifi));
            }
            else {
                MyApplication.ShowToastLong(MyApplication.getLangueTexte(R.string.texte_droits_wifi_refuse));
            }
        }
        else if (requestCode == 10010) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                MyApplication.ShowToastLong(MyApplication.getLangueTexte(R.string.texte_droits_acces_alimentation));
            }
            else {
                MyApplication.ShowToastLong(MyApplication.getLangueTexte(R.string.texte_droits_acces_alimentation_refuse));
            }
        }
    }

    private void btnCarteRouteCamionClick() {
        if (!button_clic) {
            button_clic = true;
            // Permissions are checked in a fixed order. The first missing one triggers an
            // explanatory toast and a request for that permission alone, then the method returns,
            // with the finally block still clearing button_clic. Each tap therefore asks for at
            // most one permission. Example: with storage and internet granted but network state
            // missing, the tap requests 10004 and stops there.
            try {
                // Demander la permission de lire le fichier.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // REQUEST PERMISSION AND HANDLE RESPONSE

                    MyApplication.ShowToastLong(MyApplication.getLangueTexte(R.string.texte_droits_lecture_fichier_necessaire));

                    // Demander la permission *une fois*...
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            10001);
                    return;
                }
                else if (ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET)
                        != PackageManager.PERMISSION_GRANTED) {

                    MyApplication.ShowToastLong(MyApplication.getLangueTexte(R.string.texte_droits_acces_internet_necessaire));

                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.INTERNET},
                            10003);
                    return;
                }
                else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE)
                        != PackageManager.PERMISSION_GRANTED) {

                    MyApplication.ShowToastLong(MyApplication.getLangueTexte(R.string.texte_droits_acces_reseau_necessaire));

                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.ACCESS_NETWORK_STATE},
                            10004);
                    return;
                }
                else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {

                    MyApplication.ShowToastLong(MyApplication.getLangueTexte(R.string.texte_acces_geolocalisation_necessaire));

                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                            10005);
                    return;
                }
                else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {

                    MyApplication.ShowToastLong(MyApplication.getLangueTexte(R.string.texte_acces_geolocalisation_avance_necessaire));

                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            10006);
                    return;
                }
                else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_WIFI_STATE)
                        != PackageManager.PERMISSION_GRANTED) {

                    MyApplication.ShowToastLong(MyApplication.getLangueTexte(R.string.texte_droits_wifi_necessaire));

                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.ACCESS_WIFI_STATE},
                            10007);
                    return;
                }
                else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WAKE_LOCK)
                        != PackageManager.PERMISSION_GRANTED) {

                    MyApplication.ShowToastLong(MyApplication.getLangueTexte(R.string.texte_droits_acces_alimentation_necessaire));

                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WAKE_LOCK},
                            10010);
                    return;
                }
                else {
                    // Only reached once all seven permissions are granted; it clears the shared
                    // adresse_deja_affichee flag before the route flow begins.
                    MyApplication.adresse_deja_affichee = false;
                    VerifierSiRouteNonTermine();
                }
            }
            finally {
                button_clic = false;
            }
        }
    }
    /**
     * Does nothing at all when no licence with id 1 is found. Otherwise it queries the unfinished
     * work route for the current period, route and company, once for this user and once for
     * another employee. If only another employee's route exists, it asks whether to share it. If
     * this user has none, it creates a new route and opens the map. If this user has one, it asks
     * whether to continue or restart; that case also applies when both routes exist, so the user's
     * own route takes precedence.
     */
    private void VerifierSiRouteNonTermine() {
        croute_travail route_travail_moi = null;
        croute_travail route_travail_autre = null;
        String nom_employe = "";

        clicence licence = clicence.Find(1);
        if (licence != null) {
            // Dereferences periode_actuelle and route_actuelle without checks; on the tile path,
            // the map tile is enabled only when both are set.
            route_travail_moi = croute_travail.FindNonTermineeMoi(
                    MyApplication.periode_actuelle.getIdPeriode(),
                    MyApplication.route_actuelle.getIdRoute(),
                    MyApplication.route_actuelle.getIdEntreprise(),
                    licence.getApiKey());

            route_travail_autre = croute_travail.FindNonTermineeAutre(
                    MyApplication.periode_actuelle.getIdPeriode(),
                    MyApplication.route_actuelle.getIdRoute(),
                    MyApplication.route_actuelle.getIdEntreprise(),
                    licence.getApiKey());

            // Sharing is offered only when this user has no unfinished route and another employee
            // does.
            if (route_travail_moi == null && route_travail_autre != null) {
                cemploye employe = cemploye.Find(route_travail_autre.getIdEmploye(), route_travail_autre.getIdEntreprise());
                if (employe != null) {
                    // The name is built as first name, a space, then last name, each trimmed, and
                    // the result trimmed again. Example: a blank first name and a last name of
                    // "Roy" give " Roy", which becomes "Roy". If the employee is not found, or
                    // both parts are blank, the name stays empty and the generic "an employee"
                    // text is used.
                    nom_employe = employe.getPrenom().trim() + " " + employe.getNom().trim();
                    nom_employe = nom_employe.trim();
                }
                // The answer returns to onActivityResult under DIALOG_RESULT_QUESTION_PARTAGER.
                MyApplication.AfficherQuestion(this,
                        MyApplication.getLangueTexte(R.string.texte_partage),
                        (nom_employe.equals("") ? MyApplication.getLangueTexte(R.string.texte_un_employe) : nom_employe) + " " + MyApplication.getLangueTexte(R.string.texte_employe_travail_presentement),
                        MyApplication.getLangueTexte(R.string.texte_oui),
                        MyApplication.getLangueTexte(R.string.texte_non),
                        DIALOG_RESULT_QUESTION_PARTAGER);
            }
            else {
                if (route_travail_moi == null) {
                    // The new route is created and stored in MyApplication.route_travail_actuel
                    // before the map activity opens.
                    CommencerUneRoute(licence);

                    script.DemarrerActivite(carte_route.class);
                    finish();
                }
                else {
                    // This user already has an unfinished route; the answer returns under
                    // DIALOG_RESULT_QUESTION_POURSUIVRE.
                    MyApplication.AfficherQuestion(this,
                            MyApplication.getLangueTexte(R.string.texte_poursuivre),
                            MyApplication.getLangueTexte(R.string.texte_poursuivre_recommencer),
                            MyApplication.getLangueTexte(R.string.texte_poursuivre),
                            MyApplication.getLangueTexte(R.string.texte_recommencer),
                            DIALOG_RESULT_QUESTION_POURSUIVRE);
                }
            }
        }
    }
    /**
     * Builds a new work route and makes it the current one in MyApplication.route_travail_actuel.
     * When no licence is given it falls back to id 1, and returns silently if none exists, leaving
     * the current route unchanged. The company and employee come from
     * carnet_de_route_employe_selected, and the route from route_actuelle, so all three static
     * fields must be set by the caller. The record is inserted through insertAutoIncrement.
     */
    private void CommencerUneRoute(clicence licence) {
        Date maintenant;

        if (licence == null) {
            licence = clicence.Find(1);
            if (licence == null)
                return;
        }

        // A single timestamp is used, so the start date and the tablet sync date are identical.
        maintenant = croute_travail.sqlNowDateTime();

        MyApplication.route_travail_actuel = new croute_travail();
        MyApplication.route_travail_actuel.setApiKey(licence.getApiKey());

        MyApplication.route_travail_actuel.setIdEntreprise(MyApplication.carnet_de_route_employe_selected.getIdEntreprise());
        MyApplication.route_travail_actuel.setIdRoute(MyApplication.route_actuelle.getIdRoute());
        MyApplication.route_travail_actuel.setIdEmploye(MyApplication.carnet_de_route_employe_selected.getIdEmploye());
        MyApplication.route_travail_actuel.setDateDebut(maintenant);

        MyApplication.route_travail_actuel.setDateSyncroTablette(maintenant);
        // New routes start flagged as not synchronised.
        MyApplication.route_travail_actuel.setSyncronise(false);
        MyApplication.route_travail_actuel.insertAutoIncrement();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with no Intent data are dropped entirely, including results for MyActivity's own
        // request codes, which reach super only when data is non-null.
        if (data != null) {
            switch (requestCode) {
                case DIALOG_RESULT_QUESTION_PARTAGER:
                    try {
                        // The answer is read from the "result" extra; a missing extra gives -1,
                        // which matches no case, so nothing happens.
                        int result = data.getIntExtra("result", -1);
                        switch (result) {
                            // Answer 0 joins the other employee's route. It is looked up again
                            // rather than reused from VerifierSiRouteNonTermine, made current, and
                            // the map opens only if it is still found.
                            case 0:
                                clicence licence = clicence.Find(1);
                                if (licence != null) {
                                    MyApplication.route_travail_actuel = croute_travail.FindNonTermineeAutre(
                                            MyApplication.periode_actuelle.getIdPeriode(),
                                            MyApplication.route_actuelle.getIdRoute(),
                                            MyApplication.route_actuelle.getIdEntreprise(),
                                            licence.getApiKey());

                                    if (MyApplication.route_travail_actuel != null) {
                                        script.DemarrerActivite(carte_route.class);
                                        finish();
                                    }
                                }
                                break;
                            // Answer 1 declines sharing and asks a follow-up question about
                            // restarting, whose answer returns under
                            // DIALOG_RESULT_QUESTION_RECOMMENCER.
                            case 1:
                                MyApplication.AfficherQuestion(this,
                                        MyApplication.getLangueTexte(R.string.texte_recommencer),
                                        MyApplication.getLangueTexte(R.string.texte_recommencer_route),
                                        MyApplication.getLangueTexte(R.string.texte_oui),
                                        MyApplication.getLangueTexte(R.string.texte_non),
                                        DIALOG_RESULT_QUESTION_RECOMMENCER);
                                break;
                        }
                    }
                    catch (Exception e) {
                        // Any exception, such as a null period or route, is logged and the user
                        // stays on this screen.
                        Logger.e("accueil_liste.onActivityResult 1", e.getMessage());
                    }
                    break;
                case DIALOG_RESULT_QUESTION_POURSUIVRE:
                    try {
                        int result = data.getIntExtra("result", -1);
                        switch (result) {
                            // Answer 0 resumes this user's unfinished route by making it current,
                            // if it can still be found.
                            case 0:
                                clicence licence = clicence.Find(1);
                                if (licence != null) {
                                    croute_travail route_travail_moi = croute_travail.FindNonTermineeMoi(
                                            MyApplication.periode_actuelle.getIdPeriode(),
                                            MyApplication.route_actuelle.getIdRoute(),
                                            MyApplication.route_actuelle.getIdEntreprise(),
                                            licence.getApiKey());

                                    if (route_travail_moi != null) {
                                        MyApplication.route_travail_actuel = route_travail_moi;
                                        script.DemarrerActivite(carte_route.class);
                                        finish();
                                    }
                                }
                                break;
                            // Answer 1 restarts. This user's unfinished route, if any, is closed
                            // with an end date and sync date of now, marked unsynchronised and
                            // updated; then a new route is created and the map opens, even when no
                            // old route was found.
                            case 1:
                                // licence is declared in case 0 but is in scope for the whole
                                // switch block, so it is assigned here rather than declared again.
                                licence = clicence.Find(1);
                                if (licence != null) {
                                    croute_travail route_travail_moi = croute_travail.FindNonTermineeMoi(
                                            MyApplication.periode_actuelle.getIdPeriode(),
                                            MyApplication.route_actuelle.getIdRoute(),
                                            MyApplication.route_actuelle.getIdEntreprise(),
                                            licence.getApiKey());
                                    if (route_travail_moi != null) {
                                        Date maintenant = croute_travail.sqlNowDateTime();
                                        route_travail_moi.setSyncronise(false);
                                        route_travail_moi.setDateSyncroTablette(maintenant);
                                        route_travail_moi.setDateFin(maintenant);
                                        route_travail_moi.update();
                                    }

                                    CommencerUneRoute(licence);
                                    script.DemarrerActivite(carte_route.class);
                                    finish();
                                }
                                break;
                        }
                    }
                    catch (Exception e) {
                        Logger.e("accueil_liste.onActivityResult 2", e.getMessage());
                    }
                    break;
                case DIALOG_RESULT_QUESTION_RECOMMENCER:
                    try {
                        int result = data.getIntExtra("result", -1);
                        switch (result) {
                            // Answer 0 starts a new route without closing anything; any other
                            // answer does nothing.
                            case 0:
                                clicence licence = clicence.Find(1);
                                if (licence != null) {
                                    CommencerUneRoute(licence);
                                    script.DemarrerActivite(carte_route.class);
                                    finish();
                                }
                                break;
                        }
                    }
                    catch (Exception e) {
                        Logger.e("accueil_liste.onActivityResult 1", e.getMessage());
                    }
                    break;
                // Other request codes, such as the speech check handled by MyActivity, are
                // forwarded to the parent.
                default:
                    // Les autres codes (vérification de la synthèse vocale) vont à MyActivity
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    private void btnPleinEssenceClick() {
        if (!button_clic){
            button_clic = true;
            try {
                // These handlers only show a short "feature not available" toast, still wrapped in
                // the button_clic guard.
                MyApplication.ShowToastShort(MyApplication.getLangueTexte(R.string.texte_fonctionnalite_non_disponible));
            }
            finally {
                button_clic = false;
            }
        }
    }
    private void btnPartageRouteClick() {
        if (!button_clic) {
            button_clic = true;
            try {
                MyApplication.ShowToastShort(MyApplication.getLangueTexte(R.string.texte_fonctionnalite_non_disponible));
            }
            finally {
                button_clic = false;
            }
        }
    }
    private void btnHoraireClick() {
        if (!button_clic) {
            button_clic = true;
            try {
                MyApplication.ShowToastShort(MyApplication.getLangueTexte(R.string.texte_fonctionnalite_non_disponible));
            }
            finally {
                button_clic = false;
            }
        }
    }

    private void btn_fin_session_click() {
        if (!button_clic){
            button_clic = true;
            try {
                // Putting back the Date0 sentinel means the next build of this screen shows only
                // the start tile. The user is then sent to the previous activity and this one
                // finishes.
                MyApplication.debut_travail = RHScript.Date0;
                script.DemarrerActivitePrecedente();
                finish();
            }
            finally {
                button_clic = false;
            }
        }
    }
    public void txt_nbr_communication_click () {

    }
}
