/*
 * Shows a yes/no question built from strings passed in the starting Intent and returns the answer
 * to the caller through setResult. The caller supplies the title, question, button labels and a
 * request code as string extras. Done sends back the same request code with a numeric result: 0
 * for the yes button, 1 for no, -1 for Back. Every path reports RESULT_OK, so the caller must read
 * EXTRA_RESULT to learn the answer.
 */
package zallarel.rhgestionservicesmobile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import zallarel.rhgestionservicesmobile.classes.MyActivity;
import zallarel.util.Logger;
import zallarel.util.RHScript;

public class question extends MyActivity
{
    private static final String TAG = "question";

    /**
     * Extra keys shared with callers: the first five are read from the starting Intent, and
     * EXTRA_REQUEST_CODE and EXTRA_RESULT are written back.
     */
    public static final String EXTRA_TITRE = "titre";
    public static final String EXTRA_QUESTION = "question";
    public static final String EXTRA_BTN_OUI = "oui";
    public static final String EXTRA_BTN_NON = "non";
    public static final String EXTRA_REQUEST_CODE = "requestCode";
    public static final String EXTRA_RESULT = "result";

    private RHScript script = null;
    private TextView txtQuestion = null;
    private Button btnOui = null;
    private Button btnNon = null;

    /**
     * The caller's request code, parsed from a string extra and echoed back as a string in Done,
     * so the caller can match the answer to its question.
     */
    private int requestCode = 0;

    private boolean button_clic = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);

        // Touches outside the window do not dismiss it, so the screen closes only through the
        // buttons or Back, and each of these sets a result.
        this.setFinishOnTouchOutside(false);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Initialisation();
        AffecterEvents();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onBackPressed()
    {
        // Reports -1 before the default handling, so the caller can tell a dismissal from a no.
        Done(-1);
        super.onBackPressed();
    }

    private void Initialisation()
    {
        script = new RHScript(this);
        txtQuestion = (TextView) findViewById(R.id.question_txt_question);
        btnOui = (Button) findViewById(R.id.question_btn_oui);
        btnNon = (Button) findViewById(R.id.question_btn_non);

        // Expects the Intent to carry extras; without them getExtras() returns null and these
        // lookups throw.
        this.setTitle(getIntent().getExtras().getString(EXTRA_TITRE));
        txtQuestion.setText(getIntent().getExtras().getString(EXTRA_QUESTION));
        btnOui.setText(getIntent().getExtras().getString(EXTRA_BTN_OUI));
        btnNon.setText(getIntent().getExtras().getString(EXTRA_BTN_NON));
        // RHScript.StrToInt turns the string extra back into the int that Done later returns as
        // text.
        requestCode = RHScript.StrToInt(getIntent().getExtras().getString(EXTRA_REQUEST_CODE));
    }

    private void AffecterEvents()
    {
        btnOui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnOuiClick();
            }
        });

        btnNon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnNonClick();
            }
        });
    }

    private void Done(int result)
    {
        try
        {
            // The result Intent carries both the echoed request code and the answer, and finish()
            // closes the question right after.
            Intent returnIntent = new Intent();
            returnIntent.putExtra(EXTRA_REQUEST_CODE, Integer.toString(requestCode));
            returnIntent.putExtra(EXTRA_RESULT, result);
            setResult(RESULT_OK, returnIntent);
            finish();
        } catch (Exception ex) {
            Logger.e(TAG + ".Done()", ex.getMessage());
        }
    }

    private void btnOuiClick()
    {
        if (button_clic == false)
        {
            button_clic = true;
            try
            {
                Done(0);
            } catch (Exception ex) {
                Logger.e(TAG + ".btnOuiClick()", ex.getMessage());
            } finally {
                button_clic = false;
            }
        }
    }

    private void btnNonClick()
    {
        if (button_clic == false)
        {
            button_clic = true;
            try
            {
                Done(1);
            } catch (Exception ex) {
                Logger.e(TAG + ".btnNonClick()", ex.getMessage());
            } finally {
                button_clic = false;
            }
        }
    }
}
