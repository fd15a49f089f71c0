/*
 * Lets the user pick, from the employees stored on the device, who will open a session, and keeps
 * that list up to date from a web service. On each start it greys out both buttons, registers a
 * receiver for "CHOIX_EMPLOYE_UPDATE_STATUS" progress broadcasts, and one second later runs
 * StartupScript on the main thread. StartupScript downloads employees changed since the last sync
 * date, saves them, rebuilds the list from local storage, attaches listeners, reselects the last
 * employee and starts two background tasks. A broadcast marked finished reloads the list and
 * enables the buttons. Shared state is MyApplication.config under SemaphoreConfig, the local
 * employee store under SemaphoreEmploye, and MyApplication.carnet_de_route_employe_selected, which
 * Ouvrir requires before starting authentification.
 */
package zallarel.rhgestionservicesmobile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import zallarel.rhgestionservicesmobile.bd.JSONTransmitter;
import zallarel.rhgestionservicesmobile.classes.MyActivity;
import zallarel.rhgestionservicesmobile.classes.cdeplacement;
import zallarel.rhgestionservicesmobile.classes.cemploye;
import zallarel.rhgestionservicesmobile.classes.cemploye_list_adapter;
import zallarel.rhgestionservicesmobile.classes.clicence;
import zallarel.util.Logger;
import zallarel.util.RHScript;

/**
 * Request codes other than the deletion dialog's are forwarded to MyActivity in onActivityResult.
 */
public class carnet_de_route extends MyActivity
{
    /**
     * Created in Initialisation during onStart, so the menu handlers and Ouvrir rely on onStart
     * having run before they use it.
     */
    private RHScript script = null;

    private TextView txt_activity_name = null;
    private Button    btn_ouvrir  = null;
    private Button    btn_quitter = null;
    private TextView txt_ouverture_de_session = null;
    private ListView lsv_employe = null;
    private cemploye_list_adapter employe_list_adapter = null;
    /**
     * Re-entry guard shared by the two buttons and the list item click, so one handler cannot
     * start while another is running; each handler resets it in a finally block so an exception
     * cannot leave the screen unresponsive.
     */
    private boolean   button_clic  = false;
    /**
     * Starts true and is set false after the first load; while it is true, AffecterLangueText
     * shows the loading text instead of clearing the status line.
     */
    private boolean   en_chargement = true;

    private Menu menu = null;

    /**
     * Created with the activity on the main thread, so StartupScript runs on the UI thread and can
     * touch views directly.
     */
    private final Handler timerHandler = new Handler();
    private StartupScript startupScript = null;

    /**
     * Makes MyApplication.ActualiserListeClientAdressePeriode run at most once per start, even if
     * several finished broadcasts arrive; Initialisation resets it.
     */
    private boolean ActualiserListeClientAdressePeriodeDone = false;

    /**
     * Request code passed to AfficherQuestion and matched in onActivityResult; results carrying it
     * are handled here and never forwarded to MyActivity.
     */
    private static final int DIALOG_RESULT_QUESTION_SUPPRESSION_DEPLACEMENT = 453233;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Both layouts must provide the same view ids, because Initialisation looks every view up
        // by id whichever one was inflated.
        if (MyApplication.isOrientationPortrait(this))
            setContentView(R.layout.activity_carnet_de_route);
        else
            setContentView(R.layout.activity_carnet_de_route_paysage);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // Registered in onStart and unregistered in onStop; the two calls must stay paired,
        // because unregistering a receiver that is not registered throws IllegalArgumentException.
        registerReceiver(updateTextViewReceiver, new IntentFilter("CHOIX_EMPLOYE_UPDATE_STATUS"));

        // Must come before the startup script is posted, because the script uses the views and the
        // script field that Initialisation sets.
        Initialisation();

        startupScript = new StartupScript();
        timerHandler.postDelayed(startupScript, 1000);
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onStop()
    {
        // Cancels the startup work if the screen stops within its first second; a run already in
        // progress is not affected.
        timerHandler.removeCallbacks(startupScript);

        unregisterReceiver(updateTextViewReceiver);

        // Drops the current list contents; ChargerListeEmployeLocale builds a fresh adapter on the
        // next start.
        cemploye_list_adapter.clearAdapter(employe_list_adapter);

        super.onStop();
    }

    @Override
    public void onBackPressed()
    {
        // Back does the same as the Quit button: it ends the whole process, not just this screen.
        Quitter();
    }

    /**
     * On Lollipop and later it also removes the task from the recent-apps list; both branches
     * finish and then kill the process immediately, so any state not already stored is lost.
     */
    private void Quitter()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            this.finishAndRemoveTask();
            this.finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        else
        {
            this.finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Titles come from MyApplication.getLangueTexte so they follow MyApplication.id_langue;
        // indexes 0 to 5 must match the item order in R.menu.main. invalidateOptionsMenu in
        // AffecterLangueText rebuilds the menu after a language change.
        getMenuInflater().inflate(R.menu.main, menu);

        menu.getItem(0).setTitle(MyApplication.getLangueTexte(R.string.menu_config_entreprise));
        menu.getItem(1).setTitle(MyApplication.getLangueTexte(R.string.menu_gestion_deplacement));
        menu.getItem(2).setTitle(MyApplication.getLangueTexte(R.string.menu_verification_reseau));
        menu.getItem(3).setTitle(MyApplication.getLangueTexte(R.string.menu_synchro_photo));
        menu.getItem(4).setTitle(MyApplication.getLangueTexte(R.string.menu_download_map));
        menu.getItem(5).setTitle(MyApplication.getLangueTexte(R.string.menu_activer_autres_adresses_auto));

        // The checkmark is rebuilt from the global flag each time the menu is created.
        menu.getItem(5).setChecked(MyApplication.punch_auto_autres_adresses);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // Navigation items start the target screen, finish this one and return true to consume the
        // event.
        if (id == R.id.menu_config_entreprise)
        {
            script.DemarrerActivite(config_entreprise.class);
            finish();
            return true;
        }
        else if (id == R.id.menu_gestion_deplacement)
        {
            // The message includes the current cdeplacement count, e.g. 12 gives "… 12 …"; the
            // answer comes back through onActivityResult, and this branch then falls through to
            // super.
            MyApplication.AfficherQuestion
            (
                this,
                MyApplication.getLangueTexte(R.string.texte_supprimer),
                MyApplication.getLangueTexte(R.string.texte_supprimer_deplacements) + " " + RHScript.IntToStr(cdeplacement.Count()) + " " + MyApplication.getLangueTexte(R.string.texte_deplacements),
                MyApplication.getLangueTexte(R.string.texte_supression),
                MyApplication.getLangueTexte(R.string.texte_annuler),
                DIALOG_RESULT_QUESTION_SUPPRESSION_DEPLACEMENT
            );
        }
        else if (id == R.id.menu_verification_reseau)
        {
            script.DemarrerActivite(verification_reseau.class);
            finish();
            return true;
        }
        else if (id == R.id.menu_synchro_photo)
        {
            script.DemarrerActivite(synchro_photo.class);
            finish();
            return true;
        }
        else if (id == R.id.menu_download_map)
        {
            script.DemarrerActivite(download_map.class);
            finish();
            return true;
        }
        else if (id == R.id.menu_activer_autres_adresses_auto)
        {
            // Flips the global flag and updates the checkmark at once; like the deletion item, it
            // then falls through to super.
            MyApplication.punch_auto_autres_adresses = !MyApplication.punch_auto_autres_adresses;
            item.setChecked(MyApplication.punch_auto_autres_adresses);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Results that carry no data Intent are dropped, including ones MyActivity would otherwise
        // handle.
        if (data != null)
        {
            switch (requestCode)
            {
                case DIALOG_RESULT_QUESTION_SUPPRESSION_DEPLACEMENT:
                    try
                    {
                        // Only result 0, the deletion choice, deletes records; any other value,
                        // including the -1 default when the extra is missing, leaves them
                        // untouched.
                        int result = data.getIntExtra("result", -1);
                        switch (result)
                        {
                            case 0: // Supression
                                cdeplacement.deleteAll();
                                break;
                            default:
                                break;
                        }
                    }
                    catch(Exception e)
                    {
                        Logger.e("carnet_de_route.onActivityResult 1", e.getMessage());
                    }
                    break;

                default:
                    // Les autres codes (vérification de la synthèse vocale) vont à MyActivity
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    private BroadcastReceiver updateTextViewReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context contxt, Intent intent)
        {
            // Missing extras default to false, so a broadcast carrying only MESSAGE just updates
            // the status text; onReceive runs on the main thread, so NotifierMAJ can change views.
            NotifierMAJ(intent.getStringExtra("MESSAGE"), intent.getBooleanExtra("TERMINE", false), intent.getBooleanExtra("NE_PAS_AFFICHER_MESSAGE", false));
        }
    };

    /**
     * Resets the per-start state, finds the views, and keeps both buttons greyed and disabled
     * until loading ends.
     */
    private void Initialisation()
    {
        script = new RHScript(this);

        ActualiserListeClientAdressePeriodeDone = false;

        MyApplication.AfficherMessageServeurIndisponible = true;

        txt_activity_name   = (TextView) findViewById(R.id.carnet_de_route_txt_activity_name);
        btn_ouvrir          = (Button) findViewById(R.id.carnet_de_route_btn_ouvrir);
        btn_quitter         = (Button) findViewById(R.id.carnet_de_route_btn_quitter);
        txt_ouverture_de_session = (TextView) findViewById(R.id.carnet_de_route_txt_ouverture_de_session);
        lsv_employe         = (ListView) findViewById(R.id.carnet_de_route_lsv_employe);
        // The height must be set after setDivider, because setDivider(null) resets the divider
        // height; the result is a 5-pixel gap with no line drawn.
        lsv_employe.setDivider(null);
        lsv_employe.setDividerHeight(5);

        btn_ouvrir.setBackgroundResource(R.drawable.grayed_shape);
        btn_quitter.setBackgroundResource(R.drawable.grayed_shape);

        btn_ouvrir.setEnabled(false);
        btn_quitter.setEnabled(false);

        txt_ouverture_de_session.setText(MyApplication.getLangueTexte(R.string.carnet_de_route_txt_ouverture_de_session_chargement));
        txt_activity_name.setText(MyApplication.getLangueTexte(R.string.carnet_de_route_txt_ouverture_de_session));
        AffecterLangueText();

        // Loading still goes on without the map file; the user only gets a toast and a spoken
        // warning.
        if (!RHScript.FileExists(Environment.getExternalStorageDirectory().getAbsolutePath() + "/map/carte.map"))
        {
            MyApplication.ShowToastLong(MyApplication.getLangueTexte(R.string.texte_vous_devez_tel_map));
            MyApplication.LectureVocale(MyApplication.getLangueTexte(R.string.texte_vous_devez_tel_map));
        }
    }

    /**
     * On a finished update it reloads the list from local storage, so employees written by other
     * tasks appear, then enables the buttons and restores the selection, which is lost with the
     * old adapter.
     */
    public void NotifierMAJ(String pMessage, Boolean pTermine, Boolean pNePasAfficherMessage)
    {
        if (!pNePasAfficherMessage)
            txt_ouverture_de_session.setText(pMessage);

        if (pTermine)
        {
            if (!ActualiserListeClientAdressePeriodeDone)
            {
                ActualiserListeClientAdressePeriodeDone = true;
                txt_ouverture_de_session.setText(MyApplication.getLangueTexte(R.string.texte_patience));
                MyApplication.ActualiserListeClientAdressePeriode();
            }

            ChargerListeEmployeLocale();

            en_chargement = false;
            AffecterLangueText();

            // Ouvrir is enabled only when the list has at least one row; Quitter is always enabled
            // once loading ends.
            if (lsv_employe.getCount() > 0)
            {
                btn_ouvrir.setBackgroundResource(R.drawable.bouton);
                btn_ouvrir.setEnabled(true);
            }

            btn_quitter.setBackgroundResource(R.drawable.bouton);
            btn_quitter.setEnabled(true);

            SelectionnerEmploye();
        }
    }

    /**
     * Re-applies every visible text in the current language; it is also called after a list click
     * changes MyApplication.id_langue.
     */
    private void AffecterLangueText()
    {
        invalidateOptionsMenu();

        btn_ouvrir.setText(MyApplication.getLangueTexte(R.string.carnet_de_route_btn_ouvrir));
        btn_quitter.setText(MyApplication.getLangueTexte(R.string.carnet_de_route_btn_quitter));

        if (en_chargement)
            txt_ouverture_de_session.setText(MyApplication.getLangueTexte(R.string.carnet_de_route_txt_ouverture_de_session_chargement));
        else
            txt_ouverture_de_session.setText("");
    }

    /**
     * Listeners are attached only from StartupScript's finally block, so taps made before it runs
     * do nothing.
     */
    private void AffecterEvents()
    {
        lsv_employe.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> a, View v, int position, long id)
            {
                if (!button_clic)
                {
                    // A clone is kept in MyApplication so the selection outlives this screen and
                    // the adapter that clearAdapter empties in onStop.
                    MyApplication.carnet_de_route_employe_selected = ((cemploye)a.getItemAtPosition(position)).Clone();

                    try
                    {
                        MyApplication.id_langue = MyApplication.carnet_de_route_employe_selected.getIdLangue();

                        // Config is reloaded with find() before the fields are set, so update()
                        // writes them over the current stored values. This records the employee,
                        // entreprise and language that SelectionnerEmploye reads on the next
                        // start.
                        MyApplication.SemaphoreConfig.acquire();
                        if (MyApplication.config != null)
                        {
                            MyApplication.config.find();
                            MyApplication.config.setLastLoginIdEmploye(MyApplication.carnet_de_route_employe_selected.getIdEmploye());
                            MyApplication.config.setLastLoginIdEntreprise(MyApplication.carnet_de_route_employe_selected.getIdEntreprise());
                            MyApplication.id_langue = MyApplication.carnet_de_route_employe_selected.getIdLangue();
                            MyApplication.config.setLastLoginIdLangue(MyApplication.id_langue);
                            MyApplication.config.update();
                            AffecterLangueText();
                        }
                    }
                    catch (Exception e)
                    {
                        Logger.e("carnet_de_route.AffecterEvents().onItemClick()", e.getMessage());
                    }
                    finally
                    {
                        MyApplication.SemaphoreConfig.release();
                    }
                }
            }
        });

        btn_quitter.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (!button_clic)
                {
                    button_clic = true;
                    try
                    {
                        Quitter();
                    }
                    finally
                    {
                        button_clic = false;
                    }
                }
            }
        });

        btn_ouvrir.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (!button_clic)
                {
                    button_clic = true;
                    try
                    {
                        // Ouvrir needs a selected employee; without one it only shows a toast,
                        // otherwise it starts authentification and finishes this screen.
                        if (MyApplication.carnet_de_route_employe_selected == null)
                        {
                            MyApplication.ShowToastLong(MyApplication.getLangueTexte(R.string.texte_selectionnez_employe));
                        }
                        else
                        {
                            script.DemarrerActivite(authentification.class);
                            finish();
                        }
                    }
                    finally
                    {
                        button_clic = false;
                    }
                }
            }
        });
    }

    /**
     * The finally block makes sure listeners, reselection and both background tasks start even if
     * the download or list setup fails.
     */
    private class StartupScript implements Runnable
    {
        public void run()
        {
            try
            {
                InitialiserListeEmploye();

                en_chargement = false;
                AffecterLangueText();

                // Only the backgrounds change here; setEnabled is not called, so the buttons stay
                // disabled until NotifierMAJ handles a finished update.
                if (lsv_employe.getCount() > 0)
                    btn_ouvrir.setBackgroundResource(R.drawable.bouton);

                btn_quitter.setBackgroundResource(R.drawable.bouton);
            }
            catch (Exception e)
            {
            }
            finally
            {
                // Listeners must be attached before SelectionnerEmploye, whose performItemClick
                // only reaches onItemClick if a listener is set.
                AffecterEvents();
                SelectionnerEmploye();

                RHScript.executeAsyncTask(new syncro_task());

                RHScript.executeAsyncTask(new bandwidth_check_task());
            }
        }
    }

    /**
     * Incremental download: it sends the API key of licence record 1, module id 2 and the last
     * employee sync date, then upserts every employee in the returned array. The finally block
     * always loads the local list, whether the network call worked or not.
     */
    private void InitialiserListeEmploye()
    {
        try
        {
            clicence licence = new clicence();
            licence.setIdLicence(1);
            licence.find();

            JSONObject json_reception = null;
            JSONObject json_envoie    = new JSONObject();
            json_envoie.put("api_key", licence.getApiKey());
            json_envoie.put("id_module", 2);

            Date date_maj = RHScript.Date0;

            MyApplication.SemaphoreConfig.acquire();
            try
            {
                date_maj = MyApplication.config.getLastDateSyncroEmploye();

                // Formatted with DateTimeToMySQL, so the request asks only for employees changed
                // since the last successful sync.
                json_envoie.put("date_syncro", RHScript.DateTimeToMySQL(date_maj));
            }
            finally
            {
                MyApplication.SemaphoreConfig.release();
            }

            JSONTransmitter jtw = new JSONTransmitter("https://service.example/obtenir_liste_employe.php", true);
            // A response that is not a JSONArray throws ClassCastException, which is caught below;
            // the local list still loads.
            JSONArray response = (JSONArray) RHScript.executeWebAsyncTask(jtw, MyApplication.TIMEOUT_CARNET_DE_ROUTE_LISTE_EMPLOYE, new JSONObject[]{json_envoie});

            if (response != null)
            {
                // An empty array means nothing changed, so the stored sync date stays as it was.
                if (response.length() > 0)
                {
                    MyApplication.SemaphoreEmploye.acquire();
                    try
                    {
                        json_reception = (JSONObject) response.get(0);

                        ArrayList<cemploye> liste_employe = new ArrayList<cemploye>();

                        try
                        {
                            // If element k fails to parse, elements 0 to k-1 are still saved by
                            // the finally block, and the exception then reaches the outer catch.
                            for (int i = 0; i < response.length(); i++)
                                liste_employe.add(new cemploye((JSONObject) response.get(i)));
                        }
                        finally
                        {
                            // Les employés déjà lus sont enregistrés même si la lecture échoue en cours de route
                            if (liste_employe.size() > 0)
                            {
                                // The new sync date is the latest getDateSyncro among the received
                                // employees, starting from Date0; e.g. 10:00, 12:00 and 11:00 give
                                // 12:00.
                                date_maj = RHScript.Date0;

                                for (int i = 0; i < liste_employe.size(); i++)
                                {
                                    cemploye employe = liste_employe.get(i);
                                    employe.insertOrUpdate();
                                    if (date_maj.compareTo(employe.getDateSyncro()) < 0)
                                        date_maj = employe.getDateSyncro();
                                }

                                // Lock order is SemaphoreEmploye then SemaphoreConfig, the same
                                // order ChargerListeEmployeLocale uses; keep it when adding code
                                // that takes both.
                                MyApplication.SemaphoreConfig.acquire();
                                try
                                {
                                    MyApplication.config.setLastDateSyncroEmploye(date_maj);
                                    MyApplication.config.update();
                                }
                                finally
                                {
                                    MyApplication.SemaphoreConfig.release();
                                }
                            }
                        }
                    }
                    finally
                    {
                        MyApplication.SemaphoreEmploye.release();
                    }
                }
            }
        }
        catch (ClassCastException ex)
        {
        }
        catch (Exception e)
        {
            Logger.e("carnet_de_route.InitialiserListeEmploye", e.getMessage());
        }
        finally
        {
            ChargerListeEmployeLocale();
        }
    }

    /**
     * Rebuilds the adapter from cemploye.FindAll(false) while holding SemaphoreEmploye. If FindAll
     * returns null, the old adapter has already been cleared and no new one is set.
     */
    private void ChargerListeEmployeLocale()
    {
        try
        {
            MyApplication.SemaphoreEmploye.acquire();
            cemploye_list_adapter.clearAdapter(employe_list_adapter);

            ArrayList<cemploye> liste_employe = cemploye.FindAll(false);
            if (liste_employe != null)
            {
                // An empty local store resets the sync date to Date0, so the next download asks
                // for every employee.
                if (liste_employe.size() == 0)
                {
                    try
                    {
                        MyApplication.SemaphoreConfig.acquire();
                        MyApplication.config.setLastDateSyncroEmploye(RHScript.Date0);
                        MyApplication.config.update();
                    }
                    catch (Exception e)
                    {
                        Logger.e("carnet_de_route.ChargerListeEmployeLocale 1", e.getMessage());
                    }
                    finally
                    {
                        MyApplication.SemaphoreConfig.release();
                    }
                }

                employe_list_adapter = new cemploye_list_adapter(liste_employe);
                lsv_employe.setAdapter(employe_list_adapter);
            }
        }
        catch (Exception e)
        {
            Logger.e("carnet_de_route.ChargerListeEmployeLocale 2", e.getMessage());
        }
        finally
        {
            MyApplication.SemaphoreEmploye.release();
        }
    }

    /**
     * With no selection in memory, it falls back to the last login ids stored in config, then
     * looks for the matching employee in the list. If no row matches, it clears the selection, so
     * Ouvrir asks the user to choose.
     */
    private void SelectionnerEmploye()
    {
        try
        {
            MyApplication.SemaphoreConfig.acquire();
            if ((MyApplication.carnet_de_route_employe_selected == null) && (MyApplication.config != null))
            {
                MyApplication.config.find();
                int LastLoginIdEmploye = MyApplication.config.getLastLoginIdEmploye();
                int LastLoginIdEntreprise = MyApplication.config.getLastLoginIdEntreprise();

                // Ids 0 and 0 mean no previous login and skip the lookup; ids 0 and 7 still look
                // one up.
                if ((LastLoginIdEmploye != 0) || (LastLoginIdEntreprise != 0))
                    MyApplication.carnet_de_route_employe_selected = cemploye.Find(LastLoginIdEmploye, LastLoginIdEntreprise);
            }
        }
        catch (Exception e)
        {
            Logger.e("carnet_de_route.SelectionnerEmploye()", e.getMessage());
        }
        finally
        {
            MyApplication.SemaphoreConfig.release();
        }

        boolean trouve = false;

        if (MyApplication.carnet_de_route_employe_selected != null)
        {
            for (int i = 0; i < lsv_employe.getCount(); i++)
            {
                cemploye employe = (cemploye)lsv_employe.getItemAtPosition(i);
                if (employe != null)
                {
                    if (employe.getIdEmploye() == MyApplication.carnet_de_route_employe_selected.getIdEmploye())
                    {
                        // A row matches only when both the employee id and the entreprise id are
                        // equal.
                        if (employe.getIdEntreprise() == MyApplication.carnet_de_route_employe_selected.getIdEntreprise())
                        {
                            // Simulates a tap so the same click code runs: it clones the employee,
                            // switches the language and saves to config. The freshly built row
                            // view is never read by the listener, which uses only the adapter
                            // item.
                            lsv_employe.performItemClick(lsv_employe.getAdapter().getView(i, null, null), i, i);

                            final int position = i;
                            // Posted so the scroll runs after the list has laid out the new
                            // adapter.
                            lsv_employe.post(new Runnable()
                            {
                                public void run()
                                {
                                    RHScript.smoothScrollToPositionFromTop(lsv_employe, position);
                                }
                            });

                            trouve = true;
                            break;
                        }
                    }
                }
            }
        }

        if (!trouve)
            MyApplication.carnet_de_route_employe_selected = null;
    }

    private void setLocale(Locale locale)
    {
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            configuration.setLocale(locale);
        }
        else
        {
            configuration.locale = locale;
        }
        if (Build.VERSION.SDK_INT > 24)
        {
            getApplicationContext().createConfigurationContext(configuration);
        }
        else
        {
            resources.updateConfiguration(configuration, displayMetrics);
        }
    }
}
