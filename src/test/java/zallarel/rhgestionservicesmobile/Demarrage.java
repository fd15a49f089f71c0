package zallarel.rhgestionservicesmobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Start of the app (README): runs the launcher ouverture under Robolectric, follows the screens it
 * opens, and prints what the first screen shown to the user holds.
 * mvn test -Dtest=Demarrage (the stand-in server must run: stubs/server/server.sh start).
 */
@RunWith(RobolectricTestRunner.class)
public class Demarrage {

    @Test
    public void demarrer() throws Exception {
        Activity ecran = Robolectric.buildActivity(ouverture.class).setup().get();
        Intent suivant;
        while ((suivant = shadowOf(ecran).getNextStartedActivity()) != null && suivant.getComponent() != null) {
            ecran = Robolectric.buildActivity(Class.forName(suivant.getComponent().getClassName()).asSubclass(Activity.class), suivant).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Écran affiché : " + ecran.getClass().getSimpleName());
        afficher(ecran.getWindow().getDecorView());
    }

    private static void afficher(View vue) {
        if (vue.getVisibility() != View.VISIBLE) return;
        if (vue instanceof TextView && ((TextView) vue).getText().length() > 0)
            System.out.println("  " + vue.getClass().getSimpleName() + " : " + ((TextView) vue).getText());
        if (vue instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) vue).getChildCount(); i++) afficher(((ViewGroup) vue).getChildAt(i));
    }
}
