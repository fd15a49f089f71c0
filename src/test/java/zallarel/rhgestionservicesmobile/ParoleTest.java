package zallarel.rhgestionservicesmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTextToSpeech;

import zallarel.rhgestionservicesmobile.classes.clicence;

/**
 * Speech: every screen asks for the text-to-speech check; a passing check creates the shared
 * Speaker, through which addresses are read with their abbreviations spelled out, in French or in
 * English. Spoken text is read back from Robolectric's TextToSpeech shadow.
 */
@RunWith(RobolectricTestRunner.class)
public class ParoleTest {

    @Before
    public void setUp() {
        MyApplication.speaker = null;
        MyApplication.id_langue = 1;
        MyApplication.ClearActivityStack();
        MyApplication.EmpilerActivite(ouverture.class);
    }

    @After
    public void tearDown() {
        MyApplication.speaker = null;
        MyApplication.id_langue = 1;
    }

    /** carnet_de_route passes the check's result on to MyActivity. */
    @Test
    public void verificationVocaleSurCarnetDeRoute() {
        clicence licence = clicence.Find(1);
        licence.setApiKey("CLE-TEST-ENTREPRISE");
        licence.update();
        MyApplication.EmpilerActivite(carnet_de_route.class);
        Activity ecran = Robolectric.buildActivity(carnet_de_route.class).setup().get();
        ShadowActivity.IntentForResult verification = verificationDemandee(ecran);

        // Données vocales absentes : l'installation est proposée, pas de lecteur
        while (shadowOf(ecran).getNextStartedActivity() != null) ;
        shadowOf(ecran).receiveResult(verification.intent, TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL, new Intent());
        assertNull(MyApplication.speaker);
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(ecran).getNextStartedActivity().getAction());

        shadowOf(ecran).receiveResult(verification.intent, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, new Intent());
        assertNotNull(MyApplication.speaker);
        ShadowTextToSpeech tts = pret();
        MyApplication.LectureVocale(MyApplication.getLangueTexte(R.string.texte_vous_devez_tel_map));
        assertEquals("Vous devez télécharger la carte!", tts.getLastSpokenText());
    }

    /** Addresses in French and English, then a message queued after them. */
    @Test
    public void adresseLueEnToutesLettres() {
        Activity ecran = Robolectric.buildActivity(plein_essence.class).setup().get();
        shadowOf(ecran).receiveResult(verificationDemandee(ecran).intent, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, new Intent());
        ShadowTextToSpeech tts = pret();

        MyApplication.LectureVocaleAdresse("12 Ph. du Cap Nord-Est");
        assertEquals(" 12 phare du cap, nord-est ", tts.getLastSpokenText());
        assertEquals(Locale.FRENCH, tts.getCurrentLanguage());
        MyApplication.LectureVocaleAdresse("3 Sudbury Rés. Faun.");
        assertEquals(" 3 sudbury réserve faunique ", tts.getLastSpokenText());

        MyApplication.id_langue = 2;
        MyApplication.LectureVocaleAdresse("40 Concession Rd 5 Sud-Ouest");
        assertEquals(" 40 concession Road 5, south-west ", tts.getLastSpokenText());
        assertEquals(Locale.ENGLISH, tts.getCurrentLanguage());
        assertEquals(TextToSpeech.QUEUE_FLUSH, tts.getQueueMode());

        MyApplication.LectureVocaleALaSuite("Arrived");
        assertEquals("Arrived", tts.getLastSpokenText());
        assertEquals(TextToSpeech.QUEUE_ADD, tts.getQueueMode());
    }

    /** The check every MyActivity starts in onCreate (request code 1). */
    private static ShadowActivity.IntentForResult verificationDemandee(Activity ecran) {
        ShadowActivity.IntentForResult demande;
        while ((demande = shadowOf(ecran).getNextStartedActivityForResult()) != null)
            if (TextToSpeech.Engine.ACTION_CHECK_TTS_DATA.equals(demande.intent.getAction())) break;
        assertNotNull(demande);
        assertEquals(1, demande.requestCode);
        return demande;
    }

    /** The engine reports its start to the Speaker, as the real one does once bound. */
    private static ShadowTextToSpeech pret() {
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts;
    }
}
