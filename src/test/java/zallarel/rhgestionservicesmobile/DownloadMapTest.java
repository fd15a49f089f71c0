/*
 * Drives download_map's download from start to finish. The test sets French and a three-screen
 * stack, builds the activity and taps Démarrer. It then pumps the main looper while Démarrer stays
 * disabled. Next it checks the progress text and compares the saved map file byte for byte with
 * stubs/server/carte.map. Finally it checks that Retour starts carnet_de_route and finishes the
 * screen.
 */
package zallarel.rhgestionservicesmobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * download_map, opened from carnet_de_route's menu: Démarrer fetches MyApplication.MAP_URL from the
 * web server stand-in (stubs/server, running) into the map folder, shows the result, and Retour
 * goes back to carnet_de_route.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadMapTest {

    @Test
    public void telechargementCarte() throws Exception {
        MyApplication.id_langue = 1;
        MyApplication.ClearActivityStack();
        MyApplication.EmpilerActivite(ouverture.class);
        MyApplication.EmpilerActivite(carnet_de_route.class);
        MyApplication.EmpilerActivite(download_map.class);
        download_map activite = Robolectric.buildActivity(download_map.class).setup().get();

        activite.findViewById(R.id.download_map_btn_demarrer).performClick();
        // The wait gives up after 200 rounds of 50 ms, about 10 s, so a download that never
        // re-enables the button fails on the assertions below instead of hanging the test.
        for (int i = 0; i < 200 && !activite.findViewById(R.id.download_map_btn_demarrer).isEnabled(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        File carte = new File(Environment.getExternalStorageDirectory(), "map/carte.map");
        assertEquals("Carte téléchargée : " + carte.getAbsolutePath(), ((TextView) activite.findViewById(R.id.download_map_txt_progression)).getText().toString());
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/carte.map").toPath()), Files.readAllBytes(carte.toPath()));

        activite.findViewById(R.id.download_map_btn_retour).performClick();
        assertEquals(carnet_de_route.class.getName(), shadowOf(activite).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activite.isFinishing());
    }
}
