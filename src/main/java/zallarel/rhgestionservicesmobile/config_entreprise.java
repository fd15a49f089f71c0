/*
 * Runs the screen that registers this device against a licence server and stores the resulting
 * licence locally. On each onStart, Initialisation binds the views, fills the identifier field and
 * applies the current language, and AffecterEvents then wires the buttons. The user must first
 * pass the rights check, which walks a fixed list of Android permissions and requests only the
 * first missing one per tap. Only after all are granted does droits_ok allow the save button to
 * post the credentials, validate the server reply, write licence row 1, reload it to confirm, and
 * return to ouverture. The button_clic flag is shared by save, cancel and the rights check so that
 * one handler cannot start while another is running.
 */
package zallarel.rhgestionservicesmobile;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Date;

import org.json.JSONObject;

import zallarel.rhgestionservicesmobile.bd.JSONTransmitter;
import zallarel.rhgestionservicesmobile.classes.MyActivity;
import zallarel.rhgestionservicesmobile.classes.clicence;
import zallarel.util.Logger;
import zallarel.util.RHScript;

/**
 * All view and helper fields stay null until onStart calls Initialisation, so no method that
 * touches them may run before the first onStart.
 */
public class config_entreprise extends MyActivity {

    //Constructeur
    //************

    public config_entreprise(){
        //Valeurs
        script = null;

        //TextView
        txtActivityName = null;
        txtAuthentificationTitre = null;
        txtMotPasseTitre = null;
        txtDescriptionTitre = null;
        txtIdentifiantTitre = null;
        txtAuthentification = null;
        txtMotPasse = null;
        txtDescription = null;
        txtIdentifiant = null;

        //Button
        btn_enregistrer = null;
        btn_annuler = null;
        btn_verifier_droits = null;
        btn_fr = null;
        btn_en = null;

        //Boolean
        button_clic = false;
        // droits_ok starts false on every new instance of the activity, so the rights check must
        // succeed on this instance before the save button does anything.
        droits_ok = false;
    }

    //Valeurs
    //*******

    private RHScript script;

    //TextView
    private TextView txtActivityName;
    private TextView txtAuthentificationTitre;
    private TextView txtMotPasseTitre;
    private TextView txtDescriptionTitre;
    private TextView txtIdentifiantTitre;
    /**
     * Input fields whose text is sent to the server and stored in the licence; txtIdentifiant is
     * prefilled with MyApplication.getUniqueID() but remains editable.
     */
    private TextView txtAuthentification;
    private TextView txtMotPasse;
    private TextView txtDescription;
    private TextView txtIdentifiant;

    //Button
    private Button btn_enregistrer;
    /**
     * btn_annuler shares its logic with the back key through btn_annuler_click.
     */
    private Button btn_annuler;
    private Button btn_verifier_droits;
    private Button btn_fr;
    private Button btn_en;

    //Boolean
    private boolean button_clic;
    /**
     * button_clic is the re-entry guard for save, cancel and the rights check: each sets it on
     * entry and clears it in a finally, so a tap that arrives while another handler is running is
     * silently ignored.
     */
    private boolean droits_ok;

    //Évènements
    //***********

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set here because Initialisation, which runs later in onStart, looks
        // up every view in it by id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_entreprise);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        // Both steps run again on every onStart, so returning to this screen recreates RHScript,
        // re-binds the listeners and resets txtIdentifiant to the unique ID, discarding any edit
        // the user made to it.
        super.onStart();

        //Initialisation des données
        Initialisation();

        //Affectation des clics
        AffecterEvents();
    }

    @Override
    protected void onStop(){
        super.onStop();
    }

    /**
     * super.onBackPressed is not called, so the back key leaves only through the finish calls in
     * btn_annuler_click, and it is ignored while button_clic is set, for instance during a save.
     */
    @Override
    public void onBackPressed() {
        btn_annuler_click();
    }

    //Méthodes internes
    //*****************

    private void Initialisation() {
        //Créer une nouvelle instance de RHScript
        this.script = new RHScript(this);

        //Lier les "txtAuthentificationTitre" aux objets
        this.txtActivityName = this.findViewById(R.id.config_entreprise_txt_activity_name);
        this.txtAuthentificationTitre = this.findViewById(R.id.config_entreprise_txt_authentification_titre);
        this.txtMotPasseTitre = this.findViewById(R.id.config_entreprise_txt_mot_passe_titre);
        this.txtDescriptionTitre = this.findViewById(R.id.config_entreprise_txt_description_titre);
        this.txtIdentifiantTitre = this.findViewById(R.id.config_entreprise_txt_identifiant_titre);
        this.txtAuthentification = this.findViewById(R.id.config_entreprise_txt_authentification);
        this.txtMotPasse = this.findViewById(R.id.config_entreprise_txt_mot_passe);
        this.txtDescription = this.findViewById(R.id.config_entreprise_txt_description);
        this.txtIdentifiant = this.findViewById(R.id.config_entreprise_txt_identifiant);

        //Lier les "btn_enregistrer" aux objets
        this.btn_enregistrer = this.findViewById(R.id.config_entreprise_btn_enregistrer);
        // Save and cancel are bound here, and the rights button is bound just below, before
        // AffecterEvents attaches their listeners.
        this.btn_annuler = this.findViewById(R.id.config_entreprise_btn_annuler);

        //Lier le bouton "Vérifier les droits" aux objets
        this.btn_verifier_droits = this.findViewById(R.id.config_entreprise_btn_verifier_droits);

        //Identifiant unique par défaut
        this.txtIdentifiant.setText(MyApplication.getUniqueID());

        //Lier la sélection de la langue
        this.btn_fr = this.findViewById(R.id.config_entreprise_btn_fr);
        // The language buttons must be bound before btn_langue_click runs on the next line,
        // because that method sets their text; an earlier call would throw on a null field and the
        // exception would only be logged.
        this.btn_en = this.findViewById(R.id.config_entreprise_btn_en);

        //Appliquer la langue courante
        this.btn_langue_click(MyApplication.id_langue);
    }

    /**
     * Attaches the click listeners; save is handled inline, while the other four delegate to
     * methods that can also be called from elsewhere, such as the back key.
     */
    private void AffecterEvents() {
        btn_enregistrer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outer try/finally clears button_clic on every exit from the save handler,
                // including the early return when the rights were not checked.
                if(!button_clic){
                    button_clic = true;
                    try {
                        //Validation des entrées
                        if(!droits_ok){
                            // The handler returns before the buttons are disabled, so nothing has
                            // to be re-enabled; the outer finally still releases the click guard.
                            MyApplication.ShowToastLong("Veuillez s.v.p. vérifier les droits d'accès!");
                            return;
                        }

                        //Est-ce qu'on doit sortir?
                        boolean sortir = false;

                        //Désactiver les boutons enregistrer et annuler
                        btn_enregistrer.setEnabled(false);
                        // Both buttons stay disabled for the whole server exchange, and the inner
                        // finally re-enables them whatever the outcome, including exceptions.
                        btn_annuler.setEnabled(false);
                        try{
                            //Créer le JSONObject à transmettre au serveur
                            JSONObject jvalues = new JSONObject();
                            // The request carries login, password, a fixed id_module of 2, the
                            // device identifier as id_poste, and the description.
                            jvalues.put("login", txtAuthentification.getText());
                            jvalues.put("password", txtMotPasse.getText());
                            jvalues.put("id_module", 2);
                            jvalues.put("id_poste", txtIdentifiant.getText());
                            jvalues.put("description", txtDescription.getText());

                            //Lancer l'appelle au serveur pour l'enregistrement
                            JSONTransmitter jtransmitter = new JSONTransmitter("https://licence.example/valider_config_entreprise.php", false);
                            // The handler reads the return value right away, so this call hands
                            // back either a JSONObject or null before the reply is processed; null
                            // is reported as the server not responding.
                            JSONObject jrecu = (JSONObject) RHScript.executeWebAsyncTask(jtransmitter, 60000, jvalues);

                            //Traiter la réponse du serveur
                            if(jrecu == null) {
                                //La réponse du serveur est vide
                                MyApplication.ShowToastLong("Le serveur d'enregistrement ne répond pas!");
                            } else {
                                //Traiter le JSONObject que l'on a reçu du serveur
                                if(jrecu.has("code_erreur") && jrecu.has("code_erreur_message") && jrecu.has("api_key") && jrecu.has("date_expiration")) {
                                    // All four keys must be present, otherwise the reply is
                                    // treated as unexpected; a reply that has only code_erreur and
                                    // code_erreur_message therefore never shows the server's error
                                    // text.
                                    try {
                                        //Lire les informations reçues du serveur
                                        String code_erreur = jrecu.getString("code_erreur");
                                        String code_erreur_message = jrecu.getString("code_erreur_message");
                                        String api_key = jrecu.getString("api_key");
                                        // A getString or date-parse failure jumps to the inner
                                        // catch, which only logs, so the user gets no toast, the
                                        // buttons come back and sortir stays false.
                                        Date date_expiration = RHScript.SQLiteDateTimeToDateTime(jrecu.getString("date_expiration"));

                                        //Vérifier la réponse du serveur
                                        if(code_erreur.equals("0") && code_erreur_message.equals("") && !api_key.equals("")) {
                                            //Créer une nouvelle licence temporaire
                                            clicence oLicence = new clicence();
                                            // The later test getIdLicence() == 1 chooses between
                                            // update and insert, so this lookup is what decides
                                            // whether a licence row with id 1 is already stored.
                                            oLicence.setIdLicence(1);
                                            oLicence.find();

                                            //L'enregistrer
                                            oLicence.setInfoPoste(txtIdentifiant.getText().toString());
                                            // Every save overwrites the device info, description
                                            // and API key, clears the block flag, and stamps the
                                            // verification time with the current SQL date-time.
                                            oLicence.setDescription(txtDescription.getText().toString());
                                            oLicence.setApiKey(api_key);
                                            oLicence.setBlocage(false);
                                            oLicence.setDateVerification(clicence.sqlNowDateTime());
                                            oLicence.setDateExpiration(date_expiration);
                                            // Example: when find kept id 1, the existing row is
                                            // updated; when it changed the id, the id is forced
                                            // back to 1 and a new row is inserted, so there is
                                            // only ever one licence slot.
                                            if(oLicence.getIdLicence() == 1)
                                                oLicence.update();
                                            else {
                                                // The id must be set back to 1 before insert because
                                                // find may have changed it when no row matched.
                                                oLicence.setIdLicence(1);
                                                oLicence.insert();
                                            }

                                            //Vider la variable temporaire
                                            oLicence.Clear();

                                            //La recharger
                                            oLicence.setIdLicence(1);
                                            // Clearing the object and reloading row 1 from storage
                                            // checks what was actually persisted: an empty API key
                                            // after the reload means the write did not take
                                            // effect.
                                            oLicence.find();

                                            //Vérifier que la licence ce soit enregistrer correctement
                                            if(oLicence.getApiKey().equals(""))
                                                MyApplication.ShowToastLong("Problème lors de l'enregistrement local de la licence!");
                                            else {
                                                //Licence recue et enregistrer
                                                MyApplication.ShowToastLong("Enregistrement effectué avec succès!");
                                                // The navigation is deferred to the finally block so
                                                // that it happens only after the buttons have been
                                                // re-enabled.
                                                sortir = true;
                                            }
                                        } else
                                            MyApplication.ShowToastLong("Erreur : " + code_erreur_message + " (Code " + code_erreur + ")");
                                    } catch (Exception ex) {
                                        //Problème, mauvaise réponse du serveur
                                        Logger.e("config_entreprise.AffecterEvents 1", ex.getMessage());
                                    }
                                } else
                                    MyApplication.ShowToastLong("Le serveur d'enregistrement à répondu avec une réponse innatendue!");
                            }
                        } catch (Exception ex) {
                            //Problème lors de l'appel au serveur
                            Logger.e("config_entreprise.AffecterEvents 2", ex.getMessage());
                        } finally {
                            //Réactiver les boutons "Enregistrer" et "Annuler"
                            btn_enregistrer.setEnabled(true);
                            btn_annuler.setEnabled(true);

                            //Retourner à l'activité précédente
                            if(sortir) {
                                // This activity is finished after the switch to ouverture, so the
                                // back key from the next screen does not return to the
                                // configuration form.
                                script.DemarrerActivitePrecedente(ouverture.class);
                                finish();
                            }
                        }
                    } finally {
                        //Permettre les prochains clics
                        button_clic = false;
                    }
                }
            }
        });

        btn_annuler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel uses the same path as the back key, including the button_clic guard.
                btn_annuler_click();
            }
        });

        btn_verifier_droits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rights check only updates droits_ok; the save button reads that flag later.
                btn_verifier_droits_click();
            }
        });

        btn_fr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // btn_fr passes 1 and btn_en passes 2; the value becomes MyApplication.id_langue
                // and is saved as the last login language.
                btn_langue_click(1);
            }
        });

        btn_en.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_langue_click(2);
            }
        });
    }

    //Évènements des boutons
    //**********************
    public void btn_langue_click(int id_langue) {
        // Sets the global language, relabels every title and button through
        // MyApplication.getLangueTexte, then saves the choice to the shared config. Any exception
        // is logged, so a failure part way through can leave some labels in the old language.
        try {
            //Définir la langue globale
            MyApplication.id_langue = id_langue;

            //Lire toute les accessoires dans la langue voulu
            txtActivityName.setText(MyApplication.getLangueTexte(R.string.config_entreprise_txt_activity_name));
            txtAuthentificationTitre.setText(MyApplication.getLangueTexte(R.string.config_entreprise_txt_authentification_titre));
            txtMotPasseTitre.setText(MyApplication.getLangueTexte(R.string.config_entreprise_txt_mot_passe_titre));
            txtDescriptionTitre.setText(MyApplication.getLangueTexte(R.string.config_entreprise_txt_description_titre));
            txtIdentifiantTitre.setText(MyApplication.getLangueTexte(R.string.config_entreprise_txt_identifiant_titre));

            btn_enregistrer.setText(MyApplication.getLangueTexte(R.string.config_entreprise_btn_enregistrer));
            btn_annuler.setText(MyApplication.getLangueTexte(R.string.config_entreprise_btn_annuler));
            btn_verifier_droits.setText(MyApplication.getLangueTexte(R.string.config_entreprise_btn_verifier_droits));
            btn_fr.setText(MyApplication.getLangueTexte(R.string.config_entreprise_btn_fr));
            btn_en.setText(MyApplication.getLangueTexte(R.string.config_entreprise_btn_en));

            //Enregistrer la langue en config
            MyApplication.SemaphoreConfig.acquire();
            // acquire is placed before the try so that release runs only after a successful
            // acquire; if acquire itself throws, the outer catch logs it and no release happens.
            try {
                //S'assurer que la variable n'est pas nulle
                if (MyApplication.config != null) {
                    // When config is null, the language change applies only in memory and is lost
                    // on the next application start.
                    MyApplication.config.setLastLoginIdLangue(id_langue);
                    MyApplication.config.update();
                }
            } finally {
                MyApplication.SemaphoreConfig.release();
            }
        } catch (Exception ex){
            //Enregistrer l'erreur dans le fichier journal
            Logger.e("config_entreprise.btn_langue_click()", ex.getMessage());
        }
    }

    /**
     * Leaves the screen while keeping the click guard. The previous activity is restarted only
     * when it was not ouverture and licence row 1 has a non-empty API key; otherwise the activity
     * just finishes. Example: if the user came from ouverture, or no key is stored, it simply
     * finishes.
     */
    public void btn_annuler_click() {
        if(!button_clic){
            button_clic = true;
            try {
                //Vérifier si l'application à une licence active
                clicence oLicence = new clicence();
                oLicence.setIdLicence(1);
                oLicence.find();

                //Vérifier si il s'agit d'un retour ou d'un passage à la page de configuration
                if(MyApplication.getLastActivity() != ouverture.class && !oLicence.getApiKey().equals("")) {
                    // DemarrerActivitePrecedente is called here without an argument, whereas the
                    // save path passes ouverture.class explicitly.
                    this.script.DemarrerActivitePrecedente();
                    finish();
                } else
                    finish();
            } finally {
                button_clic = false;
            }
        }
    }

    /**
     * Each request code from 10001 to 10010 matches one permission requested in
     * btn_verifier_droits_click, and each request asks for a single permission, so only
     * grantResults[0] is read. An empty result array, as happens when the dialog is dismissed, is
     * reported as refused. droits_ok is not updated here, so the user must tap the rights button
     * again to move on to the next permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //Traiter les valeurs de retours selon le code
        if(requestCode == 10001) {
            //Vérifier si on a la permission
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                MyApplication.ShowToastLong("Droits de lecture des fichiers accordés!");
            else
                MyApplication.ShowToastLong("Droits de lecture des fichiers refusés!");
        } else if(requestCode == 10002) {
            //Vérifier si on a la permission
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                MyApplication.ShowToastLong("Droits d'écriture des fichiers accordés!");
            else
                MyApplication.ShowToastLong("Droits d'écriture des fichiers refusés!");
        } else if(requestCode == 10003) {
            //Vérifier si on a la permission
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                MyApplication.ShowToastLong("Droits d'accès à internet accordés!");
            else
                MyApplication.ShowToastLong("Droits d'accès à internet refusés!");
        } else if(requestCode == 10004) {
            //Vérifier si on a la permission
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                MyApplication.ShowToastLong("Droits d'accès à l'état du réseau accordés!");
            else
                MyApplication.ShowToastLong("Droits d'accès à l'état du réseau refusés!");
        } else if(requestCode == 10005) {
            //Vérifier si on a la permission
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                MyApplication.ShowToastLong("Droits d'accès de base de géolocalisation accordés!");
            else
                MyApplication.ShowToastLong("Droits d'accès de base de géolocalisation refusés!");
        } else if(requestCode == 10006) {
            //Vérifier si on a la permission
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                MyApplication.ShowToastLong("Droits d'accès avancés de géolocalisation accordés!");
            else
                MyApplication.ShowToastLong("Droits d'accès avancés de géolocalisation refusés!");
        } else if(requestCode == 10007) {
            //Vérifier si on a la permission
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                MyApplication.ShowToastLong("Droits d'accès à l'état du WiFi accordés!");
            else
                MyApplication.ShowToastLong("Droits d'accès à l'état du WiFi refusés!");
        } else if(requestCode == 10008) {
            //Vérifier si on a la permission
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                MyApplication.ShowToastLong("Droits d'accès de modification de l'état du WiFi accordés!");
            else
                MyApplication.ShowToastLong("Droits d'accès de modification de l'état du WiFi refusés!");
        } else if(requestCode == 10009) {
            //Vérifier si on a la permission
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                MyApplication.ShowToastLong("Droits d'accès à la caméra accordés!");
            else
                MyApplication.ShowToastLong("Droits d'accès à la caméra refusés!");
        } else if(requestCode == 10010) {
            //Vérifier si on a la permission
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                MyApplication.ShowToastLong("Droits d'accès de gestion de l'alimentation accordés!");
            else
                MyApplication.ShowToastLong("Droits d'accès de gestion de l'alimentation refusés!");
        }
    }

    /**
     * droits_ok is reset first, so any stop part way through leaves saving blocked. The
     * permissions are checked in a fixed order, and the first missing one is requested before the
     * method returns, so granting the whole set takes several taps. Example: with read and write
     * storage both missing, the first tap requests read (10001), and the next tap after granting
     * it requests write (10002).
     */
    public void btn_verifier_droits_click() {
        if(!button_clic){
            button_clic = true;
            try{
                //Droits d'accès
                droits_ok = false;

                //Vérifier chaque accès individuellement
                //**************************************

                //Accès lecture des fichiers
                if (ContextCompat.checkSelfPermission(this,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // The toast and the system request are shown together; the result comes back
                    // later through onRequestPermissionsResult with code 10001.
                    MyApplication.ShowToastLong("Vous devez donner les droits de lecture à vos fichiers!");
                    ActivityCompat.requestPermissions(
                            this,
                            new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 10001);
                    // Each early return leaves droits_ok false, and the finally still clears
                    // button_clic.
                    return;
                }

                //Accès écriture des fichiers
                if (ContextCompat.checkSelfPermission(this,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Second check in the order; it is reached only once read storage has been
                    // granted.
                    MyApplication.ShowToastLong("Vous devez donner les droits d'écriture à vos fichiers!");
                    ActivityCompat.requestPermissions(
                            this,
                            new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10002);
                    return;
                }

                //Accès à internet
                if (ContextCompat.checkSelfPermission(this,
                        android.Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
                    // A missing network permission is requested with code 10003, which
                    // onRequestPermissionsResult reports as internet access.
                    MyApplication.ShowToastLong("Vous devez donner les droits d'accès à internet!");
                    ActivityCompat.requestPermissions(
                            this,
                            new String[]{android.Manifest.permission.INTERNET}, 10003);
                    return;
                }

                //Accès à l'état réseau
                if (ContextCompat.checkSelfPermission(this,
                        android.Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
                    MyApplication.ShowToastLong("Vous devez donner les droits d'accès à l'état du réseau!");
                    ActivityCompat.requestPermissions(
                            this,
                            new String[]{android.Manifest.permission.ACCESS_NETWORK_STATE}, 10004);
                    return;
                }

                //Accès au localisateur
                if (ContextCompat.checkSelfPermission(this,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // The coarse location check comes before fine location, so the two are
                    // requested on separate taps.
                    MyApplication.ShowToastLong("Vous devez donner les droits d'accès de base de géolocalisation!");
                    ActivityCompat.requestPermissions(
                            this,
                            new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION}, 10005);
                    return;
                }

                //Accès au localisateur
                if (ContextCompat.checkSelfPermission(this,
                        android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    MyApplication.ShowToastLong("Vous devez donner les droits d'accès avancés de géolocalisation!");
                    ActivityCompat.requestPermissions(
                            this,
                            new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 10006);
                    return;
                }

                //Accès à l'état du WiFi
                if (ContextCompat.checkSelfPermission(this,
                        android.Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED) {
                    MyApplication.ShowToastLong("Vous devez donner les droits d'accès à l'état du WiFi!");
                    ActivityCompat.requestPermissions(
                            this,
                            new String[]{android.Manifest.permission.ACCESS_WIFI_STATE}, 10007);
                    return;
                }

                //Modification de l'état du WiFi
                if (ContextCompat.checkSelfPermission(this,
                        android.Manifest.permission.CHANGE_WIFI_STATE) != PackageManager.PERMISSION_GRANTED) {
                    // Codes 10007 and 10008 separate reading the WiFi state from changing it, each
                    // with its own toast in onRequestPermissionsResult.
                    MyApplication.ShowToastLong("Vous devez donner les droits de modification de l'état du WiFi!");
                    ActivityCompat.requestPermissions(
                            this,
                            new String[]{android.Manifest.permission.CHANGE_WIFI_STATE}, 10008);
                    return;
                }

                //Accès de la caméra
                if (ContextCompat.checkSelfPermission(this,
                        android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    MyApplication.ShowToastLong("Vous devez donner les droits d'accès à la caméra!");
                    ActivityCompat.requestPermissions(
                            this,
                            new String[]{android.Manifest.permission.CAMERA}, 10009);
                    return;
                }

                //Accès à la gestion de l'alimentation
                if (ContextCompat.checkSelfPermission(this,
                        android.Manifest.permission.WAKE_LOCK) != PackageManager.PERMISSION_GRANTED) {
                    // Last check in the order; a missing permission here is requested with code
                    // 10010.
                    MyApplication.ShowToastLong("Vous devez donner les droits de gestion de l'alimentation!");
                    ActivityCompat.requestPermissions(
                            this,
                            new String[]{android.Manifest.permission.WAKE_LOCK}, 10010);
                    return;
                }

                //informer que tous les droits ce son fait accorder
                droits_ok = true;
                // This line is reached only when all ten checks have passed in a single pass, and
                // it is the only place where droits_ok becomes true.
                MyApplication.ShowToastLong("Droits tous accordés!");
            } catch (Exception ex) {
                //Enregistrer l'erreur dans le fichier journal
                Logger.e("periode.btnTelechargerClick()", ex.getMessage());
            } finally {
                // The guard is cleared on every path, including the early returns after a
                // permission request and any logged exception.
                button_clic = false;
            }
        }
    }
}
