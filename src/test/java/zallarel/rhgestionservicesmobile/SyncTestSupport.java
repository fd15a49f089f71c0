package zallarel.rhgestionservicesmobile;

import android.net.TrafficStats;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTrafficStats;

import zallarel.rhgestionservicesmobile.bd.JSONTransmitter2;
import zallarel.util.RHScript;

/** Outils des tests de synchronisation (SynchroTest, SynchroPhotoTest). */
final class SyncTestSupport {

    /**
     * Comme ouverture avec une licence valide : base créée, config et langue chargées, puis la ligne
     * de licence 1 reçoit la clé (le serveur de licence de remplacement refuse toujours) ; la pile
     * tient ouverture et carnet_de_route.
     */
    static void derriereLaLicence(String cle) {
        FlowTestSupport.derriereLaLicence(cle);
        MyApplication.ClearActivityStack();
        MyApplication.EmpilerActivite(ouverture.class);
        MyApplication.EmpilerActivite(carnet_de_route.class);
    }

    /**
     * Un tour de la boucle de lancerSyncro : son corps, lancerSyncroScript, que l'appelant fait sous
     * SemaphoreSyncro comme la boucle. Les champs statiques survivent d'un test à l'autre
     * (Robolectric) : le tour est le premier d'un processus (compteur de tours à 0, envoi complet des
     * déplacements, config, message de fin).
     */
    static void tourDeSynchro() throws Exception {
        Method tour = MyApplication.class.getDeclaredMethod("lancerSyncroScript");
        tour.setAccessible(true);
        champ("nb_tick_done", 0);
        champ("MAJ_deplacement_demarrage", true);
        champ("config_a_jour", false);
        champ("AfficherMessageMAJ", true);
        tour.invoke(null);
    }

    private static void champ(String nom, Object valeur) throws Exception {
        Field champ = MyApplication.class.getDeclaredField(nom);
        champ.setAccessible(true);
        champ.set(null, valeur);
    }

    /** Nombre de rangées que rend la requête sur la base locale. */
    static int nombre(String requete) {
        return MyApplication.Connexion.getAdapter().SelectQuery(requete).size();
    }

    /** Une requête au serveur par le transmetteur de l'application. */
    static Object serveur(String url, boolean tableau, JSONObject requete) {
        return RHScript.executeWebAsyncTask(new JSONTransmitter2(url, tableau), 20000, requete);
    }

    /** Les textes que la vue prend à partir de maintenant. */
    static List<String> suivre(TextView vue) {
        List<String> textes = new ArrayList<>();
        vue.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int debut, int avant, int apres) { }
            public void onTextChanged(CharSequence s, int debut, int avant, int apres) { }
            public void afterTextChanged(Editable s) { textes.add(s.toString()); }
        });
        return textes;
    }

    /**
     * Sous Robolectric, les compteurs par UID de TrafficStats rendent -1. Ici l'application et son
     * serveur de remplacement tournent sous le même UID : ses compteurs sont ceux des interfaces du
     * poste (/proc/net/dev, octets reçus et envoyés).
     */
    @Implements(TrafficStats.class)
    public static class TraficDuPoste extends ShadowTrafficStats {

        @Implementation
        protected static long getUidRxBytes(int uid) {
            return octets(0);
        }

        @Implementation
        protected static long getUidTxBytes(int uid) {
            return octets(8);
        }

        private static long octets(int colonne) {
            long total = 0;
            try {
                for (String ligne : Files.readAllLines(Path.of("/proc/net/dev")))
                    if (ligne.contains(":"))
                        total += Long.parseLong(ligne.substring(ligne.indexOf(':') + 1).trim().split("\\s+")[colonne]);
            } catch (Exception e) {
                return -1;
            }
            return total;
        }
    }
}
