/*
 * Shows the device's Wi-Fi and location state as button icons and a two-line text, and gives
 * shortcuts to change them. On each onStart, Initialisation reads the Wi-Fi state from WifiManager
 * and the location mode from getLocationMode. These reads set info_wifi, info_gps and the icon
 * images, and only then does AffecterInfoWifiGPS write both strings into one text view. Tapping
 * the Wi-Fi icon flips the radio and restarts the activity so the checks run again. The GPS icon
 * opens the system location settings. Retour goes back through RHScript, and button_clic blocks
 * re-entry into the three click handlers.
 */
package zallarel.rhgestionservicesmobile;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import zallarel.rhgestionservicesmobile.classes.MyActivity;
import zallarel.util.Logger;
import zallarel.util.RHScript;

public class verification_reseau  extends MyActivity {

    // -------------------------------------------------------------------------
    // Déclarations
    private RHScript script = null;
    private TextView txt_activity_name = null;
    private ImageButton btn_wifi = null;
    private ImageButton btn_gps = null;
    private Button btn_retour = null;
    private TextView txt_info_wifi_gps = null;

    /**
     * Both strings are set by VerifierWiFi and VerifierGPS and only read by AffecterInfoWifiGPS.
     */
    private String info_wifi = "";
    private String info_gps = "";
    /**
     * Re-entry guard for the click handlers; each sets it on entry and clears it in finally, so a
     * click arriving while another handler runs is dropped.
     */
    private boolean button_clic = false;
    // -------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ---------------------------------------------------------------------
        setContentView(R.layout.activity_verification_reseau);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Running the checks in onStart means that coming back from the location settings screen
        // opened by btnGPSClick shows the updated mode without extra code; listeners are also
        // reattached each time.
        this.Initialisation();
        this.AffecterEvents();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back uses RHScript to return to the previous screen instead of the default behaviour.
        script.DemarrerActivitePrecedente();
    }

    private void Initialisation() {
        this.script = new RHScript(this);
        MyApplication.AfficherMessageServeurIndisponible = true;
        this.txt_activity_name = (TextView) findViewById(R.id.verification_reseau_txt_activity_name);
        this.btn_wifi = (ImageButton) findViewById(R.id.verification_reseau_btn_wifi);
        this.btn_gps = (ImageButton) findViewById(R.id.verification_reseau_btn_gps);
        this.btn_retour = (Button) findViewById(R.id.verification_reseau_btn_retour);
        this.txt_info_wifi_gps = (TextView) findViewById(R.id.verification_reseau_txt_info_wifi_gps);

        this.txt_activity_name.setText(MyApplication.getLangueTexte(R.string.verification_reseau_txt_activity_name));
        this.btn_retour.setText(MyApplication.getLangueTexte(R.string.verification_reseau_btn_retour));

        // Both checks must run before AffecterInfoWifiGPS, which only reads the two fields they
        // fill.
        this.VerifierWiFi();
        this.VerifierGPS();
        this.AffecterInfoWifiGPS();
    }

    private void AffecterInfoWifiGPS() {
        try {
            // Produces two lines, for example "Wi-Fi : " plus the enabled text, then "GPS : " plus
            // the high accuracy text.
            this.txt_info_wifi_gps.setText("Wi-Fi : " + this.info_wifi + "\nGPS : " + this.info_gps);
        } catch (Exception e) {
            Logger.e("verification_reseau.AffecterInfoWifiGPS", e.getMessage());
        }
    }

    private void VerifierWiFi() {
        try {
            WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
            // A missing WifiManager is shown the same way as Wi-Fi turned off, with the disabled
            // text and black icon.
            if (wifiManager != null) {
                if (wifiManager.isWifiEnabled()) {
                    this.info_wifi = MyApplication.getLangueTexte(R.string.texte_active);
                    this.btn_wifi.setImageResource((R.drawable.wifi_vert));
                } else {
                    this.info_wifi = MyApplication.getLangueTexte(R.string.texte_desactive);
                    this.btn_wifi.setImageResource((R.drawable.wifi_noir));
                }
            } else {
                this.info_wifi = MyApplication.getLangueTexte(R.string.texte_desactive);
                this.btn_wifi.setImageResource((R.drawable.wifi_noir));
            }
        } catch (Exception e) {
            // On any exception Wi-Fi is also shown as disabled, so the screen does not keep an
            // icon from an earlier state.
            this.info_wifi = MyApplication.getLangueTexte(R.string.texte_desactive);
            this.btn_wifi.setImageResource((R.drawable.wifi_noir));
            Logger.e("verification_reseau.VerifierWiFi", e.getMessage());
        }
    }

    private void VerifierGPS() {
        try {
            // Values follow Settings.Secure.LOCATION_MODE: 1 sensors only (orange), 2 battery
            // saving (yellow), 3 high accuracy (green); 0 and any other value count as off (red).
            switch (this.getLocationMode(MyApplication.getContext())) {
                case 1:
                    this.info_gps = MyApplication.getLangueTexte(R.string.texte_appareil_uniquement);
                    this.btn_gps.setImageResource((R.drawable.gps_orange));
                    break;
                case 2:
                    this.info_gps = MyApplication.getLangueTexte(R.string.texte_economie_batterie);
                    this.btn_gps.setImageResource((R.drawable.gps_jaune));
                    break;
                case 3:
                    this.info_gps = MyApplication.getLangueTexte(R.string.texte_haute_precision_gps);
                    this.btn_gps.setImageResource((R.drawable.gps_vert));
                    break;
                default:
                    this.info_gps = MyApplication.getLangueTexte(R.string.texte_desactive);
                    this.btn_gps.setImageResource((R.drawable.gps_rouge));
                    break;
            }
        } catch (Exception e) {
            // Unlike VerifierWiFi, a failure here leaves info_gps and the GPS icon as they were.
            Logger.e("verification_reseau.VerifierGPS", e.getMessage());
        }
    }

    private void AffecterEvents() {
        this.btn_wifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnWiFiClick();
            }
        });

        this.btn_gps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnGPSClick();
            }
        });

        this.btn_retour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnRetourClick();
            }
        });
    }

    private void btnWiFiClick() {
        if (this.button_clic == false) {
            this.button_clic = true;
            try {
                WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
                // With no WifiManager the click does nothing and the screen stays as is.
                if (wifiManager != null) {
                    boolean WifiEnabled = wifiManager.isWifiEnabled();
                    wifiManager.setWifiEnabled(!WifiEnabled);
                    // Finishing and restarting with the same intent makes onStart run the checks
                    // again so the icon and text reflect the toggle.
                    finish();
                    startActivity(getIntent());
                }
            } catch (Exception e) {
                Logger.e("verification_reseau.btnWiFiClick", e.getMessage());
            } finally {
                this.button_clic = false;
            }
        }
    }

    private void btnGPSClick() {
        if (this.button_clic == false) {
            this.button_clic = true;
            try {
                // Démarrer l'activité
                this.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            } catch (Exception e) {
                Logger.e("verification_reseau.btnGPSClick", e.getMessage());
            } finally {
                this.button_clic = false;
            }
        }
    }

    private void btnRetourClick() {
        if (this.button_clic == false) {
            this.button_clic = true;
            try {
                script.DemarrerActivitePrecedente();
                finish();
            } catch (Exception e) {
                Logger.e("verification_reseau.btnRetourClick", e.getMessage());
            } finally {
                this.button_clic = false;
            }
        }
    }

    /**
     * Returns the location mode as 0 to 3, reading LOCATION_MODE directly on API 19 and later. On
     * older versions it derives the mode from the allowed providers string. For example,
     * "gps,network" gives 3, "gps" gives 1, "network" gives 2, and null, empty or other text gives
     * 0.
     */
    public static int getLocationMode(Context ContexteActivity) {
        int locationMode = 0;
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                // If the setting is missing the exception is caught and the method returns 0,
                // which callers show as off.
                locationMode = Settings.Secure.getInt(ContexteActivity.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            String locationProviders = Settings.Secure.getString(ContexteActivity.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            if (locationProviders == null || locationProviders.compareTo("") == 0) return 0;
            // Both providers are tested first so a string holding both yields 3 rather than
            // stopping at the GPS-only case.
            if (locationProviders.contains(LocationManager.GPS_PROVIDER) && locationProviders.contains(LocationManager.NETWORK_PROVIDER))
                locationMode = 3;
            else if (locationProviders.contains(LocationManager.GPS_PROVIDER))
                locationMode = 1;
            else if (locationProviders.contains(LocationManager.NETWORK_PROVIDER))
                locationMode = 2;
        }
        // On older versions a provider string holding neither provider name leaves locationMode at
        // 0.
        return locationMode;
    }
}// Fin Class
