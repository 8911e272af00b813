/*
 * Runs a slideshow of drawable images, either the full set or the favorites, based on the
 * IS_SHOWING_FAVORITES argument, inside a ViewFlipper that holds three ImageViews used as a ring.
 * changeViewImages moves a wrapping index and decodes the current, next and previous bitmaps into
 * whichever child is showing and its two neighbours, so the next flip already has its picture in
 * place. moveToNext and moveToPrevious pick the slide direction and attach a listener to the
 * in-animation, and that listener calls changeViewImages once the new child has finished animating
 * in. The flipper also advances on its own every 4000 ms, and a play/pause button stops or
 * restarts it using its view tag as state. goBack returns to the grid with the same favorites
 * flag.
 */
package com.meltaro.mehandidesigngallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.meltaro.mehandidesigngallery.config.StringUtils;
import com.meltaro.mehandidesigngallery.utility.DBUtil;

import java.util.ArrayList;

public class SlideshowFragment extends AppFragment implements View.OnClickListener {

	private Context mContext;
	private ViewFlipper mViewFlipper;
	private Animation.AnimationListener mPrevAnimationListener;
	private Animation.AnimationListener mNextAnimationListener;

	private ImageView imgSlide1, imgSlide2, imgSlide3, imgCurrent, imgNext, imgPrev;

	View rootView;
	/**
	 * Set from the arguments in onCreateView, and passed on again by goBack.
	 */
	private boolean isShowingFavorites = false;
	/**
	 * currentImgIndex is a position in arrLstImages, not a resource id; it ranges from 0 to
	 * totalImages - 1 after each changeViewImages call.
	 */
	int currentImgIndex, totalImages = 0;
	private TextView lblShowingImg;
	ImageView imgPlayPause;
	/**
	 * Drawable resource ids in display order, as returned by DBUtil for the chosen mode.
	 */
	ArrayList<Integer> arrLstImages;
	public SlideshowFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_slideshow, container, false);
		
		isShowingFavorites = false;
		//Check if has arguments passed
		Bundle data = getArguments();
		if(data != null){
			if (data.containsKey(StringUtils.EXTRA_IS_SHOWING_FAVORITES)) {
				String sIsShowingFavorites =  data.getString(StringUtils.EXTRA_IS_SHOWING_FAVORITES);
				// Only the exact string "TRUE" turns on favorites mode, which is the value goBack
				// writes.
				if (sIsShowingFavorites.equals("TRUE")) {
					isShowingFavorites = true;
				}
			}
		}

		if(!isShowingFavorites){
			arrLstImages = DBUtil.getImagesIdentifiers(getActivity());
		}else{
			arrLstImages = DBUtil.getFavoriteImagesIdentifiers(getActivity());
		}
		mContext = getActivity();
		// Starts at -1 so that the first changeViewImages("next") call below moves it to 0.
		currentImgIndex = -1;
		totalImages = arrLstImages.size();

		lblShowingImg = rootView.findViewById(R.id.lblShowingImg);

		imgSlide1 = new ImageView(getActivity());
		imgSlide2 = new ImageView(getActivity());
		imgSlide3 = new ImageView(getActivity());

		mViewFlipper = rootView.findViewById(R.id.view_flipper);
		// Clears anything the layout put in the flipper, so it holds only the three slides that
		// the ring mapping in changeViewImages expects.
		mViewFlipper.removeAllViews();

		//add three views to the viewFlipper
		mViewFlipper.addView(imgSlide1);
		mViewFlipper.addView(imgSlide2);
		mViewFlipper.addView(imgSlide3);

		// A horizontal swipe from right to left moves to the next slide, from left to right to the
		// previous one.
		final GestureDetector gestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Claiming the down event makes the flipper receive the rest of the gesture;
				// returning false here would mean onFling never fires.
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// Flings that are mainly vertical are passed over and do not change the slide.
				if (Math.abs(velocityX) <= Math.abs(velocityY)) {
					return false;
				}
				if (velocityX < 0) {
					moveToNext();
				} else {
					moveToPrevious();
				}
				return true;
			}
		});
		mViewFlipper.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		});

		//set listeners for in and out animation
		mNextAnimationListener = new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {}

			public void onAnimationRepeat(Animation animation) {}

			public void onAnimationEnd(Animation animation) {
				changeViewImages("next");
			}
		};

		mPrevAnimationListener = new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {}

			public void onAnimationRepeat(Animation animation) {}

			public void onAnimationEnd(Animation animation) {
				changeViewImages("prev");
			}
		};
		// Fills the three slides before any animation runs; at this point the flipper shows child
		// 0, which is imgSlide1.
		changeViewImages("next");
		mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.left_in));
		mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.left_out));
		// The in-animation carries the listener, so the slides are reloaded only after the
		// incoming view has finished sliding in.
		mViewFlipper.getInAnimation().setAnimationListener(mNextAnimationListener);
		
		mViewFlipper.setFlipInterval(4000);
		// With auto-start set, the flipper begins flipping every 4000 ms once it is attached to
		// the window, with no explicit start call.
		mViewFlipper.setAutoStart(true);
		
		imgPlayPause = rootView.findViewById(R.id.imgPlayPause);
		imgPlayPause.setOnClickListener(this);
		// The tag holds the action the button will take next; "Pause" means the show is currently
		// playing.
		imgPlayPause.setTag("Pause");
		return rootView;
	}

	public void changeViewImages(String sNavMode) {
		// An empty list, such as favorites with none marked, has no slide to fetch.
		if (totalImages == 0) {
			lblShowingImg.setText("Showing 0 of 0");
			return;
		}
		// Read before the index moves; the identity of this child decides which of the three views
		// gets which bitmap.
		View currView = mViewFlipper.getCurrentView();
		if (sNavMode.equals("next")) {
			currentImgIndex ++;
		} else if (sNavMode.equals("prev")) {
			currentImgIndex --;
		}
		// Wraps in both directions: with 5 images, stepping back from 0 gives 4 and stepping
		// forward from 4 gives 0.
		if (currentImgIndex < 0) {
			currentImgIndex = totalImages-1;
		}
		if (currentImgIndex >= totalImages) {
			currentImgIndex = 0;
		}


		// With one image, prev and next both resolve to 0, so the same picture is decoded three
		// times; with two images at index 0, both are 1.
		int prevImgIndex = currentImgIndex - 1;
		if (prevImgIndex < 0) {
			prevImgIndex = totalImages-1;
		}
		int nextImgIndex = currentImgIndex + 1;
		if (nextImgIndex >= totalImages) {
			nextImgIndex = 0;
		}

		Log.i("", "currentImgIndex => "+currentImgIndex+", nextImgIndex => "+nextImgIndex+", prevImgIndex => "+prevImgIndex);

		// The neighbours follow the flipper's child order 1, 2, 3, which wraps back to 1, so
		// showNext always reveals imgNext and showPrevious always reveals imgPrev.
		if (currView == imgSlide1) {
			imgCurrent = imgSlide1;
			imgNext = imgSlide2;
			imgPrev = imgSlide3;

		} else if (currView == imgSlide2) {
			imgCurrent = imgSlide2;
			imgNext = imgSlide3;
			imgPrev = imgSlide1;

		} else if (currView == imgSlide3) {
			imgCurrent = imgSlide3;
			imgNext = imgSlide1;
			imgPrev = imgSlide2;

		}

		// One Options object serves all three decodes; a sample size of 1 keeps the full
		// resolution.
		BitmapFactory.Options options=new BitmapFactory.Options();
		options.inSampleSize = 1;
		options.inDither = false;
		options.inPurgeable = true;

		Bitmap bmpCurr = BitmapFactory.decodeResource(getResources(), arrLstImages.get(currentImgIndex), options);
		Bitmap bmpNext = BitmapFactory.decodeResource(getResources(), arrLstImages.get(nextImgIndex), options);
		Bitmap bmpPrev = BitmapFactory.decodeResource(getResources(), arrLstImages.get(prevImgIndex), options);

		imgCurrent.setImageBitmap(bmpCurr);
		imgNext.setImageBitmap(bmpNext);
		imgPrev.setImageBitmap(bmpPrev);

		// Shows the position counting from 1, for example index 0 of 12 reads "Showing 1 of 12".
		lblShowingImg.setText("Showing " + (currentImgIndex + 1) + " of " + totalImages);
	}

	public void moveToPrevious() {
		// The animations are loaded fresh on each move, so the prev listener has to be attached
		// again every time.
		mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.right_in));
		mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.right_out));
		mViewFlipper.getInAnimation().setAnimationListener(mPrevAnimationListener);
		mViewFlipper.showPrevious();
	}

	public void moveToNext() {

		mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.left_in));
		mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.left_out));
		mViewFlipper.getInAnimation().setAnimationListener(mNextAnimationListener);
		mViewFlipper.showNext();
	}

	@Override
	public void onClick(View v) {
		// The tag is checked before it is switched, so each tap toggles between stopped and
		// flipping.
		if(v.getId()==R.id.imgPlayPause){
			if(v.getTag().equals("Pause")){
				mViewFlipper.stopFlipping();
				imgPlayPause.setTag("Resume");
				imgPlayPause.setImageResource(R.drawable.play);
			}else if(v.getTag().equals("Resume")){
				// Sets the interval again before restarting, keeping the same 4000 ms pace set in
				// onCreateView.
				mViewFlipper.setFlipInterval(4000);
				mViewFlipper.startFlipping();
				imgPlayPause.setTag("Pause");
				imgPlayPause.setImageResource(R.drawable.pause);
			}else if(v.getTag().equals("Resume")){
			}
		}
	}

	@Override
	public void goBack() {
		GridFragment newFrag = new GridFragment();
		Bundle bundle = new Bundle();
		// In the non-favorites case the bundle stays empty, and the key's absence stands for the
		// full set.
		if(isShowingFavorites){
			bundle.putString(StringUtils.EXTRA_IS_SHOWING_FAVORITES, "TRUE");
		}
		newFrag.setArguments(bundle);
		showFragment(newFrag);
	}
}
