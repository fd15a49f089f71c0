package zallarel.rhgestionservicesmobile;

import android.app.Application;
import android.content.Context;
import android.net.TrafficStats;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import java.util.Stack;
import java.util.concurrent.Semaphore;
import zallarel.rhgestionservicesmobile.classes.Speaker;
import zallarel.util.Logger;
import zallarel.util.RHScript;

public class MyApplication extends Application
{
    private static Context context;
	
	private static Stack<Class<?>> ActivityStack;
	
	/**
	 * 2 selects the English path in LectureVocaleAdresse. It is also passed to the speaker as the
	 * language.
	 */
	public static int id_langue = 1;
	
	public static Semaphore SemaphoreBandwidthCheck;
	/**
	 * Previous raw readings, kept between samples to compute deltas. The public totals are the
	 * sums of those deltas.
	 */
	private static long BandwidthRxBytesPrec=0;
	public static long BandwidthRxBytesTotal=0;
	private static long BandwidthTxBytesPrec=0;
	public static long BandwidthTxBytesTotal=0;
	public static long BandwidthNbIteration=0;
	public static Thread bandwidthCheckThread = null;
	
	public static Speaker speaker=null;
	
	/**
	 * Expands English-language address abbreviations into words for speech. Matching is
	 * case-insensitive only because the text is lower-cased first.
	 */
	private static String AmeliorerLectureVocaleAbregeeEN(String Valeur)
	{
		// A null input returns null and an empty input returns "". Neither is expanded.
		if (Valeur==null) return null;
		else if (Valeur.compareTo("")==0) return "";
		
		String retour = Valeur.replace("\t", " ").replace("\r", " ").replace("\n", " ");
		// One replace pass only halves a run of spaces, so the loop repeats until none are left.
		// Four spaces become two, then one.
		while (retour.contains("  "))
		{
			retour = retour.replace("  "," ");
		}
		
		// Mots séparés par des points, avec un point au début et à la fin, pour repérer les abréviations entières
		retour = "."+retour.toLowerCase().replaceAll("-", ".").replaceAll(" ", ".")+".";
		// Same collapsing for dots, so that consecutive separators leave no empty tokens.
		while (retour.contains(".."))
		{
			retour = retour.replace("..",".");
		}

		// Each expansion is padded with spaces, not dots, so expanded text is never matched again
		// by a later pattern.
		retour = retour.replaceAll("\\.aband\\.", " Abandoned "); //Establishment no longer occupied (navigational equipment)		
		retour = retour.replaceAll("\\.aism\\.", " International Association of Lighthouse Authorities "); //Association internationale de signalisation maritime		
		retour = retour.replaceAll("\\.alt\\.", " Altitude "); //Altitude		
		retour = retour.replaceAll("\\.alta\\.", " Alberta "); //Alberta		
		retour = retour.replaceAll("\\.apc\\.", " Canada Port Authorities "); //Administration portuaire canadienne
		retour = retour.replaceAll("\\.approx\\.", " Approximate "); //Approximate
		retour = retour.replaceAll("\\.arch\\.", " Archipelago "); //Archipelago	
		retour = retour.replaceAll("\\.astro\\.", " Astronomic station "); //Astronomical station
		retour = retour.replaceAll("\\.ave\\.", " Avenue "); //Avenue
		retour = retour.replaceAll("\\.bapt\\.", " Baptist "); //Baptiste
		retour = retour.replaceAll("\\.bc\\.", " British Columbia "); //Colombie-Britannique
		retour = retour.replaceAll("\\.bfc\\.", " Canadian forces base "); //Base des Forces canadiennes - CFB
		retour = retour.replaceAll("\\.bhi\\.", " International Hydrographic Bureau "); //Bureau hydrographique international
		retour = retour.replaceAll("\\.bk\\.", " Bank "); //Bank
		retour = retour.replaceAll("\\.bks\\.", " Banks "); //Banks
        retour = retour.replaceAll("\\.bkwr\\.", " Breakwater "); //Breakwater
		retour = retour.replaceAll("\\.bldg\\.", " Building "); //Building
		retour = retour.replaceAll("\\.blds\\.", " Boulders "); //Boulders
		retour = retour.replaceAll("\\.blvd\\.", " Boulevard "); //Boulevard
		retour = retour.replaceAll("\\.c\\.b\\.", " British Columbia "); //Colombie-Britannique
		retour = retour.replaceAll("\\.cfb\\.", " Canadian forces base "); //Base des Forces canadiennes
		retour = retour.replaceAll("\\.cg\\.", " Coast guard station "); //Garde côtière - CG
        retour = retour.replaceAll("\\.gc\\.", " Coast guard station "); //Garde côtière - CG
        retour = retour.replaceAll("\\.chan\\.", " Channel "); //Channel
		retour = retour.replaceAll("\\.chs\\.", " Canadian Hydrographic Service "); //Service hydrographique du Canada
		retour = retour.replaceAll("\\.cn\\.", " Canadian National Railways "); //Chemins de fer nationaux du Canada - CN
		retour = retour.replaceAll("\\.cnr\\.", " Canadian National Railways "); //Chemins de fer nationaux du Canada - CNR
		retour = retour.replaceAll("\\.co\\.", " Company "); //Compagnie
		retour = retour.replaceAll("\\.conv\\.", " Conveyor "); //Conveyor 
        retour = retour.replaceAll("\\.corp\\.", " Corporation "); //Corporation
		retour = retour.replaceAll("\\.cpr\\.", " Canadian Pacific Railways "); //Chemins de fer Canadien Pacifique
		retour = retour.replaceAll("\\.cpa\\.", " Canada Port Authorities "); //Administration portuaire canadienne
		retour = retour.replaceAll("\\.dfo\\.", " Fisheries and Oceans Canada "); //Pêches et Océans Canada
		retour = retour.replaceAll("\\.dist\\.", " District "); //District
		retour = retour.replaceAll("\\.dnd\\.", " Department of National Defence ");//MDN - Ministère de la Défense nationale (Canada)		
		retour = retour.replaceAll("\\.ec\\.", " Environment Canada "); //Environnement Canada
		retour = retour.replaceAll("\\.eez\\.", " Exclusive Economic Zone "); //Zone Économique Exclusive
		retour = retour.replaceAll("\\.elev\\.", " Elevator "); //Elevator
		retour = retour.replaceAll("\\.fd\\.", " Fjord, Fiord "); //Fjord, Fiord
		retour = retour.replaceAll("\\.fla\\.", " Flame Tower "); //Flame Tower
		retour = retour.replaceAll("\\.govt\\.", " Government "); //Government
		retour = retour.replaceAll("\\.gp\\.", " Group "); //Group
		retour = retour.replaceAll("\\.grc\\.", " Royal Canadian Mounted Police ");//GRC - Gendarmerie royale du Canada		
		retour = retour.replaceAll("\\.grd\\.", " Ground ");//Sol
		retour = retour.replaceAll("\\.gd\\.", " Ground ");//sol
		retour = retour.replaceAll("\\.gsc\\.", " Geodetic Survey of Canada ");//Levés Géodésiques du Canada		
        retour = retour.replaceAll("\\.hbr\\.", " Harbour "); //Harbour
        retour = retour.replaceAll("\\.hist\\.", " Historical "); //Historical
        retour = retour.replaceAll("\\.hn\\.", " Haven "); //Haven
		retour = retour.replaceAll("\\.hor\\.", " Horizontal "); //Horizontal
		retour = retour.replaceAll("\\.hosp\\.", " Hospital "); //Hopital
		retour = retour.replaceAll("\\.hr\\.", " Harbour "); //Harbour
		retour = retour.replaceAll("\\.hw\\.", " High Water "); //Marée Haute		
		retour = retour.replaceAll("\\.hwf&c\\.", " High Water Full and Change "); //Pleine et nouvelle lune		
		retour = retour.replaceAll("\\.hwy\\.", " Highway "); //Highway
		retour = retour.replaceAll("\\.iala\\.", " International Association of Lighthouse Authorities ");//Association internationale de signalisation maritime
		retour = retour.replaceAll("\\.igld\\.", " International Great Lakes Datum ");//International Great Lakes Datum
		retour = retour.replaceAll("\\.ihb\\.", " International Hydrographic Bureau ");//IHB - Bureau hydrographique international
		retour = retour.replaceAll("\\.iho\\.", " International Hydrographic Organization ");//OHI - Organisation hydrographique internationale
        retour = retour.replaceAll("\\.illum\\.", " Floodlight ");//Floodlight
        retour = retour.replaceAll("\\.i\\.p\\.e\\.", " Prince Edward Island ");//IPEdward
        retour = retour.replaceAll("\\.i\\.p\\.\u00e9\\.", " Prince Edward Island ");//Île-Edouard
        retour = retour.replaceAll("\\.ir\\.", " Indian Reserve ");//Réserve Indienne
        retour = retour.replaceAll("\\.jct\\.", " Junction ");//Junction
        retour = retour.replaceAll("\\.km\\.", " Kilometre(s) ");//Kilomètre(s)
        retour = retour.replaceAll("\\.lh\\.", " Lighthouse ");//Lt Ho - Lighthouse
        retour = retour.replaceAll("\\.lndg\\.", " Landing ");//Quai
        retour = retour.replaceAll("\\.lrg\\.", " Large ");//Large
        retour = retour.replaceAll("\\.lt\\.ho\\.", " Lighthouse ");//Lt Ho - Lighthouse
        retour = retour.replaceAll("\\.man\\.", " Manitoba ");//Man - Manitoba
        retour = retour.replaceAll("\\.max\\.", " Maximum ");//Marée Maximum
        retour = retour.replaceAll("\\.mdn\\.", " Department of National Defence ");//MDN - Ministère de la Défense nationale (Canada)
        retour = retour.replaceAll("\\.mhw\\.", " Mean High Water ");//Marée Haute moyenne
        retour = retour.replaceAll("\\.micro\\.", " Microwave tower ");//Tour de micro-ondes
        retour = retour.replaceAll("\\.mid\\.", " Middle ");//Dans le chenal - Middle
        retour = retour.replaceAll("\\.min\\.", " Minimum ");//Marée Minimum
        retour = retour.replaceAll("\\.mlw\\.", " Mean Low Water ");//Marée Basse moyenne
        retour = retour.replaceAll("\\.mo\\.", " Morse Code light ");//Morse Code light
        retour = retour.replaceAll("\\.mon\\.", " Monument ");//Monument
        retour = retour.replaceAll("\\.mot\\.", " Ministry of Transport ");//Ministère du Transport
        retour = retour.replaceAll("\\.mpo\\.", " Fisheries and Oceans Canada ");//Pêches et Océans Canada
        retour = retour.replaceAll("\\.ms\\.", " Mussels ");//Mussels
        retour = retour.replaceAll("\\.msl\\.", " Mean Sea Level ");//Niveau moyen de la mer
        retour = retour.replaceAll("\\.mtns\\.", " Mountains ");//Mountains
        retour = retour.replaceAll("\\.mt\\.", " Mountain ");//Mountain
        retour = retour.replaceAll("\\.mtn\\.", " Mountain ");//Mountain
        retour = retour.replaceAll("\\.mus\\.", " Mussels ");//Mussels
        retour = retour.replaceAll("\\.mwl\\.", " Mean Water Level ");//Niveau moyen de la mer
        retour = retour.replaceAll("\\.nad\\.", " North American Datum ");//Données de base nord-américaines
        retour = retour.replaceAll("\\.nat\\.", " National ");//National
        retour = retour.replaceAll("\\.nb\\.", " New Brunswick ");//N-B - Nouveau Brunswick
        retour = retour.replaceAll("\\.n-b\\.", " New Brunswick ");//N-B - Nouveau Brunswick
        retour = retour.replaceAll("\\.n\\.-\u00e9\\.", " Nova Scotia ");//N.-É. - Nouvelle-Écosse
        retour = retour.replaceAll("\\.n\\.e\\.", " Nova Scotia ");//N.-É. - Nouvelle-Écosse
        retour = retour.replaceAll("\\.nfld\\.", " Newfoundland and Labrador ");//Terre-Neuve et Labrador - NF
        retour = retour.replaceAll("\\.nm\\.", " Notices to Mariners ");//Cote - Avis aux navigateurs
        retour = retour.replaceAll("\\.nme\\.", " Mean Water Level ");//Niveau moyen de la mer
        retour = retour.replaceAll("\\.no\\.", " Number ");//Number
        retour = retour.replaceAll("\\.nrs\\.", " Narrows ");//Narrows
        retour = retour.replaceAll("\\.ns\\.", " Nova Scotia ");//N.-É. - Nouvelle-Écosse
        retour = retour.replaceAll("\\.nwt\\.", " Northwest Territories ");//TNO - Territoires du Nord-Ouest
        retour = retour.replaceAll("\\.obstn\\.", " Obstruction ");//Obstruction
        retour = retour.replaceAll("\\.obstr\\.", " Obstruction ");//Obstruction
        retour = retour.replaceAll("\\.odas\\.", " Ocean Data Acquisition System ");//Ocean Data Acquisition System - ODAS
        retour = retour.replaceAll("\\.ohi\\.", " International Hydrographic Organization ");//OHI - Organisation hydrographique internationale
        retour = retour.replaceAll("\\.ont\\.", " Ontario ");//Ontario
        retour = retour.replaceAll("\\.pa\\.", " Position approximate ");//PA - Position approximative
        retour = retour.replaceAll("\\.pcsp\\.", " Polar Continental Shelf Project ");//Polar Continental Shelf Project - PCSP
        retour = retour.replaceAll("\\.pd\\.", " Position doubtful ");//PD - Position douteuse
        retour = retour.replaceAll("\\.pei\\.", " Prince Edward Island ");//PÉ - Île-du-Prince-Édouard
        retour = retour.replaceAll("\\.pen\\.", " Peninsula ");//Presqu'ile
        retour = retour.replaceAll("\\.pk\\.", " Peak ");//Pic
        retour = retour.replaceAll("\\.pms\\.", " Higher High Water ");//PMSGM - Pleine Mer de Grande Marée. PMSPM - Pleine Mer de Petite Marée
        retour = retour.replaceAll("\\.pmsgm\\.", " Higher High Water Large Tide ");//PMSGM - Pleine Mer de Grande Marée. PMSPM - Pleine Mer de Petite Marée
        retour = retour.replaceAll("\\.po\\.", " Post Office ");//Bureau de poste
        retour = retour.replaceAll("\\.pq\\.", " Province of Quebec ");//P.Q. - Province du Québec
        retour = retour.replaceAll("\\.priv\\.", " Private ");//Privé
        retour = retour.replaceAll("\\.prom\\.", " Promontory ");//Pointe
        retour = retour.replaceAll("\\.prov\\.", " Province ");//Province - Prov
        retour = retour.replaceAll("\\.ptpte\\.", " Point ");//Pointe
        retour = retour.replaceAll("\\.pwgsc\\.", " Public Works and Government Services Canada ");//Public Works and Government Services Canada - PWGSC
        retour = retour.replaceAll("\\.qu\u00e9\\.", " Quebec ");//Québec
        retour = retour.replaceAll("\\.que\\.", " Quebec ");//Québec
        retour = retour.replaceAll("\\.ra\\.tr\\.", " Radar tower or mast ");//Mât radar
        retour = retour.replaceAll("\\.rcmp\\.", " Royal Canadian Mounted Police ");//GRC - Gendarmerie royale du Canada
        retour = retour.replaceAll("\\.rd\\.", " Road, Roadstead ");//Road, Roadstead
        retour = retour.replaceAll("\\.rfs\\.", " Reefs ");//Reefs
        retour = retour.replaceAll("\\.rf\\.", " Reef ");//Reef
        retour = retour.replaceAll("\\.rge\\.", " Range ");//Rge - Rang
        retour = retour.replaceAll("\\.rigl\\.", " International Great Lakes Datum ");//RIGL - Référence internationale des Grands Lacs
        retour = retour.replaceAll("\\.ro\\.sta\\.", " Radio broadcasting station ");//Radio broadcasting station
        retour = retour.replaceAll("\\.rt\\.", " Radio telephone station ");//Radio telephone station
        retour = retour.replaceAll("\\.ru\\.", " Ruins ");//Ruins
        retour = retour.replaceAll("\\.sask\\.", " Saskatchewan ");//SASK - Saskatchewan
        retour = retour.replaceAll("\\.sch\\.", " Schist ");//Schist
        retour = retour.replaceAll("\\.sf\\.", " Stiff ");//Stiff
        retour = retour.replaceAll("\\.sh\\.", " Shoal ");//Shoal
        retour = retour.replaceAll("\\.shc\\.", " Canadian Hydrographic Service ");//SHC - Service hydrographique du Canada
        retour = retour.replaceAll("\\.sig\\.sta\\.", " Signal station ");//Gare de signaux
        retour = retour.replaceAll("\\.sn\\.", " Shingle ");//Shingle
        retour = retour.replaceAll("\\.spm\\.", " Single point mooring ");//SPM - Single point mooring
        retour = retour.replaceAll("\\.st\\.", " Street ");//Street
        retour = retour.replaceAll("\\.str\\.", " Street ");//Rue
        retour = retour.replaceAll("\\.rd\\.", " Road ");//Chemin - Rd
        retour = retour.replaceAll("\\.stn\\.", " Station ");//Gare
        retour = retour.replaceAll("\\.swops\\.", " SINGLE WELL OIL PRODUCTION SYSTEMS ");//SwOPS - SINGLE WELL OIL PRODUCTION SYSTEMS
        retour = retour.replaceAll("\\.tc\\.", " Transport Canada ");//Transport Canada
        retour = retour.replaceAll("\\.telh\\.", " Telegraph Station ");//Tél - Telegraph Station
        retour = retour.replaceAll("\\.t\\.n\\.", " Newfoundland and Labrador ");//T.-N. - Terre-Neuve
        retour = retour.replaceAll("\\.tn\\.o\\.", " Northwest Territories ");//TNO - Territoires du Nord-Ouest
        retour = retour.replaceAll("\\.tpsgc\\.", " Public Works and Government Services Canada ");//TPSGC - Ministère des Travaux publics et des Services gouvernementaux (Canada)
        retour = retour.replaceAll("\\.tr\\.", " Tower ");//Tour
        retour = retour.replaceAll("\\.trs\\.", " Towers ");//Tours
        retour = retour.replaceAll("\\.ty\\.", " Yukon Territory ");//Yukon
        retour = retour.replaceAll("\\.vert\\.", " Vertical ");//Vert
        retour = retour.replaceAll("\\.vis\\.", " Visibility ");//Visibilité
        retour = retour.replaceAll("\\.whf\\.", " Wharf ");//Whf - Wharf
        retour = retour.replaceAll("\\.wt\\.", " Water tower ");//Water tower
        retour = retour.replaceAll("\\.yd\\.", " Yard ");//Yard
        retour = retour.replaceAll("\\.yt\\.", " Yukon Territory ");//Yukon
        retour = retour.replaceAll("\\.zee\\.", " Exclusive Economic ");//ZÉE - Zone Économique Exclusive
        // Chiffres romains, rattachés au mot précédent par un tiret
        retour = retour.replaceAll("\\.i\\.", "-one ");
        retour = retour.replaceAll("\\.ii\\.", "-two ");
        retour = retour.replaceAll("\\.iii\\.", "-three ");
        retour = retour.replaceAll("\\.iv\\.", "-four ");
        retour = retour.replaceAll("\\.v\\.", "-five ");
        retour = retour.replaceAll("\\.vi\\.", "-six ");
        retour = retour.replaceAll("\\.vii\\.", "-seven ");
        retour = retour.replaceAll("\\.viii\\.", "-eight ");
        retour = retour.replaceAll("\\.ix\\.", "-nine ");
        retour = retour.replaceAll("\\.x\\.", "-ten ");
        retour = retour.replaceAll("\\.xi\\.", "-eleven ");
        retour = retour.replaceAll("\\.xii\\.", "-twelve ");
        retour = retour.replaceAll("\\.xiii\\.", "-thirteen ");
        retour = retour.replaceAll("\\.xiv\\.", "-fourteen ");
        retour = retour.replaceAll("\\.xv\\.", "-fifteen ");
        retour = retour.replaceAll("\\.xvi\\.", "-sixteen ");
        retour = retour.replaceAll("\\.xvii\\.", "-seventeen ");
        retour = retour.replaceAll("\\.xviii\\.", "-eighteen ");
        retour = retour.replaceAll("\\.xix\\.", "-nineteen ");
        retour = retour.replaceAll("\\.xx\\.", "-twenty ");
        retour = retour.replaceAll("\\.xxi\\.", "-twenty-one ");
        retour = retour.replaceAll("\\.xxii\\.", "-twenty-two ");
        retour = retour.replaceAll("\\.xxiii\\.", "-twenty-three ");
        retour = retour.replaceAll("\\.xxiv\\.", "-twenty-four ");
        retour = retour.replaceAll("\\.xxv\\.", "-twenty-five ");
        retour = retour.replaceAll("\\.xxvi\\.", "-twenty-six ");
        retour = retour.replaceAll("\\.xxvii\\.", "-twenty-seven ");
        retour = retour.replaceAll("\\.xxviii\\.", "-twenty-eight ");
        retour = retour.replaceAll("\\.xxix\\.", "-twenty-nine ");

        // Commas are not turned into dots, so a direction followed by a comma is matched here as a
        // token ending in ",". Example: ".rue.main.e,.apt." becomes ".rue.main, east.apt.".
        retour = retour.replaceAll("\\.e,", ", east");//Est
        retour = retour.replaceAll("\\.est,", ", east");//Est
        retour = retour.replaceAll("\\.est.", ", east");//Est

        retour = retour.replaceAll("\\.n,", ", north");//Nord
        retour = retour.replaceAll("\\.nord,", ", north");//Nord
        retour = retour.replaceAll("\\.nord.", ", north");//Nord

        retour = retour.replaceAll("\\.s,", ", south");//Sud
        retour = retour.replaceAll("\\.sud,", ", south");//Sud
        retour = retour.replaceAll("\\.sud.", ", south");//Sud

        retour = retour.replaceAll("\\.w,", ", west");//Ouest
        retour = retour.replaceAll("\\.o,", ", west");//Ouest
        retour = retour.replaceAll("\\.ouest,", ", west");//Ouest
        retour = retour.replaceAll("\\.ouest.", ", west");//Ouest

        retour = retour.replaceAll("\\.se,", ", south-east");//Sud-Est
        retour = retour.replaceAll("\\.sud\\.est,", ", south-east");//Sud-Est
        retour = retour.replaceAll("\\.sud\\.est.", ", south-east");//Sud-Est

        retour = retour.replaceAll("\\.ne,", ", north-east");//Nord-Est
        retour = retour.replaceAll("\\.nord\\.est,", ", north-east");//Nord-Est
        retour = retour.replaceAll("\\.nord\\.est.", ", north-east");//Nord-Est

        retour = retour.replaceAll("\\.sw,", ", south-west");//Sud-Ouest
        retour = retour.replaceAll("\\.so,", ", south-west");//Sud-Ouest
        retour = retour.replaceAll("\\.sud\\.ouest,", ", south-west");//Sud-Ouest
        retour = retour.replaceAll("\\.sud\\.ouest.", ", south-west");//Sud-Ouest

        retour = retour.replaceAll("\\.nw,", ", north-west");//Nord-Ouest
        retour = retour.replaceAll("\\.no,", ", north-west");//Nord-Ouest
        retour = retour.replaceAll("\\.nord\\.ouest,", ", north-west");//Nord-Ouest
        retour = retour.replaceAll("\\.nord\\.ouest.", ", north-west");//Nord-Ouest

        retour = retour.replaceAll("#"," ");

        // Remaining dots, including the added leading and trailing ones, become spaces. The result
        // usually starts and ends with a space: ".rue.main, east.apt." gives " rue main, east apt
        // ".
        retour = retour.replaceAll("\\.", " ");

		
		return retour;
	}
	

	/**
	 * Only id_langue 2 uses the English expansion. Every other value, including the default 1,
	 * goes through the French one.
	 */
	public static void LectureVocaleAdresse(String Valeur)
	{
		switch (id_langue)
		{
			case 2:
			{
				LectureVocale(AmeliorerLectureVocaleAbregeeEN(Valeur));
				break;
			}
			default:
			{
				LectureVocale(AmeliorerLectureVocaleAbregeeFR(Valeur));
				break;
			}
		}
	}
	/**
	 * Does nothing when no speaker has been set. Speech errors are logged and never reach the
	 * caller.
	 */
	public static void LectureVocale(String Valeur)
	{	
		try
		{
			if (speaker!=null)
				speaker.speak(id_langue, Valeur);
		}
		catch (Exception ex){
			Logger.e("MyApplication.LectureVocale", ex.getMessage());
			}
	}

	public static String getUniqueIDSha1()
	{
		return RHScript.toSHA1(getUniqueID());
	}

	public static String getUniqueIDDesEncrypt()
	{
		// The encrypted value is trimmed before it is returned.
		return RHScript.DES_Encrypt(getUniqueID()).trim();
	}

	// Identifiant de l'appareil construit à partir de l'identifiant téléphonie et de l'ANDROID_ID
	public static String getUniqueID()
	{
		String telephonyDeviceId = "NoTelephonyId";
		String androidDeviceId = "NoAndroidId";
		try
		{
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			telephonyDeviceId = tm.getDeviceId();
			if (telephonyDeviceId == null)
				telephonyDeviceId = "NoTelephonyId";
		}
		catch (Exception e){}
		try
		{
			androidDeviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			if (androidDeviceId == null)
				androidDeviceId = "NoAndroidId";
		}
		catch (Exception e){}
		String retour;
		try
		{
			retour = RHScript.getStringIntegerHexBlocks(androidDeviceId.hashCode()) + "-"
					+ RHScript.getStringIntegerHexBlocks(telephonyDeviceId.hashCode());
		}
		catch (Exception e)
		{
			// Used only if formatting the hash codes throws.
			retour = RHScript.getUniqueIdFromDate();
		}
		return retour;
	}

	public static void EmpilerActivite(Class<?> cls)
	{
		ActivityStack.push(cls);
	}

	// La première activité reste toujours dans la pile
	public static void DepilerActivite()
	{
		if (ActivityStack.size() > 1)
			ActivityStack.pop();
	}

	public static void DepilerJusquaActivite(Class<?> cls)
	{
		DepilerJusquaActivite(cls, false);
	}

	// Dépile jusqu'à l'activité donnée; avec APartirDuDebutDeLaPile, jusqu'à sa première occurrence dans la pile
	public static void DepilerJusquaActivite(Class<?> cls, boolean APartirDuDebutDeLaPile)
	{
		// A stack of one or zero entries is left untouched.
		if (ActivityStack.size() > 1)
		{
			if (APartirDuDebutDeLaPile)
			{
				int nbOccurence = 0;
				for (int i = 0; i < ActivityStack.size(); i++)
				{
					if (ActivityStack.elementAt(i) == cls)
						nbOccurence++;
				}
				// When cls is not in the stack at all, everything but the bottom entry is removed.
				if (nbOccurence == 0)
				{
					while (ActivityStack.size() > 1)
						ActivityStack.pop();
				}
				else if (nbOccurence != 1 || ActivityStack.peek() != cls)
				{
					while (nbOccurence > 0)
					{
						if (ActivityStack.peek() == cls)
							nbOccurence--;
						if (nbOccurence <= 0)
							return;
						ActivityStack.pop();
					}
				}
			}
			else
			{
				while (ActivityStack.size() > 1 && ActivityStack.peek() != cls)
					ActivityStack.pop();
			}
		}
	}

	/**
	 * Lists bottom to top, separated by ", ", using Class.toString (for example "class a.b.C"). An
	 * empty stack gives "".
	 */
	public static String AfficherPile()
	{
		String retour = "";
		for (int i = 0; i < ActivityStack.size(); i++)
		{
			retour = retour + (retour.equals("") ? "" : ", ") + ActivityStack.elementAt(i).toString();
		}
		return retour;
	}

	public static void ClearActivityStack()
	{
		ActivityStack.clear();
	}

	public static Class getCurrentActivity()
	{
		// Stack.peek throws EmptyStackException if the stack is empty, for example after
		// ClearActivityStack.
		return ActivityStack.peek();
	}

	public static Class getLastActivity()
	{
		// Returns the entry just below the top, or null when there are fewer than two entries.
		return ActivityStack.size() <= 1 ? null : ActivityStack.get(ActivityStack.size() - 2);
	}

	// Relève la consommation réseau de l'application une fois par seconde
	public static void lancerBandwidthStatCheck()
	{
		if (bandwidthCheckThread == null || !bandwidthCheckThread.isAlive())
		{
			bandwidthCheckThread = new Thread(new Runnable()
			{
				@Override
				public void run()
				{
					while (true)
					{
						try
						{
							// The permit is held through the sample and the one-second sleep, so
							// other code that acquires SemaphoreBandwidthCheck pauses sampling
							// until it releases it.
							MyApplication.SemaphoreBandwidthCheck.acquire();
							MyApplication.lancerBandwidthStatCheckScript();
							try
							{
								Thread.sleep(1000L);
							}
							catch (Exception e)
							{
								Logger.e("lancerBandwidthStatCheck 1", e.getMessage());
							}
						}
						catch (Exception e)
						{
							Logger.e("lancerBandwidthStatCheck 2", e.getMessage());
						}
						finally
						{
							// Released in finally so that a failed sample does not keep the
							// permit.
							MyApplication.SemaphoreBandwidthCheck.release();
						}
					}
				}
			});
			bandwidthCheckThread.start();
		}
	}

	// Cumule les octets reçus et envoyés depuis le premier relevé
	private static void lancerBandwidthStatCheckScript()
	{
		try
		{
			// Counts only this application's own traffic, by its UID.
			int uid = android.os.Process.myUid();
			long RxBytes = TrafficStats.getUidRxBytes(uid);
			long TxBytes = TrafficStats.getUidTxBytes(uid);
			if (BandwidthNbIteration == 0)
			{
				BandwidthRxBytesPrec = RxBytes;
				BandwidthRxBytesTotal = 0;
				BandwidthTxBytesPrec = TxBytes;
				BandwidthTxBytesTotal = 0;
			}
			else
			{
				BandwidthRxBytesTotal += RxBytes - BandwidthRxBytesPrec;
				BandwidthTxBytesTotal += TxBytes - BandwidthTxBytesPrec;
				// The previous readings are updated after the totals, so each byte is counted
				// once.
				BandwidthRxBytesPrec = RxBytes;
				BandwidthTxBytesPrec = TxBytes;
			}
			BandwidthNbIteration++;
		}
		catch (Exception e)
		{
			Logger.e("lancerBandwidthStatCheckScript", e.getMessage());
		}
	}
}
