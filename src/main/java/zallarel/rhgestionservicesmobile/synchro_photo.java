package zallarel.rhgestionservicesmobile;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import zallarel.rhgestionservicesmobile.classes.MyActivity;
import zallarel.rhgestionservicesmobile.classes.clicence;
import zallarel.util.Logger;
import zallarel.util.RHScript;

/**
 * Synchronize Photo.<br>
 */
public class synchro_photo extends MyActivity
{
    // VARIABLES

    // Scripts.
    private RHScript script = null;

    // Contrôles.
    private TextView txt_activity_name = null;
    private TextView txt_info_wifi = null;
    private TextView txt_qte_importee_titre = null;
    private TextView txtQteImportee = null;
    private Button btnDemarrer = null;
    private Button btnRetour = null;

    /**
     * Shared by the Démarrer and Retour handlers. It is set on entry and reset in finally, so a
     * handler entered again before the first returns does nothing.
     */
    private boolean button_clic = false;

    // PROCEDURES EVENEMENTIELLES

    /**
     * Procédure de création de la page.<br>
     * @param savedInstanceState Bundle : Objet de passage de paramètre entre les pages.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_synchro_photo);
    }

    /**
     * Procédure de destruction de la page.<br>
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Aucun code de fermement à implémenter.
    }

    /**
     * Procédure appelée à l'apparition de la page.<br>
     */
    @Override
    protected void onStart()
    {
        super.onStart();

        Initialisation();
        AffecterEvents();
    }

    /**
     * Procédure appelée à la fermeture de la page.<br>
     */
    @Override
    protected void onStop()
    {
        super.onStop();

        // Aucun code de fermeture à implémenter.
    }

    /**
     * Procédure évènementiel du bouton physique <i>Retour</i>.<br>
     */
    @Override
    public void onBackPressed()
    {
        btn_retour_click();
    }

    // FONCTIONS PROPRES

    /**
     * Fonction d'initialisation de la page.<br>
     */
    private void Initialisation()
    {
        // Initialisation des scripts.
        this.script = new RHScript(this);

        // Initialisation des contrôles de la page.
        txt_activity_name = (TextView) this.findViewById(R.id.synchro_photo_txt_activity_name);
        txt_info_wifi = (TextView) this.findViewById(R.id.synchro_photo_txt_info_wifi);
        txt_qte_importee_titre = (TextView) this.findViewById(R.id.synchro_photo_txt_qte_importee_titre);
        txtQteImportee = (TextView) this.findViewById(R.id.synchro_photo_txt_qte_importee);
        btnDemarrer = (Button) this.findViewById(R.id.synchro_photo_btn_demarrer);
        btnRetour = (Button) this.findViewById(R.id.synchro_photo_btn_retour);

        // Afficher le nombre de mises-à-jour déjà faites, ou "0" en cas d'erreur.
        try
        {
            // Guards the count shared with the sync. If acquire is interrupted or fails, "0" is
            // shown and nothing is released, because release sits in the inner finally.
            MyApplication.SemaphoreClientAdressePhoto.acquire();
            try
            {
                txtQteImportee.setText(RHScript.IntToStr(MyApplication.nb_MAJ_fait_synchro_photo));
            }
            finally
            {
                MyApplication.SemaphoreClientAdressePhoto.release();
            }
        }
        catch (Exception ex)
        {
            txtQteImportee.setText("0");
        }

        // Chargement du texte des contrôles par langue.
        txt_activity_name.setText(MyApplication.getLangueTexte(R.string.synchro_photo_txt_activity_name));
        txt_info_wifi.setText(MyApplication.getLangueTexte(R.string.synchro_photo_txt_info_wifi));
        txt_qte_importee_titre.setText(MyApplication.getLangueTexte(R.string.synchro_photo_txt_qte_importee_titre));
        btnRetour.setText(MyApplication.getLangueTexte(R.string.synchro_photo_btn_retour));
        btnDemarrer.setText(MyApplication.getLangueTexte(R.string.synchro_photo_btn_demarrer));
    }

    /**
     * Procédure d'affectation des événements des contrôles de la page.<br>
     */
    private void AffecterEvents()
    {
        // Affecter l'événement du bouton Démarrer.
        btnDemarrer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                if (!button_clic)
                {
                    button_clic = true;
                    try
                    {
                        // VARIABLES
                        Boolean sortir = false;

                        // LOGIQUE.
                        btnDemarrer.setEnabled(false);
                        btnRetour.setEnabled(false);

                        try
                        {
                            // On va exécuter le thread de SYNCRO de type Adresse Photo seulement s'il n'est pas déjà en cours... Donc, s'il a déjà été invoqué et
                            //  qu'il est toujours en cours d'exécution, il ne doit pas être redémarré.
                            if (MyApplication.syncroThreadClientAdressePhoto != null && MyApplication.syncroThreadClientAdressePhoto.isAlive())
                            {
                                btnRetour.setEnabled(true);
                                btnDemarrer.setEnabled(true);
                            }
                            else
                            {
                                // Stored in MyApplication, so the thread outlives this page and
                                // can be found by a later click or interrupted by Retour.
                                MyApplication.syncroThreadClientAdressePhoto = new Thread(new Runnable() {

                                    @Override
                                    public void run()
                                    {
                                        // Variables
                                        int NbImport = 0;
                                        int TotalImport = 0;

                                        // Lancer la syncrhonisation jusqu'à temps qu'il n'y ait plus rien à synchroniser.
                                        do
                                        {
                                            // On va charger les procédures de synchronization une à la fois en s'assurant de ne pas faire
                                            // des update au moment où la synchronisation s'exécute.
                                            try { MyApplication.SemaphoreSyncro.acquire(); }
                                            catch (InterruptedException ex) { break; }
                                            try
                                            {
                                                NbImport = MyApplication.SyncroClientAdressePhoto();
                                                TotalImport += NbImport;

                                                // Mettre-à-jour l'IHM avec le nombre de mise-à-jour effectué.
                                                try {
                                                    // TotalImport is passed by value into RunnableInt,
                                                    // so each posted update shows the total as of that
                                                    // pass. Views are touched only on the UI thread.
                                                    synchro_photo.this.runOnUiThread(new RunnableInt(TotalImport)
                                                    {
                                                        @Override
                                                        public void run()
                                                        {
                                                            try {
                                                                TextView qte = (TextView) findViewById(R.id.synchro_photo_txt_qte_importee);
                                                                qte.setText(MyApplication.getLangueTexte(R.string.texte_en_cours) + RHScript.IntToStr(param) + ")");
                                                            } catch (Exception ex) {
                                                                Logger.e("lancerSyncroPhoto 2", ex.getMessage());
                                                            }
                                                        }
                                                    });
                                                    Thread.sleep(200);
                                                }
                                                // Interruption : arrêter la synchronisation.
                                                catch (InterruptedException ex) { return; }
                                                catch (Exception ex) { Logger.e("lancerSyncroPhoto 1", ex.getMessage()); }

                                            }
                                            catch (Exception ex)
                                            {
                                                NbImport = 0;
                                                Logger.e("lancerSyncroPhoto 2", ex.getMessage());
                                            }
                                            finally {
                                                MyApplication.SemaphoreSyncro.release();

                                                // Mettre le déroulement de la synchronisation en pause quelques instants.
                                                try { Thread.sleep(200); }
                                                catch (InterruptedException ex) { NbImport = 0; }
                                                catch (Exception ex) { Logger.e("lancerSyncroPhoto 1", ex.getMessage()); }
                                            }
                                        }
                                        while (NbImport > 0);

                                        // Mettre l'état d'importe terminé sur l'ui thread.
                                        synchro_photo.this.runOnUiThread(new RunnableInt(TotalImport)
                                        {
                                            @Override
                                            public void run()
                                            {
                                                try
                                                {
                                                    TextView qte = (TextView) findViewById(R.id.synchro_photo_txt_qte_importee);
                                                    qte.setText(MyApplication.getLangueTexte(R.string.texte_termine) + RHScript.IntToStr(param) + ")");
                                                    btnRetour.setEnabled(true);
                                                    btnDemarrer.setEnabled(true);
                                                }
                                                catch (Exception ex)
                                                {
                                                    Logger.e("lancerSyncroPhoto 2", ex.getMessage());
                                                }
                                            }
                                        });
                                    }
                                });
                                MyApplication.syncroThreadClientAdressePhoto.start();
                            }
                        }
                        catch (Exception ex2)
                        {
                            // If creating or starting the thread fails, the buttons are turned
                            // back on here, since no final update will come.
                            Logger.e("synchro_photo.AffecterEvents 2", ex2.getMessage());
                            btnRetour.setEnabled(true);
                            btnDemarrer.setEnabled(true);
                        }
                        finally
                        {
                            if (sortir)
                            {
                                script.DemarrerActivitePrecedente(ouverture.class);
                                finish();
                            }
                        }
                    }
                    finally
                    {
                        // Resets right after the thread starts; the disabled buttons, not this
                        // flag, block clicks while the sync runs.
                        button_clic = false;
                    }
                }
            }
        });

        // Affecter l'événement du bouton Retour.
        btnRetour.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                btn_retour_click();
            }
        });
    }

    /*
     * Vérifier si le WiFi est activé pour activer aussi le bouton Démarrer.<br>
     */
    private void VerifierWiFi()
    {
        // Démarrer stays disabled unless WifiManager reports WiFi on, including when the service
        // is missing or the query throws.
        try {
            btnDemarrer.setEnabled(false);
            final WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null)
            {
                if (wifiManager.isWifiEnabled())
                {
                    btnDemarrer.setEnabled(true);
                }
            }
        }
        catch (Exception ex)
        {
            Logger.e("synchro_photo.VerifierWiFi", ex.getMessage());
        }
    }

    /*
     * Lorsqu'on appui sur le bouton Retour.<br>
     */
    public void btn_retour_click()
    {
        if (!button_clic)
        {
            button_clic = true;
            try
            {
                // Fermer les threads de synchronization si possible.
                try
                {
                    // The interrupt takes effect at the thread's sleeps. Any exception, such as
                    // when no sync thread was ever created, is ignored so the page can still
                    // close.
                    if (MyApplication.syncroThreadClientAdressePhoto.isAlive())
                    {
                        MyApplication.syncroThreadClientAdressePhoto.interrupt();
                    }
                }
                catch (Exception ex) { }

                // Charger licence pour voir si elle existe.
                clicence licence = new clicence();
                // Only licence id 1 is checked.
                licence.setIdLicence(1);
                licence.find();

                // On ne retourne à l'activity précédente que si ce n'est pas activity_ouverture et que
                //  la licence existe; sinon, on ferme simplement la page.
                if (MyApplication.getLastActivity() != ouverture.class && !licence.getApiKey().equals(""))
                {
                    script.DemarrerActivitePrecedente();
                    finish();
                }
                else
                {
                    finish();
                }
            }
            finally {
                button_clic = false;
            }
        }
    }
}
