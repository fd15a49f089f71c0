/*
 * Keypad login screen that checks a typed code against the selected employee's mobile password.
 * onCreate picks a portrait or landscape layout. Each onStart looks up the widgets, clears both
 * text fields, sets localized labels and attaches listeners. Digit keys append to the code, the
 * erase key drops the last character and the blank key clears the code. Authenticate moves on to
 * accueil_liste on a match, returns to the previous screen on the third failed press, and
 * otherwise clears the code and shows an error. Every keypad handler runs under the shared
 * button_clic flag.
 */
package zallarel.rhgestionservicesmobile;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import zallarel.rhgestionservicesmobile.classes.MyActivity;
import zallarel.util.RHScript;

public class authentification extends MyActivity
{
	private RHScript		  script	          	    = null;
	private Button            btn_authentifier        	= null;
	private Button            btn_0       				= null;
	private Button            btn_1       				= null;
	private Button            btn_2       				= null;
	private Button            btn_3       				= null;
	private Button            btn_4       				= null;
	private Button            btn_5       				= null;
	private Button            btn_6       				= null;
	private Button            btn_7       				= null;
	private Button            btn_8       				= null;
	private Button            btn_9       				= null;
	private Button            btn_effacer  	  			= null;
	private Button            btn_rien  	  			= null;
	
	private TextView          txt_password       		= null;
	private TextView          txt_invalide       		= null;
	private TextView          txt_authentification_title = null;

	/**
	 * Counts presses of the authenticate button. Initialisation never resets it, so the count
	 * carries over when the screen is stopped and started again in the same instance.
	 */
	private int               compteur_mauvaise_authentification = 0;

	/**
	 * Shared by every keypad handler: it is set while one handler runs, and a handler that finds
	 * it set does nothing.
	 */
	private boolean button_clic = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);		

		// The layout is chosen once, from the orientation at creation time.
		if(MyApplication.isOrientationPortrait(authentification.this))
		{
			setContentView(R.layout.activity_authentification);
		}
		else
		{
			setContentView(R.layout.activity_authentification_paysage);
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();   
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		Initialisation();
		AffecterEvents();
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
	}
	
	@Override
	public void onBackPressed() 
	{
		// super is not called; back goes through Retour, so it starts the previous activity
		// instead of only closing this one.
		Retour();
	}
	
	private void Initialisation()
	{
		script			   		   = new RHScript(this);   	 
		btn_authentifier          = (Button)findViewById(R.id.authentification_btn_authentifier);
		btn_0      		  		= (Button)findViewById(R.id.authentification_btn_0);
		btn_1      		  		= (Button)findViewById(R.id.authentification_btn_1);
		btn_2      		  		= (Button)findViewById(R.id.authentification_btn_2);
		btn_3      		  		= (Button)findViewById(R.id.authentification_btn_3);
		btn_4      		  		= (Button)findViewById(R.id.authentification_btn_4);
		btn_5      		 		= (Button)findViewById(R.id.authentification_btn_5);
		btn_6      		  		= (Button)findViewById(R.id.authentification_btn_6);
		btn_7      		  		= (Button)findViewById(R.id.authentification_btn_7);
		btn_8      		  		= (Button)findViewById(R.id.authentification_btn_8);
		btn_9      		  		= (Button)findViewById(R.id.authentification_btn_9);
		btn_effacer      			= (Button)findViewById(R.id.authentification_btn_effacer);
		btn_rien      			= (Button)findViewById(R.id.authentification_btn_rien);
		
		txt_password       = (TextView)findViewById(R.id.authentification_txt_password);
		txt_invalide       = (TextView)findViewById(R.id.authentification_txt_invalide);
		txt_authentification_title = (TextView)findViewById(R.id.authentification_title);
		
		// Clearing on every onStart means a partly typed code is discarded whenever the screen
		// becomes visible again.
		txt_password.setText("");
		txt_invalide.setText("");
		
		// Only these three labels are taken from MyApplication.getLangueTexte; the other buttons
		// keep the text set by the layout.
		txt_authentification_title.setText(MyApplication.getLangueTexte(R.string.authentification_titre));
		btn_effacer.setText(MyApplication.getLangueTexte(R.string.authentification_btn_effacer));
		btn_authentifier.setText(MyApplication.getLangueTexte(R.string.authentification_btn_authentifier));
	}

	private void AffecterEvents()
	{
	   btn_0.setOnClickListener(new View.OnClickListener()
	   {
         @Override
         public void onClick(View view)
         {
		   	AfficherChar('0');
         }
	   });
	   btn_1.setOnClickListener(new View.OnClickListener()
	   {
		   @Override
		   public void onClick(View view)
		   {
               AfficherChar('1');
		   }
	   });
	   btn_2.setOnClickListener(new View.OnClickListener()
	   {
		   @Override
		   public void onClick(View view)
		   {
               AfficherChar('2');
		   }
	   });
	   btn_3.setOnClickListener(new View.OnClickListener()
	   {
		   @Override
		   public void onClick(View view)
		   {
               AfficherChar('3');
		   }
	   });
	   btn_4.setOnClickListener(new View.OnClickListener()
	   {
		   @Override
		   public void onClick(View view)
		   {
               AfficherChar('4');
		   }
	   });
	   btn_5.setOnClickListener(new View.OnClickListener()
	   {
		   @Override
		   public void onClick(View view)
		   {
               AfficherChar('5');
		   }
	   });
	   btn_6.setOnClickListener(new View.OnClickListener()
	   {
		   @Override
		   public void onClick(View view)
		   {
               AfficherChar('6');
		   }
	   });
	   btn_7.setOnClickListener(new View.OnClickListener()
	   {
		   @Override
		   public void onClick(View view)
		   {
               AfficherChar('7');
		   }
	   });
	   btn_8.setOnClickListener(new View.OnClickListener()
	   {
		   @Override
		   public void onClick(View view)
		   {
               AfficherChar('8');
		   }
	   });
	   btn_9.setOnClickListener(new View.OnClickListener()
	   {
		   @Override
		   public void onClick(View view)
		   {
               AfficherChar('9');
		   }
	   });
	   btn_rien.setOnClickListener(new View.OnClickListener()
	   {
		   @Override
		   public void onClick(View view)
		   {
                // Guarded like the other keys; resetting the flag in finally means an exception
                // cannot leave the keypad locked.
                if(!button_clic)
                {
                    button_clic = true;

                    try
                    {
                        txt_password.setText("");
                    }
                    finally
                    {
                        button_clic = false;
                    }
                }
		   }
	   });
	   btn_effacer.setOnClickListener(new View.OnClickListener()
	   {
		   @Override
		   public void onClick(View view)
		   {
                if(!button_clic)
                {
                    button_clic = true;

                    try
                    {
                        // The code shown is replaced by what RHScript.RemoveLastChar returns for
                        // the current text.
                        txt_password.setText(RHScript.RemoveLastChar(txt_password.getText().toString()));
                    }
                    finally
                    {
                        button_clic = false;
                    }
                }
		   }
	   });
	   btn_authentifier.setOnClickListener(new View.OnClickListener()
	   {
		   @Override
		   public void onClick(View view)
		   {
                if(!button_clic)
                {
                    button_clic = true;

                    try
                    {
                        // The count is raised before the comparison, so every press counts,
                        // including the successful one.
                        compteur_mauvaise_authentification++;
                        // Needs MyApplication.carnet_de_route_employe_selected to be set before
                        // this screen opens; the match is exact, case-sensitive string equality
                        // with the typed digits.
                        if(MyApplication.carnet_de_route_employe_selected.getPasswordMobile().equals(txt_password.getText().toString()))
                        {
                            // MyApplication.DepilerActivite runs before accueil_liste is started
                            // and this screen finishes, so its record is handled while this
                            // activity still exists.
                            MyApplication.DepilerActivite();
                            script.DemarrerActivite(accueil_liste.class);
                            finish();
                        }
                        else if(compteur_mauvaise_authentification >= 3)
                        {
                            // Reached on the third failed press: counts 1 and 2 show the error
                            // message, and count 3 leaves the screen.
                            Retour();
                        }
                        else
                        {
                            // The wrong code is cleared so the next attempt starts from empty.
                            txt_password.setText("");
                            txt_invalide.setText(MyApplication.getLangueTexte(R.string.authentification_txt_invalide));
                        }
                    }
                    finally
                    {
                        // Always released, even if a call above throws, so later presses are still
                        // handled.
                        button_clic = false;
                    }
                }
		   }
	   });
	}
	
	/**
	 * Shared by the back key and the third failed attempt: start the previous activity, then close
	 * this one.
	 */
	private void Retour()
	{
		script.DemarrerActivitePrecedente();
		finish();
	}
	
	/**
	 * Appends one digit to the code shown and removes any earlier error message, so the message
	 * disappears as soon as typing resumes.
	 */
	private void AfficherChar(char _char)
	{
		if(!button_clic)
		{
			button_clic = true;

			try
			{
				txt_password.setText(txt_password.getText().toString() + _char);
				txt_invalide.setText("");
			}
			finally
			{
				button_clic = false;
			}
		}
	}
}
