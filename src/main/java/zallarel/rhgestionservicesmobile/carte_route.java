/*
 * Shows a map of the current route, follows the device position from the fused location provider,
 * and hands off to carte_route_proximite when the vehicle reaches a client address. onStart
 * connects the Play services client and builds the screen. onConnected asks for high-accuracy
 * updates every 2000 ms, and each update goes into the nested MapFragment's location field and
 * then to ChangerMaPosition. ChangerMaPosition records movement, redraws the position marker and
 * the arrow to the next address, and recenters the map for the mode in MyApplication.suivi_carte.
 * It also tests whether the position lies within 10 m of an address or inside its polygon. State
 * is shared through MyApplication static fields guarded by semaphores, the static mapFragment, and
 * the static LancementActiviteMaisonClient flag, which lets only one caller start the proximity
 * activity.
 */
package zallarel.rhgestionservicesmobile;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.mapsforge.core.graphics.Color;
import org.mapsforge.core.graphics.Paint;
import org.mapsforge.core.graphics.Style;
import org.mapsforge.core.model.BoundingBox;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.Point;
import org.mapsforge.core.util.LatLongUtils;
import org.mapsforge.map.android.graphics.AndroidBitmap;
import org.mapsforge.map.android.graphics.AndroidGraphicFactory;
import org.mapsforge.map.android.util.AndroidUtil;
import org.mapsforge.map.android.view.MapView;
import org.mapsforge.map.layer.Layer;
import org.mapsforge.map.layer.cache.TileCache;
import org.mapsforge.map.layer.overlay.Circle;
import org.mapsforge.map.layer.overlay.Marker;
import org.mapsforge.map.layer.overlay.Polygon;
import org.mapsforge.map.layer.overlay.Polyline;
import org.mapsforge.map.layer.renderer.TileRendererLayer;
import org.mapsforge.map.datastore.MapDataStore;
import org.mapsforge.map.reader.MapFile;
import org.mapsforge.map.rendertheme.InternalRenderTheme;

import zallarel.rhgestionservicesmobile.classes.CompassListener;
import zallarel.rhgestionservicesmobile.classes.LocationComponentCompassEngine;
import zallarel.rhgestionservicesmobile.classes.MyFragmentActivity;
import zallarel.rhgestionservicesmobile.classes.RHLocationOverlay;
import zallarel.rhgestionservicesmobile.classes.cclient_adresse_periode;
import zallarel.rhgestionservicesmobile.classes.cclientadresse;
import zallarel.rhgestionservicesmobile.classes.cconfig;
import zallarel.rhgestionservicesmobile.classes.cdeplacement;
import zallarel.rhgestionservicesmobile.classes.clicence;
import zallarel.rhgestionservicesmobile.classes.croute_travail_progression;
import zallarel.rhgestionservicesmobile.classes.liste_clientadresse2;
import zallarel.rhgestionservicesmobile.enums.type_suivi;
import zallarel.util.Logger;
import zallarel.util.RHScript;

/**
 * The Play services callbacks and the location listener are this activity itself, so the client
 * built in onCreate reports straight here. Heading comes from compassEngine, not from the
 * SensorEventListener methods, which do nothing.
 */
public class carte_route extends MyFragmentActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, SensorEventListener {
    private WindowManager windowManager;
    private SensorManager sensorManager;
    private LocationComponentCompassEngine compassEngine;
    /**
     * Built in onCreate, connected in onStart and disconnected in onStop. onDestroy disconnects it
     * again and sets it to null. If the builder throws, it stays null.
     */
    private GoogleApiClient google_apiClient;
    /**
     * A new request is created on every onConnected, so each reconnection registers fresh
     * settings.
     */
    private LocationRequest mLocationRequest;
    /**
     * Created anew in Initialisation on every onStart. Every screen change goes through it: back,
     * the proximity activity and the previous activity.
     */
    private RHScript script = null;
    private ImageButton btnCarteClient = null;
    private ImageButton btnRetour = null;
    private ImageButton btnVehicule = null;
    private ImageButton btnAdresse = null;
    private ImageButton btnVehiculeAdresse = null;
    private ImageButton btnAdresses = null;
    private ImageButton btnManuel = null;
    private ImageButton btnClientProximite = null;
    private ImageButton btnGoogleMapPath = null;
    private ImageButton btnAfficherAdresseSupp = null;
    private ImageButton btnGoogleMapvehicule = null;
    private ImageButton btnSupprimerDernierPunch = null;
    /**
     * Shows RouteText followed by the latest latitude and longitude and a closing parenthesis.
     */
    private TextView txtRoute = null;
    private TextView txtAdresse = null;
    private TextView txtAdresse1 = null;
    private TextView txtAdresse2 = null;
    private TextView txtAdresse3 = null;
    private TextView txtAdresse4 = null;
    private TextView txtAdresse5 = null;
    private TextView txtAdresse6 = null;
    private TextView txtAdresse7 = null;
    private TextView txtAdresse8 = null;
    private TextView txtAdresse9 = null;
    private TextView txtClientProximite = null;
    private TextView txtDistance = null;
    private FrameLayout frlClientProximite = null;
    private FrameLayout frlGoogleMapPath = null;
    private FrameLayout frlAfficherAdresseSupp = null;
    private FrameLayout frlGoogleMapVehicule = null;
    private FrameLayout frlSupprimerDernierPunch = null;
    /**
     * Prefix ending in an opening parenthesis, read back from txtRoute at the end of
     * Initialisation. onLocationChanged appends "lat, lon)" to it, e.g. "Route A     Pos. : (" +
     * "45.5000000, -73.6000000)".
     */
    private String RouteText = "";
    /**
     * Re-entrancy guard. Each click handler and AfficherMaison set it for the length of the call
     * and clear it in a finally block, so a handler that throws cannot leave every button blocked.
     * While it is true, the other handlers return at once.
     */
    private boolean button_clic = false;
    /**
     * Set in Initialisation when the address list yields no next address. After that,
     * AfficherMaison and the proximity button only speak and toast, and the automatic punch in
     * ChangerMaPosition is skipped.
     */
    private boolean route_terminee = false;
    /**
     * True between onResume and onPause. onLocationChanged ignores updates while it is false, so a
     * paused screen neither moves the map nor records trips.
     */
    private boolean activity_active = false;
    /**
     * A negative value means no heading has been received yet. The first heading is then used as
     * its own previous value.
     */
    private float previousCompassBearing = -1.0f;
    /**
     * Static so MapFragment code, which is static, can reach it by name. onCreate replaces it with
     * the fragment of the newest activity instance.
     */
    private static MapFragment mapFragment = null;
    /**
     * Request code handed to startResolutionForResult when a connection failure has a resolution.
     */
    private final static int REQUEST_RESOLVE_ERROR = 1001;
    /**
     * MapFragment.ChangerMaPosition returns early until this is true. It is set in a finally
     * block, so it becomes true even if super.onResume throws, and nothing in this class sets it
     * back to false.
     */
    protected boolean onResumeDone = false;
    /**
     * Once set, onConnectionFailed only logs. This stops a chain of resolution screens or repeated
     * toasts for the same failure.
     */
    private boolean ResolvingError = false;

    /**
     * Setup order matters: the layout goes first, then the compass and the location client, and
     * the map fragment last. That way the fragment container R.id.carte_route_map_layout exists
     * when the transaction is committed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carte_route);

        // Keeps previousCompassBearing equal to the last heading received. The accuracy callback
        // does nothing.
        CompassListener compassListener = new CompassListener() {
            @Override
            public void onCompassChanged(float userHeading) {
                // The first reading has no earlier heading to compare with, so it seeds the field
                // with itself.
                if (previousCompassBearing < 0) {
                    previousCompassBearing = userHeading;
                }
                LocationComponentCompassEngine.shortestRotation(userHeading, previousCompassBearing);

                previousCompassBearing = userHeading;

                switch (compassEngine.getLastAccuracySensorStatus()) {
                }
            }

            @Override
            public void onCompassAccuracyChange(int status) {}
        };

        // The compass engine starts here and stops only in onDestroy, so it keeps running while
        // the activity is stopped but not destroyed.
        windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        sensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
        compassEngine = new LocationComponentCompassEngine(windowManager, sensorManager);
        compassEngine.addCompassListener(compassListener);
        compassEngine.onStart();

        // A failure while building the client is shown as a toast with the exception message.
        // google_apiClient then stays null.
        try {
            google_apiClient = new GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        // On a fresh start, a new fragment is added under the tag "mapFragment_tag". After
        // recreation, the fragment manager has already restored the fragment, so it is looked up
        // by the same tag instead of adding a second map.
        if (savedInstanceState == null) {
            // create the map fragment
            mapFragment = new MapFragment();

            // The launching intent's extras become the fragment's arguments. A null bundle simply
            // leaves the fragment without arguments.
            mapFragment.setArguments(getIntent().getExtras());

            // add the fragment to the activity
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.carte_route_map_layout, mapFragment, "mapFragment_tag")
                    .commit();
        } else {
            mapFragment = (MapFragment) getSupportFragmentManager().findFragmentByTag("mapFragment_tag");
        }
        // Clears the shared launch flag for this new screen. Otherwise a flag left true by an
        // earlier instance would keep arrival detection from ever opening the proximity activity
        // again.
        MapFragment.LancementActiviteMaisonClient = false;
    }

    /**
     * Each step sits in its own try block, so a failure in one still lets the others run. The
     * compass engine is stopped last, after the activity's own teardown.
     */
    @Override
    protected void onDestroy() {
        try {
            google_apiClient.disconnect();

            google_apiClient = null;
        } catch (Exception e) {

        }
        try {
            super.onDestroy();
        } catch (Exception e) {

        }
        try {
            compassEngine.onStop();
        } catch (Exception e) {

        }

    }

    /**
     * Initialisation and AffecterEvents run on every start, not only at creation. Views are looked
     * up again, the next address is re-read and announced, and listeners are attached again each
     * time the screen becomes visible.
     */
    @Override
    public void onStart() {
        super.onStart();

        google_apiClient.connect();

        Initialisation();
        AffecterEvents();
    }

    /**
     * Pairs with the connect in onStart. On the next connection, onConnected registers a new
     * location request.
     */
    @Override
    public void onStop() {
        google_apiClient.disconnect();
        super.onStop();
    }

    /**
     * Back does not use the default behaviour. RHScript opens the previous activity, then this one
     * finishes.
     */
    @Override
    public void onBackPressed() {
        script.DemarrerActivitePrecedente();
        finish();
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
    }

    /**
     * The finally block guarantees onResumeDone is set. Resetting adresse_deja_affichee lets the
     * next-address arrival check in ChangerMaPosition fire once more after each resume.
     */
    @Override
    protected void onResume() {
        try {
            super.onResume();

            activity_active = true;
            MyApplication.adresse_deja_affichee = false;
        } finally {
            onResumeDone = true;
        }
    }

    /**
     * From here until the next onResume, location updates are dropped in onLocationChanged.
     */
    @Override
    protected void onPause() {
        super.onPause();

        activity_active = false;
    }

    /**
     * Asks for high-accuracy updates every 2000 ms, delivered to this activity's
     * onLocationChanged.
     */
    @Override
    public void onConnected(Bundle dataBundle) {
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(2000); // Update location every two seconds

        LocationServices.FusedLocationApi.requestLocationUpdates(google_apiClient, mLocationRequest, this);
    }

    /**
     * Only logged. Nothing here reconnects or re-registers the location request.
     */
    @Override
    public void onConnectionSuspended(int i) {
        Logger.i("carnet_route.onConnectionSuspended", "GoogleApiClient connection has been suspend");
    }

    /**
     * With a resolution, the Play services screen is started with REQUEST_RESOLVE_ERROR. If that
     * intent cannot be sent, the client tries to connect again. Without a resolution, the error
     * code is shown in a toast. In both cases ResolvingError is set, so later failures only log.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Logger.i("carnet_route.onConnectionFailed", "GoogleApiClient connection has failed");
        if (!ResolvingError) {
            if (connectionResult.hasResolution()) {
                try {
                    ResolvingError = true;
                    connectionResult.startResolutionForResult(this, REQUEST_RESOLVE_ERROR);
                } catch (IntentSender.SendIntentException e) {
                    google_apiClient.connect();
                }
            } else {
                Toast.makeText(this, MyApplication.getLangueTexte(R.string.texte_echec_con_google_api) + " " + RHScript.IntToStr(connectionResult.getErrorCode()), Toast.LENGTH_SHORT).show();
                ResolvingError = true;

            }
        }
    }

    /**
     * Forwards each location update to the map fragment and refreshes the coordinate text. Any
     * exception is only logged, so a bad update never stops the next ones.
     */
    @Override
    public void onLocationChanged(Location location) {
        final MapFragment map;

        try {
            if (activity_active) {

                if (location != null) {
                    // Seeds derniere_position_vehicule with the first real update whenever
                    // RHScript.isEqualToLatLong0 reports the stored value. The first distance
                    // measured in ChangerMaPosition then starts from this point.
                    if (RHScript.isEqualToLatLong0(MyApplication.derniere_position_vehicule, true)) {
                        MyApplication.derniere_position_vehicule = new LatLong(location.getLatitude(), location.getLongitude());
                    }
                    map = (MapFragment) mapFragment;

                    if (map != null) {

                        // ChangerMaPosition reads this field. InitialiserMaPosition clears it,
                        // which is why ChangerMaPosition keeps a copy before calling it.
                        map.location = location;
                        if (location != null) {
                            // Seven fixed decimals, e.g. a latitude of 45.5 becomes "45.5000000".
                            // The closing parenthesis matches the opening one at the end of
                            // RouteText.
                            txtRoute.setText(RouteText + RHScript.FormatDoubleWithFixedZeroDec(location.getLatitude(), 7) + ", " + RHScript.FormatDoubleWithFixedZeroDec(location.getLongitude(), 7) + ")");
                        } else {
                            txtRoute.setText(RouteText + "0.0000000, 0.0000000)");
                        }
                        // The map is moved only when at least one coordinate is non-zero. An
                        // update reporting exactly (0, 0) updates the text but leaves the marker
                        // and map where they are.
                        if (location != null && (location.getLatitude() != 0 || location.getLongitude() != 0))
                            map.ChangerMaPosition();

                    }
                }
            }
        } catch (Exception e) {
            Logger.e("carte_route.onLocationChanged()", e.getMessage());
        }
    }

    /**
     * Hides the view for a null address or when getAdresse(false) is empty. Otherwise it shows the
     * slot number and the address, e.g. no 3 and "12 Main St" give "3 : 12 Main St".
     */
    private void RendreTextViewVisibleSeulSipasVide(TextView t, int no, cclientadresse clientadresse) {
        if (t != null) {
            if (clientadresse == null) {
                t.setVisibility(View.GONE);
            } else {
                String adresse = clientadresse.getAdresse(false);
                if (adresse.compareTo("") == 0) {
                    t.setVisibility(View.GONE);
                } else {
                    t.setText(String.valueOf(no) + " : " + adresse);
                    t.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Returns the first position at or after index whose entry is non-null and not finished, or
     * -1. An index of -1, or one past the end of the list, also gives -1, which is what ends the
     * chain in AfficherAdresseSupp.
     */
    private int FindNextIndexClientAdresse(ArrayList<cclientadresse> ArrayListClientAdresse, int index) {
        int retour = -1;

        if (index != -1) {
            for (int i = index; i < ArrayListClientAdresse.size(); i++) {
                cclientadresse clientadresse = ArrayListClientAdresse.get(i);
                if (clientadresse != null && !clientadresse.getTravailTermine()) {
                    return i;
                }
            }
        }

        return retour;
    }

    /**
     * Any negative index gives null, so a -1 from FindNextIndexClientAdresse turns into a hidden
     * text view.
     */
    private cclientadresse FindNextClientAdresse(ArrayList<cclientadresse> ArrayListClientAdresse, int index) {
        cclientadresse retour = null;

        if (index >= 0) {
            retour = ArrayListClientAdresse.get(index);
        }

        return retour;
    }

    /**
     * Fills up to nine extra lines with the next unfinished addresses, or hides them all.
     */
    private void AfficherAdresseSupp(boolean afficher) {
        if (afficher) {
            // This query passes true as its last argument, while Initialisation and
            // MapFragment.onResume pass false. So this list can differ from the one drawn on the
            // map.
            ArrayList<cclientadresse> ArrayListClientAdresse = cclientadresse.FindAllNotDeletedByPriority(MyApplication.periode_actuelle.getIdPeriode(), MyApplication.route_actuelle.getIdRoute(), MyApplication.carnet_de_route_employe_selected.getIdEntreprise(), MyApplication.route_travail_actuel.getIdRouteTravail(), MyApplication.route_travail_actuel.getApiKey(), true);
            int index = FindNextIndexClientAdresse(ArrayListClientAdresse, 0);
            RendreTextViewVisibleSeulSipasVide(txtAdresse1, 1, FindNextClientAdresse(ArrayListClientAdresse, index));
            // Each search starts one past the previous hit, and once a search returns -1 every
            // later slot stays hidden. Example: for [done, A, done, B] the first line shows "1 :
            // A", the second "2 : B", and lines three to nine are hidden. The numbers count slots,
            // not list positions.
            index = FindNextIndexClientAdresse(ArrayListClientAdresse, (index < 0 ? -1 : index + 1));
            RendreTextViewVisibleSeulSipasVide(txtAdresse2, 2, FindNextClientAdresse(ArrayListClientAdresse, index));
            index = FindNextIndexClientAdresse(ArrayListClientAdresse, (index < 0 ? -1 : index + 1));
            RendreTextViewVisibleSeulSipasVide(txtAdresse3, 3, FindNextClientAdresse(ArrayListClientAdresse, index));
            index = FindNextIndexClientAdresse(ArrayListClientAdresse, (index < 0 ? -1 : index + 1));
            RendreTextViewVisibleSeulSipasVide(txtAdresse4, 4, FindNextClientAdresse(ArrayListClientAdresse, index));
            index = FindNextIndexClientAdresse(ArrayListClientAdresse, (index < 0 ? -1 : index + 1));
            RendreTextViewVisibleSeulSipasVide(txtAdresse5, 5, FindNextClientAdresse(ArrayListClientAdresse, index));
            index = FindNextIndexClientAdresse(ArrayListClientAdresse, (index < 0 ? -1 : index + 1));
            RendreTextViewVisibleSeulSipasVide(txtAdresse6, 6, FindNextClientAdresse(ArrayListClientAdresse, index));
            index = FindNextIndexClientAdresse(ArrayListClientAdresse, (index < 0 ? -1 : index + 1));
            RendreTextViewVisibleSeulSipasVide(txtAdresse7, 7, FindNextClientAdresse(ArrayListClientAdresse, index));
            index = FindNextIndexClientAdresse(ArrayListClientAdresse, (index < 0 ? -1 : index + 1));
            RendreTextViewVisibleSeulSipasVide(txtAdresse8, 8, FindNextClientAdresse(ArrayListClientAdresse, index));
            index = FindNextIndexClientAdresse(ArrayListClientAdresse, (index < 0 ? -1 : index + 1));
            RendreTextViewVisibleSeulSipasVide(txtAdresse9, 9, FindNextClientAdresse(ArrayListClientAdresse, index));
        } else {
            // Hiding only changes visibility. The texts set earlier stay in the views until
            // Initialisation clears them.
            txtAdresse9.setVisibility(View.GONE);
            txtAdresse8.setVisibility(View.GONE);
            txtAdresse7.setVisibility(View.GONE);
            txtAdresse6.setVisibility(View.GONE);
            txtAdresse5.setVisibility(View.GONE);
            txtAdresse4.setVisibility(View.GONE);
            txtAdresse3.setVisibility(View.GONE);
            txtAdresse2.setVisibility(View.GONE);
            txtAdresse1.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every onStart. It looks up views, resets proximity state, shows the next address and
     * speaks it, and layers the overlays above the map.
     */
    private void Initialisation() {
        script = new RHScript(this);

        btnClientProximite = (ImageButton) findViewById(R.id.carte_route_btn_carte_client_proximite);
        txtClientProximite = (TextView) findViewById(R.id.carte_route_txt_carte_client_proximite);
        txtDistance = (TextView) findViewById(R.id.carte_route_txt_distance);
        btnGoogleMapPath = (ImageButton) findViewById(R.id.carte_route_btn_carte_google_map_path);

        // Dims and disables the proximity button under the same semaphore that ChangerMaPosition
        // uses when it enables it, so the two updates do not interleave. A failed acquire is
        // swallowed.
        try {
            MyApplication.SemaphoreAdressePositionVehicule.acquire();
            try {
                MyApplication.adresse_position_vehicule = null;
                btnClientProximite.setAlpha(0.2f);
                btnClientProximite.setEnabled(false);
                txtClientProximite.setText("");
            } finally {
                MyApplication.SemaphoreAdressePositionVehicule.release();
            }
        } catch (Exception e) {
        }

        // Cleared once more outside the semaphore, so the value is null even if the acquire above
        // failed.
        MyApplication.adresse_position_vehicule = null;

        btnCarteClient = (ImageButton) findViewById(R.id.carte_route_btn_carte_client);
        btnRetour = (ImageButton) findViewById(R.id.carte_route_btn_retour);
        btnVehicule = (ImageButton) findViewById(R.id.carte_route_btn_vehicule);
        btnAdresse = (ImageButton) findViewById(R.id.carte_route_btn_adresse);
        btnVehiculeAdresse = (ImageButton) findViewById(R.id.carte_route_btn_auto_zoom);
        btnAdresses = (ImageButton) findViewById(R.id.carte_route_btn_adresses);
        btnManuel = (ImageButton) findViewById(R.id.carte_route_btn_manuel);
        btnAfficherAdresseSupp = (ImageButton) findViewById(R.id.carte_route_btn_afficher_adresses);
        btnGoogleMapvehicule = (ImageButton) findViewById(R.id.carte_route_btn_carte_google_map_vehicules);
        btnSupprimerDernierPunch = (ImageButton) findViewById(R.id.carte_route_btn_supprimer_dern_punch);


        frlClientProximite = (FrameLayout) findViewById(R.id.carte_route_map_layout_client_proximite);
        frlGoogleMapPath = (FrameLayout) findViewById(R.id.carte_route_map_layout_google_map_path);
        frlAfficherAdresseSupp = (FrameLayout) findViewById(R.id.carte_route_afficher_adresses);
        frlGoogleMapVehicule = (FrameLayout) findViewById(R.id.carte_route_map_layout_google_map_vehicules);
        frlSupprimerDernierPunch = (FrameLayout) findViewById(R.id.carte_route_supprimer_dern_punch);

        // Marks the saved tracking mode with the pressed background. The other buttons keep the
        // background from the layout.
        switch (MyApplication.suivi_carte) {
            case VEHICULE:
                btnVehicule.setBackground(getResources().getDrawable(R.drawable.normal_shape_creme_pressed));
                break;
            case ADRESSE:
                btnAdresse.setBackground(getResources().getDrawable(R.drawable.normal_shape_creme_pressed));
                break;
            case TOUTES_ADRESSES:
                btnAdresses.setBackground(getResources().getDrawable(R.drawable.normal_shape_creme_pressed));
                break;
            case AUTO_ZOOM:
                btnVehiculeAdresse.setBackground(getResources().getDrawable(R.drawable.normal_shape_creme_pressed));
                break;
            case MANUEL:
                btnManuel.setBackground(getResources().getDrawable(R.drawable.normal_shape_creme_pressed));
                break;
            default:
                break;
        }

        txtRoute = (TextView) findViewById(R.id.carte_route_txt_route);
        txtAdresse = (TextView) findViewById(R.id.carte_route_txt_adresse);
        txtAdresse1 = (TextView) findViewById(R.id.carte_route_txt_adresse_supp_1);
        txtAdresse2 = (TextView) findViewById(R.id.carte_route_txt_adresse_supp_2);
        txtAdresse3 = (TextView) findViewById(R.id.carte_route_txt_adresse_supp_3);
        txtAdresse4 = (TextView) findViewById(R.id.carte_route_txt_adresse_supp_4);
        txtAdresse5 = (TextView) findViewById(R.id.carte_route_txt_adresse_supp_5);
        txtAdresse6 = (TextView) findViewById(R.id.carte_route_txt_adresse_supp_6);
        txtAdresse7 = (TextView) findViewById(R.id.carte_route_txt_adresse_supp_7);
        txtAdresse8 = (TextView) findViewById(R.id.carte_route_txt_adresse_supp_8);
        txtAdresse9 = (TextView) findViewById(R.id.carte_route_txt_adresse_supp_9);
        txtAdresse1.setText("");
        txtAdresse2.setText("");
        txtAdresse3.setText("");
        txtAdresse4.setText("");
        txtAdresse5.setText("");
        txtAdresse6.setText("");
        txtAdresse7.setText("");
        txtAdresse8.setText("");
        txtAdresse9.setText("");
        txtDistance.setText("");

        // Uses the saved toggle, so the extra address lines keep their state across activity
        // restarts.
        AfficherAdresseSupp(MyApplication.carte_route_afficher_adresse_supp);

        // Resets the target to (0, 0) before the list is read. If the list is empty or the read
        // fails, btnGoogleMapPathClick and the map do not use a target left over from before.
        try {
            MyApplication.SemaphorePositionProchaineAdresse.acquire();
            try {
                MyApplication.position_prochaine_adresse = new LatLong(0, 0);
            } finally {
                MyApplication.SemaphorePositionProchaineAdresse.release();
            }
        } catch (Exception e) {
            Logger.e("carte_route.Initialisation().SemaphorePositionProchaineAdresse", e.getMessage());
        }

        // Without a current route, only a "Pos. : (" prefix is shown and no address is looked up.
        if (MyApplication.route_actuelle != null) {
            txtRoute.setText("Route " + MyApplication.route_actuelle.getDescription() + "     Pos. : (");
            txtAdresse.setText("");

            liste_clientadresse2 listeClientAdresseTmp = null;
            try {
                try {
                    MyApplication.SemaphoreClientAdresse.acquire();
                    try {
                        // The list is built under SemaphoreClientAdresse, the same lock
                        // MapFragment holds while it rebuilds or reads its own list.
                        listeClientAdresseTmp = liste_clientadresse2.fromArrayClientAdresse(cclientadresse.FindAllNotDeletedByPriority(MyApplication.periode_actuelle.getIdPeriode(), MyApplication.route_actuelle.getIdRoute(), MyApplication.carnet_de_route_employe_selected.getIdEntreprise(), MyApplication.route_travail_actuel.getIdRouteTravail(), MyApplication.route_travail_actuel.getApiKey(), false));
                        // With an empty list, txtAdresse stays blank and route_terminee stays
                        // false. Only a non-empty list without a next address marks the route
                        // finished.
                        if (listeClientAdresseTmp != null && listeClientAdresseTmp.Count() > 0) {
                            cclientadresse prochaine_adresse = listeClientAdresseTmp.getNextClientAdresse();
                            String adresse = "";
                            // SemaphorePositionProchaineAdresse is taken while
                            // SemaphoreClientAdresse is still held. Code that takes both must keep
                            // this order, or two threads could each wait on the other.
                            MyApplication.SemaphorePositionProchaineAdresse.acquire();
                            try {
                                if (prochaine_adresse != null) {
                                    // The short form getAdresse(false) is spoken, and the long
                                    // form getAdresse(true) is displayed. Speech is skipped when
                                    // the trimmed short form is empty.
                                    adresse = prochaine_adresse.getAdresse(false).trim();
                                    MyApplication.position_prochaine_adresse = new LatLong(prochaine_adresse.getLatitude(), prochaine_adresse.getLongitude());
                                    txtAdresse.setText(prochaine_adresse.getAdresse(true).trim());
                                    if (!adresse.equals("")) {
                                        MyApplication.LectureVocaleAdresse(MyApplication.getLangueTexte(R.string.texte_allez_au) + " " + adresse);
                                    }
                                } else {
                                    // A null next address means every address is done. The target
                                    // goes back to (0, 0), the route is marked finished, and the
                                    // end message is shown and spoken.
                                    MyApplication.position_prochaine_adresse = new LatLong(0, 0);
                                    route_terminee = true;
                                    txtAdresse.setText(MyApplication.getLangueTexte(R.string.texte_route_terminee));
                                    MyApplication.LectureVocale(MyApplication.getLangueTexte(R.string.texte_route_terminee_audio));
                                }
                            } finally {
                                MyApplication.SemaphorePositionProchaineAdresse.release();
                            }
                        }
                    } finally {
                        MyApplication.SemaphoreClientAdresse.release();
                    }
                } catch (Exception e) {
                    Logger.e("carte_route.Initialisation()", e.getMessage());
                }
            } finally {
                // The temporary list is cleared in a finally block, even when the query or the
                // speech throws.
                if (listeClientAdresseTmp != null)
                    listeClientAdresseTmp.Clear();
            }
        } else {
            txtRoute.setText("Pos. : (");
            txtAdresse.setText("");
        }

        // The prefix is saved before any coordinates are added, so onLocationChanged can rebuild
        // the whole text each time. The placeholder shows six decimals, while real updates show
        // seven.
        RouteText = txtRoute.getText().toString();
        txtRoute.setText(RouteText + "0.000000, 0.000000)");

        // Each bringToFront raises a view above its siblings. The later calls end up on top, with
        // txtDistance last.
        txtAdresse.bringToFront();

        frlClientProximite.bringToFront();
        frlGoogleMapPath.bringToFront();
        frlAfficherAdresseSupp.bringToFront();
        frlGoogleMapVehicule.bringToFront();
        frlSupprimerDernierPunch.bringToFront();

        txtAdresse1.bringToFront();
        txtAdresse2.bringToFront();
        txtAdresse3.bringToFront();
        txtAdresse4.bringToFront();
        txtAdresse5.bringToFront();
        txtAdresse6.bringToFront();
        txtAdresse7.bringToFront();
        txtAdresse8.bringToFront();
        txtAdresse9.bringToFront();

        txtDistance.bringToFront();
    }

    /**
     * setOnClickListener replaces a view's single click listener. Running this on every onStart
     * therefore never stacks duplicate handlers.
     */
    private void AffecterEvents() {
        btnCarteClient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnCarteClientClick();
            }
        });
        btnRetour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnRetourClick();
            }
        });
        btnAdresse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnAdresseClick();
            }
        });
        btnVehicule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnVehiculeClick();
            }
        });
        btnAdresses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnAdressesClick();
            }
        });
        btnVehiculeAdresse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnVehiculeAdresseClick();
            }
        });
        btnManuel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnManuelClick();
            }
        });
        btnClientProximite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnClientProximiteClick();
            }
        });
        btnGoogleMapPath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnGoogleMapPathClick();
            }
        });
        btnGoogleMapvehicule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnGoogleMapvehiculeClick();
            }
        });
        btnAfficherAdresseSupp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnAfficherAdresseSuppClick();
            }
        });
        btnSupprimerDernierPunch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnSupprimerDernierPunchClick();
            }
        });
    }

    /**
     * The toggle is stored in MyApplication, not in this activity, so it lasts beyond this
     * instance.
     */
    private void btnAfficherAdresseSuppClick() {
        MyApplication.carte_route_afficher_adresse_supp = !MyApplication.carte_route_afficher_adresse_supp;

        AfficherAdresseSupp(MyApplication.carte_route_afficher_adresse_supp);
    }

    /**
     * Deletes the last punch for the current route work and employee, then reloads the screen. If
     * anything throws, the exception is swallowed and the screen stays as it is.
     */
    private void btnSupprimerDernierPunchClick() {
        try {
            // Takes its identifiers from MyApplication.route_travail_actuel and
            // carnet_de_route_employe_selected. If either is null, the call throws into the empty
            // catch block.
            croute_travail_progression.deleteLast(MyApplication.route_travail_actuel.getIdRouteTravail(), MyApplication.carnet_de_route_employe_selected.getIdEmploye());

            // Rafraichissement de la page
            getSupportFragmentManager().beginTransaction().remove(mapFragment).commit();
            // The zero animations around finish and startActivity make the restart look like a
            // refresh instead of a screen change.
            overridePendingTransition(0, 0);
            finish();
            overridePendingTransition(0, 0);
            // The same intent is started again with NEW_TASK and CLEAR_TASK, so the reopened
            // screen runs onCreate with the same extras in a fresh task.
            startActivity(getIntent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            overridePendingTransition(0, 0);
        } catch (Exception e) {

        }

    }

    /**
     * Opens carte_route_proximite for the next address, unless the route is finished. pModeManuel
     * is stored in MyApplication.depunch_manuel: true from the client-map button, false from
     * automatic arrival in ChangerMaPosition.
     */
    public void AfficherMaison(boolean pModeManuel) {
        if (!button_clic) {
            button_clic = true;
            try {
                if (!route_terminee) {
                    boolean tmpLancementActiviteMaisonClient = false;
                    try {
                        // The check and the setting of LancementActiviteMaisonClient happen under
                        // SemaphoreAffichageMaisonClient. So when a click and the arrival check
                        // race, only the first starts the proximity activity.
                        MyApplication.SemaphoreAffichageMaisonClient.acquire();
                        try {
                            tmpLancementActiviteMaisonClient = MapFragment.LancementActiviteMaisonClient;
                            if (!tmpLancementActiviteMaisonClient) {
                                MapFragment.LancementActiviteMaisonClient = true;
                                mapFragment.PasserAManuel = false;
                                try {
                                    MyApplication.SemaphoreAdressePositionVehicule.acquire();
                                    try {
                                        // Unlike btnClientProximiteClick, this clears
                                        // adresse_position_vehicule before the launch. It holds
                                        // the address lock while doing so.
                                        MyApplication.depunch_manuel = pModeManuel;
                                        MyApplication.adresse_position_vehicule = null;
                                        // This activity finishes right after the launch, so it is
                                        // not left running behind the proximity screen.
                                        script.DemarrerActivite(carte_route_proximite.class);
                                        finish();

                                    } finally {
                                        MyApplication.SemaphoreAdressePositionVehicule.release();
                                    }
                                } catch (Exception e) {
                                }
                            }
                        } finally {
                            MyApplication.SemaphoreAffichageMaisonClient.release();
                        }
                    } catch (Exception e) {
                        Logger.e("carte_route.btnCarteClientClick", e.getMessage());
                    }
                } else {
                    // With the route finished, the end message is both spoken and shown as a long
                    // toast, and nothing is launched.
                    MyApplication.LectureVocale(MyApplication.getLangueTexte(R.string.texte_route_terminee_audio));

                    MyApplication.ShowToastLong(MyApplication.getLangueTexte(R.string.texte_route_terminee));
                }
            } finally {
                button_clic = false;
            }
        }
    }

    /**
     * Opens the client screen as a manual punch.
     */
    public void btnCarteClientClick() {
        AfficherMaison(true);
    }

    /**
     * Same guard and launch as AfficherMaison, but with depunch_manuel always true. It also leaves
     * adresse_position_vehicule exactly as ChangerMaPosition last set it.
     */
    public void btnClientProximiteClick() {
        if (!button_clic) {
            button_clic = true;
            try {
                if (!route_terminee) {
                    boolean tmpLancementActiviteMaisonClient = false;
                    try {
                        MyApplication.SemaphoreAffichageMaisonClient.acquire();
                        try {
                            tmpLancementActiviteMaisonClient = MapFragment.LancementActiviteMaisonClient;
                            if (!tmpLancementActiviteMaisonClient) {
                                MapFragment.LancementActiviteMaisonClient = true;
                                mapFragment.PasserAManuel = false;
                                MyApplication.depunch_manuel = true;
                                script.DemarrerActivite(carte_route_proximite.class);
                                finish();
                            }
                        } finally {
                            MyApplication.SemaphoreAffichageMaisonClient.release();
                        }
                    } catch (Exception e) {
                        Logger.e("carte_route.btnClientProximiteClick", e.getMessage());
                    }
                } else {
                    MyApplication.LectureVocale(MyApplication.getLangueTexte(R.string.texte_route_terminee_audio));
                    MyApplication.ShowToastLong(MyApplication.getLangueTexte(R.string.texte_route_terminee));
                }
            } finally {
                button_clic = false;
            }
        }
    }

    /**
     * Opens the external route view from the last recorded vehicle position to the next address.
     */
    public void btnGoogleMapPathClick() {
        LatLong position_prochaine_adresse = new LatLong(0, 0);
        try {
            MyApplication.SemaphorePositionProchaineAdresse.acquire();
            try {
                // If acquiring the lock throws, the local copy stays at (0, 0) and that is what
                // gets passed on.
                position_prochaine_adresse = MyApplication.position_prochaine_adresse;
            } finally {
                MyApplication.SemaphorePositionProchaineAdresse.release();
            }
        } catch (Exception e) {
            Logger.e("carte_route.Initialisation().SemaphorePositionProchaineAdresse", e.getMessage());
        }
        // derniere_position_vehicule changes only when ChangerMaPosition records a trip, or when
        // onLocationChanged seeds it. So the start point can be up to 2 m or 300 s older than the
        // marker.
        MyApplication.AfficherCheminGoogleMap(MyApplication.derniere_position_vehicule, position_prochaine_adresse);
    }

    /**
     * Needs licence 1 with a non-empty API key. A null licence, a null key and an empty key each
     * give a different error toast.
     */
    private void btnGoogleMapvehiculeClick() {
        String api_key;
        clicence licence = clicence.Find(1);
        if (licence == null) {
            MyApplication.ShowToastLong(MyApplication.getLangueTexte(R.string.texte_erreur_licence_1001));
        } else {
            api_key = licence.getApiKey();
            if (api_key == null) {
                MyApplication.ShowToastLong(MyApplication.getLangueTexte(R.string.texte_erreur_licence_1002));
            } else if (api_key.compareTo("") == 0) {
                MyApplication.ShowToastLong(MyApplication.getLangueTexte(R.string.texte_erreur_licence_1003));
            } else {
                MyApplication.AfficherVehiculesGoogleMap(api_key);
            }
        }
    }

    /**
     * Clears PasserAManuel before leaving, so the shared fragment reference does not carry manual
     * mode into the next screen.
     */
    private void btnRetourClick() {
        if (!button_clic) {
            button_clic = true;
            try {
                mapFragment.PasserAManuel = false;
                script.DemarrerActivitePrecedente();
                finish();
            } finally {
                button_clic = false;
            }
        }
    }

    /**
     * The five mode buttons follow one pattern: show the pressed state, clear PasserAManuel, store
     * the mode, then recenter at once with the last known position. They do nothing while
     * mapFragment is null.
     */
    private void btnVehiculeClick() {
        if (!button_clic) {
            button_clic = true;
            try {
                if (mapFragment != null) {
                    btnVehicule.setBackground(getResources().getDrawable(R.drawable.normal_shape_creme_pressed));
                    btnAdresse.setBackground(getResources().getDrawable(R.drawable.normal_shape_creme));
                    btnVehiculeAdresse.setBackground(getResources().getDrawable(R.drawable.normal_shape_creme));
                    btnAdresses.setBackground(getResources().getDrawable(R.drawable.normal_shape_creme));
                    btnManuel.setBackground(getResources().getDrawable(R.drawable.normal_shape_creme));

                    // PasserAManuel forces MANUEL inside ChangerMaPosition, so it must be cleared
                    // or the newly chosen mode would be ignored.
                    mapFragment.PasserAManuel = false;

                    MyApplication.suivi_carte = type_suivi.VEHICULE;

                    // Recenters now instead of waiting up to two seconds for the next location
                    // update.
                    mapFragment.ChangerMaPosition();
                }
            } finally {
                button_clic = false;
            }
        }
    }

    /**
     * Centres once on the next address. ChangerMaPosition then sets PasserAManuel, so later
     * updates leave the map where the user moves it.
     */
    private void btnAdresseClick() {
        if (!button_clic) {
            button_clic = true;
            try {
                if (mapFragment != null) {
                    btnVehicule.setBackground(getResources().getDrawable(R.drawable.normal_shape_creme));
                    btnAdresse.setBackground(getResources().getDrawable(R.drawable.normal_shape_creme_pressed));
                    btnVehiculeAdresse.setBackground(getResources().getDrawable(R.drawable.normal_shape_creme));
                    btnAdresses.setBackground(getResources().getDrawable(R.drawable.normal_shape_creme));
                    btnManuel.setBackground(getResources().getDrawable(R.drawable.normal_shape_creme));

                    mapFragment.PasserAManuel = false;

                    MyApplication.suivi_carte = type_suivi.ADRESSE;

                    mapFragment.ChangerMaPosition();
                }
            } finally {
                button_clic = false;
            }
        }
    }

    /**
     * Keeps the vehicle and the next address both in view on every update, zoom included.
     */
    private void btnVehiculeAdresseClick() {
        if (!button_clic) {
            button_clic = true;
            try {
                if (mapFragment != null) {
                    btnVehicule.setBackground(getResources().getDrawable(R.drawable.normal_shape_creme));
                    btnAdresse.setBackground(getResources().getDrawable(R.drawable.normal_shape_creme));
                    btnVehiculeAdresse.setBackground(getResources().getDrawable(R.drawable.normal_shape_creme_pressed));
                    btnAdresses.setBackground(getResources().getDrawable(R.drawable.normal_shape_creme));
                    btnManuel.setBackground(getResources().getDrawable(R.drawable.normal_shape_creme));

                    mapFragment.PasserAManuel = false;

                    MyApplication.suivi_carte = type_suivi.AUTO_ZOOM;

                    mapFragment.ChangerMaPosition();
                }
            } finally {
                button_clic = false;
            }
        }
    }

    /**
     * Fits every address once, then passes to manual mode through PasserAManuel, like the
     * single-address mode.
     */
    private void btnAdressesClick() {
        if (!button_clic) {
            button_clic = true;
            try {
                if (mapFragment != null) {
                    btnVehicule.setBackground(getResources().getDrawable(R.drawable.normal_shape_creme));
                    btnAdresse.setBackground(getResources().getDrawable(R.drawable.normal_shape_creme));
                    btnVehiculeAdresse.setBackground(getResources().getDrawable(R.drawable.normal_shape_creme));
                    btnAdresses.setBackground(getResources().getDrawable(R.drawable.normal_shape_creme_pressed));
                    btnManuel.setBackground(getResources().getDrawable(R.drawable.normal_shape_creme));

                    mapFragment.PasserAManuel = false;

                    MyApplication.suivi_carte = type_suivi.TOUTES_ADRESSES;

                    mapFragment.ChangerMaPosition();
                }
            } finally {
                button_clic = false;
            }
        }
    }

    /**
     * Only changes the highlight and the stored mode. The map is not recentered, and PasserAManuel
     * is left as it is.
     */
    private void btnManuelClick() {
        if (!button_clic) {
            button_clic = true;
            try {
                btnVehicule.setBackground(getResources().getDrawable(R.drawable.normal_shape_creme));
                btnAdresse.setBackground(getResources().getDrawable(R.drawable.normal_shape_creme));
                btnVehiculeAdresse.setBackground(getResources().getDrawable(R.drawable.normal_shape_creme));
                btnAdresses.setBackground(getResources().getDrawable(R.drawable.normal_shape_creme));
                btnManuel.setBackground(getResources().getDrawable(R.drawable.normal_shape_creme_pressed));

                // In MANUEL, ChangerMaPosition centres only while PremierPositionnementFait is
                // false, so the map normally stays where it is.
                MyApplication.suivi_carte = type_suivi.MANUEL;
            } finally {
                button_clic = false;
            }
        }
    }

    /**
     * Static nested fragment, so the fragment manager can rebuild it without an outer instance. It
     * reaches its activity through getActivity and reaches other state through MyApplication
     * statics.
     */
    public static class MapFragment extends Fragment {
        /**
         * Applied to the zoom buttons and to the map model in onCreateView, and used to clamp the
         * computed zoom in AUTO_ZOOM.
         */
        private static final byte ZOOM_MAX = 19;
        private static final byte ZOOM_MIN = 7;
        private static final double EARTH_RADIUS = 6378.137;
        /**
         * Static, set in onCreateView from MyApplication.getContext. It lets onResume show its
         * missing-map toast without depending on the activity.
         */
        private static Context appContext = null;
        private MapView mapView;
        /**
         * Cached result of getMapFile. Stays null only if building the path threw.
         */
        private File file = null;
        private TileCache tileCache;
        private TileRendererLayer tileRendererLayer;
        /**
         * Rebuilt in every onResume under SemaphoreClientAdresse. ChangerMaPosition reads it under
         * the same lock to find the next address.
         */
        private liste_clientadresse2 listeClientAdresse = null;
        private RHLocationOverlay myLocationOverlay;
        /**
         * Makes MANUEL centre the map only once. Every other mode sets it as soon as it centres.
         */
        private boolean PremierPositionnementFait = false;
        /**
         * Static, so it is shared by every instance. It is set true just before the proximity
         * activity is launched, and the host's onCreate clears it. While true, ChangerMaPosition
         * skips arrival detection.
         */
        public static boolean LancementActiviteMaisonClient = false;
        /**
         * Set by ADRESSE and TOUTES_ADRESSES after they centre, and cleared by the mode buttons.
         * Example: pressing the address button centres on the address and sets the flag. The next
         * update is then handled as MANUEL with PremierPositionnementFait true, so the map is not
         * moved again.
         */
        public boolean PasserAManuel = false;
        /**
         * Set by InitialiserMaPosition. onResume centres on the next address only when this is
         * false.
         */
        private boolean centre_sur_vehicule = false;

        /**
         * Written by the host's onLocationChanged, cleared by InitialiserMaPosition, and restored
         * by ChangerMaPosition around that call.
         */
        public Location location = null;
        /**
         * Start position of the marker and circle. ChangerMaPosition also treats an address equal
         * to it in either coordinate as invalid.
         */
        public LatLong default_position = new LatLong(0, 0);
        public Circle maPositionCircle = null;
        public Marker maPositionMarker = null;
        /**
         * Arrow from the vehicle toward the next address. ChangerMaPosition rebuilds its points
         * each time and adds the layer only when both ends are valid.
         */
        private Polyline fleche = null;
        private Paint fleche_paint = null;
        /** The zones, circle and markers of the addresses that the last onResume drew. */
        private final ArrayList<Layer> couchesAdresses = new ArrayList<Layer>();

        /**
         * Checked by ChangerMaPosition together with the host's flag. It is set in a finally block
         * at the end of onResume, after the layers have been built.
         */
        protected boolean onResumeDone = false;

        /**
         * Builds the map view, its zoom limits and its tile cache. The layers are added later, in
         * onResume.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            appContext = MyApplication.getContext();

            mapView = new MapView(getActivity());

            // Forces software rendering on API 11 and above.
            if (Build.VERSION.SDK_INT >= 11) {
                mapView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

            mapView.setClickable(true);
            mapView.getMapScaleBar().setVisible(true);
            mapView.setBuiltInZoomControls(true);

            mapView.getMapZoomControls().setZoomLevelMin(ZOOM_MIN);
            mapView.getMapZoomControls().setZoomLevelMax(ZOOM_MAX);

            mapView.getModel().mapViewPosition.setZoomLevelMin(ZOOM_MIN);
            mapView.getModel().mapViewPosition.setZoomLevelMax(ZOOM_MAX);

            // Create a tile cache of suitable size
            this.tileCache = AndroidUtil.createTileCache(
                    getActivity(),
                    "mapcache",
                    mapView.getModel().displayModel.getTileSize(),
                    1f,
                    mapView.getModel().frameBufferModel.getOverdrawFactor());

            // The tile cache created above is named "mapcache", uses a screen ratio of 1 and the
            // view's overdraw factor. onResume gives it to each new tile layer, and onDestroy
            // destroys it.
            return mapView;
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        /**
         * Rebuilds the position circle and marker, and centres on the stored vehicle position if
         * there is one. It does not add the new layers: ChangerMaPosition does that.
         */
        public void InitialiserMaPosition() {
            centre_sur_vehicule = false;
            // Centering needs Math.floor of the latitude to be non-zero. For example, 45.5 floors
            // to 45 and centres, while 0.4 floors to 0 and does not.
            if (MyApplication.position_vehicule != null && (Math.floor(MyApplication.position_vehicule.latitude) != 0 || Math.floor(MyApplication.position_vehicule.latitude) != 0)) {
                centre_sur_vehicule = true;
                mapView.getModel().mapViewPosition.setCenter(MyApplication.position_vehicule);
            }

            // Semi-transparent fill with a thin black outline for the 10 m circle around the
            // current position.
            Paint paintFill = AndroidGraphicFactory.INSTANCE.createPaint();
            paintFill.setColor(AndroidGraphicFactory.INSTANCE.createColor(55, 10, 200, 150));
            paintFill.setStrokeWidth(2);
            paintFill.setStyle(Style.FILL);

            Paint paintStroke = AndroidGraphicFactory.INSTANCE.createPaint();
            paintStroke.setColor(AndroidGraphicFactory.INSTANCE.createColor(Color.BLACK));
            paintStroke.setStrokeWidth(2);
            paintStroke.setStyle(Style.STROKE);

            // location is reset here. ChangerMaPosition keeps a copy before calling this and puts
            // it back afterwards.
            location = null;
            // The circle and marker being replaced are taken off the map first.
            if (maPositionCircle != null) mapView.getLayerManager().getLayers().remove(maPositionCircle);
            if (maPositionMarker != null) mapView.getLayerManager().getLayers().remove(maPositionMarker);
            // The old layers were removed just above, so replacing the objects cannot leave an
            // unreachable copy drawn on the map.
            maPositionCircle = new Circle(default_position, 10, paintFill, paintStroke);
            maPositionMarker = new Marker(default_position, AndroidGraphicFactory.convertToBitmap(getResources().getDrawable(R.drawable.mapmark_me)), 0, 0);
        }

        /**
         * Rebuilds every layer on each resume: tiles, address zones and markers, and a fresh
         * position marker. The centre and zoom are reset first, and the address list or the
         * vehicle position may change them afterwards.
         */
        @Override
        public void onResume() {

            try {
                super.onResume();

                // The default view is (0, 0) at zoom 17. InitialiserMaPosition or the next-address
                // lookup below replaces this centre when they have a position.
                mapView.getModel().mapViewPosition.setCenter(default_position);
                mapView.getModel().mapViewPosition.setZoomLevel((byte) 17);

                // After a pause without a stop, the previous tile layer is still in the list.
                if (tileRendererLayer != null) {
                    mapView.getLayerManager().getLayers().remove(tileRendererLayer);
                    tileRendererLayer.onDestroy();
                }
                // When the map file is absent, there is no tile layer at all, and the overlays are
                // drawn over an empty background.
                tileRendererLayer = null;
                if (getMapFile().exists()) {
                    MapDataStore mapDataStore = new MapFile(getMapFile());
                    // The file opened here is /map/carte.map under external storage, built by
                    // getMapFile. The layer uses the internal OSMARENDER theme.
                    tileRendererLayer = new TileRendererLayer(tileCache, mapDataStore,
                            mapView.getModel().mapViewPosition, false, true, false, AndroidGraphicFactory.INSTANCE);
                    tileRendererLayer.setXmlRenderTheme(InternalRenderTheme.OSMARENDER);
                } else {
                    Toast.makeText(appContext, MyApplication.getLangueTexte(R.string.texte_carte_non_trouvee) + " " + getMapFileName(), Toast.LENGTH_LONG).show();
                }
                if (tileRendererLayer != null) {
                    mapView.getLayerManager().getLayers().add(tileRendererLayer);
                }

                // The marker bitmaps are created again on every resume, one for each address
                // state.
                org.mapsforge.core.graphics.Bitmap mapmark_fait = AndroidGraphicFactory.convertToBitmap(getResources().getDrawable(R.drawable.poi_green2_400x640));
                org.mapsforge.core.graphics.Bitmap mapmark_a_faire_plus_tard = AndroidGraphicFactory.convertToBitmap(getResources().getDrawable(R.drawable.poi_red2_400x640));
                org.mapsforge.core.graphics.Bitmap mapmark_a_faire_plus_tard_9_1er = AndroidGraphicFactory.convertToBitmap(getResources().getDrawable(R.drawable.poi_red3_400x640));
                org.mapsforge.core.graphics.Bitmap mapmark_demande_service_prioritaire = AndroidGraphicFactory.convertToBitmap(getResources().getDrawable(R.drawable.poi_orange3_400x640));
                org.mapsforge.core.graphics.Bitmap mapmark_demande_service = AndroidGraphicFactory.convertToBitmap(getResources().getDrawable(R.drawable.poi_orange2_400x640));
                org.mapsforge.core.graphics.Bitmap mapmark_a_faire = AndroidGraphicFactory.convertToBitmap(getResources().getDrawable(R.drawable.poi_blue3_400x640));
                org.mapsforge.core.graphics.Bitmap mapmark_ne_pas_faire = AndroidGraphicFactory.convertToBitmap(getResources().getDrawable(R.drawable.poi_green2_x_400x640));

                // Integer division shrinks the bitmaps. For a 400 by 640 bitmap, dividing by 12
                // gives 33 by 53, and dividing by 20 gives 20 by 32.
                mapmark_demande_service_prioritaire.scaleTo(mapmark_demande_service_prioritaire.getWidth() / 12, mapmark_demande_service_prioritaire.getHeight() / 12);
                mapmark_a_faire.scaleTo(mapmark_a_faire.getWidth() / 12, mapmark_a_faire.getHeight() / 12);
                mapmark_a_faire_plus_tard_9_1er.scaleTo(mapmark_a_faire_plus_tard_9_1er.getWidth() / 12, mapmark_a_faire_plus_tard_9_1er.getHeight() / 12);

                // Done, later and skipped markers use the smaller scale of 1/20. Pending and
                // priority markers use 1/12.
                mapmark_fait.scaleTo(mapmark_fait.getWidth() / 20, mapmark_fait.getHeight() / 20);
                mapmark_a_faire_plus_tard.scaleTo(mapmark_a_faire_plus_tard.getWidth() / 20, mapmark_a_faire_plus_tard.getHeight() / 20);
                mapmark_demande_service.scaleTo(mapmark_demande_service.getWidth() / 12, mapmark_demande_service.getHeight() / 12);
                mapmark_ne_pas_faire.scaleTo(mapmark_ne_pas_faire.getWidth() / 20, mapmark_ne_pas_faire.getHeight() / 20);

                org.mapsforge.core.graphics.Bitmap mapmarkme = AndroidGraphicFactory.convertToBitmap(getResources().getDrawable(R.drawable.mapmark_me));

                Paint circleFill = AndroidGraphicFactory.INSTANCE.createPaint();
                circleFill.setColor(AndroidGraphicFactory.INSTANCE.createColor(50, 0, 0, 255));
                circleFill.setStrokeWidth(2);
                circleFill.setStyle(Style.FILL);
                Paint circleStroke = AndroidGraphicFactory.INSTANCE.createPaint();
                circleStroke.setColor(AndroidGraphicFactory.INSTANCE.createColor(Color.BLUE));
                circleStroke.setStrokeWidth(2);
                circleStroke.setStyle(Style.STROKE);

                // Called first so that centre_sur_vehicule is known before the next-address
                // centering below. The second call near the end rebuilds the marker once all
                // address layers are in place.
                InitialiserMaPosition();

                Paint polygonFillPaint = AndroidGraphicFactory.INSTANCE.createPaint();
                polygonFillPaint.setColor(AndroidGraphicFactory.INSTANCE.createColor(55, 10, 200, 150));
                polygonFillPaint.setStrokeWidth(2);
                polygonFillPaint.setStyle(Style.FILL);

                Paint polylineStrokePaint = AndroidGraphicFactory.INSTANCE.createPaint();
                polylineStrokePaint.setColor(AndroidGraphicFactory.INSTANCE.createColor(55, 200, 10, 150));
                polylineStrokePaint.setStrokeWidth(2);
                polylineStrokePaint.setStyle(Style.FILL);

                Paint polylineStroke = AndroidGraphicFactory.INSTANCE.createPaint();
                polylineStroke.setColor(AndroidGraphicFactory.INSTANCE.createColor(Color.BLACK));
                polylineStroke.setStrokeWidth(2);
                polylineStroke.setStyle(Style.STROKE);

                Paint polygonTransparentPaint = AndroidGraphicFactory.INSTANCE.createPaint();
                polygonTransparentPaint.setColor(AndroidGraphicFactory.INSTANCE.createColor(Color.TRANSPARENT));
                polygonTransparentPaint.setStrokeWidth(0);
                polygonTransparentPaint.setStyle(Style.STROKE);

                Polygon polygon = null;
                Polyline polyline = null;
                Circle circle = null;

                ArrayList<Marker> _listeMarker = new ArrayList<Marker>();
                // Addresses are drawn only when both a route and a period are current. Otherwise
                // only tiles and the position marker appear.
                if (MyApplication.route_actuelle != null && MyApplication.periode_actuelle != null) {
                    try {
                        MyApplication.SemaphoreClientAdresse.acquire();
                        try {
                            ArrayList<cclientadresse> ArrayListClientAdresse = cclientadresse.FindAllNotDeletedByPriority(MyApplication.periode_actuelle.getIdPeriode(), MyApplication.route_actuelle.getIdRoute(), MyApplication.carnet_de_route_employe_selected.getIdEntreprise(), MyApplication.route_travail_actuel.getIdRouteTravail(), MyApplication.route_travail_actuel.getApiKey(), false);
                            // The previous list is cleared before it is replaced, and both steps
                            // happen under the address semaphore.
                            if (listeClientAdresse != null)
                                listeClientAdresse.Clear();
                            listeClientAdresse = liste_clientadresse2.fromArrayClientAdresse(ArrayListClientAdresse);
                            // Falls back to centring on the next address only when no usable
                            // vehicle position was found.
                            if (!centre_sur_vehicule && listeClientAdresse != null) {
                                cclientadresse clientadresse = listeClientAdresse.getNextClientAdresse();
                                if (clientadresse != null)
                                    mapView.getModel().mapViewPosition.setCenter(clientadresse.getCoordonnees());
                            }
                        } finally {
                            MyApplication.SemaphoreClientAdresse.release();
                        }
                    } catch (Exception e) {
                        Logger.e("carte_route.MapFragment.onResume()", e.getMessage());
                    }

                    // The circle goes around the next address. Its last argument is 10, as in the
                    // 10 m arrival radius, but the circle is built by
                    // liste_clientadresse2.getNextCircle.
                    if (listeClientAdresse != null && listeClientAdresse.Count() > 0) {
                        //Cercle autour du client
                        circle = listeClientAdresse.getNextCircle(polylineStrokePaint, polylineStroke, 10);

                        // Becomes true at the first address that is not done. Only that address
                        // gets a zone polygon and outline.
                        boolean est_proch_adresse = false;
                        int clientadresse_count = listeClientAdresse.Count();
                        for (int clientadresse_idx = 0; clientadresse_idx < clientadresse_count; clientadresse_idx++) {
                            cclientadresse clientadresse = listeClientAdresse.getAt(clientadresse_idx);
                            org.mapsforge.core.graphics.Bitmap mapmarkBitmap = null;
                            // Marker choice: a skipped address gets the crossed marker. Order 0
                            // means done. Orders below 10 use the priority marker when cas is 0 or
                            // a request is pending, the to-do marker when cas is 1, and the third
                            // red marker otherwise. Orders of 10 or more use the request marker or
                            // the plain red one.
                            int ordre = clientadresse.getMapmarkOrdre();
                            if (clientadresse.getNePasTraiter()) {
                                mapmarkBitmap = mapmark_ne_pas_faire;
                            } else {
                                int cas = clientadresse.getCas();

                                if (ordre == 0) {
                                    mapmarkBitmap = mapmark_fait;
                                } else {
                                    if (ordre < 10) {
                                        if (cas == 0 || clientadresse.getDemandeATraite()) {
                                            mapmarkBitmap = mapmark_demande_service_prioritaire;
                                        } else {
                                            if (cas == 1) {
                                                mapmarkBitmap = mapmark_a_faire;
                                            } else {
                                                mapmarkBitmap = mapmark_a_faire_plus_tard_9_1er;
                                            }
                                        }
                                    } else {
                                        if (clientadresse.getDemandeATraite()) {
                                            mapmarkBitmap = mapmark_demande_service;
                                        } else {
                                            mapmarkBitmap = mapmark_a_faire_plus_tard;
                                        }
                                    }

                                    //Marqueur autour du client
                                    if (!est_proch_adresse && mapmarkBitmap != mapmark_fait) {
                                        // Reached only by the first address that is neither
                                        // skipped nor done. Skipped addresses never enter this
                                        // branch.
                                        est_proch_adresse = true;
                                        cclient_adresse_periode client_adresse_periode = cclient_adresse_periode.FindByAdressePeriode(clientadresse.getIdClientAdresse(), MyApplication.periode_actuelle.getIdPeriode(), clientadresse.getIdEntreprise());
                                        if (client_adresse_periode != null) {
                                            polygon = cclient_adresse_periode.CreerPolygonMapsforge(client_adresse_periode.getPolygon(), false, polygonFillPaint, polygonTransparentPaint);
                                            polyline = cclient_adresse_periode.CreerPolylineMapsforge(client_adresse_periode.getPolygon(), false, polylineStroke);
                                        }
                                    }
                                }
                            }

                            // Orders 1 to 9 get a CharMarker with that single digit. Every other
                            // order, including 0 and 10 or more, gets a plain Marker.
                            if (ordre > 0 && ordre < 10) {
                                //Marqueur contenant le numero de livraison
                                CharMarker tm = new CharMarker(String.valueOf(ordre).charAt(0), clientadresse.getCoordonnees(), mapmarkBitmap, 0, 0);
                                // The negative offset moves the bitmap up by half its height, so
                                // its lower edge, not its centre, sits on the address coordinate.
                                tm.setVerticalOffset(-mapmarkBitmap.getHeight() / 2);
                                _listeMarker.add(tm);
                            } else {
                                Marker m = new Marker(clientadresse.getCoordonnees(), mapmarkBitmap, 0, 0);
                                m.setVerticalOffset(-mapmarkBitmap.getHeight() / 2);
                                _listeMarker.add(m);
                            }
                        }
                    }
                }

                // Layers are added in this order: polygon, outline, circle, then markers. The
                // markers therefore draw above the zones. Those of the previous resume go first.
                mapView.getLayerManager().getLayers().removeAll(couchesAdresses);
                // The tracked list is emptied after the old layers are removed and before the new
                // ones are recorded. It then holds exactly this resume's layers.
                couchesAdresses.clear();
                // Zone, outline and circle are added before the markers, so the markers draw above
                // them.
                if (polygon != null) {
                    mapView.getLayerManager().getLayers().add(polygon);
                    couchesAdresses.add(polygon);
                }
                if (polyline != null) {
                    mapView.getLayerManager().getLayers().add(polyline);
                    couchesAdresses.add(polyline);
                }
                if (circle != null) {
                    mapView.getLayerManager().getLayers().add(circle);
                    couchesAdresses.add(circle);
                }

                // Marker layers are added in list order, so later addresses draw above earlier
                // ones where they overlap.
                int lst_count = _listeMarker.size();
                for (int lst_marker_idx = 0; lst_marker_idx < lst_count; lst_marker_idx++) {
                    mapView.getLayerManager().getLayers().add(_listeMarker.get(lst_marker_idx));
                }
                // Markers are recorded too, so the next resume removes them along with the zones.
                couchesAdresses.addAll(_listeMarker);
                // Adds nothing to the map itself. It sets location back to null, so until the
                // host's next update ChangerMaPosition places the marker at RHScript.LatLong0.
                InitialiserMaPosition();
            } finally {
                // Set even when something above throws, so ChangerMaPosition is not blocked
                // forever by one failed resume.
                onResumeDone = true;
            }
        }

        /**
         * The tile layer is destroyed and dropped on every stop. onResume creates a new one from
         * the map file.
         */
        @Override
        public void onStop() {
            super.onStop();

            // Destroy renderer layer.
            if (tileRendererLayer != null) {
                mapView.getLayerManager().getLayers().remove(tileRendererLayer);
                tileRendererLayer.onDestroy();
                tileRendererLayer = null;
            }
        }

        /**
         * Teardown order: tile cache first, then the position model so it stops handling view
         * events, then the view itself, and finally the shared bitmap memory of the graphics
         * factory.
         */
        @Override
        public void onDestroy() {
            // Destroy cache.
            tileCache.destroy();

            // Destroy current model to prevent it from handling MapView events.
            mapView.getModel().mapViewPosition.destroy();

            mapView.destroy();

            AndroidGraphicFactory.clearResourceMemoryCache();

            super.onDestroy();
        }

        /**
         * Creates the arrow's paint and polyline. The stroke width of zoom × 2 set here is
         * replaced on every ChangerMaPosition call by StrokeWidthByZoomLevel.
         */
        private void InitialiserFleche() {
            fleche_paint = AndroidGraphicFactory.INSTANCE.createPaint();
            fleche_paint.setColor(AndroidGraphicFactory.INSTANCE.createColor(60, 0, 20, 200));
            fleche_paint.setStrokeWidth(mapView.getModel().mapViewPosition.getZoomLevel() * 2);
            fleche_paint.setStyle(Style.STROKE);

            fleche = new org.mapsforge.map.layer.overlay.Polyline(fleche_paint, AndroidGraphicFactory.INSTANCE);
        }

        /**
         * Orders the two corners so the box is valid whichever point comes first. If either point
         * is null, a zero-size box at (0, 0) is returned.
         */
        public BoundingBox getBoundingBox(LatLong From, LatLong To) {
            if (From != null && To != null) {
                return new BoundingBox(Math.min(From.latitude, To.latitude), Math.min(From.longitude, To.longitude),
                        Math.max(From.latitude, To.latitude), Math.max(From.longitude, To.longitude));
            }
            return new BoundingBox(0, 0, 0, 0);
        }

        /**
         * With TrueIfSameBorder, shared edges count as inside. Without it, every edge must lie
         * strictly inside. A null box always gives false.
         */
        public boolean isBoundingBoxInside(BoundingBox OutterBox, BoundingBox InnerBox, boolean TrueIfSameBorder) {
            boolean retour = false;
            if (OutterBox != null && InnerBox != null) {
                if (TrueIfSameBorder) {
                    if (OutterBox.minLatitude <= InnerBox.minLatitude &&
                            OutterBox.maxLatitude >= InnerBox.maxLatitude &&
                            OutterBox.minLongitude <= InnerBox.minLongitude &&
                            OutterBox.maxLongitude >= InnerBox.maxLongitude) {
                        retour = true;
                    }
                } else {
                    if (OutterBox.minLatitude < InnerBox.minLatitude &&
                            OutterBox.maxLatitude > InnerBox.maxLatitude &&
                            OutterBox.minLongitude < InnerBox.minLongitude &&
                            OutterBox.maxLongitude > InnerBox.maxLongitude) {
                        retour = true;
                    }
                }
            }

            return retour;
        }

        /*
         * Vector operators
         */
        public LatLong VectorCreate(LatLong From, LatLong To) {
            // The vector helpers treat latitude and longitude as plain x and y in degrees, with no
            // projection. They are meant for short drawing offsets such as the arrow.
            return new LatLong(To.latitude - From.latitude, To.longitude - From.longitude);
        }

        /**
         * Adds the two vectors component by component.
         */
        public LatLong VectorAdd(LatLong vector1, LatLong vector2) {
            return new LatLong(vector1.latitude + vector2.latitude, vector1.longitude + vector2.longitude);
        }

        /**
         * Each scaled component is rounded by RHScript.RoundDouble6, so very small factors can
         * round away to zero.
         */
        public LatLong VectorFactor(LatLong vector, double factor) {
            return new LatLong(RHScript.RoundDouble6(vector.latitude * factor), RHScript.RoundDouble6(vector.longitude * factor));
        }

        /**
         * Turns (a, b) into (b, -a), a quarter turn. For example, (1, 0) becomes (0, -1).
         */
        public LatLong VectorPerpendicularRight(LatLong vector) {
            return new LatLong(vector.longitude, -vector.latitude);
        }

        /**
         * Turns (a, b) into (-b, a), the opposite quarter turn. For example, (1, 0) becomes (0,
         * 1).
         */
        public LatLong VectorPerpendicularLeft(LatLong vector) {
            return new LatLong(-vector.longitude, vector.latitude);
        }

        /**
         * Euclidean length in degrees. For example, (3, 4) gives 5.
         */
        public double VectorNorme(LatLong vector) {
            return Math.sqrt(Math.pow(vector.latitude, 2) + Math.pow(vector.longitude, 2));
        }

        /**
         * Length of the vector from From to To, the same as VectorNorme(VectorCreate(From, To)).
         */
        public double VectorNorme(LatLong From, LatLong To) {
            return Math.sqrt(Math.pow(To.latitude - From.latitude, 2) + Math.pow(To.longitude - From.longitude, 2));
        }

        /**
         * A zero vector has length 0, and dividing by it gives NaN in both components.
         */
        public LatLong VectorUnitaire(LatLong vector) {
            double u = VectorNorme(vector);
            return new LatLong(vector.latitude / u, vector.longitude / u);
        }

        /**
         * Scales the unit vector so that its length in metres matches longeur. The metre length of
         * the unit vector comes from its distance to RHScript.LatLong0.
         */
        public LatLong VectorChangerLongeur(LatLong vector, double longeur) {
            LatLong a = VectorUnitaire(vector);
            double f = longeur / RHScript.DistanceEnMetre(RHScript.LatLong0(), a);
            //Factorisation de la longueur du vecteur
            return new LatLong(a.latitude * f, a.longitude * f);
        }

        /**
         * Arrow width per zoom level: 5 at zoom 14 and 15, then 10, 20, 30 and 40 for zooms 16 to
         * 19. Zoom levels above 19 are first clamped to 19, and anything below 14 gets 1. For
         * example, zoom 17 gives 20.
         */
        public byte StrokeWidthByZoomLevel(byte ZoomLevel) {
            if (ZoomLevel > 19)
                ZoomLevel = 19;
            switch (ZoomLevel) {
                case 14:
                case 15:
                    return 5;
                case 16:
                    return 10;
                case 17:
                    return 20;
                case 18:
                    return 30;
                case 19:
                    return 40;
                default:
                    return 1;
            }
        }

        /**
         * Called for each location update and after each mode button. It redraws the position and
         * the arrow, positions the map, saves the position, and runs arrival detection. Every
         * exception is caught and logged at the end.
         */
        public void ChangerMaPosition() {
            try {
                // If the fragment is detached, c is null and the next line throws into the outer
                // catch, which only logs.
                final carte_route c = (carte_route) super.getActivity();

                // Both flags must be set. Before the host and this fragment have resumed, the
                // layers and views used below may not exist yet.
                if (!c.onResumeDone) return;

                if (!onResumeDone) return;

                // InitialiserMaPosition clears location, so the update being handled is kept here
                // and put back.
                Location locationbak = location;

                if (maPositionCircle == null || maPositionMarker == null)
                    InitialiserMaPosition();

                if (location == null)
                    location = locationbak;

                if (fleche == null)
                    InitialiserFleche();

                // Removing before adding keeps at most one copy of each layer. The arrow is added
                // back only when it is drawn again below.
                mapView.getLayerManager().getLayers().remove(maPositionCircle);
                mapView.getLayerManager().getLayers().remove(maPositionMarker);
                mapView.getLayerManager().getLayers().remove(fleche);

                LatLong position;

                if (location != null) {
                    if (!RHScript.isEqualToLatLong0(location, true)) {
                        position = RHScript.LocationToLatLong(location, true);

                        clicence licence = clicence.Find(1);

                        if (MyApplication.route_actuelle != null && licence != null && MyApplication.carnet_de_route_employe_selected != null) {
                            //Enregistrement du déplacement si l'employé a bougé de plus de 2m ou après 300 secondes
                            if (MyApplication.position_same_location_time == 0) {
                                // Starts the stationary timer on the first recorded update.
                                MyApplication.position_same_location_time = SystemClock.elapsedRealtime();
                            }

                            // Measured from the last recorded position, not from the previous
                            // update. Slow drift therefore adds up until it passes 2 m.
                            double distance = RHScript.DistanceEnMetre(MyApplication.derniere_position_vehicule, position);
                            double seconds = (SystemClock.elapsedRealtime() - MyApplication.position_same_location_time) / 1000.0;

                            // Saves a trip when the vehicle moved more than 2 m, or when 300 s
                            // have passed without a save. Example: 1.5 m after 120 s saves
                            // nothing, but the same 1.5 m at 300 s is saved. Each save resets both
                            // the timer and the reference point.
                            if (seconds >= 30 * 10 || distance > 2) {
                                MyApplication.position_same_location_time = SystemClock.elapsedRealtime();
                                MyApplication.derniere_position_vehicule = position;

                                // The trip gets the current date twice, as trip date and as sync
                                // date, plus the route's company and route ids, licence 1's key
                                // and the raw coordinates.
                                cdeplacement deplacement = new cdeplacement();

                                Date maintenant = cdeplacement.sqlNowDateTime();
                                deplacement.setDateDeplacement(maintenant);
                                deplacement.setDateSyncro(maintenant);
                                deplacement.setIdEntreprise(MyApplication.route_actuelle.getIdEntreprise());
                                deplacement.setIdRoute(MyApplication.route_actuelle.getIdRoute());
                                deplacement.setApiKey(licence.getApiKey());
                                deplacement.setCoordonnees(location.getLatitude(), location.getLongitude());
                                deplacement.setIdEmploye(MyApplication.carnet_de_route_employe_selected.getIdEmploye());
                                deplacement.insertAutoIncrement();
                            }
                        }
                    } else {
                        // When the update is the zero position, nothing is recorded and the marker
                        // goes to RHScript.LatLong0.
                        position = RHScript.LatLong0();
                    }
                } else {
                    position = RHScript.LatLong0();
                }

                // The existing layer objects are moved instead of replaced, then added back above
                // the layers already in the list.
                maPositionCircle.setLatLong(position);
                maPositionMarker.setLatLong(position);

                mapView.getLayerManager().getLayers().add(maPositionCircle);
                mapView.getLayerManager().getLayers().add(maPositionMarker);

                // The next address is read under SemaphoreClientAdresse, because onResume may be
                // replacing the list.
                cclientadresse prochaine_adresse = null;
                try {
                    MyApplication.SemaphoreClientAdresse.acquire();
                    try {
                        if (listeClientAdresse != null) {
                            prochaine_adresse = listeClientAdresse.getNextClientAdresse();
                        }
                    } finally {
                        MyApplication.SemaphoreClientAdresse.release();
                    }
                } catch (Exception e) {
                    Logger.e("carte_route.MapFragment.ChangerMaPosition()", e.getMessage());
                }

                // distance is set to Double.MAX_VALUE further down and only the next-address check
                // changes it. launch_activity is set only when that check succeeds.
                double distance = 0;
                boolean launch_activity = false;

                LatLong coord;
                if (prochaine_adresse != null) {
                    coord = prochaine_adresse.getCoordonnees();
                } else {
                    coord = new LatLong(0, 0);
                }
                // The address is valid only when neither coordinate is 0 and neither equals the
                // matching coordinate of default_position. Example: (45.5, 0) is rejected.
                boolean coord_adresse_valide = ((coord != null) && coord.longitude != 0 && coord.longitude != default_position.longitude && coord.latitude != 0 && coord.latitude != default_position.latitude);

                // The arrow is drawn only when the address and the position are both real.
                // Otherwise the layer stays removed.
                if (coord_adresse_valide && !RHScript.isEqualToLatLong0(position, true)) {

                    //Création de vecteurs dirigeant d'un point à un autre
                    LatLong VA_ = VectorCreate(position, coord);
                    //Moitié du vecteur A
                    LatLong VA2_ = VectorFactor(VA_, 0.5);
                    //Point de départ de la flèche
                    LatLong position2_ = VectorFactor(VA_, 0.0);
                    // The factor 0.0 makes the start offset zero, so position2 is the current
                    // position itself.
                    LatLong position2 = VectorAdd(position, position2_);
                    //Point milieu entre le vehicule et l'adresse
                    LatLong VA2 = VectorAdd(position, VA2_);
                    //Vecteur perpendiculaire au vecteur A localisé à droite
                    LatLong VA2PD_ = VectorPerpendicularRight(VA2_);
                    //Vecteur perpendiculaire au vecteur A localisé à gauche
                    LatLong VA2PG_ = VectorPerpendicularLeft(VA2_);
                    //Somme de la moitié du vecteur A et du vecteur perpendiculaire
                    LatLong AVA2PD_ = VectorAdd(VA2_, VA2PD_);
                    // Adding the half vector and its quarter-turn gives the two diagonals that set
                    // the directions of the arrowhead barbs.
                    LatLong AVA2PG_ = VectorAdd(VA2_, VA2PG_);
                    //Factorisation du vecteur à la distance gauche et droite
                    LatLong AVA2PD2_ = VectorFactor(AVA2PD_, 0.3);
                    // Both diagonals are cut to 0.3 of their length before being placed from the
                    // vehicle.
                    LatLong AVA2PG2_ = VectorFactor(AVA2PG_, 0.3);
                    //Coordonnées réelles des ends de la flèche
                    LatLong VAVA2PD2 = VectorAdd(position, AVA2PD2_);
                    LatLong VAVA2PG2 = VectorAdd(position, AVA2PG2_);
                    //Coordonnées réelles raccourcies des ends de la flèche
                    LatLong AVAVA2PD2_ = VectorCreate(VA2, VAVA2PD2);
                    LatLong AVAVA2PG2_ = VectorCreate(VA2, VAVA2PG2);
                    // The barb lines from the midpoint are shortened to 0.2 of their length, so
                    // the arrowhead stays small next to the shaft.
                    LatLong AVAVA2PD22_ = VectorFactor(AVAVA2PD2_, 0.2);
                    LatLong AVAVA2PG22_ = VectorFactor(AVAVA2PG2_, 0.2);
                    LatLong AVAVA2PD22 = VectorAdd(VA2, AVAVA2PD22_);
                    LatLong AVAVA2PG22 = VectorAdd(VA2, AVAVA2PG22_);

                    // Worked case, with the vehicle at the origin and the address at (2, 0). The
                    // midpoint is (1, 0). The right diagonal (1, -1) × 0.3 gives (0.3, -0.3). From
                    // the midpoint that is (-0.7, -0.3), × 0.2 gives (-0.14, -0.06), so the barb
                    // ends at (0.86, -0.06). The left barb ends at (0.86, 0.06). The head sits at
                    // the midpoint, pointing to the address.
                    List<LatLong> coordinateList = fleche.getLatLongs();
                    coordinateList.clear();

                    // The single polyline goes out and back: vehicle, midpoint, right barb,
                    // midpoint, left barb, midpoint, vehicle. Clearing the list first keeps points
                    // from earlier calls from piling up.
                    coordinateList.add(position2);
                    coordinateList.add(VA2);
                    //Coordonnées réelles des ends de la flèche
                    coordinateList.add(AVAVA2PD22);
                    coordinateList.add(VA2);
                    coordinateList.add(AVAVA2PG22);
                    coordinateList.add(VA2);
                    coordinateList.add(position2);

                    // Added after the position marker, so the arrow draws above it.
                    mapView.getLayerManager().getLayers().add(fleche);
                }

                // Chooses the mode for this call. PasserAManuel forces MANUEL. With no stored
                // vehicle position, VEHICULE is used so the map follows the update.
                type_suivi s = MyApplication.suivi_carte;
                // On s'assure que ce soit le code manuel qui prenne le devant
                if (PasserAManuel) {
                    s = type_suivi.MANUEL;
                } else if (MyApplication.position_vehicule == null) {
                    s = type_suivi.VEHICULE;
                }
                //Selon le type de suivi, positionne la carte
                switch (s) {
                    // Centres on the position only once. After that the user's panning is kept.
                    case MANUEL:
                        if (!PremierPositionnementFait) {
                            mapView.getModel().mapViewPosition.setCenter(position);
                            PremierPositionnementFait = true;
                        }
                        break;
                    // Always follows the vehicle, at the current zoom.
                    case VEHICULE:
                        mapView.getModel().mapViewPosition.setCenter(position);
                        PremierPositionnementFait = true;
                        break;
                    // Sets PasserAManuel, so this fitting happens once and later updates are
                    // handled as MANUEL.
                    case TOUTES_ADRESSES:
                        PasserAManuel = true;
                        if (listeClientAdresse != null) {
                            LatLong CentralPoint = listeClientAdresse.getCentralPoint();
                            if (CentralPoint != null)
                                mapView.getModel().mapViewPosition.setCenter(CentralPoint);
                            else
                                mapView.getModel().mapViewPosition.setCenter(position);
                            PremierPositionnementFait = true;

                            BoundingBox ZoneAdresse = listeClientAdresse.getBoundingBox();
                            // A box with real size in both axes is fitted by zoom. A box flat in
                            // either axis is centred on its middle and the zoom is left alone. For
                            // example, addresses all on one latitude give minLatitude equal to
                            // maxLatitude, so the map is centred without zooming.
                            if (ZoneAdresse != null && ZoneAdresse.minLatitude != ZoneAdresse.maxLatitude && ZoneAdresse.minLongitude != ZoneAdresse.maxLongitude) {
                                byte ZoomLevel = LatLongUtils.zoomForBounds(mapView.getModel().mapViewDimension.getDimension(), ZoneAdresse, mapView.getModel().displayModel.getTileSize());
                                mapView.getModel().mapViewPosition.setZoomLevel(ZoomLevel);
                            } else if (ZoneAdresse != null && (ZoneAdresse.minLatitude == ZoneAdresse.maxLatitude || ZoneAdresse.minLongitude == ZoneAdresse.maxLongitude))
                                mapView.getModel().mapViewPosition.setCenter(new LatLong((ZoneAdresse.minLatitude + ZoneAdresse.maxLatitude) / 2, (ZoneAdresse.minLongitude + ZoneAdresse.maxLongitude) / 2));
                            else
                                mapView.getModel().mapViewPosition.setCenter(position);
                        } else {
                            mapView.getModel().mapViewPosition.setCenter(position);
                            PremierPositionnementFait = true;
                        }
                        break;
                    // Centres on the next address once when it is valid, otherwise on the vehicle.
                    // PasserAManuel then keeps the map still on later updates.
                    case ADRESSE:
                        PasserAManuel = true;
                        if (prochaine_adresse != null && coord_adresse_valide)
                            mapView.getModel().mapViewPosition.setCenter(prochaine_adresse.getCoordonnees());
                        else
                            mapView.getModel().mapViewPosition.setCenter(position);
                        PremierPositionnementFait = true;

                        break;
                    // The only mode that recenters and rezooms on every update, to keep both the
                    // vehicle and the next address on screen.
                    case AUTO_ZOOM:
                        if (prochaine_adresse != null) {
                            if (coord_adresse_valide) {
                                // The map centre is the midpoint returned by RHScript.MiddlePoint
                                // for the vehicle and the address.
                                LatLong point_central = RHScript.MiddlePoint(position, coord);
                                mapView.getModel().mapViewPosition.setCenter(point_central);
                                PremierPositionnementFait = true;

                                BoundingBox mapViewBox = mapView.getBoundingBox();
                                BoundingBox boxAutoAdresse = getBoundingBox(prochaine_adresse.getCoordonnees(), position);

                                byte ZoomLevel = LatLongUtils.zoomForBounds(mapView.getModel().mapViewDimension.getDimension(), boxAutoAdresse, mapView.getModel().displayModel.getTileSize());
                                // The fitted zoom is clamped to the fragment's limits. For
                                // example, 21 for two very close points becomes 19, and 5 for
                                // distant points becomes 7.
                                if (ZoomLevel < ZOOM_MIN)
                                    ZoomLevel = ZOOM_MIN;
                                else if (ZoomLevel > ZOOM_MAX)
                                    ZoomLevel = ZOOM_MAX;
                                mapView.getModel().mapViewPosition.setZoomLevel(ZoomLevel);
                            } else {
                                mapView.getModel().mapViewPosition.setCenter(position);
                                PremierPositionnementFait = true;
                            }
                        } else {
                            mapView.getModel().mapViewPosition.setCenter(position);
                            PremierPositionnementFait = true;
                        }
                        break;
                    default:
                        break;
                }
                // The arrow width follows the zoom level the map ended up at in this call.
                fleche_paint.setStrokeWidth(StrokeWidthByZoomLevel(mapView.getModel().mapViewPosition.getZoomLevel()));
                mapView.getLayerManager().redrawLayers();
                mapView.repaint();

                // The shared vehicle position is updated under SemaphorePosition. It is also what
                // InitialiserMaPosition and the mode choice above read.
                try {
                    MyApplication.SemaphorePosition.acquire();
                    MyApplication.position_vehicule = position;
                } catch (Exception e) {

                } finally {
                    MyApplication.SemaphorePosition.release();
                }

                // The configuration is loaded once and kept in MyApplication. Its last position is
                // saved on every call, and any error is only logged.
                MyApplication.SemaphoreConfig.acquire();
                try {
                    if (MyApplication.config == null) {
                        MyApplication.config = cconfig.Find();
                    }
                    if (MyApplication.config != null) {
                        MyApplication.config.setLastPos(position);
                        MyApplication.config.update();
                    }
                } catch (Exception e) {
                    Logger.e("carte_route.MAJ_last_pos()", e.getMessage());
                } finally {
                    MyApplication.SemaphoreConfig.release();
                }
                // Sentinel value: the distance text below is updated only if the next-address
                // check replaces it.
                distance = Double.MAX_VALUE;

                // Arrival detection runs only for a real position, and under
                // SemaphoreAffichageMaisonClient, so it cannot overlap a launch started from a
                // button.
                if (!RHScript.isEqualToLatLong0(position, true)) {
                    MyApplication.SemaphoreAffichageMaisonClient.acquire();
                    try {
                        // Once a launch is under way, neither check runs again.
                        if (!LancementActiviteMaisonClient) {
                            // The next-address check runs at most once per activity resume,
                            // through adresse_deja_affichee. On a match it records an entry and
                            // opens the client screen after the lock is released.
                            if (!MyApplication.adresse_deja_affichee && prochaine_adresse != null) {
                                boolean est_dans_polygon = false;
                                boolean est_dans_rayon_adresse = false;
                                // The zone comes from cclient_adresse_periode.FindByAdressePeriode
                                // for the period, while the second scan below uses
                                // MyApplication.ObtenirClientAdressePeriode.
                                cclient_adresse_periode client_adresse_periode = cclient_adresse_periode.FindByAdressePeriode(prochaine_adresse.getIdClientAdresse(), MyApplication.periode_actuelle.getIdPeriode(), prochaine_adresse.getIdEntreprise());
                                List<LatLng> polygonAdresse = null;
                                if (client_adresse_periode != null) {
                                    polygonAdresse = cclient_adresse_periode.CreerPolygon(client_adresse_periode.getPolygon(), false);
                                }
                                // The polygon test uses the raw location update with geodesic
                                // edges. The 10 m radius test uses the position.
                                if (polygonAdresse != null && PolyUtil.containsLocation(RHScript.LocationToLatLng(location, true), polygonAdresse, true)) {
                                    est_dans_polygon = true;
                                }
                                distance = RHScript.DistanceEnMetre(prochaine_adresse.getCoordonnees(), position);
                                if (distance <= 10) {
                                    est_dans_rayon_adresse = true;
                                }

                                // Inside the zone or within 10 m is enough. For example, a vehicle
                                // 8 m from the door but outside the drawn zone still counts.
                                if (est_dans_polygon || est_dans_rayon_adresse) {
                                    launch_activity = true;
                                    AjoutEntreeTravailProgression(prochaine_adresse);
                                }
                            }

                            // This second scan looks at every unfinished address in list order,
                            // and the first match wins. Each address gets its own distance, so
                            // the text shown afterwards stays the distance to the next address.
                            if (listeClientAdresse != null && listeClientAdresse.Count() > 0) {
                                // A Boolean object starts at false here. It is set to true only
                                // when an address matches.
                                int count = listeClientAdresse.Count();
                                Boolean found = false;

                                // If another thread holds the detection permit, the loop is
                                // skipped for this update. found then stays false, and the block
                                // below dims the proximity button.
                                if (MyApplication.SemaphoreDetectionAutoAdresse.tryAcquire(1)) {
                                    try {
                                        for (int i = 0; i < count; i++) {
                                            cclientadresse clientadresse = listeClientAdresse.getAt(i);
                                            // Finished addresses are skipped before any zone
                                            // lookup.
                                            if (clientadresse.getTravailTermine())
                                                continue;

                                            boolean est_dans_polygon = false;
                                            boolean est_dans_rayon_adresse = false;
                                            List<LatLng> polygonAdresse = null;
                                            if (clientadresse != null) {
                                                cclient_adresse_periode client_adresse_periode = MyApplication.ObtenirClientAdressePeriode(clientadresse.getIdClientAdresse(), MyApplication.periode_actuelle.getIdPeriode());
                                                if (client_adresse_periode != null) {
                                                    polygonAdresse = cclient_adresse_periode.CreerPolygon(client_adresse_periode.getPolygon(), false);
                                                }
                                            }

                                            if (polygonAdresse != null && PolyUtil.containsLocation(RHScript.LocationToLatLng(location, true), polygonAdresse, true)) {
                                                est_dans_polygon = true;
                                            }
                                            // Uses the same two tests as the next-address check:
                                            // the zone, or 10 m around the address.
                                            double distanceAdresse = RHScript.DistanceEnMetre(clientadresse.getCoordonnees(), position);
                                            if (distanceAdresse <= 10) {
                                                est_dans_rayon_adresse = true;
                                            }

                                            if (est_dans_polygon || est_dans_rayon_adresse) {
                                                found = true;
                                                try {
                                                    MyApplication.SemaphoreAdressePositionVehicule.acquire();
                                                    // A clone of the matched address is stored, and the
                                                    // proximity button is lit with its street number.
                                                    // Any exception is swallowed, and the address lock
                                                    // is still released in finally.
                                                    MyApplication.adresse_position_vehicule = clientadresse.Clone();
                                                    c.btnClientProximite.setAlpha(1.0f);
                                                    c.btnClientProximite.setEnabled(true);
                                                    // The civic number is cast to int before formatting.
                                                    c.txtClientProximite.setText(RHScript.IntToStr((int) clientadresse.getNumCivique()));
                                                    // Automatic punching for other addresses runs only
                                                    // when enabled in MyApplication and the route is not
                                                    // finished. It records the entry, raises the launch
                                                    // flag and opens the proximity screen as a
                                                    // non-manual punch.
                                                    if (MyApplication.punch_auto_autres_adresses && !c.route_terminee) {
                                                        //Ajout automatique en base de données de l'entrée dans la résidence
                                                        if (!LancementActiviteMaisonClient) {
                                                            // The flag is checked again here, then set right
                                                            // after the entry is recorded, so the same pass
                                                            // cannot start the screen twice.
                                                            AjoutEntreeTravailProgression(clientadresse);

                                                            LancementActiviteMaisonClient = true;
                                                            mapFragment.PasserAManuel = false;
                                                            MyApplication.depunch_manuel = false;
                                                            c.script.DemarrerActivite(carte_route_proximite.class);
                                                            c.finish();
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                } finally {
                                                    MyApplication.SemaphoreAdressePositionVehicule.release();
                                                }
                                                // The first match ends the scan, so at most one
                                                // address is lit or punched per update.
                                                break;
                                            }
                                        }
                                    } finally {
                                        MyApplication.SemaphoreDetectionAutoAdresse.release();
                                    }
                                }
                                // With no match, the button and text go back to their dimmed,
                                // empty state, under the same lock that Initialisation uses.
                                if (!found) {
                                    try {
                                        MyApplication.SemaphoreAdressePositionVehicule.acquire();
                                        try {
                                            MyApplication.adresse_position_vehicule = null;
                                            c.btnClientProximite.setAlpha(0.2f);
                                            c.btnClientProximite.setEnabled(false);
                                            c.txtClientProximite.setText("");
                                        } finally {
                                            MyApplication.SemaphoreAdressePositionVehicule.release();
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }
                    } finally {
                        MyApplication.SemaphoreAffichageMaisonClient.release();
                    }
                }

                // Example: 1234.5 m is shown as 1234.5 / 1000 formatted to one decimal followed by
                // "km", while 850 m is shown in metres. An untouched sentinel leaves the previous
                // text in place.
                if (Double.compare(distance, Double.MAX_VALUE) != 0) {
                    if (Double.compare(distance, 999) > 0) {
                        c.txtDistance.setText(RHScript.FormatDoubleWithFixedZeroDec(distance / 1000, 1) + "km");
                    } else {
                        c.txtDistance.setText(RHScript.FormatDoubleWithFixedZeroDec(distance, 1) + "m");
                    }
                }
                // Runs after SemaphoreAffichageMaisonClient has been released above, because
                // AfficherMaison acquires that same semaphore itself. Setting
                // adresse_deja_affichee first stops the next-address check from firing again on
                // the next update.
                if (launch_activity) {
                    MyApplication.adresse_deja_affichee = true;
                    c.AfficherMaison(false);
                }
            } catch (Exception e) {
                Logger.e("carte_route.ChangerMaPosition()", e.getMessage());
            }
        }

        /**
         * Rotates the whole map view, not the map model, and does nothing before onCreateView has
         * built the view.
         */
        public void ChangerRotation(float angle) {
            if (mapView != null)
                mapView.setRotation(angle);
        }

        /**
         * Adds an open progression entry (Passer false, exit date RHScript.Date0) for the address.
         * Nothing is added for a null address, or when the route work, employee or licence 1 is
         * missing. Errors are only logged. carte_route_proximite uses it too.
         */
        static void AjoutEntreeTravailProgression(cclientadresse clientadresse) {
            try {
                if (clientadresse != null) {
                    clicence licence = clicence.Find(1);
                    if (MyApplication.route_travail_actuel != null && MyApplication.carnet_de_route_employe_selected != null && licence != null) {
                        // Starts as true and becomes false as soon as one existing entry for this
                        // address has Passer false. For example, entries [true, false] mean
                        // nothing is inserted, and an empty list means a new entry is added.
                        boolean insert = true;

                        ArrayList<croute_travail_progression> liste_route_travail_progression = croute_travail_progression.FindAllMineByRouteTravail(MyApplication.route_travail_actuel.getIdRouteTravail(), MyApplication.route_travail_actuel.getApiKey(), clientadresse.getIdEntreprise(), clientadresse.getIdClientAdresse());
                        // One timestamp is used for both the entry date and the tablet sync date,
                        // so both match exactly.
                        Date maintenant = croute_travail_progression.sqlNowDateTime();
                        for (croute_travail_progression route_travail_progression : liste_route_travail_progression) {
                            if (!route_travail_progression.getPasser()) {
                                insert = false;
                                break;
                            }
                        }

                        if (insert) {
                            croute_travail_progression route_travail_progression = new croute_travail_progression();
                            route_travail_progression.setApiKey(licence.getApiKey());
                            route_travail_progression.setIdEmploye(MyApplication.carnet_de_route_employe_selected.getIdEmploye());
                            route_travail_progression.setPasser(false);
                            route_travail_progression.setDateEntree(maintenant);
                            // The exit date is RHScript.Date0 and the entry is marked as not
                            // synchronised.
                            route_travail_progression.setDateSortie(RHScript.Date0);
                            route_travail_progression.setDateSyncroTablette(maintenant);
                            route_travail_progression.setSyncronise(false);
                            route_travail_progression.setIdEntreprise(clientadresse.getIdEntreprise());
                            route_travail_progression.setIdRouteTravail(MyApplication.route_travail_actuel.getIdRouteTravail());
                            route_travail_progression.setApiKeyRouteTravail(MyApplication.route_travail_actuel.getApiKey());
                            route_travail_progression.setIdAdresse(clientadresse.getIdClientAdresse());
                            route_travail_progression.insertAutoIncrement();
                        }
                    }
                }
            } catch (Exception e) {
                Logger.e("carte_route.ChangerMaPosition()", e.getMessage());
            }
        }

        @Override
        public void onPause() {
            super.onPause();
        }

        /**
         * getMapFile combines this name with the "map" folder under external storage.
         */
        protected String getMapFileName() {
            return "carte.map";
        }

        /**
         * The path is built once and cached. If building it throws, the field stays null and the
         * next call tries again.
         */
        private File getMapFile() {
            if (this.file == null) {
                try {
                    File mapFile = new File(Environment.getExternalStorageDirectory()
                            .getAbsolutePath()
                            + "/map", getMapFileName());
                    this.file = mapFile;
                } catch (Exception e) {
                    this.file = null;
                }
            }

            return this.file;
        }


        /**
         * A BitmapDrawable that already holds a bitmap returns that same object. Any other
         * drawable is drawn into a new ARGB_8888 bitmap.
         */
        public static Bitmap drawableToBitmap(Drawable drawable) {
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                if (bitmapDrawable.getBitmap() != null) {
                    return bitmapDrawable.getBitmap();
                }
            }

            Bitmap bitmap = null;
            // Drawables without an intrinsic size, which report 0 or less, get a 1 by 1 bitmap.
            if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            } else {
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888); // Single color bitmap will be created of 1x1 pixel
            }

            Canvas canvas = new Canvas(bitmap);
            // The bounds are set to the whole canvas before drawing, so the drawable fills the new
            // bitmap.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }

        /**
         * Draws pText centred on a copy of pBitmap, or on the decoded resource pResId when pBitmap
         * is null, and wraps the result as a mapsforge bitmap.
         */
        public org.mapsforge.core.graphics.Bitmap drawTextToBitmap(Bitmap pBitmap, int pResId, double pScale, String pText) {
            Resources resources = getResources();
            float scale = resources.getDisplayMetrics().density;
            Bitmap bitmap;

            if (pBitmap != null) {
                bitmap = pBitmap;
            } else {
                bitmap = BitmapFactory.decodeResource(resources, pResId);
            }

            // A null config, which a bitmap can report for some formats, falls back to ARGB_8888
            // for the copy.
            Bitmap.Config bitmapConfig = bitmap.getConfig();
            // set default bitmap config if none
            if (bitmapConfig == null) {
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }
            // resource bitmaps are imutable,
            // so we need to convert it to mutable one
            bitmap = bitmap.copy(bitmapConfig, true);

            // The canvas draws on the mutable copy, so the source bitmap is never changed.
            Canvas canvas = new Canvas(bitmap);

            // new antialised Paint
            android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
            // text color - #3D3D3D
            paint.setColor(android.graphics.Color.rgb(61, 61, 61));
            // text size in pixels
            paint.setTextSize((int) (14 * scale));
            // text shadow
            paint.setShadowLayer(1f, 0f, 1f, android.graphics.Color.WHITE);

            // draw text to the Canvas center
            Rect bounds = new Rect();
            // The measured text bounds set the centring. The text size is 14 scaled by screen
            // density, with a white shadow one pixel down.
            paint.getTextBounds(pText, 0, pText.length(), bounds);
            // x centres the text horizontally, and y is the baseline that centres it vertically.
            // For example, a 100 by 60 bitmap with 20 by 10 text gives x = 40 and y = 35.
            int x = (bitmap.getWidth() - bounds.width()) / 2;
            int y = (bitmap.getHeight() + bounds.height()) / 2;

            canvas.drawText(pText, x, y, paint);
            org.mapsforge.core.graphics.Bitmap returnValue = new AndroidBitmap(bitmap);

            // pScale is applied only when the display density is not 1. Sizes are converted
            // through RHScript.DoubleToLong.
            if (scale != 1) {
                returnValue.scaleTo((int) RHScript.DoubleToLong(returnValue.getWidth() * pScale, 0, true, 0), (int) RHScript.DoubleToLong(returnValue.getHeight() * pScale, 0, true, 0));
            }
            return returnValue;
        }

        /**
         * Draws a digit from 1 to 9 as black line segments over the bitmap, in its lower right
         * quarter, and returns a new bitmap. A null bitmap gives null.
         */
        private Bitmap AjouterChiffre(Bitmap bitmap, int chiffre) {
            Bitmap bmOverlay = null;
            if (bitmap != null) {
                int hauteur_bitmap = bitmap.getHeight();
                int largeur_bitmap = bitmap.getWidth();
                // Example for a 41 by 61 bitmap: p1 (20, 30), p2 (40, 30), p3 (20, 45), p4 (40,
                // 45), p5 (20, 60), p6 (40, 60). The top, middle and bottom segments run p1–p2,
                // p3–p4 and p5–p6.
                Point p1 = new Point((largeur_bitmap - 1) / 2, (hauteur_bitmap - 1) / 2);
                Point p2 = new Point(largeur_bitmap - 1, p1.y);
                Point p3 = new Point(p1.x, p1.y + p1.y / 2);
                Point p4 = new Point(p2.x, p3.y);
                Point p5 = new Point(p1.x, hauteur_bitmap - 1);
                Point p6 = new Point(p2.x, p5.y);

                // The new bitmap has the same size and config as the source.
                bmOverlay = Bitmap.createBitmap(largeur_bitmap, hauteur_bitmap, bitmap.getConfig());
                Canvas canvas = new Canvas(bmOverlay);
                android.graphics.Paint paint = new android.graphics.Paint();
                paint.setColor(android.graphics.Color.BLACK);

                // Each case first copies the source, then adds its segments. With no matching
                // case, such as 0, the returned bitmap stays blank, without even the source image.
                switch (chiffre) {
                    case 1:
                        canvas.drawBitmap(bitmap, new Matrix(), null);

                        //ligne droite
                        canvas.drawLine((float) p2.x, (float) p2.y, (float) p6.x, (float) p6.y, paint);
                        break;
                    case 2:
                        canvas.drawBitmap(bitmap, new Matrix(), null);

                        //ligne haute
                        canvas.drawLine((float) p1.x, (float) p1.y, (float) p2.x, (float) p2.y, paint);
                        //ligne milieu
                        canvas.drawLine((float) p3.x, (float) p3.y, (float) p4.x, (float) p4.y, paint);
                        //ligne basse
                        canvas.drawLine((float) p5.x, (float) p5.y, (float) p6.x, (float) p6.y, paint);
                        //ligne droite
                        canvas.drawLine((float) p2.x, (float) p2.y, (float) p4.x, (float) p4.y, paint);
                        //ligne gauche
                        canvas.drawLine((float) p3.x, (float) p3.y, (float) p5.x, (float) p5.y, paint);

                        break;
                    case 3:
                        canvas.drawBitmap(bitmap, new Matrix(), null);

                        //ligne haute
                        canvas.drawLine((float) p1.x, (float) p1.y, (float) p2.x, (float) p2.y, paint);
                        //ligne milieu
                        canvas.drawLine((float) p3.x, (float) p3.y, (float) p4.x, (float) p4.y, paint);
                        //ligne basse
                        canvas.drawLine((float) p5.x, (float) p5.y, (float) p6.x, (float) p6.y, paint);
                        //ligne droite
                        canvas.drawLine((float) p2.x, (float) p2.y, (float) p6.x, (float) p6.y, paint);
                        break;
                    case 4:
                        canvas.drawBitmap(bitmap, new Matrix(), null);

                        //ligne milieu
                        canvas.drawLine((float) p3.x, (float) p3.y, (float) p4.x, (float) p4.y, paint);
                        //ligne gauche
                        canvas.drawLine((float) p1.x, (float) p1.y, (float) p3.x, (float) p3.y, paint);
                        //ligne droite
                        canvas.drawLine((float) p2.x, (float) p2.y, (float) p6.x, (float) p6.y, paint);
                        break;
                    case 5:
                        canvas.drawBitmap(bitmap, new Matrix(), null);

                        //ligne haute
                        canvas.drawLine((float) p1.x, (float) p1.y, (float) p2.x, (float) p2.y, paint);
                        //ligne milieu
                        canvas.drawLine((float) p3.x, (float) p3.y, (float) p4.x, (float) p4.y, paint);
                        //ligne basse
                        canvas.drawLine((float) p5.x, (float) p5.y, (float) p6.x, (float) p6.y, paint);
                        //ligne gauche
                        canvas.drawLine((float) p1.x, (float) p1.y, (float) p3.x, (float) p3.y, paint);
                        //ligne droite
                        canvas.drawLine((float) p4.x, (float) p4.y, (float) p6.x, (float) p6.y, paint);
                        break;
                    case 6:
                        canvas.drawBitmap(bitmap, new Matrix(), null);

                        //ligne milieu
                        canvas.drawLine((float) p3.x, (float) p3.y, (float) p4.x, (float) p4.y, paint);
                        //ligne basse
                        canvas.drawLine((float) p5.x, (float) p5.y, (float) p6.x, (float) p6.y, paint);
                        //ligne gauche
                        canvas.drawLine((float) p1.x, (float) p1.y, (float) p5.x, (float) p5.y, paint);
                        //ligne droite
                        canvas.drawLine((float) p4.x, (float) p4.y, (float) p6.x, (float) p6.y, paint);
                        break;
                    case 7:
                        canvas.drawBitmap(bitmap, new Matrix(), null);

                        //ligne haute
                        canvas.drawLine((float) p1.x, (float) p1.y, (float) p2.x, (float) p2.y, paint);
                        //ligne droite
                        canvas.drawLine((float) p2.x, (float) p2.y, (float) p6.x, (float) p6.y, paint);
                        break;
                    case 8:
                        canvas.drawBitmap(bitmap, new Matrix(), null);

                        //ligne haute
                        canvas.drawLine((float) p1.x, (float) p1.y, (float) p2.x, (float) p2.y, paint);
                        //ligne milieu
                        canvas.drawLine((float) p3.x, (float) p3.y, (float) p4.x, (float) p4.y, paint);
                        //ligne basse
                        canvas.drawLine((float) p5.x, (float) p5.y, (float) p6.x, (float) p6.y, paint);
                        //ligne gauche
                        canvas.drawLine((float) p1.x, (float) p1.y, (float) p5.x, (float) p5.y, paint);
                        //ligne droite
                        canvas.drawLine((float) p2.x, (float) p2.y, (float) p6.x, (float) p6.y, paint);

                        break;
                    case 9:
                        canvas.drawBitmap(bitmap, new Matrix(), null);

                        //ligne haute
                        canvas.drawLine((float) p1.x, (float) p1.y, (float) p2.x, (float) p2.y, paint);
                        //ligne milieu
                        canvas.drawLine((float) p3.x, (float) p3.y, (float) p4.x, (float) p4.y, paint);
                        //ligne gauche
                        canvas.drawLine((float) p1.x, (float) p1.y, (float) p3.x, (float) p3.y, paint);
                        //ligne droite
                        canvas.drawLine((float) p2.x, (float) p2.y, (float) p6.x, (float) p6.y, paint);
                        break;
                    default:
                        break;
                }
            }
            return bmOverlay;
        }
    }
}
