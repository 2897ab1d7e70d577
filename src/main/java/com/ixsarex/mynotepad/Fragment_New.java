/*
 * Builds a note editor screen with a title field and a body field, styles both from the default
 * shared preferences, and writes the body to a text file named after the title when the floating
 * button is tapped. onCreateView finds the views first and then calls applyPreferences, which
 * parses the stored theme, font and size strings and hands them to setnewTheme and setQuteFont;
 * those two return without styling if the editors have not been looked up yet. save reads ed1 and
 * ed2, writes into the folder that Fragment_Open.DEFAULT_STORAGE_LOCATION names, and on success
 * clears both fields and shows a toast.
 */
package com.ixsarex.mynotepad;

import android.app.Fragment;
import android.app.Service;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class Fragment_New extends Fragment{
	
    private static final int REQUEST_PREFERENCES = 1;
	private static final int MENU_OPEN = 0;
	private static final int MENU_SAVE = 1;
    private static final int MENU_DISCARD =2; 
    private static final int MENU_FULLSCREEN =3; 
    private static final int MENU_HELP =4; 
    private static final int MENU_PREFERENCES =5; 
    
	//theme colors
    private static final int THEME_WHITE =0; 
    /**
     * Together with THEME_WHITE above (0), these ids are compared with the integer parsed from the
     * prefsTheme preference in setnewTheme, so their values must match the stored preference
     * values; 0 is what an unset preference gives.
     */
    private static final int THEME_BLACK =1; 
    private static final int THEME_PINK =2; 
    private static final int THEME_RED =3; 
    private static final int THEME_PURPLE =4;
    private static final int THEME_BLUE =5; 
    private static final int THEME_INDIGO =6; 
    private static final int THEME_GREY =7; 
    private static final int THEME_ORANGE =8; 
    private static final int THEME_GREEN =9; 
  
    
    //fonts
    private static final int FONT_COSMETICA =0; 
    /**
     * Together with FONT_COSMETICA above (0), these ids are compared with the parsed prefsFont
     * preference in setQuteFont; an unset preference parses to 0 and loads the Cosmetica asset.
     */
    private static final int FONT_JUNICODE =1; 
    private static final int FONT_UBUNTU =2; 
    private static final int FONT_GENTIUM =3;
    private static final int FONT_DJB =4;
    private static final int FONT_MARITIME =5;
    private static final int FONT_JACKED =6;
    private static final int FONT_NOTIME =7;   
    private static final int FONT_RAINBOW =8;  
    private static final int FONT_ROOM =9; 
    private static final int FONT_BOYFRIENDS =10;    
    
    //colors
    private static final int COLOR_BLACK =10; 
	
	private boolean mFullscreen = false;
    /**
     * Kept false, so the Log calls guarded by it in onResume, onPause, setnewTheme and setQuteFont
     * are skipped; set it to true to see those log lines.
     */
    private static boolean DEBUG = false;
    String TAG;
    /**
     * The note body; its text is what save writes into the file.
     */
    EditText ed2;
    /**
     * The note title; save uses its text as the file name with .txt appended, and both style
     * methods apply to it as well.
     */
    EditText ed1; 
    File questionfiles;
    ImageView iv1;
    ImageView iv2;
    TextView t;
    Menu menu;
 
    Fragment frg;
    private ListView mylist;
    private ArrayAdapter<String> listAdapter ;
	protected Object mUri;
    AdView mAdView;
    
  public void onDestroy() {
	super.onDestroy();
	}
 
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container,
           Bundle savedInstanceState) {
	 
	   // Lets this fragment take part in the options menu, so onOptionsItemSelected is called for
	   // it.
	   setHasOptionsMenu(true);

       // attachToRoot is false because the fragment manager adds the returned view to container
       // itself.
       View rootView = inflater.inflate(R.layout.fragment_new, container, false);
      
       t = (TextView)rootView.findViewById(R.id.ltv);
       ed1 = (EditText)rootView.findViewById(R.id.titlen);
       ed2 = (EditText)rootView.findViewById(R.id.editor);
       mAdView = (AdView) rootView.findViewById(R.id.adView);
       
       // Must run after ed1 and ed2 are found above; if both were still null, the style methods
       // would return without doing anything.
       applyPreferences();
       
       FloatingActionButton fab = (FloatingActionButton) rootView.findViewById(R.id.fab);
       // Each tap calls save, which writes the current title and body and clears both fields on
       // success.
       fab.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               save();
           }
       });
       
       
       mylist = (ListView) rootView.findViewById(R.id.lv);
          
       Loadad();
       
     return rootView;
   }
   
   private void Loadad() {
       // Look up the AdView as a resource and load a request.
       AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
       mAdView.loadAd(adRequest);		
   }
   
   @Override
    public boolean onOptionsItemSelected(MenuItem item) {
           // No item is handled here; every selection is passed to the base class.
           return super.onOptionsItemSelected(item);
     }

   
    public void onResume() {
        super.onResume();

            if (DEBUG) {
                Log.d("QuteEditor.onResume", "");
            }

     
    }

  
    public void onPause() {
        super.onPause();

            if (DEBUG) {
                Log.d("QuteEditor.onPause", "");
            }


            if (uriIsSane()) {
                
            }
    }
  

  

	/**
	 * Writes the body text to DEFAULT_STORAGE_LOCATION/<title>.txt, creating the folder and the
	 * file if needed and replacing any earlier contents. For example, the title "shopping" gives
	 * ".../easynote/shopping.txt", and an empty title gives a file named ".txt". Any IOException,
	 * including the refusal of a title that leads out of the folder, is caught and printed; the
	 * fields are then left as they were and no toast appears.
	 */
	private void save() {
		
        String filename = ed1.getText().toString();
        String data = ed2.getText().toString();
        StringBuilder stringBuilder = new StringBuilder();
        try{
        	File myFile = new File(Fragment_Open.DEFAULT_STORAGE_LOCATION+"/"+filename+".txt");
        	// A title that leads out of the notes folder, such as "../x", is refused.
        	if(!myFile.getCanonicalPath().startsWith(new File(Fragment_Open.DEFAULT_STORAGE_LOCATION).getCanonicalPath()+File.separator))
        		throw new FileNotFoundException(myFile.getPath());
        	// The file is created only when it is missing; an existing note with the same title is
        	// reused and overwritten below.
        	if(!myFile.exists())
        	{
        	// mkdirs creates the notes folder on the first save; its result is not checked, and a
        	// failure surfaces as an IOException from createNewFile.
        	myFile.getParentFile().mkdirs(); 
            myFile.createNewFile(); 
        	}
               // A FileOutputStream opened without append mode truncates the file, so the note's
               // old text is replaced, not added to.
               FileOutputStream fOut = new FileOutputStream(myFile);
               // No charset is given, so the text is encoded with the platform default charset.
               OutputStreamWriter myOutWriter = 
                                       new OutputStreamWriter(fOut);
               try {
               myOutWriter.append(data);
              
               // Closing the writer flushes its buffered text and also closes fOut; the second
               // close in finally then has no further effect.
               myOutWriter.close();
              
               } finally {
               // Closed here too, so a failed write does not leave the file open.
               fOut.close();	
               }
              
               // Reached only after the write succeeded, so a failed save keeps the user's text in
               // both fields.
               ed1.setText("");
			   ed2.setText("");
			   // The toast shows the custom R.layout.save view instead of a text message, centred
			   // horizontally.
			   LayoutInflater inflater = (LayoutInflater) this.getActivity().getSystemService(Service.LAYOUT_INFLATER_SERVICE);
				  View layout = inflater.inflate(R.layout.save, null);
				  Toast toast = new Toast(this.getActivity());
				  toast.setDuration(Toast.LENGTH_SHORT);
				  toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
				  toast.setView(layout);
				  toast.show();
        }
        catch(FileNotFoundException e)
        {                                 
        		e.printStackTrace();
        }
        catch(IOException e)
        {
        		e.printStackTrace();
        }
		 
}

    private boolean uriIsSane() {
  
        return false;
    }
   
	public void applyPreferences() {
	    // All three values are stored as strings and parsed here; a non-numeric string makes
	    // Integer.parseInt throw NumberFormatException, which this method does not catch.
	    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getBaseContext());
	    
        // Example: prefsTheme "3" parses to 3, which is THEME_RED; an unset key gives "0", which
        // is THEME_WHITE.
        setnewTheme(Integer.parseInt(prefs.getString("prefsTheme", "0")));
        // The size defaults to 16 and is passed unchanged to setTextSize, which reads it in scaled
        // pixels.
        setQuteFont(Integer.parseInt(prefs.getString("prefsFont", "0")), Integer.parseInt(prefs.getString("prefsFontSize", "16")));
		
	}

    private void setnewTheme(int id) {
   
        // Returns early only when both editors are null, as they are before onCreateView has
        // looked them up.
        if(this.ed2 == null && this.ed1 == null) {
            if (DEBUG) {
                Log.d("QuteEditor.setTheme", "mText is null");
            }
            return;
        }

        // Padding and scroll settings are applied for every id, including ids that match no case
        // below.
        ed1.setPadding(5, 5, 5, 5);
        ed2.setPadding(15, 15, 15, 15);
        
        ed2.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET);
        ed2.setHorizontalFadingEdgeEnabled(false);
        ed2.setVerticalFadingEdgeEnabled(true);
       
        // An id that matches no case leaves the background and text colours as the layout set
        // them.
        switch(id) {
        case THEME_BLACK:
            ed2.setBackgroundColor(getResources().getColor(R.color.Black));
            ed1.setBackgroundColor(getResources().getColor(R.color.Black));
            // setShadowLayer takes a radius, an x offset, a y offset and a colour; only the body
            // field gets a shadow, and each theme picks its own radius and offset.
            ed2.setShadowLayer(4, 2, 2, Color.WHITE);
            ed2.setTextColor(Color.WHITE);
            ed1.setTextColor(Color.WHITE);
            break;
        case THEME_WHITE:
            ed2.setBackgroundColor(getResources().getColor(R.color.White));
            ed1.setBackgroundColor(getResources().getColor(R.color.White));
            ed2.setShadowLayer(4, 2, 2, Color.WHITE);
            ed2.setTextColor(getResources().getColor(R.color.Black));
            ed1.setTextColor(getResources().getColor(R.color.Black));
            // Only the white theme sets a bold style, and it does so on both fields.
            ed1.setTypeface(null, Typeface.BOLD);
            ed2.setTypeface(null, Typeface.BOLD);
            break;
        case THEME_PINK:
            ed1.setBackgroundColor(getResources().getColor(R.color.Pink));
            ed2.setBackgroundColor(getResources().getColor(R.color.Pink));
            ed2.setShadowLayer(2, 1, 1, Color.WHITE);
            ed2.setTextColor(Color.WHITE);
            ed1.setTextColor(Color.WHITE);
            break;
        case THEME_RED:
            ed1.setBackgroundColor(getResources().getColor(R.color.Red));
            ed2.setBackgroundColor(getResources().getColor(R.color.Red));
            ed2.setShadowLayer(1, 1, 1, Color.WHITE);
            ed2.setTextColor(Color.WHITE);
            ed1.setTextColor(Color.WHITE);
            break;
        case THEME_PURPLE:
            ed1.setBackgroundColor(getResources().getColor(R.color.Purple));
            ed2.setBackgroundColor(getResources().getColor(R.color.Purple));
            ed2.setShadowLayer(2, 0, 0, Color.WHITE);
            ed2.setTextColor(Color.WHITE);
            ed1.setTextColor(Color.WHITE);
            break;
        case THEME_BLUE:
            ed1.setBackgroundColor(getResources().getColor(R.color.Blue));
            ed2.setBackgroundColor(getResources().getColor(R.color.Blue));
            ed2.setShadowLayer(2, 0, 0, Color.WHITE);
            ed2.setTextColor(Color.WHITE);
            ed1.setTextColor(Color.WHITE);
            break;
        case THEME_INDIGO:
            ed1.setBackgroundColor(getResources().getColor(R.color.Indigo));
            ed2.setBackgroundColor(getResources().getColor(R.color.Indigo));
            ed2.setShadowLayer(2, 0, 0, Color.WHITE);
            ed2.setTextColor(Color.WHITE);
            ed1.setTextColor(Color.WHITE);
            break;
        case THEME_GREY:
            ed1.setBackgroundColor(getResources().getColor(R.color.Grey));
            ed2.setBackgroundColor(getResources().getColor(R.color.Grey));
            ed2.setShadowLayer(2, 0, 0, Color.WHITE);
            ed2.setTextColor(Color.WHITE);
            ed1.setTextColor(Color.WHITE);
            break;
        case THEME_ORANGE:
            ed1.setBackgroundColor(getResources().getColor(R.color.Orange));
            ed2.setBackgroundColor(getResources().getColor(R.color.Orange));
            ed2.setShadowLayer(2, 0, 0, Color.WHITE);
            ed2.setTextColor(Color.WHITE);
            ed1.setTextColor(Color.WHITE);
            break;
        case THEME_GREEN:
            ed1.setBackgroundColor(getResources().getColor(R.color.Green));
            ed2.setBackgroundColor(getResources().getColor(R.color.Green));
            ed2.setShadowLayer(2, 0, 0, Color.WHITE);
            ed2.setTextColor(Color.WHITE);
            ed1.setTextColor(Color.WHITE);
            break;

        }
    }
    
    /**
     * Applies size to both fields for any id, then loads the typeface file for the matching id
     * from the app assets and sets it on both. For example, id 2 loads ubunturegular.ttf, while an
     * id outside 0 to 10 keeps the current typeface. A new Typeface is created from the asset on
     * each call.
     */
    private void setQuteFont(int id, int size) {
    	
        if(this.ed2 == null && this.ed1 == null) {
            if (DEBUG) {
                Log.e("QuteEditor.setFont", "mText is null");
            }
            return;
        }
        
        ed2.setTextSize(size);
        ed1.setTextSize(size);
        Typeface font;        
        switch(id) {
           
        case FONT_COSMETICA:           	
             font = Typeface.createFromAsset(getActivity().getAssets(), "mgopencosmeticaregular.ttf");
            ed2.setTypeface(font);
            ed1.setTypeface(font);
            break;
        case FONT_JUNICODE:
             font = Typeface.createFromAsset(getActivity().getAssets(), "junicoderegular.ttf");
            ed2.setTypeface(font);
            ed1.setTypeface(font);
            break;    
        case FONT_UBUNTU:
   	        font = Typeface.createFromAsset(getActivity().getAssets(), "ubunturegular.ttf");
            ed2.setTypeface(font);
            ed1.setTypeface(font);
            break;
        case FONT_GENTIUM:
        	font = Typeface.createFromAsset(getActivity().getAssets(), "genbkbasr.ttf");
            ed2.setTypeface(font);
            ed1.setTypeface(font);
            break;
        case FONT_DJB:
        	font = Typeface.createFromAsset(getActivity().getAssets(), "djb.ttf");
            ed2.setTypeface(font);
            ed1.setTypeface(font);
            break;
        case FONT_MARITIME:
     	   font = Typeface.createFromAsset(getActivity().getAssets(), "maritime.ttf");
            ed2.setTypeface(font);
            ed1.setTypeface(font);
            break;
        case FONT_JACKED:
        	font = Typeface.createFromAsset(getActivity().getAssets(), "jacked.ttf");
            ed2.setTypeface(font);
            ed1.setTypeface(font);
            break;
        case FONT_NOTIME:
        	font = Typeface.createFromAsset(getActivity().getAssets(), "no_time.ttf");
            ed2.setTypeface(font);
            ed1.setTypeface(font);
            break;
        case FONT_RAINBOW:
        	font = Typeface.createFromAsset(getActivity().getAssets(), "rainbow.ttf");
            ed2.setTypeface(font);
            ed1.setTypeface(font);
            break;
        case FONT_ROOM:
        font = Typeface.createFromAsset(getActivity().getAssets(), "room.ttf");
        ed2.setTypeface(font);
        ed1.setTypeface(font);
        break;
        case FONT_BOYFRIENDS:
        font = Typeface.createFromAsset(getActivity().getAssets(), "boyfriends.ttf");
        ed2.setTypeface(font);
        ed1.setTypeface(font);
        break;
        

        }
 
    }


}
