/*
 * Stand-in (remplaçant) de deux serveurs qu'on ne peut pas avoir ici :
 *  - le serveur web de l'entreprise (serveur.example, service.example, api.example, files.example,
 *    gestionservice.example) : listes "obtenir_liste_*", envois "ajout_*"/"maj_*"/"valider_*",
 *    la carte MyApplication.MAP_URL et la page des positions ;
 *  - le serveur de licence (licence.example) : il REFUSE toujours, aucune clé n'est créée.
 * Écrit d'après le contrat du protocole (notes du projet, protocol.md), lu dans le code de l'application.
 * Les réponses viennent de data.json (une entreprise) ; les envois sont gardés en mémoire et
 * reviennent dans les listes suivantes (rien n'est réécrit sur le disque).
 * Lancement (Java 17, org.json de Maven Central) :
 *   java -cp json-20240303.jar StubServer.java data.json carte.map serveur.p12 <mot de passe>
 * HTTPS sur 127.0.0.1:443 ; server.sh crée le certificat et démarre/arrête ce programme.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class StubServer {

    // Tables servies par "obtenir_liste_<table>.php" (filtrées par entreprise et date_syncro)
    static final List<String> LISTES = List.of("employe", "vehicule", "route", "periode", "service",
            "route_service", "client", "client_adresse", "client_adresse_periode", "client_service",
            "lien_route_adresse", "demande_client", "demande_client_service", "route_travail",
            "route_travail_progression");
    static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static JSONObject donnees;                                  // data.json, modifié par les envois
    static byte[] carte;                                        // carte.map
    static final Set<String> photosValidees = new HashSet<>();  // "api_key|id_client_adresse_photo"
    static LocalDateTime dernierTampon = LocalDateTime.MIN;

    public static void main(String[] args) throws Exception {
        donnees = new JSONObject(Files.readString(Path.of(args[0])));
        carte = Files.readAllBytes(Path.of(args[1]));
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(args[2])) { ks.load(in, args[3].toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, args[3].toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer serveur = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        serveur.setHttpsConfigurator(new HttpsConfigurator(ssl));
        serveur.createContext("/", StubServer::traiter);
        serveur.setExecutor(Executors.newFixedThreadPool(4));
        serveur.start();
        System.out.println("StubServer pret sur https://127.0.0.1:443");
    }

    // Aiguillage par le dernier segment du chemin ; l'hôte ne compte pas
    static void traiter(HttpExchange ex) throws IOException {
        String chemin = ex.getRequestURI().getPath();
        String nom = chemin.substring(chemin.lastIndexOf('/') + 1);
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] reponse;
        try {
            byte[] corps = ex.getRequestBody().readAllBytes();
            if (nom.equals("carte.map")) {
                reponse = carte;
                type = "application/octet-stream";
            } else {
                Object r;
                String texte;
                synchronized (StubServer.class) {
                    r = repondre(nom, lireJson(corps), ex.getRequestURI().getQuery());
                    texte = r == null ? "inconnu : " + chemin : r.toString();
                }
                if (r == null) code = 404;
                if (!(r instanceof JSONObject || r instanceof JSONArray)) type = "text/html; charset=utf-8";
                reponse = texte.getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 400;
            type = "text/plain; charset=utf-8";
            reponse = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
        }
        System.out.println(ex.getRequestMethod() + " " + chemin + " -> " + code);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, reponse.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(reponse); }
    }

    // Corps "json=" + JSON brut (non encodé) ; UTF-8 ou, à défaut, ISO-8859-1 (JSONTransmitter)
    static Object lireJson(byte[] corps) {
        String texte;
        try {
            texte = StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(corps)).toString();
        } catch (CharacterCodingException e) {
            texte = new String(corps, StandardCharsets.ISO_8859_1);
        }
        int i = texte.indexOf("json=");
        if (i >= 0) texte = texte.substring(i + 5);
        if (texte.isBlank()) return new JSONObject();
        Object valeur = new JSONTokener(texte).nextValue();
        // Repli pour curl : corps encodé comme un formulaire
        if (!(valeur instanceof JSONObject || valeur instanceof JSONArray))
            valeur = new JSONTokener(URLDecoder.decode(texte, StandardCharsets.UTF_8)).nextValue();
        return valeur;
    }

    static Object repondre(String nom, Object requete, String query) {
        JSONArray lignes = requete instanceof JSONArray ? (JSONArray) requete : new JSONArray().put(requete);
        JSONObject entete = lignes.getJSONObject(0);
        String apiKey = entete.optString("api_key");
        int entreprise = entreprise(apiKey);

        switch (nom) {
            // Serveur de licence : toujours un refus, jamais de clé
            case "valider_config_entreprise.php":
            case "valider_licence.php":
                return new JSONObject().put("code_erreur", "1")
                        .put("code_erreur_message", "Licence refusée (serveur de licence de remplacement)")
                        .put("api_key", "").put("date_expiration", "0000-00-00 00:00:00");
            case "log_version_logiciel.php":
                return new JSONObject();

            case "obtenir_config.php": {
                JSONObject config = trouver("entreprise", "id_entreprise", entreprise, entreprise);
                return config == null ? new JSONObject() : config;
            }
            case "obtenir_dernier_id_deplacement.php": {
                int max = 0;
                for (JSONObject d : table("deplacement"))
                    if (d.optString("api_key").equals(apiKey)) max = Math.max(max, d.optInt("id_deplacement"));
                return new JSONObject().put("id_deplacement", max);
            }
            case "ajout_deplacement.php":
                for (JSONObject d : rangees(lignes)) {
                    d.put("api_key", apiKey).put("id_entreprise", entrepriseEmploye(d, entreprise));
                    ecrire("deplacement", d, "api_key", "id_deplacement");
                }
                return new JSONObject().put("erreur", 0);
            case "ajout_clientadresse_location.php": {
                String tampon = tampon();
                for (JSONObject r : rangees(lignes)) {
                    JSONObject a = trouver("client_adresse", "id_client_adresse", r.optInt("id_client_adresse"), entreprise);
                    if (a != null) a.put("latitude", r.get("latitude")).put("longitude", r.get("longitude")).put("date_syncro", tampon);
                }
                return new JSONObject().put("erreur", 0);
            }
            case "maj_liste_demande_client_tablette.php": {
                String tampon = tampon();
                for (JSONObject r : rangees(lignes)) {
                    JSONObject d = trouver("demande_client", "id_demande_client", r.optInt("id_demande_client"), entreprise);
                    if (d == null) continue;
                    d.put("date_traite", r.getString("date_traite")).put("traite_par_id_employe", r.optInt("traite_par_id_employe"));
                    // date_syncro >= date_traite : la liste suivante marque la demande comme envoyée
                    d.put("date_syncro", tampon.compareTo(r.getString("date_traite")) >= 0 ? tampon : r.getString("date_traite"));
                }
                return new JSONObject().put("erreur", 0);
            }
            case "ajout_route_travail.php":
            case "ajout_route_travail_progression.php": {
                String table = nom.substring(6, nom.length() - 4);
                String tampon = tampon();
                for (JSONObject r : rangees(lignes)) {
                    // Clé : api_key de la rangée (la tablette d'origine) et son id ; syncronise absent = envoyé
                    r.remove("syncronise");
                    r.put("id_entreprise", entrepriseEmploye(r, entreprise)).put("date_syncro", tampon);
                    ecrire(table, r, "api_key", "id_" + table);
                }
                return new JSONArray();
            }
            case "obtenir_liste_clientadressephoto_tablette.php": {
                // Une seule photo non encore validée par cette api_key
                for (JSONObject p : table("client_adresse_photo"))
                    if (p.optInt("id_entreprise") == entreprise
                            && !photosValidees.contains(apiKey + "|" + p.optString("id_client_adresse_photo")))
                        return new JSONArray().put(p);
                return new JSONArray();
            }
            case "valider_clientadressephoto_tablette.php":
                photosValidees.add(apiKey + "|" + entete.optString("id_client_adresse_photo"));
                return new JSONArray();
            case "index.php": // gestionservice.example/api/index.php?mode=position&apikey=K (navigateur)
                return pagePositions(query);
        }

        if (nom.startsWith("obtenir_liste_") && nom.endsWith(".php")) {
            String table = nom.substring(14, nom.length() - 4);
            if (LISTES.contains(table)) {
                // Rangées de l'entreprise dont date_syncro est strictement plus récente que celle demandée
                String depuis = entete.optString("date_syncro");
                JSONArray r = new JSONArray();
                for (JSONObject l : table(table))
                    if (l.optInt("id_entreprise") == entreprise && l.optString("date_syncro").compareTo(depuis) > 0)
                        r.put(l);
                return r;
            }
        }
        return null;
    }

    // Dernière position connue de chaque employé de l'entreprise
    static String pagePositions(String query) {
        String apiKey = "";
        for (String p : String.valueOf(query).split("&"))
            if (p.startsWith("apikey=")) apiKey = URLDecoder.decode(p.substring(7), StandardCharsets.UTF_8);
        int entreprise = entreprise(apiKey);
        TreeMap<Integer, JSONObject> derniere = new TreeMap<>();
        for (JSONObject d : table("deplacement"))
            if (d.optInt("id_entreprise") == entreprise) {
                JSONObject avant = derniere.get(d.optInt("id_employe"));
                if (avant == null || avant.optString("date_deplacement").compareTo(d.optString("date_deplacement")) <= 0)
                    derniere.put(d.optInt("id_employe"), d);
            }
        StringBuilder html = new StringBuilder("<html><body><h1>Positions</h1><ul>");
        for (JSONObject d : derniere.values()) {
            JSONObject e = trouver("employe", "id_employe", d.optInt("id_employe"), entreprise);
            html.append("<li>").append(e == null ? "#" + d.optInt("id_employe") : e.optString("prenom") + " " + e.optString("nom"))
                .append(" : ").append(d.opt("latitude")).append(", ").append(d.opt("longitude"))
                .append(" (").append(d.optString("date_deplacement")).append(")</li>");
        }
        return html.append("</ul></body></html>").toString();
    }

    // api_key -> id_entreprise (tablette) ; "" et clé inconnue -> entreprise par défaut
    static int entreprise(String apiKey) {
        for (JSONObject t : table("tablette"))
            if (t.optString("api_key").equals(apiKey)) return t.optInt("id_entreprise");
        return donnees.optInt("id_entreprise_defaut", 1);
    }

    // Entreprise de l'employé de la rangée, sinon celle de l'api_key
    static int entrepriseEmploye(JSONObject r, int entreprise) {
        for (JSONObject e : table("employe"))
            if (e.optInt("id_employe") == r.optInt("id_employe")) return e.optInt("id_entreprise");
        return entreprise;
    }

    // Tampon date_syncro croissant : jamais deux fois la même seconde
    static String tampon() {
        LocalDateTime t = LocalDateTime.now().withNano(0);
        if (!t.isAfter(dernierTampon)) t = dernierTampon.plusSeconds(1);
        dernierTampon = t;
        return t.format(FORMAT);
    }

    static List<JSONObject> table(String nom) {
        if (!donnees.has(nom)) donnees.put(nom, new JSONArray());
        return rangees(donnees.getJSONArray(nom), 0);
    }

    // Les rangées d'un envoi : l'élément 0 est l'en-tête
    static List<JSONObject> rangees(JSONArray lignes) {
        return rangees(lignes, 1);
    }

    static List<JSONObject> rangees(JSONArray lignes, int debut) {
        List<JSONObject> r = new java.util.ArrayList<>();
        for (int i = debut; i < lignes.length(); i++) r.add(lignes.getJSONObject(i));
        return r;
    }

    static JSONObject trouver(String nom, String cle, int id, int entreprise) {
        for (JSONObject l : table(nom))
            if (l.optInt(cle) == id && l.optInt("id_entreprise") == entreprise) return l;
        return null;
    }

    // Ajoute la rangée ou remplace celle qui a les mêmes valeurs de clé
    static void ecrire(String nom, JSONObject rangee, String... cles) {
        table(nom);
        JSONArray t = donnees.getJSONArray(nom);
        suivante:
        for (int i = 0; i < t.length(); i++) {
            for (String c : cles)
                if (!t.getJSONObject(i).optString(c).equals(rangee.optString(c))) continue suivante;
            t.put(i, rangee);
            return;
        }
        t.put(rangee);
    }
}
