/*
 * Shows the files in the notes folder as a list and lets the user view, delete or share one
 * through a popup menu on each row's icon. onCreateView loads the ad banner, reads the folder's
 * entry names into fileNameList and gives that same list to FlAdapter. Tapping a row's icon stores
 * its name in selectedFileName and shows the popup; onMenuItemClick then builds the file path from
 * that name, so the icon click must come before the menu click. DEFAULT_STORAGE_LOCATION is also
 * the folder the editor fragment saves into.
 */
package com.ixsarex.mynotepad;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Fragment_Open extends Fragment implements MenuItem.OnMenuItemClickListener,PopupMenu.OnMenuItemClickListener {

	/**
	 * Computed once, when the class loads, from the external storage root plus "/easynote".
	 */
	public static final String DEFAULT_STORAGE_LOCATION = Environment
			.getExternalStorageDirectory() + "/easynote";

	private File file;
	/**
	 * The same list object is passed to mAdapter, so removing from it and notifying the adapter
	 * updates the rows.
	 */
	private List<String> fileNameList;
	private FlAdapter mAdapter;
	private ListView mListView;
	Fragment frg;
	String keyword = "";
	String item_ext = null;
	/**
	 * Name, with extension, of the row whose icon was tapped last; onMenuItemClick and shareit
	 * read it.
	 */
	String selectedFileName;

	@Override
	public void onPause() {

		super.onPause();
	}

	public void onResume() {
		super.onResume();

	}

	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_open, container,
				false);

		mListView = (ListView) rootView.findViewById(R.id.lv);

		AdView mAdView = (AdView) rootView.findViewById(R.id.adView);

		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		mAdView.loadAd(adRequest);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// A row tap only registers the list for a context menu; the note actions are
				// reached through the row icon's popup.
				registerForContextMenu(mListView);
			}
		});

		file = new File(DEFAULT_STORAGE_LOCATION);
		fileNameList = getFileListfromSDCard();
		mAdapter = new FlAdapter(getActivity(), R.layout.text, fileNameList);
		mListView.setAdapter(mAdapter);

		return rootView;
	}

	/**
	 * Returns an empty list when external storage is not mounted or the folder does not exist yet.
	 * Otherwise every entry of the folder is listed, subfolders included, in the order listFiles
	 * returns them.
	 */
	private List<String> getFileListfromSDCard() {
		List<String> flLst = new ArrayList<String>();
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state) && file.isDirectory()) {
			File fileArr[] = file.listFiles();
			for (File f : fileArr) {
				// Names keep their extension, so they are later joined to the folder path
				// unchanged through selectedFileName.
				flLst.add(f.getName());
			}
		}
		return flLst;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {

		
		boolean bRet = true;
		// selectedFileName is set by the row icon's click handler before the popup is shown, so
		// it names the note whose row was tapped.
		File fl = new File(Environment.getExternalStorageDirectory()
				+ "/easynote/"+ selectedFileName);
		
		switch (item.getItemId()) {

		case R.id.mnuView:
			
			
			// If the file does not exist, View does nothing.
			if (fl.exists()) {
				// When this flag is set, the file is handed back to the calling activity instead
				// of being opened.
				if (mReturnIntent) {
					returnIntentResults(fl);
				} else {
					Intent generic = new Intent();
					generic.setAction(android.content.Intent.ACTION_VIEW);
					generic.setDataAndType(Uri.fromFile(fl), "text/plain");

					// If no installed app can handle ACTION_VIEW for text/plain, the exception is
					// caught and nothing is shown.
					try {
						startActivity(generic);
					} catch (android.content.ActivityNotFoundException ex) {

					}
				}
			}
			break;	
			
			case R.id.mnuDelete:
			File file = new File(DEFAULT_STORAGE_LOCATION+"/"+selectedFileName);

			if (file != null) {
				if (file.exists()) {
					file.delete();
				}
			}
			
			// remove(Object) drops the first entry equal to selectedFileName. This list is the same
			// one held by the adapter, so notifying it refreshes the rows. The entry is removed and
			// the toast is shown even if the file was already gone.
			fileNameList.remove(selectedFileName);
			mAdapter.notifyDataSetChanged();
			LayoutInflater inflater = (LayoutInflater) this.getActivity().getSystemService(Service.LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.delete, null);
			Toast toast = new Toast(this.getActivity());
			toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setView(layout);
			toast.show();
			break;
		case R.id.mnuShare:
			shareit();
			break;
		default:
			// Any other item goes to the base options handler; Fragment's version returns false,
			// which marks the click as not handled.
			bRet = super.onOptionsItemSelected(item);
			break;
		}

		return bRet;
		
		
	}
	   
	private boolean mReturnIntent = false;
	/**
	 * Clears mReturnIntent, sets the file's URI as an OK result on the host activity and finishes
	 * that activity, which closes this screen.
	 */
	private void returnIntentResults(File data) {
		mReturnIntent = false;
		Intent ret = new Intent();
		ret.setData(Uri.fromFile(data));
		getActivity().setResult(Activity.RESULT_OK, ret);

		getActivity().finish();
	}
	

	/**
	 * Sends the selected file as an EXTRA_STREAM attachment of type text/plain; the chooser lets
	 * the user pick the receiving app each time.
	 */
	private void shareit() {

		File file = new File(
				Environment.getExternalStorageDirectory() + "/easynote/" + selectedFileName);
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		startActivity(Intent.createChooser(intent, "Share via"));

	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	public class FlAdapter extends ArrayAdapter<String> {

		private List<String> fLst;
		private Context adapContext;

		public FlAdapter(Context context, int textViewResourceId, List<String> flst) {
			super(context, textViewResourceId, flst);
			fLst = flst;
			adapContext = context;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Recycles rows: a new row is inflated from R.layout.menu only when convertView is
			// null, and its views are kept in an FHolder stored as the tag, so later reuse skips
			// findViewById.
			FHolder fHolder = null;
			int[] colors = new int[] { Color.parseColor("#d0ecfd"), 
					Color.parseColor("#9fd8fb")};
			
			if (convertView == null) {
				convertView = View.inflate(adapContext, R.layout.menu, null);
				fHolder = new FHolder();
				fHolder.fNameView = (TextView) convertView.findViewById(R.id.tv_view);
				fHolder.fImage = (ImageView) convertView.findViewById(R.id.iv_view);
				convertView.setTag(fHolder);
			} else {
				fHolder = (FHolder) convertView.getTag();
			}
			
			String fileName = fLst.get(position);
			fHolder.fNameView.setText(fileName);
			// The listener is set again on every call because a recycled row may have shown a
			// different position before.
			fHolder.fImage.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(final View v) {
										
					selectedFileName = fileNameList.get(position);
					PopupMenu popupMenu = new PopupMenu(getActivity(), v);
					popupMenu.setOnMenuItemClickListener(Fragment_Open.this);
				    popupMenu.inflate(R.menu.listoptions);
				    popupMenu.show();
				}
			});
			// Rows alternate between the two colours: position 4 gives 4 % 2 = 0, the first
			// colour, and position 3 gives 1, the second.
			int colorPos = position % colors.length;
		    convertView.setBackgroundColor(colors[colorPos]);
			return convertView;
		}	
	}

	/**
	 * Holds a row's name and icon views so that getView can reuse them from the view tag.
	 */
	static class FHolder {
		public TextView fNameView;
		public ImageView fImage;

	}
	
}
