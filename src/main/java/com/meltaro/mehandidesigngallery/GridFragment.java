/*
 * Shows a grid of design drawables, either all designs or only the favorites, and sends the user
 * to a slideshow, the favorites grid or the exit prompt. onCreateView reads the favorites flag
 * from the arguments and loads the matching id list from DBUtil. The click handlers and goBack
 * then use that flag and list, so they rely on onCreateView having run first.
 */
package com.meltaro.mehandidesigngallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.meltaro.mehandidesigngallery.config.StringUtils;
import com.meltaro.mehandidesigngallery.dialogs.AppAlert;
import com.meltaro.mehandidesigngallery.dialogs.ExitAlert;
import com.meltaro.mehandidesigngallery.utility.DBUtil;

import java.util.ArrayList;

/**
 * Grid over either all designs or favorites.
 */
public class GridFragment extends AppFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

	private boolean isShowingFavorites = false;
	/**
	 * Drawable resource ids in display order: design1 upward for all designs, or order of adding
	 * for favorites.
	 */
	ArrayList<Integer> arrLstImages;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_grid, container, false);

		// Only the exact string "TRUE" turns on favorites, as in SlideshowFragment.
		Bundle data = getArguments();
		isShowingFavorites = data != null && "TRUE".equals(data.getString(StringUtils.EXTRA_IS_SHOWING_FAVORITES));
		if(!isShowingFavorites){
			arrLstImages = DBUtil.getImagesIdentifiers(getActivity());
		}else{
			arrLstImages = DBUtil.getFavoriteImagesIdentifiers(getActivity());
		}

		GridView gridImages = rootView.findViewById(R.id.gridImages);
		// The layout resource 0 is never inflated because getView is overridden: a recycled cell
		// is reused, otherwise a bare ImageView is made, and the item is the drawable id to show.
		gridImages.setAdapter(new ArrayAdapter<Integer>(getActivity(), 0, arrLstImages) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView img = convertView != null ? (ImageView)convertView : new ImageView(getContext());
				img.setImageResource(getItem(position));
				return img;
			}
		});
		gridImages.setOnItemClickListener(this);
		rootView.findViewById(R.id.btnSlideshow).setOnClickListener(this);
		rootView.findViewById(R.id.btnFavorites).setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.btnSlideshow){
			// An empty list gets a message rather than an empty slideshow.
			if(arrLstImages.isEmpty()){
				new AppAlert(getActivity(), "There are no designs to show.");
			}else{
				// The slideshow gets the same flag, so it shows the same list as this grid.
				showFragment(new SlideshowFragment(), isShowingFavorites);
			}
		}else if(v.getId()==R.id.btnFavorites){
			// Always opens a fresh favorites grid, even from the favorites grid, which reloads the
			// list from the database.
			showFragment(new GridFragment(), true);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Final so the anonymous alert can use it. A design already in favorites is left as it is,
		// because DBUtil inserts with OR IGNORE.
		final int imageId = arrLstImages.get(position);
		new AppAlert(getActivity(), "Add this design to favorites?", true) {
			@Override
			public void okClickListener() {
				DBUtil.addFavoriteImage(getActivity(), imageId);
			}
		};
	}

	/**
	 * Shows newFrag over the favorites when bShowFavorites is set, otherwise over all designs.
	 */
	private void showFragment(AppFragment newFrag, boolean bShowFavorites) {
		Bundle bundle = new Bundle();
		// With the flag off the bundle stays empty, which the reader treats as all designs.
		if(bShowFavorites){
			bundle.putString(StringUtils.EXTRA_IS_SHOWING_FAVORITES, "TRUE");
		}
		newFrag.setArguments(bundle);
		showFragment(newFrag);
	}

	@Override
	public void goBack() {
		// A favorites grid steps back to a new grid with no arguments, which shows all designs.
		// Only the all-designs grid asks to exit.
		if(isShowingFavorites){
			showFragment(new GridFragment());
		}else{
			new ExitAlert(getActivity());
		}
	}
}
