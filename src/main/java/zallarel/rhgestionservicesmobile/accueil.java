/*
 * Home screen activity whose buttons lead to the work sections. onCreate only inflates the layout.
 * Each onStart looks the buttons up again, builds a fresh RHScript and attaches the click
 * listeners. The start-work button reveals the section buttons and hides itself. The schedule
 * button passes ouverture.class to MyApplication.EmpilerActivite and then toasts the recorded
 * activities. Both the end-session button and the back key start the previous activity through the
 * script and then finish this one.
 */
package zallarel.rhgestionservicesmobile;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import zallarel.rhgestionservicesmobile.classes.MyActivity;
import zallarel.util.RHScript;

public class accueil extends MyActivity 
{
	/**
	 * Recreated on every onStart; it is used only by the end-session path to return to the
	 * previous activity.
	 */
	private RHScript		  script	          	    = null;
	private Button            btn_debuter_travail       = null;
	private Button            btn_route       			= null;
	private Button            btn_taches       			= null;
	private Button            btn_vehicule       		= null;
	private Button            btn_cartes       			= null;
	private Button            btn_plein_essense			= null;
	private Button            btn_partage_route			= null;
	private Button            btn_horraire				= null;
	private Button            btn_communication			= null;
	private Button            btn_fin_session			= null;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_accueil);
	}

	@Override    
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// Order matters: listeners can only be attached once Initialisation has looked up the
		// buttons, or every setOnClickListener call would hit a null field. Repeating this on each
		// restart replaces the previous listeners rather than adding to them.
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
		// super is not called, so the back key does not simply close the screen; it follows the
		// same path as the end-session button.
		btn_fin_session_click();
	}

	private void Initialisation()
	{
		script			   		  = new RHScript(this);   	 
		btn_debuter_travail  	  = (Button)findViewById(R.id.accueil_btn_debuter_travail);
		btn_route  	  			  = (Button)findViewById(R.id.accueil_btn_route);
		btn_taches  	  		  = (Button)findViewById(R.id.accueil_btn_taches);
		btn_vehicule  	  		  = (Button)findViewById(R.id.accueil_btn_vehicule);
	
		btn_cartes  	  	      = (Button)findViewById(R.id.accueil_btn_cartes);
		btn_plein_essense         = (Button)findViewById(R.id.accueil_btn_plein_essense);
		btn_partage_route         = (Button)findViewById(R.id.accueil_btn_partage_route);
		btn_horraire         	  = (Button)findViewById(R.id.accueil_btn_horraire);
		btn_communication         = (Button)findViewById(R.id.accueil_btn_communication);
	
		btn_fin_session           = (Button)findViewById(R.id.accueil_btn_fin_session);
	}

	private void AffecterEvents()
	{
	   btn_debuter_travail.setOnClickListener(new View.OnClickListener()
	   {
         @Override
         public void onClick(View view)
         {
		   	btn_debuter_travail_click();
         }
	   });
	   
	   btn_route.setOnClickListener(new View.OnClickListener()
	   {
		   @Override
		   public void onClick(View view)
		   {
			   btn_route_click();
		   }
	   });
	   btn_taches.setOnClickListener(new View.OnClickListener()
	   {
		   @Override
		   public void onClick(View view)
		   {
			   btn_taches_click();
		   }
	   });
	   btn_vehicule.setOnClickListener(new View.OnClickListener()
	   {
		   @Override
		   public void onClick(View view)
		   {
			   btn_vehicule_click();
		   }
	   });
	   btn_cartes.setOnClickListener(new View.OnClickListener()
	   {
		   @Override
		   public void onClick(View view)
		   {
			   btn_cartes_click();
		   }
	   });
	   btn_plein_essense.setOnClickListener(new View.OnClickListener()
	   {
		   @Override
		   public void onClick(View view)
		   {
			   btn_plein_essense_click();
		   }
	   });
	   btn_partage_route.setOnClickListener(new View.OnClickListener()
	   {
		   @Override
		   public void onClick(View view)
		   {
			   btn_partage_route_click();
		   }
	   });
	   btn_horraire.setOnClickListener(new View.OnClickListener()
	   {
		   @Override
		   public void onClick(View view)
		   {
			   btn_horraire_click();
		   }
	   });
	   btn_communication.setOnClickListener(new View.OnClickListener()
	   {
		   @Override
		   public void onClick(View view)
		   {
			   btn_communication_click();
		   }
	   });
	   btn_fin_session.setOnClickListener(new View.OnClickListener()
	   {
		   @Override
		   public void onClick(View view)
		   {
			   btn_fin_session_click();
		   }
	   });
	}



	/**
	 * Hides itself and the schedule button and makes the seven other section buttons visible; the
	 * end-session button's visibility is left unchanged.
	 */
	private void btn_debuter_travail_click()
	{
		btn_debuter_travail.setVisibility(View.INVISIBLE);
       	btn_route.setVisibility(View.VISIBLE);
		btn_taches.setVisibility(View.VISIBLE);
		btn_vehicule.setVisibility(View.VISIBLE);
		btn_cartes.setVisibility(View.VISIBLE);
		btn_plein_essense.setVisibility(View.VISIBLE);
		btn_partage_route.setVisibility(View.VISIBLE);
		btn_horraire.setVisibility(View.INVISIBLE);
		btn_communication.setVisibility(View.VISIBLE);
	}

	private void btn_route_click()
	{
	}

	private void btn_taches_click()
	{
	}

	private void btn_vehicule_click()
	{
	}
	private void btn_cartes_click()
	{
	}
	private void btn_plein_essense_click()
	{
	}
	private void btn_partage_route_click()
	{
	}
	private void btn_horraire_click()
	{
		// The toast below reads the activity records held by MyApplication after this call.
		MyApplication.EmpilerActivite(ouverture.class);

		// When there is no last activity the toast reads "aucune"; otherwise it shows the last and
		// the current activity joined by a comma.
		if(MyApplication.getLastActivity() == null)
		{
			MyApplication.ShowToastLong("aucune");
		}
		else
		{
			MyApplication.ShowToastLong(MyApplication.getLastActivity().toString() + ", " + MyApplication.getCurrentActivity().toString());
		}
	}
	private void btn_communication_click()
	{
	}

	private void btn_fin_session_click()
	{
		// The previous activity is started before this one finishes, so the user lands on it
		// directly.
		script.DemarrerActivitePrecedente();
		finish();
	}
}
