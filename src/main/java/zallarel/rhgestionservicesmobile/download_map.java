package zallarel.rhgestionservicesmobile;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import zallarel.rhgestionservicesmobile.classes.MyActivity;
import zallarel.util.Logger;
import zallarel.util.RHScript;

/**
 * Téléchargement de la carte.<br>
 * Opened from carnet_de_route's menu. Démarrer downloads MyApplication.MAP_URL on a background
 * thread into the "map" folder of external storage, as carte.map (written to a temporary file, then
 * renamed), showing its progress and result; Retour goes back to the previous screen.
 */
public class download_map extends MyActivity
{
    // Scripts.
    private RHScript script = null;

    // Contrôles.
    private TextView txt_activity_name = null;
    private TextView txtProgression = null;
    private Button btnDemarrer = null;
    private Button btnRetour = null;

    // Le téléchargement en cours, interrompu par Retour.
    private Thread threadTelechargement = null;

    private boolean button_clic = false;

    // PROCEDURES EVENEMENTIELLES

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_map);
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
        btn_retour_click();
    }

    // FONCTIONS PROPRES

    private void Initialisation()
    {
        this.script = new RHScript(this);

        txt_activity_name = (TextView) findViewById(R.id.download_map_txt_activity_name);
        txtProgression = (TextView) findViewById(R.id.download_map_txt_progression);
        btnDemarrer = (Button) findViewById(R.id.download_map_btn_demarrer);
        btnRetour = (Button) findViewById(R.id.download_map_btn_retour);

        txt_activity_name.setText(MyApplication.getLangueTexte(R.string.download_map_txt_activity_name));
        btnDemarrer.setText(MyApplication.getLangueTexte(R.string.download_map_btn_demarrer));
        btnRetour.setText(MyApplication.getLangueTexte(R.string.download_map_btn_retour));
    }

    private void AffecterEvents()
    {
        btnDemarrer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_demarrer_click();
            }
        });
        btnRetour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_retour_click();
            }
        });
    }

    public void btn_demarrer_click()
    {
        if (!button_clic)
        {
            button_clic = true;
            try
            {
                // Les boutons reviennent à la fin du téléchargement.
                btnDemarrer.setEnabled(false);
                btnRetour.setEnabled(false);
                txtProgression.setText(MyApplication.getLangueTexte(R.string.download_map_texte_en_cours) + " 0 %");

                threadTelechargement = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Telecharger();
                    }
                });
                threadTelechargement.start();
            }
            finally
            {
                button_clic = false;
            }
        }
    }

    /**
     * Téléchargement (thread de fond) : la carte est écrite dans carte.map.tmp, renommé carte.map
     * une fois complet, pour qu'une carte partielle ne remplace jamais la précédente.
     */
    private void Telecharger()
    {
        String resultat;
        File dossier = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/map");
        File fichierTemp = new File(dossier, "carte.map.tmp");
        File fichierCarte = new File(dossier, "carte.map");
        HttpURLConnection connection = null;
        try
        {
            dossier.mkdirs();
            connection = (HttpURLConnection) new URL(MyApplication.MAP_URL).openConnection();
            long taille = connection.getContentLength();
            long recu = 0;
            int pourcent = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(fichierTemp))
            {
                byte[] tampon = new byte[8192];
                int lu;
                while ((lu = in.read(tampon)) != -1)
                {
                    // Interruption : Retour arrête le téléchargement.
                    if (Thread.currentThread().isInterrupted())
                        throw new InterruptedException();
                    out.write(tampon, 0, lu);
                    recu += lu;
                    if (taille > 0 && (int) (recu * 100 / taille) != pourcent)
                    {
                        pourcent = (int) (recu * 100 / taille);
                        AfficherProgression(MyApplication.getLangueTexte(R.string.download_map_texte_en_cours) + " " + RHScript.IntToStr(pourcent) + " %", false);
                    }
                }
            }
            if (fichierCarte.exists())
                fichierCarte.delete();
            if (!fichierTemp.renameTo(fichierCarte))
                throw new Exception(fichierCarte.getAbsolutePath());
            resultat = MyApplication.getLangueTexte(R.string.download_map_texte_termine) + " " + fichierCarte.getAbsolutePath();
        }
        catch (InterruptedException ex)
        {
            fichierTemp.delete();
            return;
        }
        catch (Exception ex)
        {
            Logger.e("download_map.Telecharger()", ex.getMessage());
            fichierTemp.delete();
            resultat = MyApplication.getLangueTexte(R.string.download_map_texte_erreur) + " " + ex.getMessage();
        }
        finally
        {
            if (connection != null)
                connection.disconnect();
        }
        AfficherProgression(resultat, true);
    }

    /**
     * Montre le texte sur le thread de l'interface; à la fin, les boutons reviennent.
     */
    private void AfficherProgression(final String texte, final boolean fin)
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                txtProgression.setText(texte);
                if (fin)
                {
                    btnDemarrer.setEnabled(true);
                    btnRetour.setEnabled(true);
                }
            }
        });
    }

    public void btn_retour_click()
    {
        if (!button_clic)
        {
            button_clic = true;
            try
            {
                if (threadTelechargement != null && threadTelechargement.isAlive())
                    threadTelechargement.interrupt();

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
